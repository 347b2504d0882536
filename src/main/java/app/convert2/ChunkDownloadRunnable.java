/*
 * Downloads one byte range of a remote file over HTTP into its own RandomAccessFile and reports
 * the result back to the owning FileDownloadTask. The request carries signed headers from
 * RequestSigner and a Range header built from start and end. When the stream ends, it updates
 * progress under task.recordLock, notifies the task's listener under task.listenerLock, and the
 * chunk whose completion leaves pendingChunks empty calls mergeFile. HTTP, stream and cancel
 * failures are all passed to task.onDownloadError. On every exit the finally block closes the file
 * and calls task.addRecord.
 */
package app.convert2;

import alldocs.logging.AllDocsLog;
import app.signature.RequestSigner;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ChunkDownloadRunnable implements Runnable {

    /**
     * Chunk number passed to task.updateDownloadProcess and shown in every log and error message.
     */
    public final int index;
    public final String url;

    public final FileDownloadTask task;
    /**
     * Start and end are both inclusive, as in an HTTP Range header, so start 0 and end 4095 asks
     * for 4096 bytes.
     */
    public final int start;
    public final int end;
    /**
     * This runnable owns the file handle and closes it in the finally block, whether the chunk
     * succeeds or fails.
     */
    public final RandomAccessFile file;

    public ChunkDownloadRunnable(FileDownloadTask task, String url, int start, int end, int index, RandomAccessFile file) {
        this.task = task;
        this.url = url;
        this.start = start;
        this.end = end;
        this.index = index;
        this.file = file;
    }

    @Override
    public void run() {
        HashMap<String, String> header = RequestSigner.createSignedHeaders(RequestSigner.serverUrl("task_query"));
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.headers(Headers.of(header));
        String range = "bytes=" + start + "-" + end;
        builder.addHeader("Range", range);
        try {
            OkHttpClient client = task.client;
            Request request = builder.build();
            Response response = client.newCall(request).execute();
            // A non-2xx reply is reported as an error without reading the body, and the response
            // is closed first.
            if (!response.isSuccessful()) {
                String message = "downLoadChunk: code = " + response.code() + " , index = " + index;
                AllDocsLog.error("FileDownload", message);
                response.close();
                task.onDownloadError(message);
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                String message = "downLoadChunk: body = null , index = " + index;
                AllDocsLog.error("FileDownload", message);
                task.onDownloadError(message);
                return;
            }
            InputStream inputStream = body.byteStream();
            AllDocsLog.debug("FileDownload",
                    "downLoadChunk: start = " + start + " end = " + end + " mPriority = " + task.handler);
            byte[] buffer = new byte[4096];
            // The chunk is written from offset 0 of this file, not at start, so the file holds
            // only this range's bytes.
            file.seek(0L);
            while (true) {
                int read = inputStream.read(buffer);
                // End of stream means the whole range has arrived, so the stream and response are
                // closed before progress is recorded.
                if (read == -1) {
                    inputStream.close();
                    response.close();
                    AllDocsLog.debug("FileDownload",
                            "notDownLoaded : " + Arrays.toString(task.info.pendingChunks.toArray()));
                    int progress;
                    boolean last;
                    // The progress update and the pendingChunks size are read in one locked block,
                    // so another chunk cannot finish between the two.
                    synchronized (task.recordLock) {
                        progress = task.updateDownloadProcess(index);
                        last = task.info.pendingChunks.size() == 0;
                    }
                    // The listener is called outside recordLock, so a slow listener does not hold
                    // up other chunks' bookkeeping.
                    synchronized (task.listenerLock) {
                        DownloadListener2 listener = task.listener;
                        if (listener != null) {
                            listener.onProcess(progress);
                        }
                    }
                    // The last finished chunk completes the whole download
                    synchronized (task.recordLock) {
                        if (last) {
                            task.mergeFile();
                        }
                    }
                    return;
                }
                // Cancel is checked after each read and before the write, so a cancelled download
                // writes no further buffer of up to 4096 bytes.
                if (task.canceled.get()) {
                    String message = "downLoadChunk: mCancel true \uff0cwhile writer buffer\uff0c index = " + index;
                    AllDocsLog.error("FileDownload", message);
                    task.onDownloadError(message);
                    return;
                }
                file.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Covers network failures and failed writes to the file.
            String message = "downLoadChunk: e = " + e.getMessage() + " i = " + index;
            AllDocsLog.error("FileDownload", message);
            task.onDownloadError(message);
        } finally {
            try {
                file.close();
            } catch (IOException e) {
                AllDocsLog.error("FileDownload", "downLoadChunk close e = " + e.getMessage());
            }
            // Runs after success, error and cancel alike, so the task records every chunk's end.
            task.addRecord();
        }
    }
}
