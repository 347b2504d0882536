/*
 * Handles the annotation image text editor's buttons: mode 0 defers to onBackPressed. Any other
 * mode passes the typed text to the native newString call, hides the soft keyboard and finishes
 * the activity.
 */
package app.base;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ElreVan.Api.Activity.ZWAnnotationImageEditorActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

// Click handler for ZWAnnotationImageEditorActivity: mode 0 goes back, other modes submit the text and close
public final class ExitClickListener implements View.OnClickListener {
    public final int mode;
    public final ZWAnnotationImageEditorActivity activity;

    public ExitClickListener(ZWAnnotationImageEditorActivity activity, int mode) {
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
                ZWDwgJni.newString(activity.textInput.getEditableText().toString());
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.textInput.getWindowToken(), 0);
                activity.finish();
                break;
        }
    }
}
