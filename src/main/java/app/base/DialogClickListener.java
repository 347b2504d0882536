package app.base;

import android.view.View;

import com.ElreVan.Api.Activity.ZWDialogActivity;

// Click handler for ZWDialogActivity.
// mode 0: cancel: hide the soft input, setResult(0), finish()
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
                // 0 is RESULT_CANCELED; the launching intent is returned as the result data.
                activity.setResult(0, activity.getIntent());
                activity.finish();
                break;
            default:
                // Only the field is emptied; the dialog stays open.
                activity.inputField.setText("");
                break;
        }
    }
}
