/*
 * Handles a tap on a document list row by reading the tapped item's numeric id, turning it into a
 * MediaStore content URI on the external volume, and launching the activity that answers a custom
 * open-document action with that URI and the item's MIME type. The intent is started only when the
 * package manager resolves it, so a tap does nothing when no handler is installed.
 */
package app.doclist;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vivo.alldocuments.activity.filelist.FileListActivity;

import alldocs.logging.AllDocsLog;

public final class DocOpenClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FileListActivity activity;

    public DocOpenClickListener(FileListActivity fileListActivity) {
        activity = fileListActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The adapter's data list must hold DocItem objects, or this cast throws
        // ClassCastException.
        DocItem item = (DocItem) baseQuickAdapter.getData().get(position);
        int initialCode = FileListActivity.INITIAL_CODE;
        Context context = activity;
        // The id must be a decimal number; a non-numeric id makes Long.parseLong throw
        // NumberFormatException before anything is launched.
        long id = Long.parseLong(item.id);
        // The id becomes the last path segment, so id "42" yields the files collection URI
        // followed by /42.
        Uri contentUri = ContentUris.withAppendedId(
                MediaStore.Files.getContentUri("external"), id);
        AllDocsLog.debug("FileListActivity", "startDocActivity uri = " + contentUri + " filePath:" + item.path);
        Intent intent = new Intent("com.vivo.alldocuments.OPEN_DOC");
        intent.setDataAndType(contentUri, item.mimeType);
        intent.addCategory("android.intent.category.DEFAULT");
        // The read and write URI grants let the receiving activity open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (context.getPackageManager().resolveActivity(intent, 0) != null) {
            context.startActivity(intent);
        }
    }
}
