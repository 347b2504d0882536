/*
 * Handles the text editor's buttons: mode 0 defers to onBackPressed, and other modes complete the
 * edit. While the native side reports a remark text command, completion goes through a
 * premium-feature check keyed MarkTools_Text_Done with a mode 13 ActionRunnable. Otherwise the
 * typed text goes to newString, the keyboard is hidden and the activity finishes.
 */
package app.base;

import android.view.View;

import com.ElreVan.Api.Activity.ZWTextEditorActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

// Click handler for ZWTextEditorActivity; case 0=cancel, other modes=apply text edit
public final class TextEditorClickListener implements View.OnClickListener {
    public final int mode;
    public final ZWTextEditorActivity activity;

    public TextEditorClickListener(ZWTextEditorActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                if (ZWDwgJni.isInRemarkTextCmd()) {
                    ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(activity, "MarkTools_Text_Done", new ActionRunnable(13));
                    // Breaking here skips this method's own newString, hideKeyboard and finish
                    // calls.
                    break;
                }
                ZWDwgJni.newString(activity.textEditor.getEditableText().toString());
                activity.hideKeyboard();
                activity.finish();
                break;
        }
    }
}
