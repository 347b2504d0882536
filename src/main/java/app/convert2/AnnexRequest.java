/*
 * Runs a document conversion for a local file and reports each stage to a ConvertCallback.
 * requestAnnex asks for one output and startConvert asks for several under a task id. Both check
 * their inputs and read the network state from ViewportHolder.helper, then either prompt the
 * callback or hand the file to FileRequest2.checkFileExists. Progress and failures come back
 * through the type 3 RequestCallback set as the request's resultListener. retry and resume replay
 * the stored arguments, reset clears them, and release also cancels the running work.
 */
package app.convert2;

import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import alldocs.logging.AllDocsLog;
import app.document.FileUtils2;

public final class AnnexRequest  {

    /**
     * When this is null, requestAnnex and startConvert log and return without reporting anything.
     */
    public ConvertCallback callback;

    public File outFile;

    public String[] outFormats;
    public String outFormat;

    /**
     * RequestCallback.onFailed sets this to true; it is cleared before each hand-off to the
     * service and by reset.
     */
    public boolean failed;

    /**
     * Once retry or resume sets this, it stays true until reset; while it is true, network state 2
     * no longer stops the request for onNetworkCheck.
     */
    public boolean retrying;

    public Uri uri;

    public File[] outFiles;
    public int fileSizeMb;
    public String taskId;

    /**
     * Wires the FileRequest2 that does the work: a kind 2 StateTask as its timeout, listener
     * variants 0 and 1, a handler on the main looper and the client held in
     * ClientHolder.instance.slot.
     */
    public AnnexRequest() {
        FileRequest2 request = new FileRequest2();
        request.timeoutRunnable = new StateTask(2, request);
        request.progressListener = new FileRequestListener2(request, 0);
        request.downloadListener = new FileRequestListener2(request, 1);
        request.handler = new FileRequestHandler(request, Looper.getMainLooper(), 0);
        request.httpClient = (okhttp3.OkHttpClient) ClientHolder.instance.slot;
        this.service = request;
        this.netCallback = new ClientStateListener(1, this);
        this.service.resultListener = new RequestCallback(3, this);
        // Registered once here; reset removes it, and nothing in this class adds it back.
        ViewportHolder.helper.addListener(netCallback);
    }

    /**
     * Cancels the service request first, then clears the downloads of
     * DownloadManagerHolder.manager, clears the task manager's flag and finally resets the stored
     * state.
     */
    public void release() {
        FileRequest2 fileRequest2 = this.service;
        if (fileRequest2 != null) {
            fileRequest2.cancelRequest();
        }
        DownloadManagerHolder.manager.clearDownloads();
        ((AtomicBoolean) AppDeps.taskManager.value).set(false);
        reset();
    }

    /**
     * The checks run in this order: null uri, missing callback, empty path, missing input file,
     * null output file. Every check except the missing callback reports error code 3999 when a
     * callback exists. The arguments are stored only after all checks pass, so resume replays the
     * last accepted request.
     */
    public void requestAnnex(Uri uri, File file, String outFormat) {
        AllDocsLog.debug("_RequestHelper", "requestAnnex: ");
        if (uri == null) {
            AllDocsLog.error("_RequestHelper", "requestAnnex: uri null");
            ConvertCallback convertCallback = this.callback;
            if (convertCallback != null) {
                convertCallback.onError(3999);
                return;
            }
            return;
        }
        String str = FileUtils2.getFileExtension(uri.toString());
        if (this.callback == null) {
            AllDocsLog.debug("_RequestHelper", "requestAnnex: callback null");
            return;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            AllDocsLog.error("_RequestHelper", "requestAnnex: error path, uri = " + uri + " path = " + path);
            this.callback.onError(3999);
            return;
        }
        File file2 = new File(path);
        if (!file2.exists()) {
            AllDocsLog.error("_RequestHelper", "requestAnnex: file not exists");
            this.callback.onError(3999);
            return;
        }
        if (file == null) {
            AllDocsLog.error("_RequestHelper", "requestAnnex: outFile = " + file);
            this.callback.onError(3999);
            return;
        }
        this.uri = uri;
        this.outFormat = outFormat;
        this.outFile = file;
        int state = ViewportHolder.helper.getLastHeight();
        AllDocsLog.debug("_RequestHelper", "requestAnnex: netWorkState = " + state);
        // State 0 reports no network. State 2 without retrying asks the callback to confirm,
        // passing size 0 and listener variant 0. Any other state, or 2 while retrying, goes ahead.
        if (state != 0) {
            if (state == 2 && !this.retrying) {
                this.callback.onNetworkCheck(0, new ControllerClickListener(this, 0));
                return;
            }
            this.callback.onFileReady(file2);
            ((AtomicBoolean) AppDeps.taskManager.value).set(false);
            androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("requestAnnexConvert: file = ").append(file2.getPath())
                    .append(" inputFormat = ").append(str).append(" outFormat = "), outFormat, "_RequestHelper");
            this.failed = false;
            // One-element arrays and a null task id give the single output the same form that
            // startConvert passes.
            this.service.checkFileExists(file2, str, new File[]{file}, new String[]{outFormat}, null);
            return;
        }
        this.callback.onNoNetwork();
    }

    /**
     * Replays startConvert with the stored fields; passing false leaves retrying as it was. After
     * reset the stored uri is null, so the replay ends in onError(3999).
     */
    public void retry(boolean isRetrying) {
        if (!this.retrying && isRetrying) {
            this.retrying = true;
        }
        AllDocsLog.debug("_RequestHelper", "retry: ");
        startConvert(this.uri, this.outFiles, this.outFormats, this.taskId);
    }

    public void resume(boolean isRetrying) {
        if (!this.retrying && isRetrying) {
            this.retrying = true;
        }
        requestAnnex(this.uri, this.outFile, this.outFormat);
    }

    /**
     * Unlike requestAnnex, this stores every argument before validating, so even a rejected call
     * replaces what retry replays.
     */
    public void startConvert(Uri uri, File[] file, String[] outFormat, String taskId) {
        AllDocsLog.debug("_RequestHelper", "uri = " + uri + " out = " + outFormat);
        this.uri = uri;
        this.outFiles = file;
        this.outFormats = outFormat;
        this.taskId = taskId;
        if (uri == null) {
            AllDocsLog.error("_RequestHelper", "startConvert: uri null");
            ConvertCallback convertCallback = this.callback;
            if (convertCallback != null) {
                convertCallback.onError(3999);
                return;
            }
            return;
        }
        String path = uri.toString();
        String str = FileUtils2.getFileExtension(path);
        if (this.callback == null) {
            AllDocsLog.debug("_RequestHelper", "startConvert: callback null");
            return;
        }
        String pathFromUri = uri.getPath();
        if (TextUtils.isEmpty(pathFromUri)) {
            AllDocsLog.error("_RequestHelper", "startConvert: error path, uri = " + uri + " path = " + pathFromUri);
            this.callback.onError(3999);
            return;
        }
        File file2 = new File(pathFromUri);
        if (!file2.exists()) {
            AllDocsLog.error("_RequestHelper", "startConvert: file not exists");
            this.callback.onError(3999);
            return;
        }
        if (file == null) {
            AllDocsLog.error("_RequestHelper", "startConvert: outFile null");
            this.callback.onError(3999);
            return;
        }
        // Files and formats pair by index, so two files with one format are rejected.
        if (file.length != outFormat.length) {
            AllDocsLog.error("_RequestHelper", "startConvert: outFiles.length = " + file.length + " outFormat.length = " + outFormat.length);
            this.callback.onError(3999);
            return;
        }
        // Twice the input size, rounded up to whole megabytes: 1,572,864 bytes gives 3,145,728 /
        // 1,048,576 = 3.0, so 3; 102,400 bytes gives about 0.2, so 1; an empty file gives 0.
        this.fileSizeMb = (int) Math.ceil(((file2.length() * 2.0d) / 1024.0d) / 1024.0d);
        AllDocsLog.debug("_RequestHelper", "startConvert: size = " + this.fileSizeMb);
        int netWorkState = ViewportHolder.helper.getLastHeight();
        AllDocsLog.debug("_RequestHelper", "checkNetworkState: netWorkState = " + netWorkState);
        if (netWorkState == 0) {
            ConvertCallback convertCallback2 = this.callback;
            if (convertCallback2 != null) {
                convertCallback2.onNoNetwork();
                return;
            }
            return;
        }
        // Unlike requestAnnex, the prompt here gets the computed size and listener variant 1.
        if (netWorkState == 2 && !this.retrying) {
            ConvertCallback convertCallback3 = this.callback;
            if (convertCallback3 != null) {
                convertCallback3.onNetworkCheck(this.fileSizeMb, new ControllerClickListener(this, 1));
                return;
            }
            return;
        }
        ((AtomicBoolean) AppDeps.taskManager.value).set(false);
        this.callback.onFileReady(file2);
        this.failed = false;
        this.service.checkFileExists(file2, str, this.outFiles, outFormat, taskId);
    }

    /**
     * Clears the fields that retry replays and the task manager's convert state, and removes
     * netCallback under the helper's view lock. outFile, outFormat and callback are kept. release
     * calls this, and so does RequestCallback when progress reaches 100.
     */
    public void reset() {
        this.failed = false;
        this.uri = null;
        this.fileSizeMb = 0;
        this.outFiles = null;
        this.outFormats = null;
        this.taskId = null;
        this.retrying = false;
        AppDeps.taskManager.setConvertState(null);
        ViewportHelper helper = ViewportHolder.helper;
        ClientStateListener netCallback = this.netCallback;
        synchronized (helper.view) {
            helper.listeners.remove(netCallback);
        }
    }

    public final ClientStateListener netCallback;

    public final FileRequest2 service;
}
