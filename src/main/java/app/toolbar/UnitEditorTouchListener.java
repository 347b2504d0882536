/*
 * Handles touches on one unit editor field by making it the fragment's active input and placing
 * the cursor itself: touching a different field selects all its text, and a tap that leaves the
 * cursor where it was selects all unless everything already was.
 */
package app.toolbar;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ElreVan.Api.Fragment.ToolsBar.ZWAbstractUnitEditorToolsbarFragment;

public final class UnitEditorTouchListener implements View.OnTouchListener {
    public final ZWAbstractUnitEditorToolsbarFragment fragment;
    public final int index;
    public EditText editText;

    public UnitEditorTouchListener(ZWAbstractUnitEditorToolsbarFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final EditText getEditText() {
        if (editText == null) {
            editText = fragment.getEditText(index);
        }
        return editText;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int previousActiveInputIndex = fragment.activeInputIndex;
        // The previous index is read before activeInputIndex is overwritten, because both the
        // refresh check and the select-all choice below compare against it.
        int currentActiveInputIndex = fragment.activeInputIndex = index;

        getEditText().requestFocus();

        // -100 marks that no input was active before
        if (previousActiveInputIndex == -100 ||
                previousActiveInputIndex >= 0 && fragment.activeInputIndex < 0) {
            fragment.mainToolsbar.updateUnitValues(null, null, fragment.activeInputIndex);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int previousSelectionEnd;
            previousSelectionEnd = getEditText().getSelectionEnd();

            boolean wasAllSelected;
            EditText currentText = getEditText();
            int selectAllStart;
            // A null field counts as not fully selected.
            if (currentText == null ||
                    currentText.getSelectionStart() != 0 ||
                    currentText.getSelectionEnd() != currentText.getText().toString().length()) {
                selectAllStart = 0;
            } else {
                selectAllStart = 1;
            }
            wasAllSelected = selectAllStart == 1;


            EditText editText = (EditText) v;
            Layout layout = editText.getLayout();
            float x = event.getX();
            float scrollX = getEditText().getScrollX();
            float horizontal = x + scrollX;
            int line = 0;
            int lineOffset = layout.getOffsetForHorizontal(line, horizontal);
            if (lineOffset > 0) {
                if (horizontal > layout.getLineMax(0)) {
                    getEditText().setSelection(lineOffset);
                } else {
                    getEditText().setSelection(lineOffset - 1);
                }
            }

            int currentSelectionEnd = getEditText().getSelectionEnd();

            if (previousActiveInputIndex == currentActiveInputIndex) {
                if (previousSelectionEnd == currentSelectionEnd && !wasAllSelected) {
                    getEditText().selectAll();
                }
            } else {
                getEditText().selectAll();
            }
        }

        // Returning true consumes the touch, so the EditText's own touch handling does not run and
        // the selection set here stands.
        return true;
    }
}
