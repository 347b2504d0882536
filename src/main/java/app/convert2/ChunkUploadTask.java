/*
 * Uploads one chunk of a local file as one step of a multi-chunk upload and reports the outcome to
 * a FileRequest2. run reads the chunk's bytes from the file, URL-encodes the file name, makes a
 * fresh request id and sends everything through DeviceUtils.uploadFileChunk. A reply with code 0
 * reaches the callback's handler as message 0 carrying a ChunkResult, and code 1004 as empty
 * message 120. Other replies and read or parse failures become a ChunkResult with code -1, posted
 * after 500 ms under message code 1.
 */
package app.convert2;

import android.os.Message;
import android.text.TextUtils;

import app.task.DeviceUtils;

import alldocs.logging.AllDocsLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChunkUploadTask implements Runnable {
    private static final String TAG = "FileRequest";

    public final FileRequest2 callback;
    /**
     * 1-based index of this chunk, so chunk 1 starts at byte 0 of chunkFile.
     */
    public final int chunkNum;
    public final File chunkFile;
    public final String uploadId;
    public final int totalChunks;

    public ChunkUploadTask(
            int chunkNum,
            final int totalChunks,
            final FileRequest2 callback,
            File chunkFile,
            String uploadId) {
        this.callback = callback;
        this.chunkNum = chunkNum;
        this.chunkFile = chunkFile;
        this.uploadId = uploadId;
        this.totalChunks = totalChunks;
    }

    @Override
    public void run() {
        final File file = chunkFile;
        final int i = chunkNum;
        // Returns without reporting anything when FileRequest2.checkBreak signals a stop, so a
        // halted upload sends no message for this chunk.
        if (FileRequest2.checkBreak("run chunk_num = " + i)) {
            return;
        }
        RandomAccessFile rof = null;
        byte[] bytes;
        try {
            AllDocsLog.debug(TAG, "requestChunk: run chunk_num = " + i);
            rof = new RandomAccessFile(file, "r");
            // chunk numbers start at 1
            long offset = (i - 1) * 2097152;
            // The last chunk can be shorter: for a 5242880-byte file, chunk 3 starts at 4194304
            // and reads min(2097152, 1048576) = 1048576 bytes.
            int end = (int) Math.min(2097152L, file.length() - offset);
            bytes = new byte[end];
            AllDocsLog.debug(TAG, "offset : " + offset + " length = " + end);
            rof.seek(offset);
            rof.read(bytes);
            rof.close();
        } catch (IOException e) {
            String msg = "requestChunk: e = " + e.getMessage();
            AllDocsLog.error(TAG, msg);
            callback.sendMessage(1, msg);
            return;
        } finally {
            // Closing again here covers a read that threw before the close above; closing an
            // already closed RandomAccessFile has no effect.
            if (rof != null) {
                try {
                    rof.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String encodedFilename = null;
        try {
            encodedFilename = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            AllDocsLog.error(TAG, "requestChunk: e = " + e.getMessage());
        }
        // A failed encoding leaves encodedFilename null, which ends the task with message code 1
        // before any network call is made.
        if (TextUtils.isEmpty(encodedFilename)) {
            callback.sendMessage(1, "encodedFilename empty");
            return;
        }

        final String requestId = DeviceUtils.generateUuid();
        String msg = null;
        // When sendSuccess is true, the finally block posts a ChunkResult with code -1 and msg
        // after 500 ms; it is set on the null-body, non-zero-code and exception paths.
        boolean sendSuccess = false;
        Response response = null;
        try {
            response = DeviceUtils.uploadFileChunk(
                    requestId, uploadId, chunkNum, totalChunks, encodedFilename, bytes);
            String body = null;
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                msg = "body null";
                AllDocsLog.error(TAG, "requestChunk onResponse: body null");
                sendSuccess = true;
                // This return still runs the finally block, which closes the response and posts
                // the failure.
                return;
            }
            body = responseBody.string();
            AllDocsLog.debug(TAG, "onResponse: body = " + body + " requestID = " + requestId);

            JSONObject jsonObject = new JSONObject(body);
            final int code = jsonObject.getInt("code");
            String message = jsonObject.getString("msg");
            String result = jsonObject.getString("result");
            AllDocsLog.debug(TAG, "requestChunk onResponse: code = " + code
                    + " msg = " + message + " result = " + result + "chunkNum = " + chunkNum);

            // Success goes straight to the handler and skips the delayed post, because sendSuccess
            // stays false.
            if (code == 0) {
                Message msg1 = Message.obtain();
                msg1.what = 0;
                msg1.obj = new ChunkResult(code, chunkNum, message, result, totalChunks);
                callback.handler.sendMessage(msg1);
                return;
            } else if (code == 1004) {
                AllDocsLog.error(TAG, "run: to many times");
                callback.handler.sendEmptyMessage(120);
            } else {
                msg = message;
                sendSuccess = true;
            }
        } catch (JSONException | IOException e) {
            AllDocsLog.error(TAG, "requestChunk onResponse: e = "
                    + e.getMessage() + " requestId = " + requestId);
            msg = e.getMessage();
            sendSuccess = true;
            return;
        } finally {
            // The response is closed on every path, whether or not its body was read.
            if (response != null) {
                response.close();
            }
            if (sendSuccess) {
                callback.sendMessageDelayed(1,
                        new ChunkResult(-1, chunkNum, msg, null, totalChunks),
                        500L);
            }
        }
    }
}
