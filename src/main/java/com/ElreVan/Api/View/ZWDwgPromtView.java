/*
 * A prompt bar that shows a prompt text and an optional row of X and Y coordinate fields, with a
 * relative-entry toggle and a done button. posState carries the coordinate data shared with
 * callers: the current point, the relative origin and several flags. updateCoordinateTexts writes
 * the fields from posState. It temporarily removes the caller's text watchers so that these
 * programmatic writes do not look like user edits. updateRelativePosVisibility decides from
 * posViewShown, posState.active and editingUnit whether the coordinate row and its right gap
 * appear.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ClickDispatcher;
import app.toolbar.ViewButtonClickListener;

import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;

public class ZWDwgPromtView extends ConstraintLayout
{
    public final View textGroup;
    public final TextView promtText;
    public final LinearLayout relativePosView;
    public final View relativePosRightGap;
    public final ImageView relativePosBtn;
    public final View doneBtn;
    public final EditText xPosEdit;
    public final EditText yPosEdit;

    /**
     * Index 0 watches the X field and index 1 the Y field. Null means no watchers are tracked, and
     * then nothing is detached or reattached.
     */
    public TextWatcher[] textWatchers = null;
    /**
     * While true, the coordinate row is hidden even if a position is active.
     */
    public boolean editingUnit = false;
    /**
     * Master switch for the coordinate row. When false, the row is hidden regardless of the other
     * flags.
     */
    public boolean posViewShown = false;

    /**
     * The defaults are filled in at the start of the constructor, before the layout is inflated.
     */
    public final TouchState posState = new TouchState();

    public ZWDwgPromtView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        posState.active = false;
        posState.currentPoint = new PointF(0, 0);
        posState.doneVisible = false;
        posState.relativeOrigin = new PointF(0, 0);
        posState.relative = false;
        LayoutInflater.from(context).inflate(R.layout.dwg_promtview, this, true);
        textGroup = findViewById(R.id.promtTextGroup);
        promtText = findViewById(R.id.promtTextView);
        relativePosView = findViewById(R.id.RelativePosView);
        relativePosRightGap = findViewById(R.id.RelativePosViewRightGap);
        relativePosBtn = findViewById(R.id.RelativePosBtn);
        // The relative toggle and the done button each get a dispatcher that is told apart only by
        // the value passed to it.
        relativePosBtn.setOnClickListener(new ClickDispatcher(14, this));
        doneBtn = findViewById(R.id.DoneBtn);
        doneBtn.setOnClickListener(new ViewButtonClickListener(8));
        xPosEdit = findViewById(R.id.XPos);
        // Each coordinate field gets its own touch listener, distinguished by a different negative
        // value.
        xPosEdit.setOnTouchListener(new EditTextTouchListener(-1));
        yPosEdit = findViewById(R.id.YPos);
        yPosEdit.setOnTouchListener(new EditTextTouchListener(-2));
    }

    public final void updateRelativePosVisibility()
    {
        // The row and its gap always change together, so the layout never shows one without the
        // other.
        if (posViewShown == false)
        {
            relativePosView.setVisibility(View.GONE);
            relativePosRightGap.setVisibility(View.GONE);
        }
        else if (posState.active && !editingUnit)
        {
            relativePosView.setVisibility(View.VISIBLE);
            relativePosRightGap.setVisibility(View.VISIBLE);
        }
        else
        {
            relativePosView.setVisibility(android.view.View.GONE);
            relativePosRightGap.setVisibility(android.view.View.GONE);
        }
    }

    public final void updateCoordinateTexts()
    {
        // The watchers are detached first so that setText below does not fire them. They are added
        // back afterwards.
        if (textWatchers != null)
        {
            xPosEdit.removeTextChangedListener(textWatchers[0]);
            yPosEdit.removeTextChangedListener(textWatchers[1]);
        }
        EditText editText1 = xPosEdit;
        // In relative entry, the field shows the offset from the relative origin. Otherwise it shows
        // the current point itself. Example: current x 10, origin x 4, relative gives 6.
        double xd = posState.relative ? posState.relativeOrigin.x : 0;
        // The difference is narrowed to float before formatting, so very large coordinates lose
        // precision in the field.
        editText1.setText(ZWString.formatUnit((float)(posState.currentPoint.x - xd), false));
        double yd = posState.relative ? posState.relativeOrigin.y : 0;
        yPosEdit.setText(ZWString.formatUnit((float)(posState.currentPoint.y - yd), false));
        if (textWatchers != null)
        {
            xPosEdit.addTextChangedListener(textWatchers[0]);
            yPosEdit.addTextChangedListener(textWatchers[1]);
        }
    }

    public void setEditingUnit(boolean editingUnit)
    {
        this.editingUnit = editingUnit;
        // Visibility is recomputed right away, so toggling unit editing hides or shows the row
        // immediately.
        updateRelativePosVisibility();
    }

    public void setPosViewTextWatches(TextWatcher[] textWatchers)
    {
        // The old watchers are removed, but the new ones are not attached here. They are attached
        // only on the next updateCoordinateTexts call. Passing null stops all watching after that
        // point.
        if (this.textWatchers != null)
        {
            xPosEdit.removeTextChangedListener(this.textWatchers[0]);
            yPosEdit.removeTextChangedListener(this.textWatchers[1]);
        }
        this.textWatchers = textWatchers;
    }
}
