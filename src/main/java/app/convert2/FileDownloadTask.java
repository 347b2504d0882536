/*
 * Downloads a remote file in 2 MiB byte ranges into per-chunk temporary files under the external
 * cache, then joins them into the output file. downloadFile stores the chunk count in info.state
 * and calls downloadChunks, which fills info.pendingChunks with every index on the first round and
 * hands each pending index to downloadChunk. downloadChunk computes the byte range and queues a
 * ChunkDownloadRunnable holding this task on the shared thread pool. updateDownloadProcess removes
 * finished indexes, and addRecord counts settled ones and re-dispatches what remains after a 1 s
 * pause. When nothing is pending, mergeFile concatenates the chunk files, reports progress and
 * removes the task; recordLock guards the counters and pending list, listenerLock guards the
 * listener.
 */
package app.convert2;

import android.text.TextUtils;

import app.concurrent.PriorityRunnable;
import app.document.FileUtils2;

import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.request.RequestConstants$CONVERT_STATE;

import alldocs.logging.AllDocsLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.LinkedList;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileDownloadTask implements DownloadTask2 {
    private static final String TAG = "FileDownload";
    /**
     * Set by cancel; once true, downloadChunks and downloadFile report an error instead of
     * dispatching chunks.
     */
    public final AtomicBoolean canceled = new AtomicBoolean(false);
    /**
     * Set at the end of a successful mergeFile, after which continueDownload does nothing.
     */
    public final AtomicBoolean succeeded = new AtomicBoolean(false);
    public static final String DOWNLOAD_DIR =
            OfficeApplication.instance.getExternalCacheDir() + "/file-download";
    /**
     * completedCount counts chunks settled in the current round and downloadCount is that round's
     * size; downloadChunks resets both, and they are read under recordLock.
     */
    public int completedCount;
    public int downloadCount;
    public final DownloadInfo info;
    public final Object recordLock = new Object();
    /**
     * True while downloadChunks iterates pendingChunks, so a reentrant addRecord on the
     * dispatching thread does not start a nested round.
     */
    private boolean dispatching;
    public DownloadListener2 listener;
    public final Object listenerLock = new Object();
    /**
     * Passed to PriorityRunnable with every chunk runnable.
     */
    public int handler;
    public final okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) ClientHolder.instance.slot;

    public FileDownloadTask(DownloadInfo info) {
        this.info = info;
        FileUtils2.makeFile(this.info.outFile);
    }

    @Override
    public boolean isSucceed() {
        return succeeded.get();
    }

    @Override
    public boolean matchesName(String name) {
        return Objects.equals(name, info.name);
    }

    @Override
    public File getOutFile() {
        return info.outFile;
    }

    @Override
    public void cancel() {
        AllDocsLog.debug(TAG, "cancel: ");
        // Setting the flag first makes later downloadChunks or downloadFile calls report an error
        // rather than dispatch chunks into the deleted output.
        canceled.set(true);
        if (info != null && info.outFile != null && info.outFile.exists()) {
            AllDocsLog.debug(TAG, "cancel: delete");
            info.outFile.delete();
        }
    }

    @Override
    public boolean setOutFile(File outFile) {
        // The output file may change before the first round (pendingChunks still null) or while
        // chunks remain; once every index has been removed, the change is refused and false is
        // returned.
        if (info.pendingChunks == null || info.pendingChunks.size() > 0) {
            info.outFile = outFile;
            return true;
        }

        return false;
    }

    @Override
    public void continueDownload() {
        boolean isSucceed = succeeded.get();
        boolean isCanceled = canceled.get();
        boolean isBreak = AppDeps.taskManager.isRunning();
        AllDocsLog.debug(TAG, "continueDownload isSucceed = " + isSucceed + " isCanceled = " + isCanceled + " break = " + isBreak);
        // Resumes through downloadFile, which recomputes the chunk count; indexes already finished
        // stay out of the new round because pendingChunks lives on in info.
        if (succeeded.get() || canceled.get() || AppDeps.taskManager.isRunning()) {
            return;
        }
        downloadFile();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileDownloadTask)) return false;
        FileDownloadTask that = (FileDownloadTask) o;
        // equals and hashCode both use outFile and url, so two tasks with the same URL and target
        // count as the same download.
        return info.outFile.equals(that.info.outFile) && info.url.equals(that.info.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(info.outFile, info.url);
    }

    @Override
    public void setListener(final DownloadListener2 listener) {
        synchronized (listenerLock) {
            this.listener = listener;
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled.get();
    }

    /**
     * Called once per dispatched chunk, including chunks that failed before being queued, so
     * completedCount can reach downloadCount. When a round ends with chunks still pending after
     * its dispatch loop has finished, it waits 1 s and dispatches those chunks again. Java
     * monitors are reentrant, so calling
     * downloadChunks here reacquires recordLock on the same thread.
     */
    public void addRecord() {
        synchronized (recordLock) {
            completedCount++;
            AllDocsLog.debug(TAG, "addRecord: mDownloadRecord = " + completedCount + " mDownloadNum = " + downloadCount);
            // Example: with downloadCount 3, the third settled chunk ends the round, and if only
            // index 2 is still pending, only it is dispatched in the next round.
            if (completedCount == downloadCount) {
                if (info.pendingChunks.size() > 0) {
                    if (AppDeps.taskManager.isRunning()) {
                        AllDocsLog.debug(TAG, "addRecord: break");
                        return;
                    }
                    if (dispatching) {
                        AllDocsLog.debug(TAG, "addRecord: round ended during dispatch");
                        return;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    AllDocsLog.debug(TAG, "TAG: addRecord re-download");
                    downloadChunks();
                }
            } else if (completedCount > downloadCount) {
                AllDocsLog.error(TAG, "addRecord: mDownloadRecord = " + completedCount + " mDownloadNum = " + downloadCount);
            }

        }
    }

    public void downloadChunks() {
        // A halt from the task manager stops silently, without calling onDownloadError.
        if (AppDeps.taskManager.isRunning()) {
            AllDocsLog.error(TAG, "downLoadChunks--: break true");
            return;
        }
        if (canceled.get()) {
            AllDocsLog.error(TAG, "downLoadChunks--: mCancel true");
            onDownloadError("downLoadChunks--: mCancel true");
            return;
        }
        if (info == null) {
            AllDocsLog.error(TAG, "downLoadChunks--: mInfo " + null);
            onDownloadError("downLoadChunks--: mInfo " + null);
            return;
        }
        // info.state holds the chunk count set by downloadFile.
        int num = info.state;
        File[] file = generateTempFileArray(num);
        if (file == null) {
            AllDocsLog.error(TAG, "downLoadChunks--: fileArray null ");
            onDownloadError("downLoadChunks--: fileArray null ");
            return;
        }
        // Holding recordLock for the whole loop makes any other thread entering addRecord or
        // updateDownloadProcess wait until every pending chunk is queued, so the list cannot
        // shrink under the index loop.
        synchronized (recordLock) {
            // A null list means the first round, so every index from 0 to num - 1 is pending;
            // later rounds reuse the list with finished indexes already removed.
            if (info.pendingChunks == null) {
                info.pendingChunks = new LinkedList<>();
                for (int i = 0; i < num; i++) {
                    info.pendingChunks.add(i);
                }
            }
            // An empty list means every chunk finished earlier, so the chunk files are merged
            // instead of dispatched.
            if (info.pendingChunks.size() == 0) {
                mergeFile();
                return;
            }
            downloadCount = info.pendingChunks.size();
            completedCount = 0;
            dispatching = true;
            for (int i = 0; i < info.pendingChunks.size(); i++) {
                // A halt mid-loop counts one settlement and clears dispatching; chunks not yet
                // dispatched stay in pendingChunks for a later downloadChunks call.
                if (AppDeps.taskManager.isRunning()) {
                    AllDocsLog.error(TAG, "downLoadChunks--: break true");
                    addRecord();
                    dispatching = false;
                    return;
                }
                downloadChunk((Integer) info.pendingChunks.get(i));
            }
            dispatching = false;
        }

    }

    public void downloadChunk(int i) {
        int index = info.state;
        long fileLength = info.fileSize;
        String url = info.url;
        File[] file = generateTempFileArray(index);

        AllDocsLog.debug(TAG, "downLoadChunk: i = " + i);
        // Each chunk covers an inclusive 2 MiB range clamped to the last byte: for a 5000000-byte
        // file, chunk 2 starts at 4194304 and its end 6291455 becomes 4999999.
        int start = i * 2 * 1024 * 1024;
        int end = (i + 1) * 2 * 1024 * 1024 - 1;
        if (end >= fileLength) {
            end = (int) (fileLength - 1);
        }
        // A slot can be null when generateTempFileArray stopped on an IOException after assigning
        // the array; a new file fills it here.
        if (file[i] == null) {
            File file1 = new File(DOWNLOAD_DIR);
            if (!file1.exists()) {
                file1.mkdirs();
            }
            String name = UUID.randomUUID().toString();
            File file2 = new File(DOWNLOAD_DIR, name);
            try {
                if (!file2.exists()) {
                    file2.createNewFile();
                }
                file[i] = file2;
            } catch (IOException e) {
                AllDocsLog.error(TAG, "downLoadChunk: e = " + e.getMessage());
                onDownloadError("RandomAccessFile create fail, e = " + e.getMessage());
                // Errors still call addRecord so this chunk counts toward the round's total.
                addRecord();
                return;
            }
        }
        RandomAccessFile chunkAccessFile;
        try {
            chunkAccessFile = new RandomAccessFile(file[i], "rw");
        } catch (FileNotFoundException e) {
            AllDocsLog.error(TAG, "downLoadChunk: new RandomAccessFile e = " + e.getMessage());
            onDownloadError("RandomAccessFile create fail, e = " + e.getMessage());
            addRecord();
            return;
        }
        // The open RandomAccessFile and this task go to ChunkDownloadRunnable on the shared thread
        // pool; the file is not closed here.
        OfficeApplication.threadPool.execute(new PriorityRunnable(
                handler, new ChunkDownloadRunnable(this, url, start, end, i, chunkAccessFile)));
    }

    public void onDownloadError(String msg) {
        // While the task manager reports running, errors are dropped without telling the listener
        // or removing the task.
        if (AppDeps.taskManager.isRunning()) {
            AllDocsLog.error(TAG, "downloadException: break true");
            return;
        }
        synchronized (listenerLock) {
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
        // After the listener hears the message, the task is removed from the download manager.
        DownloadManagerHolder.manager.removeDownload(this);
    }

    public void downloadFile() {
        if (canceled.get()) {
            AllDocsLog.error(TAG, "downloadFile: mCancel true");
            onDownloadError("downloadFile: mCancel true");
            return;
        }
        DownloadInfo info = this.info;
        if (info == null) {
            AllDocsLog.error(TAG, "downloadFile: mInfo " + null);
            onDownloadError("downloadFile: mInfo null");
            return;
        }
        String url = info.url;
        if (TextUtils.isEmpty(url)) {
            String err = "downloadFile: mRequestInfo url = " + url;
            AllDocsLog.error(TAG, err);
            onDownloadError(err);
            return;
        }
        // The chunk count is the size divided by 2 MiB, rounded up: 5000000 bytes gives ceil(2.38)
        // = 3 chunks.
        info.state = (int) Math.ceil(1.0D * info.fileSize / (2 * 1024 * 1024));
        downloadChunks();
    }

    @Override
    public String toString() {
        return "FileDownload{" +
                "mInfo=" + info +
                '}';
    }

    public File[] generateTempFileArray(int num) {
        String filesDir = DOWNLOAD_DIR;
        if (info == null) {
            AllDocsLog.debug(TAG, "generateTempFileArray: mInfo " + null);
            return null;
        }
        // The array is built once per DownloadInfo and then reused, so num matters only on the
        // first call and later rounds write into the same chunk files.
        if (info.chunkFiles != null) {
            return info.chunkFiles;
        }
        try {
            if (info.chunkFiles == null) {
                info.chunkFiles = new File[num];
                File file = new File(filesDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (int i = 0; i < num; i++) {
                    // Random UUID names keep chunk files from separate downloads apart in the
                    // shared directory.
                    String name = UUID.randomUUID().toString();
                    File file1 = new File(filesDir, name);
                    if (!file1.exists()) {
                        file1.createNewFile();
                    }
                    info.chunkFiles[i] = file1;
                }
            }
        } catch (IOException e) {
            AllDocsLog.debug(TAG, "generateTempFileArray: e = " + e.getMessage());
            return null;
        }
        return info.chunkFiles;
    }

    public void mergeFile() {
        if (info == null || info.chunkFiles == null) {
            String err = "mergeFile: mInfo = " + info + " mInfo.temp = " + info.chunkFiles;
            AllDocsLog.error(TAG, err);
            onDownloadError(err);
            return;
        }
        RandomAccessFile targetFile = null;
        RandomAccessFile sourceFile = null;
        try {
            AllDocsLog.debug(TAG, "mergeFile: outFile = " + info.outFile.getPath());
            targetFile = new RandomAccessFile(info.outFile, "rw");
            long startIndex = 0L;
            // Chunks are appended in index order, each at the running total of earlier chunk
            // lengths, so the output's byte order matches the ranges from downloadChunk.
            for (int i = 0; i < info.chunkFiles.length; i++) {
                sourceFile = new RandomAccessFile(info.chunkFiles[i], "rw");
                sourceFile.seek(0);
                long len = sourceFile.length();
                if (len != 1024 * 1024) {
                    AllDocsLog.error(TAG, "mergeFile: i = " + i + " len = " + len);
                }
                targetFile.seek(startIndex);
                AllDocsLog.debug(TAG, "mergeFile: sourceFileLength = " + len + " pos = " + startIndex);
                byte[] buff = new byte[1024];
                int hasRead;
                while ((hasRead = sourceFile.read(buff)) > 0) {
                    targetFile.write(buff, 0, hasRead);
                }
                sourceFile.close();
                startIndex = startIndex + len;
                // merge phase covers progress 80 to 100
                int process = (int) ((((i + 1) * 1F / info.state * 2F) + 8) * 100 / 10);
                AllDocsLog.debug(TAG, "mergeFile: process = " + process);

                synchronized (listenerLock) {
                    if (listener != null) {
                        listener.onProcess(process);
                    }
                }
            }
            // Truncating to the bytes written drops any longer earlier content of the output file.
            targetFile.setLength(startIndex);
            targetFile.close();
            AllDocsLog.debug(TAG, "mergeFile succeed: file = " + info.outFile.getPath());
            // Success is reported to the task manager and the listener before the chunk files are
            // deleted and succeeded is set.
            AppDeps.taskManager.setConvertState(RequestConstants$CONVERT_STATE.SUCCEED);
            synchronized (listenerLock) {
                if (listener != null) {
                    listener.onFinished();
                }
            }
            File[] temp = info.chunkFiles;
            for (File file : temp) {
                file.delete();
            }
            succeeded.set(true);
            DownloadManagerHolder.manager.removeDownload(this);
        } catch (IOException e) {
            String errLog = "mergeFile: e = " + e.getMessage();
            e.printStackTrace();
            AllDocsLog.debug(TAG, errLog);
            onDownloadError(errLog);
        } finally {
            // These closes cover a read or write that threw mid-loop; sourceFile refers to the
            // most recently opened chunk.
            if (targetFile != null) {
                try {
                    targetFile.close();
                } catch (IOException e) {
                    androidx.activity.result.StringLogHelpers.appendMessageAndLogError(e, new StringBuilder("mergeFile: close target e = "), TAG);
                }
            }
            if (sourceFile != null) {
                try {
                    sourceFile.close();
                } catch (IOException e) {
                    androidx.activity.result.StringLogHelpers.appendMessageAndLogError(e, new StringBuilder("mergeFile: close source e = "), TAG);
                }
            }
        }
    }

    public int updateDownloadProcess(int i) {
        if (info == null) {
            String err = "updateDownloadProcess: mInfo =  " + null;
            AllDocsLog.error(TAG, err);
            onDownloadError(err);
            return 0;
        }
        synchronized (recordLock) {
            // With nothing pending the download phase is done, so its ceiling of 80 is returned.
            if (info.pendingChunks.size() <= 0) {
                return 80;
            }
            // The Integer cast selects remove(Object), deleting chunk index i by value rather than
            // the element at position i; an index already removed leaves the list and the progress
            // unchanged.
            info.pendingChunks.remove((Integer) i);
            // download phase covers progress 0 to 80
            int process = (int) ((100 * ((info.state - info.pendingChunks.size()) * 1.0F)) / info.state * 8 / 10);
            // Example: info.state 4 with 3 chunks left gives 100 * 1 / 4 * 8 / 10 = 20.
            AllDocsLog.debug(TAG, "updateDownloadProcess: process = " + process);
            return process;
        }
    }
}
