package app.base;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ElreVan.Api.Activity.ZWDialogActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.View.ZWAnnotationImageViewGroup;
import com.ElreVan.Api.View.ZWImageButton;

// Click handler shared by two targets.
// mode 0: ZWDialogActivity confirm → for type 2 return the typed text (cancel when blank), then RESULT_OK
// other modes: ZWAnnotationImageViewGroup → show the button at position again, call JNI deleteImageInfo
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Mode 0 casts target to ZWDialogActivity and other modes to ZWAnnotationImageViewGroup; a
     * mismatch throws ClassCastException.
     */
    public final KeyEvent.Callback target;
    /**
     * In mode 0 this is a dialog type where only 2 reads the input field; otherwise it indexes
     * deleteButtons.
     */
    public final int position;

    public ActionClickListener(KeyEvent.Callback target, int position, int mode) {
        this.mode = mode;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                ZWDialogActivity a = (ZWDialogActivity) target;
                a.hideSoftInput();
                // Copying the launching intent keeps its extras in the returned result.
                Intent intent = new Intent(a.getIntent());
                if (position == 2) {
                    String inputData = a.inputField.getEditableText().toString();
                    // Text of only spaces, like "   ", cancels with RESULT_CANCELED; tabs and
                    // newlines are not stripped.
                    if (inputData.replace(" ", "").equalsIgnoreCase("")) {
                        a.setResult(Activity.RESULT_CANCELED);
                        a.finish();
                        return;
                    }
                    intent.putExtra("InputFieldData", inputData);
                }
                // -1 is RESULT_OK.
                a.setResult(Activity.RESULT_OK, intent);
                a.finish();
                break;
            }
            default: {
                ZWAnnotationImageViewGroup a = (ZWAnnotationImageViewGroup) target;
                ((ZWImageButton) a.deleteButtons.get(position)).setVisibility(View.VISIBLE);
                // The clicked view's tag must be an Integer, passed as the first argument to
                // deleteImageInfo.
                ZWDwgJni.deleteImageInfo(((Integer) view.getTag()).intValue(), position);
                break;
            }
        }
    }
}
