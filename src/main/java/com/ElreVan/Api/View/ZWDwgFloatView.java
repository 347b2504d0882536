/*
 * A floating overlay of drawing controls whose visibility rules combine three inputs: the
 * fast-view flag, whether the native layer has a DWF file open, and two settings read once from
 * the application context at construction. setFastView switches the mode, updates the undo, redo,
 * search and mode buttons, and then tells the native layer. resetState returns the overlay to
 * idle: it clears the search text, hides the keyboard and ends the native operation.
 * refreshFileCount updates the file badge, the undo and redo enabled state, and the mode text
 * color together.
 */
package com.ElreVan.Api.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.UiTaskRunnable;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_MultiFileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

public class ZWDwgFloatView extends RelativeLayout
{
    public ZWComplexButton undoButton;
    public ZWComplexButton redoButton;
    public ZWComplexButton modeButton;
    public ZWComplexButton zoomButton;
    public ZWComplexButton panButton;
    public ZWComplexButton fitButton;
    public ZWComplexButton searchButton;
    public ZWComplexButton multiFileButton;
    public ZWComplexButton moreButton;
    public ViewGroup bottomGroup;
    public TextView hintText;
    public EditText searchEditText;
    /**
     * Holds the mode last given to setFastView; while it is true, undo and redo stay hidden.
     */
    public boolean fastView;
    /**
     * Read once in the constructor and true when the bridge does not put search in the more menu,
     * so the search button is shown on the bar itself.
     */
    public final boolean searchOutsideMenu;
    /**
     * Fixed at construction; it decides whether resetState shows the multi-file button.
     */
    public final boolean multiFileEnabled;

    public ZWDwgFloatView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.dwgfloatview, this, true);
        multiFileEnabled = ElreVan_Api_ApplicationContext.getInstance().supportMultiFileSwitcher();
        searchOutsideMenu = !ElreVan_Api_ApplicationContext.getInstance().getDwgViewerBridge().showSearchBtnInMoreMenu();
    }

    public final void updateUndoRedoVisibility(boolean view)
    {
        // The caller's flag or a DWF file hides undo and redo. Otherwise they are shown only
        // outside fast view, and in fast view their current visibility is left as it is.
        if (view || ZWDwgJni.isDwfFile())
        {
            undoButton.setVisibility(View.GONE);
            redoButton.setVisibility(View.GONE);
        }
        else if (!fastView)
        {
            undoButton.setVisibility(View.VISIBLE);
            redoButton.setVisibility(View.VISIBLE);
        }
    }

    public final void updateModeTextColor()
    {
        // The default background index depends on model or layout view. A light background gives
        // black mode text and a dark one gives white.
        boolean isLightBackgroundColor = ZWDwgJni.isLightBackground(
                ZWDwgJni.getBgColorAtIndex(ZWDwgJni.getDefaultBackGroundColorIndex(ZWDwgJni.isInModelView())));
        modeButton.getText().setTextColor(getResources().getColor(isLightBackgroundColor ?
                R.color.zw_black : R.color.zw5_dwg_white));
    }

    public final void refreshFileCount()
    {
        // The count is formatted with the default locale.
        multiFileButton.getText().setText(String.format("%d", ElreVan_Api_MultiFileManager.shareInstance().fileCount()));
        updateUndoRedoEnabled();
        updateModeTextColor();
    }

    public final void resetState()
    {
        searchButton.setVisibility(searchOutsideMenu ? View.VISIBLE : View.GONE);
        multiFileButton.setVisibility(multiFileEnabled ? View.VISIBLE : View.GONE);
        // The bottom group always starts hidden after a reset, whatever its previous state.
        bottomGroup.setVisibility(View.GONE);
        undoButton.setVisibility(fastView ? View.GONE : View.VISIBLE);
        redoButton.setVisibility(fastView ? View.GONE : View.VISIBLE);
        hintText.setText("");
        // Zoom and pan are disabled on reset, so any earlier enabling has to be done again.
        zoomButton.setEnabled(false);
        panButton.setEnabled(false);
        searchEditText.setText("");
        searchEditText.clearFocus();
        hideKeyboard();
        // The native operation is ended last, after the UI has been put back into its idle state.
        ZWDwgJni.done();
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) ElreVan_Api_Utility.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 hides the keyboard even if the user opened it explicitly. The search
        // field's window token identifies the target window.
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    public final void updateUndoRedoEnabled()
    {
        undoButton.setEnabled(ZWDwgJni.hasUndo());
        redoButton.setEnabled(ZWDwgJni.hasRedo());
    }

    public final void showKeyboardDelayed()
    {
        // The task is posted on the search field with a 100 ms delay instead of running
        // immediately.
        searchEditText.postDelayed(new UiTaskRunnable(10, this), 100L);
    }

    public void setFastView(boolean fastView)
    {
        this.fastView = fastView;
        // Unlike resetState, this also hides search for DWF files.
        searchButton.setVisibility(searchOutsideMenu && !ZWDwgJni.isDwfFile() ? View.VISIBLE : View.GONE);
        undoButton.setVisibility(fastView || ZWDwgJni.isDwfFile() ? View.GONE : View.VISIBLE);
        redoButton.setVisibility(fastView || ZWDwgJni.isDwfFile() ? View.GONE : View.VISIBLE);
        // For DWF files the mode button keeps its current icon and text.
        if (!ZWDwgJni.isDwfFile())
        {
            if (fastView)
            {
                // In fast view the button offers Edit; otherwise it offers Done.
                modeButton.getButton().setNormalImage(getResources().getDrawable(R.drawable.icon_dwg_editmode));
                modeButton.getText().setText(getResources().getString(R.string.Edit));
            }
            else
            {
                modeButton.getButton().setNormalImage(getResources().getDrawable(R.drawable.icon_dwg_viewmode));
                modeButton.getText().setText(getResources().getString(R.string.Done));
            }
        }
        // The native layer is told about the mode only after the UI has been updated.
        ZWDwgJni.setViewMode(fastView);
    }
}
