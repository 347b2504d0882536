/*
 * Runs the helper's layout update on every global layout pass of the observed view tree, and logs
 * and swallows any Exception so a failure does not escape the layout callback.
 */
package app.document;

import android.view.ViewTreeObserver;

import app.convert2.ViewportHelper;

import alldocs.logging.AllDocsLog;

public final class InputLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ViewportHelper helper;

    public InputLayoutListener(ViewportHelper viewportHelper) {
        this.helper = viewportHelper;
    }

    @Override
    public final void onGlobalLayout() {
        ViewportHelper viewportHelper = this.helper;
        // Throws NullPointerException for a null helper; this happens outside the try, so it is
        // not caught.
        viewportHelper.getClass();
        try {
            viewportHelper.updateLayout();
        } catch (Exception e) {
            AllDocsLog.error("ActivityViewInputUtil", "global layout has error " + e.getMessage());
        }
    }
}
