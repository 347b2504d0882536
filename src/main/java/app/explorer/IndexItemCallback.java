/*
 * Breadcrumb taps in the folder picker, each sending the picker to that level's folder.
 */
package app.explorer;

import android.view.View;

import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import app.storage.FileEntry;
import app.ui.adapter.ItemClickListener;

/**
 * A tap on a breadcrumb entry goes back to that folder.
 */
public final class IndexItemCallback implements ItemClickListener {
    public final FileExplorerActivity activity;

    public IndexItemCallback(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // The cast assumes that every item in the index adapter is a FileEntry and that the
        // position lies within its list.
        FileEntry entry = (FileEntry) activity.indexAdapter.items.get(position);
        activity.navigateToDirectory(entry.file);
    }
}
