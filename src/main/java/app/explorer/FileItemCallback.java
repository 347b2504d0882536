package app.explorer;

import android.view.View;

import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import java.io.File;

import app.ui.adapter.ItemClickListener;

/**
 * A tap on a folder row opens that folder; file rows are only shown, since the picker chooses a
 * folder.
 */
public final class FileItemCallback implements ItemClickListener {
    public final FileExplorerActivity activity;

    public FileItemCallback(FileExplorerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        File file = (File) activity.fileList.get(position);
        if (file.isDirectory()) {
            activity.navigateToDirectory(file);
        }
    }
}
