/*
 * On success it extracts every archive entry from pluginZipPath into pluginCachePath, deletes the
 * request's payload file and posts LoadStateRunnable mode 1 to start loading. On failure, or on an
 * IOException during extraction, it marks the activity failed, records the duration, deletes the
 * payload and posts mode 0 for the network error only when the cache path holds no files. Both
 * outcomes clear the downloading flag.
 */
package app.task;

import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.convert2.DownloadListener;
import app.convert2.FileRequest;
import app.report.EventReport;
import alldocs.logging.AllDocsLog;

/**
 * Handles the Fenbevo archive download. startTime is in milliseconds and gives the load duration in
 * whole seconds.
 */
public final class UnzipCallback implements DownloadListener {

    public final FenbevoLoadTask holder;

    public final long startTime;

    public UnzipCallback(FenbevoLoadTask fenbevoLoadTask, long j) {
        this.holder = fenbevoLoadTask;
        this.startTime = j;
    }

    public final void onFailure(FileRequest fileRequest) {
        FenbevoLoadTask fenbevoLoadTask = this.holder;
        fenbevoLoadTask.activity.loadFailed = true;
        FenbevoActivity fenbevoActivity = fenbevoLoadTask.activity;
        // Elapsed time in whole seconds: a start 2500 ms ago gives 2500 / 1000 = 2.
        fenbevoActivity.loadDurationSeconds = (int) (System.currentTimeMillis() - this.startTime) / 1000;
        File file = (File) fileRequest.payload;
        // The payload file is removed so that a failed download does not stay on disk.
        if (file.exists()) {
            file.delete();
        }
        String str = fenbevoActivity.pluginCachePath;
        // hasCacheFiles decides this, and while cached files are present the loading view stays as
        // it is.
        if (!CacheManager.hasCacheFiles(str)) {
            OfficeApplication.mainHandler.post(new LoadStateRunnable(this, 0));
        }
        DeviceUtils.navigationBarHelper.setIsDownloading(false);
    }

    public final void onSuccess(FileRequest fileRequest, Long l) {
        AllDocsLog.debug("FenbevoActivity", "downLoadSuccess getPath:" + ((File) fileRequest.payload).getPath());
        EventReport.reportFenbevoResult((int) (System.currentTimeMillis() - this.startTime) / 1000, 1, 0);
        OfficeApplication.mainHandler.post(new androidx.constraintlayout.motion.widget.TwoValueTask(4, this, l));
        FenbevoLoadTask fenbevoLoadTask = this.holder;
        FenbevoActivity fenbevoActivity = fenbevoLoadTask.activity;
        String str = fenbevoActivity.pluginZipPath;
        String str2 = fenbevoActivity.pluginCachePath;
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;
        ZipInputStream zipInputStream = null;
        boolean failed = false;
        // Extract the downloaded archive into the unzip directory
        try {
            File file = new File(str2);
            if (!file.exists()) {
                file.mkdir();
            }
            fileInputStream = new FileInputStream(str);
            zipInputStream = new ZipInputStream(fileInputStream);
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    // An archive without file entries opened no stream.
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    break;
                }
                // Entries go inside the unzip directory, which is named without a trailing
                // separator (FenbevoActivity.pluginCachePath).
                String str3 = str2 + File.separator + nextEntry.getName();
                // Entries whose canonical path falls outside the unzip directory, such as a name
                // starting with ../, are skipped rather than written.
                if (!isInsideDir(file, new File(str3))) {
                    continue;
                }
                if (nextEntry.isDirectory()) {
                    new File(str3).mkdirs();
                } else {
                    File file2 = new File(str3);
                    // One output stream is reused across entries. The previous file's stream is
                    // closed before the next file is opened, and the last one is flushed when
                    // entries run out and closed in finally.
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    fileOutputStream = new FileOutputStream(file2);
                    byte[] bArr = new byte[4096];
                    while (true) {
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the archive, so each inner loop copies exactly one entry in 4096-byte
                        // chunks.
                        int read = zipInputStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(bArr, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            // An IOException ends extraction early and is handled by the failure path.
            e.printStackTrace();
            failed = true;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            if (zipInputStream != null) {
                try {
                    zipInputStream.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
        }
        // On extraction failure the whole failure path runs instead, including the payload
        // deletion and the possible network-error state.
        if (failed) {
            onFailure(fileRequest);
            return;
        }
        // Only a complete extraction reaches here to clear the downloading flag, delete the
        // payload and post mode 1 to start loading the URL.
        DeviceUtils.navigationBarHelper.setIsDownloading(false);
        if (((File) fileRequest.payload).exists()) {
            ((File) fileRequest.payload).delete();
        }
        OfficeApplication.mainHandler.post(new LoadStateRunnable(this, 1));
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved before the check.
     * The separator is appended to the base so that a sibling like /cache/dirX is not taken as
     * inside /cache/dir. The directory itself counts as inside.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }
}
