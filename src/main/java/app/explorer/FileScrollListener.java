package app.explorer;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

/**
 * Shows the title's divider while the file list is scrolled away from its top.
 */
public final class FileScrollListener extends RecyclerView.OnScrollListener {
    public final FileExplorerActivity activity;

    public FileScrollListener(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (activity.mTitleView != null) {
            activity.mTitleView.setTitleDividerVisibility(recyclerView.canScrollVertically(-1));
        }
    }
}
