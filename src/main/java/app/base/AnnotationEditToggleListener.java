/*
 * Handles clicks in the annotation image viewer: mode 0 defers to onBackPressed, and any other
 * mode flips the description editing state. Leaving edit mode saves the typed description to the
 * native side and to the in-memory list, but only when it differs from what is stored for the
 * current page. It then drops focus from the input.
 */
package app.base;

import android.view.View;

import com.ElreVan.Api.Activity.ZWAnnotationImageViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;

// Click handler for ZWAnnotationImageViewerActivity.
// mode 0: onBackPressed
// other modes: toggle description editing; save text to JNI + update descriptions list on exit
public final class AnnotationEditToggleListener implements View.OnClickListener {
    public final int mode;
    public final ZWAnnotationImageViewerActivity activity;

    public AnnotationEditToggleListener(ZWAnnotationImageViewerActivity activity, int mode) {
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
                activity.setEditing(!activity.editing);
                if (activity.editing) {
                    if (!activity.descriptionInput.hasFocus()) {
                        activity.descriptionInput.requestFocus();
                    }
                } else {
                    String text = activity.descriptionInput.getEditableText().toString();
                    // compareTo returns 0 only for equal strings, so an unchanged description
                    // skips both the native update and the list write.
                    if (((String) activity.descriptions.get(activity.currentInfoIndex)).compareTo(text) != 0) {
                        ZWDwgJni.updateAnnotationImageDescription(activity.imageIndex, activity.currentInfoIndex, text);
                        activity.descriptions.set(activity.currentInfoIndex, text);
                    }
                    if (activity.descriptionInput.hasFocus()) {
                        activity.descriptionInput.clearFocus();
                    }
                }
                break;
        }
    }
}
