/*
 * Keeps the viewer's editing state in step with the description input's focus: gaining focus turns
 * editing on, and losing it turns editing off.
 */
package app.base;

import android.view.View;

import com.ElreVan.Api.Activity.ZWAnnotationImageViewerActivity;

// Focus listener: hasFocus → setEditing(hasFocus)
public final class AnnotationFocusListener implements View.OnFocusChangeListener {
    public final ZWAnnotationImageViewerActivity activity;

    public AnnotationFocusListener(ZWAnnotationImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.setEditing(hasFocus);
    }
}
