/*
 * Downloads the CAD library zip, extracts the native library and bundled fonts from it, loads the
 * library and reports progress and outcome to the main thread. The class plays two roles set by
 * its constructor arguments. As an OkHttp callback, targetDir is another instance, fileName is the
 * data directory path and soFile is the zip name. As an unzip worker, targetDir is the data
 * directory File and soFile is the destination library File. onResponse writes the whole zip, then
 * calls unzipAndLoadSo on the worker on the same thread.
 */
package app.cad;

import alldocs.logging.AllDocsLog;

import com.vivo.alldocuments.application.OfficeApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class SoDownloadCallback implements okhttp3.Callback {
    public final CadSoManager manager;
    /**
     * A File in the unzip role and the unzip-role SoDownloadCallback in the HTTP role; each method
     * casts it to what its role expects.
     */
    public final Object targetDir;
    public final String fileName;
    /**
     * The destination library File in the unzip role and the zip file name String in the HTTP
     * role.
     */
    public final Object soFile;

    public SoDownloadCallback(CadSoManager cadSoManager, Object targetDir, String str, Object file) {
        this.manager = cadSoManager;
        this.targetDir = targetDir;
        this.fileName = str;
        this.soFile = file;
    }

    /**
     * Reads the zip at targetDir/fileName entry by entry. Entries whose names end with the library
     * name go to soFile wherever they sit in the archive; entries under fonts/ go to the font
     * directory with that prefix removed. Directories are skipped, and other entries are read past
     * without being written. Any exception, or a name containing ../, ends the loop with success
     * false. Only on success is the zip deleted and the library loaded, so a failed zip stays for
     * downloadSo to remove.
     */
    public final void unzipAndLoadSo() {
        boolean success;
        AllDocsLog.debug("ZWManager", "loadCadSo onDownloadSuccess");
        File zipFile = new File(((File) this.targetDir).getAbsolutePath() + File.separator + fileName);
        String zipPath = zipFile.getAbsolutePath();
        File destSoFile = (File) this.soFile;
        String soPath = destSoFile.getAbsolutePath();
        CadSoManager manager = this.manager;
        AllDocsLog.debug("ZWManager", "zipFile:" + zipPath + " soPath:" + soPath);
        try {
            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            // number of extracted font files and percentage of the so file, both feed the unzip progress
            int fontCount = 0;
            int soProgress = 0;
            // getNextEntry returning null means every entry was processed.
            while (true) {
                ZipEntry nextEntry = zipInputStream.getNextEntry();
                if (nextEntry == null) {
                    success = true;
                    break;
                }
                try {
                    String name = nextEntry.getName();
                    // entries that could leave the target directory abort the unzip
                    if (name.contains("../")) {
                        success = false;
                        break;
                    }
                    if (nextEntry.isDirectory()) {
                        AllDocsLog.debug("ZWManager", "Unzip entry isDirectory");
                        continue;
                    }
                    BufferedOutputStream outputStream = null;
                    if (name.endsWith("libZWDwgJni.so")) {
                        AllDocsLog.debug("ZWManager", "Unzip so strEntry:" + name);
                        File soOutFile = new File(soPath);
                        File soDir = new File(soOutFile.getParent());
                        AllDocsLog.debug("ZWManager", "Unzip entryDir:" + soDir.getPath());
                        if (!soDir.exists()) {
                            AllDocsLog.debug("ZWManager", "Unzip entryDir mkdirs");
                            soDir.mkdirs();
                        }
                        byte[] buffer = new byte[4096];
                        long size = nextEntry.getSize();
                        FileOutputStream fileOutputStream = new FileOutputStream(soOutFile);
                        try {
                            outputStream = new BufferedOutputStream(fileOutputStream, 4096);
                            long written = 0;
                            while (true) {
                                // read returns -1 at the end of the current entry, not of the
                                // whole archive.
                                int read = zipInputStream.read(buffer, 0, 4096);
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                                written += (long) read;
                                // Percentage of this entry written so far; for example 2,048,000
                                // of 4,096,000 bytes gives 50.
                                soProgress = (int) (written * 1.0f / size * 100.0f);
                                long currentTimeMillis = System.currentTimeMillis();
                                if (currentTimeMillis - manager.lastProgressTime > 50) {
                                    manager.lastProgressTime = currentTimeMillis;
                                    // unzip progress starts at 80
                                    int progress = soProgress * 9 / 100 + 80 + fontCount / 2;
                                    AllDocsLog.debug("ZWManager", "Unzip showProcess:" + progress);
                                    OfficeApplication.mainHandler.post(new CadInitRunnable(manager, progress, 0));
                                }
                            }
                        } catch (Exception e) {
                            AllDocsLog.errorWithThrowable("ZWManager", "UnZip2 so e", e);
                            throw e;
                        } finally {
                            if (outputStream != null) {
                                outputStream.flush();
                                outputStream.close();
                            }
                        }
                    } else if (name.startsWith("fonts/")) {
                        AllDocsLog.debug("ZWManager", "Unzip font strEntry:" + name);
                        // Six characters strip the fonts/ prefix, so fonts/a.ttf becomes a.ttf in
                        // the font directory.
                        String fontName = name.substring(6);
                        String fontDirectory = ZWFileManagerImpl.getInstance().fontDirectory();
                        File fontFile = new File(fontDirectory + File.separator + fontName);
                        File fontDir = new File(fontDirectory);
                        if (!fontDir.exists()) {
                            fontDir.mkdirs();
                        }
                        byte[] buffer = new byte[4096];
                        FileOutputStream fileOutputStream = new FileOutputStream(fontFile);
                        try {
                            outputStream = new BufferedOutputStream(fileOutputStream, 4096);
                            while (true) {
                                int read = zipInputStream.read(buffer, 0, 4096);
                                if (read == -1) {
                                    break;
                                }
                                outputStream.write(buffer, 0, read);
                            }
                        } catch (Exception e) {
                            AllDocsLog.errorWithThrowable("ZWManager", "UnZip2 so e", e);
                            throw e;
                        } finally {
                            if (outputStream != null) {
                                outputStream.flush();
                                outputStream.close();
                            }
                        }
                        // Counted only after the font is fully written; fonts that follow the
                        // library still carry its last soProgress into the formula.
                        fontCount++;
                        long currentTimeMillis = System.currentTimeMillis();
                        if (currentTimeMillis - manager.lastProgressTime > 50) {
                            manager.lastProgressTime = currentTimeMillis;
                            int progress = soProgress * 9 / 100 + 80 + fontCount / 2;
                            AllDocsLog.debug("ZWManager", "Unzip showProcess:" + progress);
                            OfficeApplication.mainHandler.post(new CadInitRunnable(manager, progress, 1));
                        }
                    }
                    AllDocsLog.debug("ZWManager", "Unzip entry:" + nextEntry);
                } catch (Exception e) {
                    e.printStackTrace();
                    success = false;
                    break;
                }
            }
            zipInputStream.close();
        } catch (Exception e) {
            AllDocsLog.verboseError("Unzip e:", e);
            success = false;
        }
        AllDocsLog.debug("ZWManager", "loadCadSo unzip ret:" + success);
        if (success) {
            AllDocsLog.debug("ZWManager", "loadCadSo unzip success");
            if (zipFile.exists()) {
                zipFile.delete();
            }
            System.load(destSoFile.getAbsolutePath());
            // ZWLoadRunnable receives code 2 here, 1 on the failure paths and 0 on cancellation in
            // onResponse.
            OfficeApplication.mainHandler.post(new ZWLoadRunnable(this, 2));
            manager.loading = false;
        } else {
            OfficeApplication.mainHandler.post(new ZWLoadRunnable(this, 1));
            manager.loading = false;
        }
    }

    /**
     * Posts a ProgressRunnable for this instance at most once every 100 ms, using the manager's
     * shared timestamp, so download and unzip throttle against the same clock. Percentages
     * arriving in between are dropped rather than queued.
     */
    public final void onDownloadProgress(int progress, long total) {
        long currentTimeMillis = System.currentTimeMillis();
        CadSoManager manager = this.manager;
        if (currentTimeMillis - manager.lastProgressTime > 100) {
            manager.lastProgressTime = currentTimeMillis;
            AllDocsLog.debug("ZWManager", "onDownloading progress:" + progress);
            OfficeApplication.mainHandler.post(new ProgressRunnable(this, progress, total));
        }
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // In the HTTP role targetDir is the unzip-role instance, which is what the failure notice
        // and the loading flag are reached through.
        SoDownloadCallback soDownloadCallback = (SoDownloadCallback) this.targetDir;
        AllDocsLog.errorWithThrowable("ZWManager", "onDownloadFailed e:", e);
        OfficeApplication.mainHandler.post(new ZWLoadRunnable(soDownloadCallback, 1));
        soDownloadCallback.manager.loading = false;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        CadSoManager manager = this.manager;
        Object unzipCallback = this.targetDir;
        byte[] buffer = new byte[2048];
        java.io.InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = body.byteStream();
            long contentLength = body.contentLength();
            File file = new File(fileName, (String) soFile);
            fileOutputStream = new FileOutputStream(file);
            long downloaded = 0;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    // Flushing comes before unzipAndLoadSo reads the file; the unzip runs on this
                    // OkHttp thread before the streams are closed in finally.
                    fileOutputStream.flush();
                    ((SoDownloadCallback) unzipCallback).unzipAndLoadSo();
                    break;
                }
                if (manager.cancelled) {
                    inputStream.close();
                    inputStream = null;
                    fileOutputStream.close();
                    fileOutputStream = null;
                    // The partial zip is removed and the flag reset, so the next download is not
                    // cancelled immediately.
                    file.delete();
                    manager.cancelled = false;
                    SoDownloadCallback soDownloadCallback = (SoDownloadCallback) unzipCallback;
                    OfficeApplication.mainHandler.post(new ZWLoadRunnable(soDownloadCallback, 0));
                    soDownloadCallback.manager.loading = false;
                    return;
                }
                fileOutputStream.write(buffer, 0, read);
                // For example, 1,048,576 of 4,194,304 bytes gives 25 percent, which
                // onDownloadProgress drops if the last post was under 100 ms ago.
                downloaded += (long) read;
                ((SoDownloadCallback) unzipCallback).onDownloadProgress((int) (downloaded * 1.0f / contentLength * 100.0f), contentLength);
            }
        } catch (Exception e) {
            // Errors while opening or writing the zip report code 1 through the unzip-role
            // instance.
            SoDownloadCallback soDownloadCallback = (SoDownloadCallback) unzipCallback;
            AllDocsLog.errorWithThrowable("ZWManager", "onDownloadFailed e:", e);
            OfficeApplication.mainHandler.post(new ZWLoadRunnable(soDownloadCallback, 1));
            soDownloadCallback.manager.loading = false;
        } finally {
            // Streams nulled on cancellation are skipped here; close errors are only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    AllDocsLog.verboseError("download is e", e);
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    AllDocsLog.verboseError("download fos e", e);
                }
            }
        }
    }
}
