/*
 * Brings a document shared by another app into local storage. openThirdDoc takes a file name from
 * the URI, creates an empty file in a timestamped cache folder and queues a priority-1
 * DismissOrSaveTask. afterSaveToPrivateDirInThread then hashes the copied file and looks up
 * earlier records with the same MD5 through dao. It either reuses a matching record or writes a
 * new one. Each outcome is posted to the main handler as CacheCallbackTask or ThirdDocSaveTask,
 * which reach the shared listener.
 */
package app.docopen;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.config.DocumentHelper;
import app.task.DeviceUtils;
import app.document.DebugFlags2;
import app.document.FileUtils;
import app.document.FileUtils2;
import app.document.SharedConfig;
import app.docconfig.DocOpenConfig;
import app.concurrent.PriorityRunnable;
import alldocs.logging.AllDocsLog;

import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.database.bean.ThirdDocOpenBean;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public final class ThirdDocOpenHelper {
    /**
     * Supplies the content resolver and URI for the lookup query, and the update and insert calls
     * for records.
     */
    public DocOpenConfig dao;
    /**
     * Read by CacheCallbackTask when it runs; if null, that callback is skipped.
     */
    public LaunchCallbacks listener;

    /**
     * Does hashing, a database query and file copying, and reports back only by posting tasks to
     * OfficeApplication.mainHandler. Every early return leaves the listener uninformed.
     */
    public static void afterSaveToPrivateDirInThread(ThirdDocOpenHelper thirdDocOpenHelper, Uri uri, File file) {
        AllDocsLog.debug("ThirdDocOpenHelper", "afterSaveToPrivateDirInThread: ");
        String fileMd5 = DeviceUtils.getFileMd5(file, true);
        AllDocsLog.debug("ThirdDocOpenHelper", "afterSaveToPrivateDirInThread: md5 = " + fileMd5);
        // Without a hash no record can be matched, so the method stops before any query or
        // callback.
        if (TextUtils.isEmpty(fileMd5)) {
            AllDocsLog.error("ThirdDocOpenHelper", "afterFileCopied: md5 empty");
            return;
        }
        DocOpenConfig docOpenConfig = thirdDocOpenHelper.dao;
        ArrayList arrayList = new ArrayList();
        Cursor query = null;
        try {
            // Selects every row whose doc_md5 equals the hash. Columns are then read by position 0
            // to 6, matching the projection order, so change both together.
            query = docOpenConfig.contentResolver.query(docOpenConfig.contentUri, new String[]{"doc_name", "doc_size", "doc_md5", "third_uri", "doc_path", "origin_doc_path", "cache_path"}, "doc_md5 = \"" + fileMd5 + "\"", null, null);
            // A null cursor gives an empty list. An exception is logged and keeps whatever rows
            // were read before it.
            if (query == null) {
                arrayList = new ArrayList();
            } else {
                while (query.moveToNext()) {
                    ThirdDocOpenBean thirdDocOpenBean = new ThirdDocOpenBean();
                    thirdDocOpenBean.docName = query.getString(0);
                    thirdDocOpenBean.docSize = query.getLong(1);
                    thirdDocOpenBean.docMd5 = query.getString(2);
                    thirdDocOpenBean.thirdUri = query.getString(3);
                    thirdDocOpenBean.docPath = query.getString(4);
                    thirdDocOpenBean.originDocPath = query.getString(5);
                    thirdDocOpenBean.cachePath = query.getString(6);
                    arrayList.add(thirdDocOpenBean);
                }
            }
        } catch (Exception e) {
            AllDocsLog.debug("DocOpenDao", "queryData e:" + e);
        } finally {
            if (query != null) {
                query.close();
            }
        }
        if (DebugFlags2.debugEnabled) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                ThirdDocOpenBean thirdDocOpenBean3 = (ThirdDocOpenBean) arrayList.get(i2);
                AllDocsLog.debug("ThirdDocOpenHelper", "query: i = " + i2 + " data = " + thirdDocOpenBean3);
            }
        }
        AllDocsLog.debug("ThirdDocOpenHelper", "afterFileCopied: md5 = " + fileMd5 + " docOpenBean = " + ((ThirdDocOpenBean) null));
        // auto_save_switch counts as on when unset. The cache-only path runs when the switch is
        // off or the referrer is whitelisted; otherwise control goes to the auto-save path further
        // down.
        if (!SharedConfig.preferences.getBoolean("auto_save_switch", true) || DocumentHelper.isReferrerInWhiteList()) {
            ThirdDocOpenBean thirdDocOpenBean4 = null;
            int i3 = 0;
            // Picks the first row with the same URI string and a non-empty cachePath. Rows with
            // the same content but another URI are ignored.
            while (true) {
                if (i3 >= arrayList.size()) {
                    break;
                }
                ThirdDocOpenBean thirdDocOpenBean5 = (ThirdDocOpenBean) arrayList.get(i3);
                if (uri.toString().equals(thirdDocOpenBean5.thirdUri) && !TextUtils.isEmpty(thirdDocOpenBean5.cachePath)) {
                    thirdDocOpenBean4 = thirdDocOpenBean5;
                    break;
                }
                i3++;
            }
            AllDocsLog.debug("ThirdDocOpenHelper", "docOpenBean : " + thirdDocOpenBean4);
            // A cached copy is reused only if the row has no docPath and the cache file still
            // exists on disk.
            if (thirdDocOpenBean4 != null && TextUtils.isEmpty(thirdDocOpenBean4.docPath) && !TextUtils.isEmpty(thirdDocOpenBean4.cachePath)) {
                File file2 = new File(thirdDocOpenBean4.cachePath);
                if (file2.exists()) {
                    AllDocsLog.debug("ThirdDocOpenHelper", "not autoSave: has cache");
                    // The fresh copy's parent folder is deleted because the older cache file is
                    // handed out instead.
                    FileUtils2.deleteFile(file.getParentFile());
                    OfficeApplication.mainHandler.post(new CacheCallbackTask(thirdDocOpenHelper, file2, 0));
                    return;
                }
            }
            AllDocsLog.debug("ThirdDocOpenHelper", "not autoSave: no cache, file : " + file.getPath() + " " + file.exists());
            // A matching row whose cache could not be reused is overwritten rather than
            // duplicated.
            boolean z = thirdDocOpenBean4 != null;
            ThirdDocOpenBean thirdDocOpenBean6 = new ThirdDocOpenBean();
            thirdDocOpenBean6.thirdUri = uri.toString();
            thirdDocOpenBean6.docMd5 = fileMd5;
            thirdDocOpenBean6.docSize = file.length();
            thirdDocOpenBean6.docName = file.getName();
            // Records the new private file as the cache; docPath and originDocPath stay unset in
            // this mode.
            thirdDocOpenBean6.cachePath = file.getPath();
            if (z) {
                thirdDocOpenHelper.dao.update(thirdDocOpenBean6);
            } else {
                thirdDocOpenHelper.dao.insert(thirdDocOpenBean6);
            }
            OfficeApplication.mainHandler.post(new CacheCallbackTask(thirdDocOpenHelper, file, 1));
            return;
        }
        ThirdDocOpenBean thirdDocOpenBean7 = null;
        int i4 = 0;
        // In auto-save mode, looks for the first row with the same URI and a non-empty docPath.
        while (true) {
            if (i4 >= arrayList.size()) {
                break;
            }
            ThirdDocOpenBean thirdDocOpenBean8 = (ThirdDocOpenBean) arrayList.get(i4);
            if (uri.toString().equals(thirdDocOpenBean8.thirdUri) && !TextUtils.isEmpty(thirdDocOpenBean8.docPath)) {
                thirdDocOpenBean7 = thirdDocOpenBean8;
                break;
            }
            i4++;
        }
        ThirdDocOpenBean thirdDocOpenBean9 = thirdDocOpenBean7;
        if (thirdDocOpenBean9 != null && !TextUtils.isEmpty(thirdDocOpenBean9.docPath)) {
            File file3 = new File(thirdDocOpenBean9.docPath);
            // The earlier saved document still exists, so it is reused along with the new private
            // copy.
            if (file3.exists()) {
                AllDocsLog.debug("ThirdDocOpenHelper", "autoSave: has cache， docOpenBean = " + thirdDocOpenBean9);
                OfficeApplication.mainHandler.post(new ThirdDocSaveTask(thirdDocOpenHelper, thirdDocOpenBean9, file));
                return;
            }
        }
        AllDocsLog.debug("ThirdDocOpenHelper", "autoSave: no cache， docOpenBean = " + thirdDocOpenBean9);
        // True when a row for this URI exists but its saved file is gone, so the record is updated
        // below.
        boolean z2 = thirdDocOpenBean9 != null;
        // Set before any copying, so it stays set even if a later step returns early.
        SharedConfig.preferences.putBoolean("is_from_third_app_and_auto_save_and_no_cache", true);
        ThirdDocOpenBean thirdDocOpenBean10 = new ThirdDocOpenBean();
        thirdDocOpenBean10.thirdUri = uri.toString();
        thirdDocOpenBean10.docMd5 = fileMd5;
        thirdDocOpenBean10.docSize = file.length();
        thirdDocOpenBean10.docName = file.getName();
        // The private copy is removed; the public copy below is read again from the URI.
        file.delete();
        AllDocsLog.debug("ThirdDocOpenHelper", "saveFileToCommonDirInThread: uri = " + uri);
        String str = thirdDocOpenBean10.docName;
        File file4 = null;
        // An empty name leaves file4 null, which ends the method at the null check with no
        // callback.
        if (!TextUtils.isEmpty(str)) {
            File file5 = new File(FileUtils2.documentsDir);
            if (!file5.exists()) {
                file5.mkdirs();
            }
            String[] list = file5.list();
            // If the folder is empty or cannot be listed, the name is used unchanged.
            if (list != null && list.length != 0) {
                int i5 = 1;
                String str2 = "";
                String str3 = str;
                // Splits at the last dot: "report.v2.docx" gives base "report.v2" and extension
                // ".docx". A name with no dot keeps an empty extension.
                if (str.contains(".")) {
                    str2 = str.substring(str.lastIndexOf("."));
                    str3 = str.substring(0, str.lastIndexOf("."));
                }
                StringBuilder sb = new StringBuilder(str);
                List asList = Arrays.asList(list);
                // Appends a counter to the base name until it no longer clashes with an existing file.
                while (asList.contains(sb.toString())) {
                    // Each candidate is rebuilt from the base name. For example, "report.v2.docx"
                    // becomes "report.v2（1）.docx", then "report.v2（2）.docx", using full-width
                    // parentheses.
                    sb.delete(0, sb.length());
                    sb.append(str3).append("（").append(i5).append("）").append(str2);
                    i5++;
                }
                file4 = new File(file5, sb.toString());
            } else {
                file4 = new File(file5, str);
            }
        }
        File file6 = file4;
        if (file6 == null) {
            return;
        }
        // If creating the file throws, the method returns with no record written and no callback.
        if (!file6.exists()) {
            try {
                file6.createNewFile();
            } catch (IOException e2) {
                return;
            }
        }
        thirdDocOpenBean10.originDocPath = file6.getPath();
        thirdDocOpenBean10.docPath = file6.getPath();
        try {
            // A failed copy returns before any database write or callback.
            if (!FileUtils2.copyUriToFile(uri, file6)) {
                return;
            }
            // Updates the existing URI row when one was found; otherwise inserts a new one.
            if (z2) {
                thirdDocOpenHelper.dao.update(thirdDocOpenBean10);
            } else {
                thirdDocOpenHelper.dao.insert(thirdDocOpenBean10);
            }
            // Broadcasts a scan request for the new public file.
            FileUtils2.sendScanBroadcast(Uri.fromFile(file6));
            // Passes the new public file and its record on for the save flow.
            OfficeApplication.mainHandler.post(new ThirdDocSaveTask(thirdDocOpenHelper, file6, thirdDocOpenBean10));
            return;
        } catch (SecurityException e3) {
            AllDocsLog.errorWithThrowable("ThirdDocOpenHelper", "saveFileToCommonDir: SecurityException e = " + e3.getMessage(), e3);
            return;
        } catch (Exception e4) {
            AllDocsLog.errorWithThrowable("ThirdDocOpenHelper", "saveFileToCommonDir  : e = " + e4.getMessage(), e4);
            return;
        }
    }

    /**
     * Prepares an empty target file for the incoming document and hands the copy work to the
     * thread pool, so the caller is not blocked by I/O.
     */
    public final void openThirdDoc(Uri uri) {
        AllDocsLog.debug("ThirdDocOpenHelper", "openThirdDoc: uri = " + uri);
        String uri2 = uri.toString();
        if (TextUtils.isEmpty(uri2)) {
            return;
        }
        if (uri2.contains(";")) {
            uri2.substring(0, uri2.indexOf(";"));
        }
        // The path is used only to take a file name.
        String path = uri.getPath();
        // Strips a trailing marker, for example "/x/report.docx..bin" becomes "/x/report.docx".
        if (path.endsWith("..bin")) {
            path = path.substring(0, path.indexOf("..bin"));
            AllDocsLog.debug("ThirdDocOpenHelper", "openThirdDoc saveFileToPrivateDir: tempSavePath = " + path);
        }
        if (path.endsWith("..ps")) {
            path = path.substring(0, path.indexOf("..ps"));
            AllDocsLog.debug("ThirdDocOpenHelper", "openThirdDoc saveFileToPrivateDir: tempSavePath = " + path);
        }
        // If the external cache directory is unavailable, file stays null and the task is still
        // queued with a null file.
        File externalCacheDir = OfficeApplication.instance.getExternalCacheDir();
        File file = null;
        // Creates an empty file under a timestamped folder in the external cache dir.
        if (externalCacheDir != null && path != null) {
            String fileName = FileUtils2.extractFileName(path);
            // Folders are per second, so two opens of the same name within one second share a
            // folder and reuse the existing file.
            String timeStamp = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
            String newPath = externalCacheDir.getPath() + "/temp_file/" + timeStamp + "/";
            AllDocsLog.debug("FileUtils", "generatePrivateFile: newPath = " + newPath + " fileName = " + fileName);
            File dir = new File(newPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File privateFile = new File(dir, fileName);
            if (!privateFile.exists()) {
                try {
                    // If createNewFile returns false or throws, file stays null.
                    if (!privateFile.createNewFile()) {
                        AllDocsLog.error("FileUtils", "generatePrivateFile: create file failed");
                    } else {
                        file = privateFile;
                    }
                } catch (IOException e) {
                    androidx.activity.result.StringLogHelpers.appendMessageAndLogError(e, new StringBuilder("generatePrivateFile: e = "), "FileUtils");
                }
            } else {
                file = privateFile;
            }
        }
        AllDocsLog.debug("ThirdDocOpenHelper", "saveFileToPrivateDir: ");
        // Priority 1 sorts ahead of priority-0 PriorityRunnables under compareTo.
        OfficeApplication.threadPool.execute(new PriorityRunnable(1, new DismissOrSaveTask(this, uri, file, 1)));
    }
}
