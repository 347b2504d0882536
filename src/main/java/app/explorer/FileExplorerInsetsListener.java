package app.explorer;

import android.view.View;
import android.view.WindowInsets;

import alldocs.logging.AllDocsLog;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

/**
 * Gives the file explorer's root layout a bottom padding of the task bar height while the
 * launcher task bar shows, and none otherwise. Visibility and height are fixed when the listener
 * is built.
 */
public final class FileExplorerInsetsListener implements View.OnApplyWindowInsetsListener {
    public final FileExplorerActivity activity;
    public final boolean isTaskBarShow;
    public final int taskBarHeight;

    public FileExplorerInsetsListener(FileExplorerActivity activity, boolean isTaskBarShow, int taskBarHeight) {
        this.activity = activity;
        this.isTaskBarShow = isTaskBarShow;
        this.taskBarHeight = taskBarHeight;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        AllDocsLog.debug("FileExplorerActivity", "isTaskBarShow = " + isTaskBarShow);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), isTaskBarShow ? taskBarHeight : 0);
        return view.onApplyWindowInsets(windowInsets);
    }
}
