/*
 * Handles each key of the color picker's numeric keypad, choosing its behaviour from the action
 * code given at construction. Most keys rewrite the activity's index input and then move the
 * cursor to its end. The cancel and confirm keys instead close the activity with a result. Action
 * 3 and the digit keys read an integer from the tapped view's tag.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ElreVan.Api.Activity.ZWColorPickerActivity;

public final class KeypadClickListener implements View.OnClickListener {

    public final ZWColorPickerActivity activity;
    /**
     * Selects the branch in onClick: 0 deletes the last character, 1 cancels, 2 confirms, 3 copies
     * a tag value, 4 and 5 set fixed values, and anything else appends a digit.
     */
    public final int action;

    @Override
    public final void onClick(View v) {
        ZWColorPickerActivity activity = this.activity;
        switch (action) {
            case 0:
                // Works as a backspace: "125" becomes "12", and an empty field is left unchanged.
                final String val = activity.indexInput.getEditableText().toString();
                if (!val.isEmpty()) {
                    activity.indexInput.setText(val.substring(0, val.length() - 1));
                    // setText puts the cursor at the start, so every editing branch moves it back
                    // to the end of the text.
                    activity.indexInput.setSelection(activity.indexInput.length());
                }
                return;
            case 1:
                // Only RESULT_OK returns PickedColor.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            case 2:
                Intent intent = new Intent();
                // Confirm hands activity.pickedColor back to the caller as an int extra.
                intent.putExtra("PickedColor", activity.pickedColor);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            case 3:
                final int id = Integer.parseInt(v.getTag().toString());

                // Tapping the value that is already picked leaves the input alone; any other tag
                // value replaces the whole text rather than being appended.
                if (id == activity.pickedColor) return;
                activity.indexInput.setText(String.format("%d", id));
                activity.indexInput.setSelection(activity.indexInput.length());
                return;
            case 4:
                activity.indexInput.setText("256");
                activity.indexInput.setSelection(activity.indexInput.length());
                return;
            case 5:
                activity.indexInput.setText("0");
                activity.indexInput.setSelection(activity.indexInput.length());
                return;
            default:
                // append the tapped digit to the current index
                final int val0 = Integer.parseInt(v.getTag().toString());
                final String val1 = activity.indexInput.getEditableText().toString();

                // Worked example: text "12" and tag 5 give 12 * 10 + 5 = 125, while an empty field
                // starts from 0 and gives 5.
                int result = val1.isEmpty() ? 0 : Integer.parseInt(activity.indexInput.getEditableText().toString());

                // Formatting the int drops leading zeros, so "0" followed by 7 becomes "7".
                activity.indexInput.setText(String.format("%d", result * 10 + val0));
                activity.indexInput.setSelection(activity.indexInput.length());
        }
    }

    public KeypadClickListener(ZWColorPickerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
