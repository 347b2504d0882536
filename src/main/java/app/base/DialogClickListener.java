package app.base;

import android.app.Activity;
import android.view.View;

import com.ElreVan.Api.Activity.ZWDialogActivity;

// Click handler for ZWDialogActivity.
// mode 0: cancel: hide the soft input, setResult(RESULT_CANCELED), finish()
// other modes: clear the input field
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ZWDialogActivity activity;

    public DialogClickListener(ZWDialogActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.hideSoftInput();
                // The launching intent is returned as the result data.
                activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
                activity.finish();
                break;
            default:
                // Only the field is emptied; the dialog stays open.
                activity.inputField.setText("");
                break;
        }
    }
}
