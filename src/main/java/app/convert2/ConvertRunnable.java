/*
 * Polls the conversion server until a converted file is ready, then hands the download to a
 * chunked FileDownloadTask. run posts task_query requests with the task id once a second until the
 * reply gives a URL and size, reports a failure, or the loop stops because taskManager.isRunning()
 * is true or the task is cancelled. On success it marks itself succeeded, registers a new
 * FileDownloadTask with the shared manager, removes itself, passes on its listener (or a
 * FileRequest) and starts the download. The atomic flags are shared with continueDownload, which
 * calls run again only for a task that never started or was paused and is neither succeeded nor
 * cancelled.
 */
package app.convert2;

import android.text.TextUtils;

import alldocs.logging.AllDocsLog;
import app.signature.RequestSigner;
import app.task.DeviceUtils;

import com.vivo.alldocuments.request.RequestConstants$ANNEX_STATE;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConvertRunnable implements Runnable, DownloadTask2 {

    private static final String TAG = "ConvertRunnable";

    /**
     * Set by cancel and by a conversion failure; both the polling loop and continueDownload stop
     * on it.
     */
    public final AtomicBoolean canceled = new AtomicBoolean(false);
    public final AtomicBoolean succeeded = new AtomicBoolean(false);
    /**
     * paused is set when the loop stops without a result, and started is set on the first run;
     * together they let continueDownload resume.
     */
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final String taskId;
    public final String name;
    public File outFile = null;
    /**
     * Taken from the server's file_size field; zero is treated as a failed conversion.
     */
    public long fileSize;
    /**
     * Here it is told only about conversion failures, through onConvertFail.
     */
    public FileRequestListener2 callback = null;
    public DownloadListener2 listener;

    public ConvertRunnable(File outFile, String taskId, String name) {
        this.taskId = taskId;
        this.name = name;
        this.outFile = outFile;
    }

    @Override
    public boolean isSucceed() {
        return succeeded.get();
    }

    @Override
    public boolean matchesName(String s) {
        return Objects.equals(s, name);
    }

    @Override
    public File getOutFile() {
        return outFile;
    }

    @Override
    public void cancel() {
        // The flag is set first so the polling loop stops at its next check; the output file is
        // deleted only if it exists.
        canceled.set(true);
        if (outFile != null && outFile.exists()) {
            AllDocsLog.debug(TAG, "cancel: delete");
            outFile.delete();
        }
    }

    @Override
    public boolean setOutFile(File outFile) {
        this.outFile = outFile;
        return true;
    }

    @Override
    public void continueDownload() {
        AllDocsLog.debug(TAG, "continueDownload isSucceed = " + succeeded.get()
                + " isCanceled = " + canceled.get()
                + " break = " + AppDeps.taskManager.isRunning()
                + " paused = " + paused.get() + " start = " + started.get());
        // For example, started true and paused false means run is active or has finished, so
        // nothing happens; otherwise run executes on the calling thread.
        if ((!started.get() || paused.get())
                && !succeeded.get()
                && !canceled.get()
                && !AppDeps.taskManager.isRunning()) {
            AllDocsLog.debug(TAG, "continueDownload: out = " + (outFile == null ? null : outFile.getPath()));
            run();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConvertRunnable)) return false;
        ConvertRunnable that = (ConvertRunnable) o;
        // run assigns fileSize, so equals and hashCode, which use the same three fields, can give
        // different answers before and after polling.
        return fileSize == that.fileSize && Objects.equals(taskId, that.taskId) && Objects.equals(outFile, that.outFile);
    }

    @Override
    public void setListener(DownloadListener2 listener) {
        synchronized (this) {
            this.listener = listener;
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled.get();
    }

    @Override
    public int hashCode() {
        return Objects.hash(taskId, outFile, fileSize);
    }

    @Override
    public void run() {
        // Clearing paused and setting started keeps continueDownload from starting a second run
        // while this one is active.
        paused.set(false);
        started.set(true);
        AppDeps.taskManager.setAnnexState(name, outFile, RequestConstants$ANNEX_STATE.CONVERTING);
        OkHttpClient client = (OkHttpClient) ClientHolder.instance.slot;
        // Poll the conversion task until it yields a download URL or fails
        while (!AppDeps.taskManager.isRunning() && !canceled.get()) {
            // An empty fileUrl means no answer yet and "ERROR" means give up; any other value is
            // the download URL.
            String fileUrl = "";
            // Each poll sends a new request id with the same task id.
            String requestId = DeviceUtils.generateUuid();
            JSONObject json = new JSONObject();
            {
                AllDocsLog.debug(TAG, "getConvertedFileUrl mTaskId = " + taskId);
                try {
                    json.put("request_id", requestId);
                    json.put("task_id", taskId);
                } catch (JSONException e) {
                    AllDocsLog.error(TAG, " e = " + e.getMessage());
                }
                String jsonStr = json.toString();
                AllDocsLog.debug(TAG, " json = " + jsonStr);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonStr);
                HashMap<String, String> header = RequestSigner.createSignedHeaders(RequestSigner.serverUrl("task_query"));
                Request.Builder builder = new Request.Builder();
                builder.url(RequestSigner.serverUrl("task_query"));
                builder.method("POST", requestBody);
                builder.headers(Headers.of(header));
                Request request = builder.build();
                Call call = client.newCall(request);
                try {
                    Response response = call.execute();
                    ResponseBody responseBody = response.body();
                    if (responseBody == null) {
                        AllDocsLog.error(TAG, "process: body = null");
                    } else {
                        String responseBodyStr = responseBody.string();
                        AllDocsLog.debug(TAG, "body = " + responseBodyStr + " requestID = " + requestId);
                        JSONObject jsonObject = new JSONObject(responseBodyStr);
                        int code = jsonObject.getInt("code");
                        AllDocsLog.debug(TAG, "requestProcess onResponse: code = " + code);
                        // Only code 0 with status 0 and a non-empty url succeeds, and status 3
                        // fails. Any other status leaves fileUrl empty, so the task is polled
                        // again.
                        if (code == 0) {
                            String result = jsonObject.getString("result");
                            JSONObject resultObj = new JSONObject(result);
                            int status = resultObj.getInt("status");
                            if (status == 0) {
                                String url = resultObj.getString("url");
                                fileSize = resultObj.getLong("file_size");
                                if (!TextUtils.isEmpty(url)) {
                                    fileUrl = url;
                                } else {
                                    AllDocsLog.error(TAG, "getConvertedFileUrl : url = " + url);
                                    fileUrl = "ERROR";
                                }
                            } else if (status == 3) {
                                AllDocsLog.error(TAG, "getConvertedFileUrl : status = " + status);
                                fileUrl = "ERROR";
                            }
                        } else {
                            AllDocsLog.error(TAG, "getConvertedFileUrl : code = " + code);
                            fileUrl = "ERROR";
                        }
                    }
                } catch (IOException e) {
                    AllDocsLog.debug(TAG, "execute  IOException e = " + e.getMessage());
                } catch (JSONException e) {
                    AllDocsLog.debug(TAG, "execute  JSONException e = " + e.getMessage());
                }
            }
            // For example, a reply with status 1 leaves fileUrl empty, so the thread sleeps 1000
            // ms and the loop checks isRunning and canceled again before the next poll.
            if (TextUtils.isEmpty(fileUrl)) {
                try {
                    //noinspection BusyWait
                    Thread.sleep(1000);
                    continue;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // A status 0 reply with a non-empty url but file_size 0 also fails. Setting canceled
            // stops continueDownload from starting this task again.
            if ("ERROR".equals(fileUrl) || fileSize == 0) {
                if (callback != null) {
                    callback.onConvertFail(outFile, taskId, "" + " url = " + fileUrl + " totalSize = " + fileSize);
                }
                canceled.set(true);
                return;
            }
            // The URL, size, output file and name from polling are copied into the info the
            // chunked download works from.
            DownloadInfo slot = new DownloadInfo();
            AppDeps.taskManager.setAnnexState(name, outFile, RequestConstants$ANNEX_STATE.FILE_DOWNLOAD);
            slot.url = fileUrl;
            slot.fileSize = fileSize;
            slot.outFile = outFile;
            slot.name = name;
            {
                RequestCallback mgr = DownloadManagerHolder.manager;
                FileDownloadTask task = new FileDownloadTask(slot);
                mgr.addDownload(task);
                task.handler = -100;
                // succeeded is set before this runnable leaves the manager, so continueDownload
                // can no longer restart the conversion.
                succeeded.set(true);
                mgr.removeDownload(this);
                // Reading listener under this object's lock pairs with setListener. With no
                // listener set, a FileRequest tied to this runnable and slot is used.
                synchronized (this) {
                    DownloadListener2 delegate = listener;
                    if (delegate != null) {
                        synchronized (task.listenerLock) {
                            task.listener = delegate;
                        }
                    } else {
                        FileRequest request = new FileRequest();
                        request.payload = this;
                        request.slot = slot;
                        synchronized (task.listenerLock) {
                            task.listener = request;
                        }
                    }
                }
                AllDocsLog.debug(TAG, "start-download: ");
                // The download starts on this thread, and run returns without setting paused.
                task.downloadFile();
                return;
            }
        }
        // The loop ended because of isRunning or a cancel, so paused lets continueDownload start
        // run again if the task is not cancelled.
        paused.set(true);
        AllDocsLog.error(TAG, "run: break = " + AppDeps.taskManager.isRunning() + " cancel " + canceled.get());
    }

    @Override
    public String toString() {
        return "ConvertRunnable{"
                + ", mOutFile=" + (outFile == null ? null : outFile.getPath()) +
                "mTaskId='" + taskId + '\'' +
                '}';
    }
}
