/*
 * Lists documents with ten given file extensions from shared storage in a RecyclerView, newest
 * modified first. onCreate only sets the layout. Each onResume with all-files access runs init,
 * which queries the MediaStore Files table, turns every row into a DocItem and attaches a new
 * FileAdapter whose item clicks go to DocOpenClickListener. Without access, onResume opens the
 * all-files settings screen once per activity instance and otherwise shows nothing.
 */
package com.vivo.alldocuments.activity.filelist;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.vivo.alldocuments.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import alldocs.logging.AllDocsLog;

import app.doclist.DocItem;
import app.doclist.DocOpenClickListener;

public class FileListActivity extends AppCompatActivity {
    public static final int INITIAL_CODE = 0;
    /**
     * Stays true for the rest of this instance's life once the settings screen has been launched.
     */
    private boolean allFilesAccessRequested = false;
    /**
     * Ten OR'd LIKE clauses on the _data path, one per entry in selectionArgs; each ? binds the
     * argument at its position, so the two must keep the same count.
     */
    public final String selection =
            "(_data like ? ) or (_data like ? ) or (_data like ? ) "
                    + "or (_data like ? ) or (_data like ? ) or (_data like ? ) or (_data like ? ) or (_data like ? ) or (_data like ? ) or (_data like ? )";
    /**
     * Each pattern is % followed by an extension, so it matches any path ending in it; for example
     * %.md matches /Download/notes.md.
     */
    public final String[] selectionArgs = new String[]{
            "%.key", "%.pages", "%.numbers", "%.psd", "%.md", "%.ai", "%.vsdx", "%.vsd", "%.fenbevo", "%.dwg"
    };

    /**
     * Builds the list from nothing on every call, so each resume with access queries again and
     * replaces the adapter.
     */
    public final void init() {
        List<DocItem> fileItems = new ArrayList<>();
        String[] projection = new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.MIME_TYPE};
        ContentResolver resolver = getContentResolver();
        Uri tableUri = MediaStore.Files.getContentUri("external");
        // Sorted by DATE_MODIFIED descending so the most recently changed file comes first; rows
        // carry only the four projected columns.
        Cursor cursor = resolver.query(tableUri, projection, selection, selectionArgs, MediaColumns.DATE_MODIFIED + " desc");
        while (cursor.moveToNext()) {
            // These columns are all in the projection, so getColumnIndex does not return the -1
            // the Range lint check warns about.
            @SuppressLint("Range") String id = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
            @SuppressLint("Range") String title = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.TITLE));
            @SuppressLint("Range") String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
            @SuppressLint("Range") String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
            AllDocsLog.debug("FileListActivity", id + " -- " + title + " -- --" + mimeType+ "--" + path);
            DocItem docItem = new DocItem();
            docItem.id = id;
            docItem.title = title;
            docItem.path = path;
            docItem.mimeType = mimeType;
            fileItems.add(docItem);
        }
        cursor.close();
        AllDocsLog.debug("FileListActivity", "fileItems size:" + fileItems.size());
        RecyclerView fileList = findViewById(R.id.files);
        BaseQuickAdapter<DocItem, BaseViewHolder> adapter = new FileAdapter(R.layout.item_file_list, fileItems);
        // Item clicks go to DocOpenClickListener, which is given this activity.
        adapter.setOnItemClickListener(new DocOpenClickListener(this));
        fileList.setLayoutManager(new LinearLayoutManager(this));
        fileList.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are only logged; the list depends on the all-files access checked in onResume,
        // not on runtime permissions.
        AllDocsLog.debug("FileListActivity", "onRequestPermissionsResult permissions:" + Arrays.toString(permissions) + " grantResults:" + Arrays.toString(grantResults));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The _data paths need all-files access. Without it, the settings screen opens once, and
        // returning runs onResume again to check the grant.
        if (Environment.isExternalStorageManager()) {
            init();
        } else if (!allFilesAccessRequested) {
            allFilesAccessRequested = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            // The outcome is picked up by the onResume that runs after returning from settings,
            // not by a result callback.
            startActivityForResult(intent, 1);
        }
    }
}
