/*
 * Handles the replies to three kinds of HTTP call made for a FileRequest2 and turns each reply
 * into a message on that request's handler. The kind field picks the branch: 0 is a merge call, 1
 * is a task-existence check, and any other value is a process call. Merge replies are forwarded
 * raw as message 30 or retried as message 40. Check replies become a Boolean under message 110.
 * Process replies become message 10, 200 or 100. Each onResponse branch closes the response in a
 * finally block, whatever happens while reading it.
 */
package app.convert2;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import alldocs.logging.AllDocsLog;

public final class FileRequestCallback implements okhttp3.Callback {
    /**
     * Chooses the branch in both onFailure and onResponse, so one class serves all three call
     * types.
     */
    public final int kind;
    public final FileRequest2 request;
    /**
     * Used only in log lines, to tie a reply to the call that produced it.
     */
    public final String requestId;

    public FileRequestCallback(FileRequest2 request, String requestId, int kind) {
        this.kind = kind;
        this.request = request;
        this.requestId = requestId;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
int kind = this.kind;
String requestId = this.requestId;
FileRequest2 request = this.request;
switch (kind){
    case 0:
        AllDocsLog.error("FileRequest", "requestMergeFile onFailure: e = " + e.getMessage() + " requestID = " + requestId);
        // A network failure during merge posts message 40 after half a second, and the handler
        // then calls requestMergeFile again; every failure schedules one more attempt.
        request.handler.sendEmptyMessageDelayed(40, 500L);
        break;
    case 1:
        AllDocsLog.error("FileRequest", "checkTaskExists onFailure: e = " + e.getMessage() + " requestID = " + requestId);
        // FALSE under message 110 makes the handler start a fresh requestConvert instead of
        // continueConvert, so a failed check is treated like a missing task.
        request.sendMessage(110, Boolean.FALSE);
        break;
    default:
        // Process failures are only logged; nothing is sent to the handler.
        AllDocsLog.error("FileRequest", "requestProcess onFailure: e = " + e.getMessage() + " requestID = " + requestId);
        break;
}
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        try {
           // Read once before the switch; each branch checks it for null before calling string(),
           // which consumes the body and can be read only once.
           okhttp3.ResponseBody responseBody = response.body();

           int kind = this.kind;
           // Set when a merge reply has no body and read in the finally block, after the response
           // has been closed.
           int bodyMissing = 0;
           String requestId = this.requestId;
           FileRequest2 request = this.request;
           switch (kind){
               case 0:
                   try {
                       AllDocsLog.debug("FileRequest", "requestMergeFile onResponse: response = " + response + " requestID = " + requestId);
                       if (responseBody == null) {
                           bodyMissing = 1;
                           AllDocsLog.error("FileRequest", "requestMergeFile onResponse: body null");
                       } else {
                           String body = responseBody.string();
                           AllDocsLog.debug("FileRequest", "requestMergeFile onResponse: body = " + body + " requestID = " + requestId);
                           // The raw body goes to the handler as message 30; code, msg and the
                           // per-format task ids are parsed there, not here.
                           request.sendMessage(30, body);
                       }
                   } finally {
                       response.close();
                       // retry the merge only when the body was missing
                       if (bodyMissing != 0) {
                           request.handler.sendEmptyMessageDelayed(40, 1000L);
                       }
                   }
                   break;
               case 1:
                    AllDocsLog.debug("FileRequest", "checkTaskExists onResponse: response = " + response + " requestID = " + requestId);
                    try {
                        if (responseBody == null) {
                            AllDocsLog.error("FileRequest", "checkTaskExists onResponse: body null");
                            request.sendMessage(110, Boolean.FALSE);
                        } else {
                            String body = responseBody.string();
                            AllDocsLog.debug("FileRequest", "checkTaskExists onResponse: body = " + body + " requestID = " + requestId);
                            // Only code 0 counts as the task existing; any other code, a missing
                            // body or a body that is not valid JSON all report FALSE.
                            int code = new JSONObject(body).getInt("code");
                            AllDocsLog.debug("FileRequest", "checkTaskExists onResponse: code = " + code);
                            if (code == 0) {
                                request.sendMessage(110, Boolean.TRUE);
                            } else {
                                request.sendMessage(110, Boolean.FALSE);
                            }
                        }
                    } catch (JSONException e) {
                        AllDocsLog.error("FileRequest", "checkTaskExists response onResponse: e = " + e.getMessage());
                        request.sendMessage(110, Boolean.FALSE);
                    } finally {
                        response.close();
                    }
                   break;
               default:
                   AllDocsLog.debug("FileRequest", "requestProcess onResponse: response = " + response + " requestID = " + requestId);
                   try {
                       // With requestInfo cleared, the reply is closed and dropped without sending
                       // any message.
                       if (request.requestInfo == null) {
                           AllDocsLog.error("FileRequest", "onResponse: mRequestInfo null, return");
                       } else if (responseBody == null) {
                           AllDocsLog.error("FileRequest", "requestProcess onResponse: body null");
                       } else {
                           String body = responseBody.string();
                           AllDocsLog.debug("FileRequest", "requestProcess onResponse: body = " + body + " requestID = " + requestId);
                           JSONObject result = new JSONObject(body);
                           int code = result.getInt("code");
                           String msg = result.getString("msg");
                           AllDocsLog.debug("FileRequest", "requestProcess onResponse: code = " + code + " msg = " + msg);
                           Runnable timeoutRunnable = request.timeoutRunnable;
                           final Handler handler = request.handler;
                           // Code 0 means the call itself succeeded; "result" is a JSON string
                           // nested inside the outer object, so it is parsed a second time to read
                           // status.
                           if (code == 0) {
                               String resultString = result.getString("result");
                               JSONObject resultInfo = new JSONObject(resultString);
                               int status = resultInfo.getInt("status");
                               // Message 10 carries status in arg1 for every status; obj is filled
                               // only when status is 0 and a first output file is set.
                               Message message = Message.obtain();
                               message.what = 10;
                               message.arg1 = status;
                               // Status 0 is completion, and the timeout runnable is cancelled
                               // before anything else is posted.
                               if (status == 0) {
                                   handler.removeCallbacks(timeoutRunnable);
                                   // With no first output file there is nothing to download, so
                                   // the whole result object goes out as message 200, and message
                                   // 10 still follows with a null obj, which the handler reads as
                                   // success without a download.
                                   if (request.requestInfo.outFiles[0] == null) {
                                       AllDocsLog.debug("FileRequest", "requestProcess onResponse: mRequestInfo.outFiles[0] = null");
                                       Message urlListMessage = Message.obtain();
                                       urlListMessage.what = 200;
                                       urlListMessage.obj = resultInfo;
                                       handler.sendMessage(urlListMessage);
                                   } else {
                                       AllDocsLog.debug("FileRequest", "requestProcess onResponse: mRequestInfo.outFiles[0] = " + request.requestInfo.outFiles[0]);
                                       // Builds a download job for the first output only, pairing
                                       // outFiles[0] with outFormats[0] as its name.
                                       DownloadInfo taskInfo = new DownloadInfo();
                                       taskInfo.url = resultInfo.getString("url");
                                       taskInfo.fileSize = resultInfo.getLong("file_size");
                                       RequestInfo requestInfo = request.requestInfo;
                                       taskInfo.outFile = requestInfo.outFiles[0];
                                       taskInfo.name = requestInfo.outFormats[0];
                                       message.obj = taskInfo;
                                   }
                                   DebugLog.log("convert succeed");
                               }
                               handler.sendMessage(message);
                           } else {
                               // A nonzero code stops the timeout and passes code and msg through
                               // message 100, which ends in onFail.
                               handler.removeCallbacks(timeoutRunnable);
                               ChunkResult failure = new ChunkResult();
                               failure.code = code;
                               failure.msg = msg;
                               request.sendMessage(100, failure);
                           }
                       }
                   } catch (JSONException e) {
                       AllDocsLog.error("FileRequest", "response onResponse: e = " + e.getMessage());
                       // Any malformed JSON in the reply is reported as a ChunkResult failure
                       // through message 100, carrying the parser's message.
                       request.sendMessage(100, new ChunkResult(-1, 0, e.getMessage(), null, 0));
                   } finally {
                       response.close();
                   }
                   break;
           }

       } catch (Throwable th) {
           // Every Throwable leaves unchanged; sneakyThrow rethrows the same object, so the caller
           // sees its original type.
           throw sneakyThrow(th);
       }
    }

    // Rethrows checked exceptions from the response body without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so no ClassCastException occurs; the RuntimeException
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
