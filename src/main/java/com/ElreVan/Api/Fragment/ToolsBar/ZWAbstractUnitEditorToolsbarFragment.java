/*
 * Drives a numeric keypad that types into the input chosen by activeInputIndex: an index of 0 or
 * more picks an entry of textViews, -1 and -2 pick the X and Y position boxes, -100 means no input
 * and -200 is a state where only the done key acts. All keypad clicks go to onClick, which edits
 * the active text within ZWString's decimal precision. setValue writes formatted numbers back.
 * onCreateView attaches listeners to the position boxes and onDestroyView removes the text
 * watchers.
 */
package com.ElreVan.Api.Fragment.ToolsBar;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.R;
import com.ElreVan.Api.Utilities.ZWString;
import com.ElreVan.Api.View.ZWDwgPromtView;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import app.toolbar.UnitEditorTextWatcher;
import app.toolbar.UnitEditorTouchListener;

import java.util.regex.Pattern;

public abstract class ZWAbstractUnitEditorToolsbarFragment extends ZWUnitToolsbarFragment {

    public static final int toolbarContainerId = R.id.uniteditorToolsbarContainer;

    /**
     * Every part of both patterns is optional, so each also matches an empty string or a lone ".";
     * the second only adds an optional leading minus.
     */
    public static final Pattern NUMBER_PATTERN = Pattern.compile("([0-9]*(?:\\.?)[0-9]*)"),
            SIGNED_NUMBER_PATTERN = Pattern.compile("(\\-?(?:[0-9]*(?:\\.?)[0-9]*))");

    /**
     * Index 0 holds the X box and index 1 the Y box; getEditText reaches them through the input
     * indexes -1 and -2.
     */
    public final EditText[] editTexts = new EditText[2];
    /**
     * Listeners for the position boxes, created in onCreateView with the same -1 and -2 indexes
     * that getEditText maps to editTexts.
     */
    public final TextWatcher[] posTextWatchers = new UnitEditorTextWatcher[2];
    public final View.OnTouchListener[] posTouchListeners = new UnitEditorTouchListener[2];
    /** the currently selected input index, or a special negative value */
    public int activeInputIndex = -100;
    /**
     * Shown only while activeInputIndex is 0 or more (see updateVisibility), so it stays hidden
     * while a position box or no input is active.
     */
    public View toolsbarView;
    /**
     * These three arrays use the same index as values; a null icon entry is skipped by setValue.
     */
    public ImageView[] unitIcons;
    public TextWatcher[] unitTextWatchers;
    public View.OnTouchListener[] unitTouchListeners;

    /**
     * @return a text view object which holds the value for the specified index, or null if the index is invalid.
     */
    public final EditText getEditText(final int index) {
        // The position indexes map through -1 - index, so -1 gives editTexts[0] and -2 gives
        // editTexts[1]; -100 and -200 have no box, and every other value indexes textViews
        // directly.
        switch (index) {
            case -2:
            case -1:
                return editTexts[-1 - index];
            case -100:
            case -200:
                return null;
            default:
                return textViews[index];
        }
    }

    @Override
    public final void setContainer(RelativeLayout container) {
        this.container = container;
        updateVisibility();
        updateLayout();
    }

    @Override
    public final void setValue(double value, int index) {
        // The stored number is kept whether or not a text box exists for this index.
        values[index] = value;
        EditText t = getEditText(index);
        if (t != null) {
            // The unit watcher is detached while the text is replaced so this programmatic change
            // is not handled as user typing, then reattached and the caret put at the end.
            t.removeTextChangedListener(unitTextWatchers[index]);
            int type = unitTypes[index];
            // Types 2 and 4 select the true form of formatUnit's flag; the double is narrowed to
            // float before formatting.
            t.setText(ZWString.formatUnit((float) value, type == 2 || type == 4));
            t.addTextChangedListener(unitTextWatchers[index]);
            t.setSelection(t.getText().length());

            // Writing a value can move focus, so the active input is refocused and fully selected
            // again; the position boxes (negative indexes) are left alone.
            EditText selected = getEditText(activeInputIndex);
            if (selected != null && activeInputIndex >= 0) {
                selected.requestFocus();
                selected.selectAll();
            }
        }
        ImageView icon = unitIcons[index];
        if (icon != null) {
            icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateLayout() {
        // Nothing is resized until the fragment's view exists, which is why onActivityCreated and
        // setContainer call this again.
        if (getView() != null) {
            boolean landscape = ElreVan_Api_Utility.isLandscape();
            int mKeyboardHeight = 218;
            int leftspace = 7;
            int space1 = 7;
            int sizeheight = 47;
            // Sizes are in dp and switch with orientation, e.g. keyboard height 218 in portrait
            // and 166 in landscape, each turned into pixels by dip2px.
            if (landscape) {
                mKeyboardHeight = 166;
                leftspace = 32;
                space1 = 12;
                sizeheight = 33;
            }
            View keyboardElement = (LinearLayout) getView().findViewById(R.id.common_keyboard);
            // The cast needs every resized element to sit inside a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) keyboardElement.getLayoutParams();
            params.height = ElreVan_Api_Utility.dip2px(mKeyboardHeight);
            keyboardElement.setLayoutParams(params);
            keyboardElement = getView().findViewById(R.id.left_space);
            params = (LinearLayout.LayoutParams) keyboardElement.getLayoutParams();
            params.width = ElreVan_Api_Utility.dip2px((float) leftspace);
            keyboardElement.setLayoutParams(params);
            keyboardElement = getView().findViewById(R.id.right_space);
            params = (LinearLayout.LayoutParams) keyboardElement.getLayoutParams();
            params.width = ElreVan_Api_Utility.dip2px((float) leftspace);
            keyboardElement.setLayoutParams(params);
            keyboardElement = getView().findViewById(R.id.space_1);
            params = (LinearLayout.LayoutParams) keyboardElement.getLayoutParams();
            params.width = ElreVan_Api_Utility.dip2px((float) space1);
            keyboardElement.setLayoutParams(params);
            keyboardElement = getView().findViewById(R.id.space_2);
            params = (LinearLayout.LayoutParams) keyboardElement.getLayoutParams();
            params.width = ElreVan_Api_Utility.dip2px((float) space1);
            keyboardElement.setLayoutParams(params);
            keyboardElement = getView().findViewById(R.id.space_3);
            params = (LinearLayout.LayoutParams) keyboardElement.getLayoutParams();
            params.width = ElreVan_Api_Utility.dip2px((float) space1);
            keyboardElement.setLayoutParams(params);
            keyboardElement = getView().findViewById(R.id.keyboardButton12);
            params = (LinearLayout.LayoutParams) keyboardElement.getLayoutParams();
            params.height = ElreVan_Api_Utility.dip2px(sizeheight);
            keyboardElement.setLayoutParams(params);
        }
    }

    /**
     * Sends all fourteen keypad buttons, 0 to 13, to this fragment's onClick.
     */
    public final void bindKeyboardButtons(final View view) {
        View.OnClickListener listener = this;
        view.findViewById(R.id.keyboardButton0).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton1).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton2).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton3).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton4).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton5).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton6).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton7).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton8).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton9).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton10).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton11).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton12).setOnClickListener(listener);
        view.findViewById(R.id.keyboardButton13).setOnClickListener(listener);
    }

    /**
     * Any negative index, including the -1 and -2 position boxes, hides the toolbar.
     */
    public final void updateVisibility() {
        if (toolsbarView != null) {
            toolsbarView.setVisibility(activeInputIndex < 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateVisibility();
        updateLayout();
    }

    @Override
    public final void onClick(final View view) {
        EditText inputbox = getEditText(activeInputIndex);
        if (inputbox == null) {
            // With no active box, every key is ignored except done (button 13) in the -200 state,
            // which resets the prompt boxes and closes editing just as the done branch below does.
            if (activeInputIndex == -200 && view.getId() == R.id.keyboardButton13) {
                ZWDwgPromtView mPromtview = ((ZWDwgViewerActivity) getActivity()).dwgPromtView;
                if (mPromtview.xPosEdit != null) {
                    mPromtview.xPosEdit.setSelection(0);
                }
                if (mPromtview.yPosEdit != null) {
                    mPromtview.yPosEdit.setSelection(0);
                }
                if (mPromtview.relativePosView != null) {
                    mPromtview.promtText.requestFocus();
                }
                activeInputIndex = -100;
                mainToolsbar.enqueueBar(20, null);
                ((ZWDwgViewerActivity) mainToolsbar.getActivity()).dwgPromtView.setEditingUnit(false);
            }
            return;
        }

        // append a digit (or the . character) to the active input string
        String appending;
        Editable text = inputbox.getEditableText();
        int i = view.getId();
        if (i == R.id.keyboardButton0) {
            appending = "0";
        } else if (i == R.id.keyboardButton1) {
            appending = "1";
        } else if (i == R.id.keyboardButton2) {
            appending = "2";
        } else if (i == R.id.keyboardButton3) {
            appending = "3";
        } else if (i == R.id.keyboardButton4) {
            appending = "4";
        } else if (i == R.id.keyboardButton5) {
            appending = "5";
        } else if (i == R.id.keyboardButton6) {
            appending = "6";
        } else if (i == R.id.keyboardButton7) {
            appending = "7";
        } else if (i == R.id.keyboardButton8) {
            appending = "8";
        } else if (i == R.id.keyboardButton9) {
            appending = "9";
        } else if (i == R.id.keyboardButton10) {
            appending = ".";
        } else if (i == R.id.keyboardButton11) {
            appending = "-";
        } else if (i == R.id.keyboardButton12) {
            // Button 12 deletes: a collapsed caret removes the one character before it (nothing at
            // position 0), while a range selection is removed whole.
            int start = inputbox.getSelectionStart();
            if (start == inputbox.getSelectionEnd()) {
                if (start > 0) {
                    text.delete(inputbox.getSelectionStart() - 1, inputbox.getSelectionEnd());
                }
            } else {
                text.delete(inputbox.getSelectionStart(), inputbox.getSelectionEnd());
            }
            appending = null;
        } else if (i == R.id.keyboardButton13) {
            // Done (button 13) resets the prompt view only when a position box was active, then
            // for every input clears the index to -100, requests bar 20 and ends unit editing.
            if (activeInputIndex == -1 || activeInputIndex == -2) {
                ZWDwgPromtView mPromtview = ((ZWDwgViewerActivity) getActivity()).dwgPromtView;
                if (mPromtview.xPosEdit != null) {
                    mPromtview.xPosEdit.setSelection(0);
                }
                if (mPromtview.yPosEdit != null) {
                    mPromtview.yPosEdit.setSelection(0);
                }
                if (mPromtview.relativePosView != null) {
                    mPromtview.promtText.requestFocus();
                }
            }
            activeInputIndex = -100;
            mainToolsbar.enqueueBar(20, null);
            ((ZWDwgViewerActivity) mainToolsbar.getActivity()).dwgPromtView.setEditingUnit(false);
            appending = null;
        } else {
            appending = null;
        }
        if (appending != null) {
            // Second dot rejected; a digit is rejected when the caret is after the dot and the
            // decimals already reach the precision, e.g. precision 2 and "1.25": 4 - 1 - 1 = 2 ≥
            // 2.
            i = text.toString().indexOf(".");
            if (i != -1) {
                if (appending.equals(".")) {
                    return;
                } else if (inputbox.getText().length() - i - 1 >= ZWString.unitPrecision() && inputbox.getSelectionStart() > i) {
                    return;
                }
            } else if (appending.equals(".")) {
                if (ZWString.unitPrecision() == 0)
                    return;
                else if (inputbox.getText().length() - inputbox.getSelectionEnd() > ZWString.unitPrecision())
                    return;
            }

            // The key replaces the current selection, so typing over a fully selected value starts
            // it afresh.
            text.replace(inputbox.getSelectionStart(), inputbox.getSelectionEnd(), appending);

            // If the selection still spans all the text after replacing, it collapses to a caret
            // just after the inserted character so the next key does not overwrite it again.
            if (inputbox.getSelectionStart() == 0
                    && inputbox.getSelectionEnd() == inputbox.getText().toString().length()) {
                inputbox.setSelection(appending.length());
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The X and Y boxes are looked up in the container's parent, so they must be siblings of
        // the toolbar container.
        editTexts[0] = (EditText) ((View) container.getParent()).findViewById(R.id.XPos);
        editTexts[1] = (EditText) ((View) container.getParent()).findViewById(R.id.YPos);

        posTextWatchers[0] = new UnitEditorTextWatcher(this, -1);
        posTextWatchers[1] = new UnitEditorTextWatcher(this, -2);

        posTouchListeners[0] = new UnitEditorTouchListener(this, -1);
        posTouchListeners[1] = new UnitEditorTouchListener(this, -2);

        editTexts[0].setOnTouchListener(posTouchListeners[0]);
        editTexts[1].setOnTouchListener(posTouchListeners[1]);

        editTexts[0].addTextChangedListener(posTextWatchers[0]);
        editTexts[1].addTextChangedListener(posTextWatchers[1]);
        ((ZWDwgViewerActivity) getActivity()).dwgPromtView.setPosViewTextWatches(posTextWatchers);
        // Only the position boxes are wired here; the toolbar view itself comes from the
        // superclass.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // The prompt view's reference to the watchers is cleared as well, matching what
        // onCreateView set.
        editTexts[0].removeTextChangedListener(posTextWatchers[0]);
        editTexts[1].removeTextChangedListener(posTextWatchers[1]);
        ((ZWDwgViewerActivity) getActivity()).dwgPromtView.setPosViewTextWatches(null);
        super.onDestroyView();
    }
}
