/*
 * Runnable whose work depends on a type code fixed at construction, with the target cast
 * differently in each case. Type 0 cancels the calls of an OkHttpClient reached through a
 * ClientStateListener. Type 1 walks a shared list of DownloadTask2 entries, dropping finished or
 * canceled ones and resuming the rest on the app thread pool. Type 2 polls the task_query endpoint
 * for a FileRequest2 once a second through its handler. Type 3 restarts a convert progress, and
 * any other type resets a ViewportHelper's stored state and notifies its listeners.
 */
package app.convert2;

import alldocs.logging.AllDocsLog;
import app.signature.RequestSigner;
import app.task.DeviceUtils;
import com.vivo.alldocuments.application.OfficeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class StateTask implements Runnable {
    public final int type;
    public final Object target;

    public StateTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                // The client comes from the FileRequest's payload field; a null dispatcher is
                // skipped without error.
                okhttp3.Dispatcher call = ((okhttp3.OkHttpClient) ((FileRequest) ((ClientStateListener) this.target).target).payload).dispatcher();
                if (call != null) {
                    call.cancelAll();
                    return;
                }
                return;
            case 1:
                // The list object itself is the lock, so code that locks the same list never sees
                // it mid-scan or mid-removal.
                synchronized ((List) ((RequestCallback) this.target).target) {
                    // Walking from the last index down lets remove drop an entry without shifting
                    // any entry still to be visited; with three entries, indexes 2, 1 and 0 are
                    // each seen even if entry 2 is removed.
                    for (int size = ((List) ((RequestCallback) this.target).target).size() - 1; size >= 0; size--) {
                        DownloadTask2 downloadTask2 = (DownloadTask2) ((List) ((RequestCallback) this.target).target).get(size);
                        AllDocsLog.debug("DownloadManager", "continueDownload: d = " + downloadTask2);
                        if (downloadTask2.isSucceed() || downloadTask2.isCanceled()) {
                            ((List) ((RequestCallback) this.target).target).remove(downloadTask2);
                        } else {
                            // Each unfinished download gets its own runnable on the pool; it stays
                            // in the list until a later pass finds it succeeded or canceled.
                            OfficeApplication.threadPool.execute(new ContinueDownloadRunnable(this, downloadTask2, 0));
                        }
                    }
                }
                return;
            case 2:
                FileRequest2 fileRequest2 = (FileRequest2) this.target;
                // Without requestInfo the task logs and returns without re-posting itself, so
                // polling stops here.
                if (fileRequest2.requestInfo == null) {
                    AllDocsLog.error("FileRequest", "mRequestProcess: mRequestInfo null");
                } else if (AppDeps.taskManager.isRunning()) {
                    fileRequest2.handler.removeCallbacks(this);
                    fileRequest2.handler.postDelayed(this, 1000L);
                } else {
                    // If requestInfo is null at this point, the query is skipped but the task
                    // still re-posts itself below.
                    if (fileRequest2.requestInfo == null) {
                        AllDocsLog.error("FileRequest", "requestProcess: mRequestInfo null");
                    } else {
                        // A fresh uuid for each query is sent as request_id and also handed to
                        // FileRequestCallback with mode 2.
                        String generateUuid = DeviceUtils.generateUuid();
                        JSONObject jSONObject = new JSONObject();
                        androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("requestProcess: mRequestInfo.taskIdForShow = "), fileRequest2.requestInfo.taskIdForShow, "FileRequest");
                        // A failed put is only logged, and the body is sent with whatever fields
                        // were added before the failure.
                        try {
                            jSONObject.put("request_id", generateUuid);
                            jSONObject.put("task_id", fileRequest2.requestInfo.taskIdForShow);
                        } catch (JSONException e) {
                            AllDocsLog.debug("FileRequest", "requestProcess: e = " + e.getMessage());
                        }
                        String jSONObject2 = jSONObject.toString();
                        AllDocsLog.debug("FileRequest", "requestProcess: json = " + jSONObject2);
                        okhttp3.RequestBody createRequestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jSONObject2);
                        // Headers are signed over the same task_query URL that the request is then
                        // built for.
                        HashMap createSignedHeaders = RequestSigner.createSignedHeaders(RequestSigner.serverUrl("task_query"));
                        okhttp3.Request.Builder plotOptions = new okhttp3.Request.Builder();
                        plotOptions.url(RequestSigner.serverUrl("task_query"));
                        plotOptions.method("POST", createRequestBody);
                        plotOptions.headers(okhttp3.Headers.of(createSignedHeaders));
                        okhttp3.Request buildRequest = plotOptions.build();
                        okhttp3.OkHttpClient httpCall = fileRequest2.httpClient;
                        // The call runs asynchronously and its result arrives in
                        // FileRequestCallback; this task does not wait for it before scheduling
                        // the next poll.
                        httpCall.newCall(buildRequest).enqueue(new FileRequestCallback(fileRequest2, generateUuid, 2));
                    }
                    // Both the sent path and the skipped path re-arm the one-second poll; only a
                    // missing requestInfo at the top stops it.
                    fileRequest2.handler.removeCallbacks(this);
                    fileRequest2.handler.postDelayed(this, 1000L);
                }
                return;
            case 3:
                // The FileRequest2 is reached through the RequestCallback's FileRequestHandler
                // payload.
                FileRequest2 fileRequest = (FileRequest2) ((FileRequestHandler) ((RequestCallback) this.target).target).payload;
                // The ticker stops, then the closing animation runs the progress to 100; neither runs when
                // no convert progress exists.
                if (fileRequest.convertProgress != null) {
                    fileRequest.convertProgress.stop();
                    ((FileRequest2) ((FileRequestHandler) ((RequestCallback) this.target).target).payload).convertProgress.start();
                    return;
                }
                return;
            default:
                ViewportHelper viewportHelper = (ViewportHelper) this.target;
                // Under the helper's lock the network state is reset to 0 (no network) and each
                // non-null listener hears the new state once. A state already 0 notifies no one,
                // and a repeat run sends nothing twice.
                synchronized (viewportHelper.view) {
                    if (viewportHelper.lastHeight != 0) {
                        int state = viewportHelper.lastHeight;
                        viewportHelper.lastHeight = 0;
                        Iterator it = ((ArrayList) viewportHelper.listeners).iterator();
                        while (it.hasNext()) {
                            StateListener stateListener = (StateListener) it.next();
                            if (stateListener != null) {
                                stateListener.onResult(viewportHelper.lastHeight);
                            }
                        }
                    }
                }
                return;
        }
    }
}
