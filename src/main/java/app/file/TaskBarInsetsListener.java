/*
 * Sets a view's bottom padding whenever window insets are applied, using a task bar flag and
 * height fixed when TaskBarObserver builds it. It then passes the insets on to the view's own
 * handler.
 */
package app.file;

import android.view.View;
import android.view.WindowInsets;

import alldocs.logging.AllDocsLog;
import app.documents.DocumentIntentState;
import com.vivo.alldocuments.activity.OfficeActivity;

public final class TaskBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final boolean isTaskBarShow;
    public final int taskBarHeight;
    public final View view;

    public TaskBarInsetsListener(boolean isTaskBarShow, View view, int taskBarHeight) {
        this.isTaskBarShow = isTaskBarShow;
        this.view = view;
        this.taskBarHeight = taskBarHeight;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        boolean show = this.isTaskBarShow;
        AllDocsLog.debug("OfficeActivity", "isTaskBarShow = " + show);
        // The padding is zero when the task bar is hidden or DocumentIntentState.enabled is set.
        // Otherwise it is taskBarHeight minus OfficeActivity.DEFAULT_SPACING.
        if (!show || DocumentIntentState.enabled) {
            // The top padding is taken from getTop, the view's position in its parent, while left
            // and right keep their current padding.
            this.view.setPadding(this.view.getPaddingLeft(), this.view.getTop(), this.view.getPaddingRight(), 0);
        } else {
            // For example, a task bar height of 120 px and a spacing of 20 px give a bottom
            // padding of 100 px.
            this.view.setPadding(this.view.getPaddingLeft(), this.view.getTop(), this.view.getPaddingRight(), this.taskBarHeight - OfficeActivity.DEFAULT_SPACING);
        }
        // The view's own inset handling still runs after the padding is set, and its result goes
        // back to the framework.
        return this.view.onApplyWindowInsets(windowInsets);
    }
}
