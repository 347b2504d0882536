package com.ElreVan.Api.publicApi;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The drawings open in the viewer, most recent first: index 0 is the current file. The file
 * switcher lists them and hands the one picked back through the file to open.
 */
public class ElreVan_Api_MultiFileManager {
    public static ElreVan_Api_MultiFileManager sSharedInstance;
    private final ArrayList<FileEntry> files = new ArrayList<>();
    private final HashMap<String, Bitmap> snapshots = new HashMap<>();
    private FileEntry fileToOpen;

    public static synchronized ElreVan_Api_MultiFileManager shareInstance() {
        if (sSharedInstance == null) sSharedInstance = new ElreVan_Api_MultiFileManager();
        return sSharedInstance;
    }

    public synchronized int fileCount() {
        return files.size();
    }

    public synchronized String fileAtIndex(int index) {
        return files.get(index).path;
    }

    public synchronized int metaDataTypeAtIndex(int index) {
        return files.get(index).metaDataType;
    }

    public synchronized void removeFileAtIndex(int index) {
        snapshots.remove(files.remove(index).path);
    }

    /** Closes every file but the current one. */
    public synchronized void closeAllFile() {
        while (files.size() > 1) {
            removeFileAtIndex(files.size() - 1);
        }
    }

    /** Moves the file to the front, adding it when it is not open yet. */
    public synchronized void setCurrentFile(String path, int metaDataType) {
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).path.equalsIgnoreCase(path)) {
                files.remove(i);
                break;
            }
        }
        FileEntry entry = new FileEntry();
        entry.path = path;
        entry.metaDataType = metaDataType;
        files.add(0, entry);
    }

    public synchronized void setSnapshotForFile(String path, Bitmap snapshot) {
        snapshots.put(path, snapshot);
    }

    public synchronized void setFileToOpen(String path, int metaDataType) {
        fileToOpen = new FileEntry();
        fileToOpen.path = path;
        fileToOpen.metaDataType = metaDataType;
    }

    public synchronized String getFileToOpen() {
        return fileToOpen == null ? null : fileToOpen.path;
    }

    public synchronized int getMetaDataTypeToOpen() {
        return fileToOpen == null ? 0 : fileToOpen.metaDataType;
    }

    public synchronized void clearFileToOpen() {
        fileToOpen = null;
    }
}
