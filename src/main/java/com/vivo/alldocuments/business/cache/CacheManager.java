/*
 * Holds the cache directory paths and answers whether a document's cached render can be reused.
 * canUseCache maps a document type to a cache folder and checks that the cache file exists. It
 * then looks up the document's row in the CommonDocDao content provider and either reports false
 * at once or passes the check to a background task. The shared instance comes from
 * CacheDirectories.config. docBean is mutable state on it that each canUseCache call overwrites.
 * The static helpers walk directory trees to size, prune or read cache content.
 */
package com.vivo.alldocuments.business.cache;

import android.database.Cursor;
import android.os.Handler;

import com.google.gson.Gson;
import com.vivo.alldocuments.business.database.bean.CommonDocBean;
import com.vivo.alldocuments.constant.Constants;

import dao.CommonDocDao;
import dao.CommonDocDaoHolder;
import app.listener.DocumentCallback;
import alldocs.logging.AllDocsLog;
import app.documents.DocumentIntentState;
import app.file.BackgroundTask;
import app.document.WorkExecutor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class CacheManager {
    public String rootDir;
    public String cadDir;
    public String webDocDir;
    public String fenbevoDir;
    /**
     * canUseCache sets this to the row found for the document. It is null when the cache file or
     * the row is missing.
     */
    public CommonDocBean docBean;
    /**
     * Main-looper handler, assigned by CacheDirectories when the shared instance is built.
     */
    public Handler handler;

    /**
     * Walks the tree depth first and deletes only regular files. Directories stay, even when
     * emptied, and a path that is not a directory does nothing.
     */
    public static void deleteFilesOlderThan(String dirPath, long maxAge) {
        File file = new File(dirPath);
        if (file.isDirectory()) {
            for (String name : file.list()) {
                File child = new File(file, name);
                if (child.isDirectory()) {
                    deleteFilesOlderThan(child.getAbsolutePath(), maxAge);
                } else {
                    long lastModified = child.lastModified();
                    // Age is measured in milliseconds. With maxAge 86400000, a file modified two
                    // days ago is deleted and one modified an hour ago is kept.
                    if (System.currentTimeMillis() - lastModified > maxAge) {
                        child.delete();
                    }
                }
            }
        }
    }

    /** Total size in bytes of all files below the given directory. */
    public static long calculateSize(File file) {
        // listFiles returns null for a plain file or an unreadable directory, so both count as 0
        // bytes.
        File[] files = file.listFiles();
        long size = 0L;
        if (files != null) {
            for (File child : files) {
                // Files add their length and subdirectories recurse. A folder holding a 100-byte
                // file and a subfolder with a 50-byte file totals 150.
                size = (child.isFile() ? child.length() : calculateSize(child)) + size;
            }
        }
        return size;
    }

    public static boolean hasCacheFiles(String path) {
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        // A directory that holds only empty files returns false, because the test is total bytes,
        // not file count.
        return calculateSize(file) > 0;
    }

    /** Reads a JSON list of strings from the given file; I/O errors yield an empty list. */
    public static List readImageList(String path) {
        List list = new ArrayList();
        File file = new File(path);
        FileInputStream fileInputStream = null;
        BufferedReader bufferedReader = null;
        try {
            fileInputStream = new FileInputStream(file);
            bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
            StringBuilder builder = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined without newlines, which leaves the JSON unchanged.
                builder.append(line);
            }
            // Gson returns null for an empty file, so the caller can get null rather than an empty
            // list. Malformed JSON throws a runtime exception that the catches below do not
            // handle.
            list = (List) new Gson().fromJson(builder.toString(), new StringListTypeToken().getType());
        } catch (FileNotFoundException e) {
            AllDocsLog.errorWithThrowable("CacheManager", "readAppleImageList_FileNotFoundException: ", e);
            e.printStackTrace();
        } catch (IOException e) {
            AllDocsLog.errorWithThrowable("CacheManager", "readAppleImageList_IOException: ", e);
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * CAD has its own folder, the web-rendered formats share webDocDir, and FenbeVo lives under the
     * app data directory. Any other type falls back to rootDir.
     */
    public final String getBaseDir(Constants.DOCUMENT_TYPE type) {
        switch (type) {
            case CAD:
                return this.cadDir;
            case WEBDOC_DEFAULT:
            case PSD:
            case ADOBEILLUSTRAOTR:
            case PAGES:
            case NUMBERS:
            case KEYNOTE:
            case VISIO:
                return this.webDocDir;
            case FENBEVO:
                return this.fenbevoDir;
            default:
                return this.rootDir;
        }
    }

    /**
     * The name is appended directly because every base path ends with the separator. It adds none
     * of the type subfolders that canUseCache uses. For example, ("a.dwg", CAD) gives cadDir +
     * "a.dwg".
     */
    public final String getCachePath(String name, Constants.DOCUMENT_TYPE type) {
        return getBaseDir(type) + name;
    }

    /**
     * The answer is delivered only through documentCallback. A missing cache file or a missing
     * database row gives false synchronously. Otherwise the decision comes later from a
     * BackgroundTask given this manager, the original file and the callback.
     */
    public final void canUseCache(String fileId, String cacheFileName, String originPath, Constants.DOCUMENT_TYPE type, DocumentCallback documentCallback) {
        File file;
        AllDocsLog.debug("CacheManager", "canUseCache cacheFileName:" + cacheFileName);
        AllDocsLog.debug("CacheManager", "canUseCache originPath:" + originPath);
        // These subfolder names must match countCacheFiles, or the two methods will look in
        // different places.
        if (type == Constants.DOCUMENT_TYPE.PSD) {
            file = new File(getBaseDir(type) + "psdCache" + File.separator + cacheFileName);
        } else if (type == Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR) {
            file = new File(getBaseDir(type) + "aiCache" + File.separator + cacheFileName);
        } else if (type == Constants.DOCUMENT_TYPE.VISIO) {
            file = new File(getBaseDir(type) + "visioCache" + File.separator + cacheFileName);
        } else if (type == Constants.DOCUMENT_TYPE.PAGES || type == Constants.DOCUMENT_TYPE.KEYNOTE || type == Constants.DOCUMENT_TYPE.NUMBERS) {
            file = new File(getBaseDir(type) + "iworkCache" + File.separator + cacheFileName);
        } else {
            file = new File(getBaseDir(type) + cacheFileName);
        }
        AllDocsLog.debug("CacheManager", "canUseCache cacheFile path:" + file.getPath());
        // Without a cache file the stored row is stale, so it is deleted by doc_id before false is
        // reported.
        if (!file.exists()) {
            this.docBean = null;
            CommonDocDao commonDocDao = CommonDocDaoHolder.instance;
            commonDocDao.contentResolver.delete(commonDocDao.uri, "doc_id = ?", new String[]{String.valueOf(fileId)});
            AllDocsLog.debug("CacheManager", "canUseCache return 1");
            documentCallback.onResult(false);
            return;
        }
        File originFile = new File(originPath);
        AllDocsLog.debug("CacheManager", "canUseCache fileId:" + fileId);
        CommonDocDao commonDocDao = CommonDocDaoHolder.instance;
        CommonDocBean commonDocBean = null;
        Cursor cursor = null;
        try {
            // The cursor reads below use column indexes 0 to 4, so they depend on this projection
            // order.
            cursor = commonDocDao.contentResolver.query(commonDocDao.uri, new String[]{"doc_id", "last_modify_time", "file_size", "md5", "last_read_pos"}, "doc_id = ?", new String[]{String.valueOf(fileId)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                commonDocBean = new CommonDocBean();
                commonDocBean.docId = cursor.getString(0);
                commonDocBean.lastModifyTime = cursor.getLong(1);
                commonDocBean.fileSize = cursor.getLong(2);
                commonDocBean.md5 = cursor.getString(3);
                commonDocBean.lastReadPos = cursor.getLong(4);
                AllDocsLog.debug("CommonDocDao", "queryDataWriterBean commonDocBean:" + commonDocBean);
            }
        } catch (Exception e) {
            AllDocsLog.error("CommonDocDao", "queryDataWriterBean e:" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // docBean is set before the task is posted, and the task receives this manager.
        this.docBean = commonDocBean;
        AllDocsLog.debug("CacheManager", "canUseCache mCommonDocBean:" + this.docBean);
        if (this.docBean == null) {
            AllDocsLog.debug("CacheManager", "canUseCache return 2");
            documentCallback.onResult(false);
        } else {
            WorkExecutor.getInstance().post(new BackgroundTask(this, originFile, documentCallback, 1));
        }
    }

    /**
     * The document type comes from the global DocumentIntentState.documentType, not from a
     * parameter. Only the PSD, AI, Visio and iWork subfolders are counted.
     */
    public final int countCacheFiles(String name) {
        String path;
        if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PSD) {
            path = getBaseDir(DocumentIntentState.documentType) + "psdCache" + File.separator + name;
        } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.ADOBEILLUSTRAOTR) {
            path = getBaseDir(DocumentIntentState.documentType) + "aiCache" + File.separator + name;
        } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.VISIO) {
            path = getBaseDir(DocumentIntentState.documentType) + "visioCache" + File.separator + name;
        } else if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PAGES || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.KEYNOTE || DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.NUMBERS) {
            path = getBaseDir(DocumentIntentState.documentType) + "iworkCache" + File.separator + name;
        } else {
            // Any other type uses an empty path, which does not exist, so the method returns 0.
            path = "";
        }
        int count = 0;
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return 0;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Only direct regular files count, and subdirectories and their contents are
                // skipped.
                if (child.isFile()) {
                    count++;
                }
            }
        }
        return count;
    }
}
