/*
 * Runs a chunked upload-and-convert exchange with a remote server over OkHttp. A file is split
 * into 2 MB chunks, and each chunk not yet uploaded is handed to the thread pool. A merge request
 * then sends the file id, chunk count and output formats. Progress and outcomes come back as
 * handler messages and result-listener calls. checkTask chooses one of three paths: resume the
 * current request, download output from a known task, or start over with requestConvert. State is
 * shared through requestInfo, the chunk lists, the file id slot on ThreadPoolHolder.pool and the
 * convert state held by AppDeps.taskManager.
 */
package app.convert2;

import alldocs.logging.AllDocsLog;
import android.os.Message;
import android.text.TextUtils;
import app.animation.values.KeyframeSet;
import app.base.TaskHolder;
import app.document.FileUtils2;
import app.progress.ProgressGenerator;
import app.reflect.ReflectionUtils;
import app.signature.RequestSigner;
import app.task.DeviceUtils;
import com.google.gson.Gson;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.request.RequestConstants$CONVERT_STATE;
import com.vivo.identifier.IdentifierManager;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

public final class FileRequest2 {
    /**
     * Single client used for the file_status, task_query and file_merge POSTs.
     */
    public OkHttpClient httpClient;
    public RequestCallback resultListener;
    /**
     * Target of every sendMessage call; cancelRequest clears all of its pending callbacks and
     * messages.
     */
    public FileRequestHandler handler;
    /**
     * Current request, built by requestConvert and set to null by cancelRequest; requestMergeFile
     * and continueConvert stop early when it is null.
     */
    public RequestInfo requestInfo;

    public ProgressGenerator downloadProgress;

    public KeyframeSet uploadTask;

    public FileDownloadTask httpCall;

    /**
     * Removed from the handler in onFail so it cannot fire after the failure has been reported.
     */
    public StateTask timeoutRunnable;

    public FileRequestListener2 progressListener;
    public FileRequestListener2 downloadListener;

    public File inputFile;
    public String inputFormat;
    public File[] outFiles;
    public String[] outFormats;
    public String outFormatForShow;
    /**
     * One-based chunk numbers built by checkFileExists; requestConvert uploads the chunks of this
     * list that are absent from uploadedChunks.
     */
    public LinkedList<Integer> allChunks;
    public LinkedList<Integer> uploadedChunks;
    public ProgressGenerator convertProgress;

    /**
     * Drops every pending handler message (a null token matches all of them), deletes the first
     * output file if it exists, forgets the request, cancels the download call and stops both
     * progress generators; it does not notify the listener.
     */
    public final void cancelRequest(){
        handler.removeCallbacksAndMessages(null);
        // Each guard must hold before exists() is safe: an info, a non-empty array and a non-null
        // first element.
        if (requestInfo != null && requestInfo.outFiles != null && requestInfo.outFiles.length>0 && requestInfo.outFiles[0] != null && requestInfo.outFiles[0].exists()) {
            requestInfo.outFiles[0].delete();
        }

        // From here on, requestMergeFile returns and continueConvert reports failure until
        // requestConvert builds a new info.
        requestInfo = null;

        if (httpCall != null) {
            httpCall.cancel();
            httpCall = null;
        }

        if (convertProgress != null) {
            convertProgress.stop();
        }

        if (downloadProgress != null) {
            downloadProgress.stop();
        }
    }

    /**
     * The timeout is removed and state is torn down before the listener is told, so the listener
     * never sees a half-cancelled request.
     */
    public final void onFail(int errorCode, String msg) {
        AllDocsLog.error("FileRequest", "onFail: code = " + errorCode + " msg = " + msg);
        handler.removeCallbacks(timeoutRunnable);
        cancelRequest();
        if (resultListener != null) {
            resultListener.onFailed(errorCode, msg);
        }
    }


    /**
     * Returns true while the task manager reports running, which makes requestConvert and
     * requestChunk return without doing work; position is used only in the log.
     */
    public static boolean checkBreak(String position) {
        if (AppDeps.taskManager.isRunning()) {
            AllDocsLog.debug("FileRequest", "checkBreak: break, msg = " + position);
            return true;
        }
        return false;
    }

    /**
     * Maps upload progress onto 0..10 with truncation, e.g. chunkCount 5 with 2 left gives
     * (5-2)/5*10 = 6, and 3 chunks with 2 left gives 3.33, which becomes 3; an empty pending list
     * gives 10.
     */
    public static void updateUploadProgress(FileRequest2 request) {
        if (request.requestInfo != null) {
            AllDocsLog.debug("FileRequest", "updateUploadProcess: " + "notUpLoaded = " + request.requestInfo.notUpLoaded.size() + " " + Arrays.toString(request.requestInfo.notUpLoaded.toArray()));
            if (request.requestInfo.notUpLoaded.size() > 0) {
                request.requestInfo.process = (int) (1.0f * (request.requestInfo.chunkCount - request.requestInfo.notUpLoaded.size()) / request.requestInfo.chunkCount * 10f);
                if (request.resultListener != null) {
                    request.resultListener.onProcess(request.requestInfo.process);
                }
            } else {
                request.requestInfo.process = 10;
                if(request.resultListener != null){
                    request.resultListener.onProcess(10);
                }
            }

        }
    }

    /**
     * Stores the arguments in fields and rebuilds both chunk lists, then asks the server about the
     * shared file id. An empty id or a JSON failure posts message 210 with FALSE and sends
     * nothing. This must run before requestConvert, which copies allChunks.
     */
    public final void checkFileExists(File file, String pluginId, File[] outFiles, String[] outFormats, String outFormatForShow) {
        this.inputFile = file;
        this.inputFormat = pluginId;
        this.outFiles = outFiles;
        this.outFormats = outFormats;
        this.outFormatForShow = outFormatForShow;
        long fileSize = file.length();
        LinkedList<Integer> chunks = new LinkedList<>();
        // chunks of 2 MB
        int chunkCount = (int) Math.ceil(fileSize / (2.0 * 1024 * 1024));
        for (int i = 0; i < chunkCount; i++) {
            chunks.add(i + 1);
        }
        this.allChunks = chunks;
        this.uploadedChunks = new LinkedList<>();

        LinkedList<Integer> allChunks = this.allChunks;
        // Same shared slot that requestConvert overwrites with a new UUID when fileIdReady is
        // false.
        FileRequest target = ThreadPoolHolder.pool;
        String dataTag = (String) target.slot;
        DebugLog.trace("checkFileExistsInServer");
        if (TextUtils.isEmpty(dataTag)) {
            AllDocsLog.debug("FileRequest", "checkFileExistsInServer: fileId isEmpty ");
            sendMessage(210, Boolean.FALSE);
            return;
        }

        String requestId = DeviceUtils.generateUuid();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("request_id", requestId);
            jsonObject.put("file_id", dataTag);
        } catch (JSONException e) {
            AllDocsLog.debug("FileRequest", "checkFileExistsInServer: e = " + e.getMessage());
            sendMessage(210, Boolean.FALSE);
            return;
        }

        String content = jsonObject.toString();
        AllDocsLog.debug("FileRequest", "checkFileExistsInServer: json = " + content);
        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, content);
        // Headers are signed for the same URL string that the builder uses, so both calls must
        // stay in step.
        Map<String, String> headers = RequestSigner.createSignedHeaders(RequestSigner.serverUrl("file_status"));
        Request.Builder builder = new Request.Builder();
        builder.url(RequestSigner.serverUrl("file_status"));
        builder.method("POST", requestBody);
        builder.headers(Headers.of(headers));
        Request request = builder.build();

        OkHttpClient okHttpClient = this.httpClient;

        Call call = okHttpClient.newCall(request);
        // The callback receives the same list instances that requestConvert later compares, so it
        // can record finished chunks in uploadedChunks.
        TaskHolder callback = new TaskHolder(this, this.uploadedChunks, allChunks, 10);
        call.enqueue(callback);
    }

    /**
     * Resumes the current request only when an info exists and all five arguments match it. Files
     * are compared with equals, arrays element by element, and two null arrays count as equal.
     * Otherwise it reuses a known task for the first format, or falls back to a fresh
     * requestConvert.
     */
    public final void checkTask(File file, String inputFormat, File[] outFiles, String[] formats, String outFormatForShow) {
        RequestInfo requestInfo = this.requestInfo;
        boolean equals;
        if (requestInfo != null) {
            AllDocsLog.debug("RequestInfo", "checkEquals: file = " + (file == null ? "null" : file.getPath()));
            AllDocsLog.debug("RequestInfo", "checkEquals: this.file = " + (requestInfo.file == null ? "null" : requestInfo.file.getPath()));
            AllDocsLog.debug("RequestInfo", "checkEquals: inputFormat = " + inputFormat);
            androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("checkEquals: this.inputFormat = "), requestInfo.inputFormat, "RequestInfo");
            if (outFiles != null) {
                for (File outFile : outFiles) {
                    AllDocsLog.debug("RequestInfo", "checkEquals: outFile = " + (outFile == null ? "null" : outFile.getPath()));
                }
            }
            File[] lastOutFiles = requestInfo.outFiles;
            if (lastOutFiles != null) {
                for (File outFile : lastOutFiles) {
                    AllDocsLog.debug("RequestInfo", "checkEquals: this.outFile = " + (outFile == null ? "null" : outFile.getPath()));
                }
            }
            if (formats != null) {
                androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("checkEquals: outFormat = "), Arrays.toString(formats), "RequestInfo");
            }
            if (requestInfo.outFormats != null) {
                androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("checkEquals: this.outFormat = "), Arrays.toString(requestInfo.outFormats), "RequestInfo");
            }
            AllDocsLog.debug("RequestInfo", "checkEquals: outFormatForShow = " + outFormatForShow);
            androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("checkEquals: this.outFormatForShow = "), requestInfo.outFormatForShow, "RequestInfo");
            if (!Objects.equals(file, requestInfo.file)) {
                AllDocsLog.error("RequestInfo", "checkEquals 1: ");
                equals = false;
            } else if (!Objects.equals(inputFormat, requestInfo.inputFormat)) {
                AllDocsLog.error("RequestInfo", "checkEquals 2: ");
                equals = false;
            } else if (!Arrays.equals(outFiles, requestInfo.outFiles)) {
                AllDocsLog.error("RequestInfo", "checkEquals 3: ");
                equals = false;
            } else if (!Arrays.equals(formats, requestInfo.outFormats)) {
                AllDocsLog.error("RequestInfo", "checkEquals 4: ");
                equals = false;
            } else if (Objects.equals(outFormatForShow, requestInfo.outFormatForShow)) {
                equals = true;
            } else {
                AllDocsLog.error("RequestInfo", "checkEquals 5: ");
                equals = false;
            }
        } else {
            equals = false;
        }
        AllDocsLog.debug("FileRequest", "checkTask equals: " + equals);
        // For a matching request, any state other than CONVERTING or FILE_DOWNLOAD is resumed
        // locally. In those two states the server is asked about taskIdForShow instead.
        if (equals) {
            TaskHolder taskManager = AppDeps.taskManager;
            RequestConstants$CONVERT_STATE state;
            synchronized (taskManager) {
                state = (RequestConstants$CONVERT_STATE) taskManager.extra;
            }
            if (state != RequestConstants$CONVERT_STATE.CONVERTING && state != RequestConstants$CONVERT_STATE.FILE_DOWNLOAD) {
                continueConvert();
                return;
            }
            String requestId = DeviceUtils.generateUuid();
            JSONObject jsonObject = new JSONObject();
            androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("checkTaskExists: requestInfo.taskIdForShow = "), requestInfo.taskIdForShow, "FileRequest");
            try {
                jsonObject.put("request_id", requestId);
                jsonObject.put("task_id", requestInfo.taskIdForShow);
            } catch (JSONException e) {
                AllDocsLog.debug("FileRequest", "checkTaskExists: e = " + e.getMessage());
            }
            String content = jsonObject.toString();
            AllDocsLog.debug("FileRequest", "checkTaskExists: json = " + content);
            MediaType JSON = MediaType.parse("application/json");
            RequestBody requestBody = RequestBody.create(JSON, content);
            Map<String, String> headers = RequestSigner.createSignedHeaders(RequestSigner.serverUrl("task_query"));
            Request.Builder builder = new Request.Builder();
            builder.url(RequestSigner.serverUrl("task_query"));
            builder.method("POST", requestBody);
            builder.headers(Headers.of(headers));
            Request request = builder.build();

            OkHttpClient okHttpClient = this.httpClient;

            Call call = okHttpClient.newCall(request);
            call.enqueue(new FileRequestCallback(this, requestId, 1));
            return;
        }
        // Needs formats to be non-null and non-empty, since only the first format is looked up in
        // the shared payload map under its lock.
        FileRequest fileData = ThreadPoolHolder.pool;
        String format = formats[0];
        TaskInfo taskInfo;
        synchronized ((Map) fileData.payload) {
            taskInfo = (TaskInfo) ((Map) fileData.payload).get(format);
            AllDocsLog.debug("FileData", "getTask: format = " + format + " taskInfo = " + taskInfo);
        }
        AllDocsLog.debug("FileRequest", "checkTask : taskInfo exists, taskInfo = " + taskInfo);
        // An existing task is reused only when one is known for the format and the file id is
        // marked ready.
        if (taskInfo != null && fileIdReady) {
            RequestCallback downloadManager = DownloadManagerHolder.manager;
            String outFormat = formats[0];
            List tasks = (List) downloadManager.target;
            DownloadTask2 downloadTask = null;
            // Takes the first download task, under the list lock, whose name matches the output
            // format.
            synchronized (tasks) {
                Iterator iterator = ((List) downloadManager.target).iterator();
                while (iterator.hasNext()) {
                    DownloadTask2 item = (DownloadTask2) iterator.next();
                    if (item != null && item.matchesName(outFormat)) {
                        downloadTask = item;
                        break;
                    }
                }
            }
            AllDocsLog.debug("FileRequest", "checkTask: d = " + downloadTask);
            if (downloadTask == null) {
                AllDocsLog.debug("FileRequest", "checkTask : re download ");
                // With no running task, a new one is built for the first output file and the
                // stored task id.
                downloadTask = new ConvertRunnable(outFiles[0], taskInfo.taskId, formats[0]);
            }
            File outFile = outFiles[0];
            // The output file is created before it is handed to the task.
            FileUtils2.makeFile(outFile);
            downloadTask.setOutFile(outFile);
            AllDocsLog.debug("FileRequest", "checkTask: downloadProgress = " + downloadProgress);
            ProgressGenerator downloadProgress = this.downloadProgress;
            // The generator is created once, starting at 0. Later calls re-apply its current
            // progress, truncated to int.
            if (downloadProgress == null) {
                ProgressGenerator generator = new ProgressGenerator(handler);
                downloadProgress = this.downloadProgress = generator;
                generator.listener = new FileRequestListener2(this, 2);
                generator.setProgress(0);
            } else {
                downloadProgress.setProgress((int) downloadProgress.progress);
            }
            downloadTask.setListener(new TaskHolder(this, downloadTask, outFiles, 11));
            RequestCallback manager = DownloadManagerHolder.manager;
            OfficeApplication.threadPool.execute(new ContinueDownloadRunnable(manager, downloadTask, 1));
            return;
        }
        AllDocsLog.debug("FileRequest", "checkTask: return");
        // Both the resume path and the download path return before this, so only unmatched
        // requests without a reusable task reach here.
        requestConvert(file, inputFormat, outFiles, formats, outFormatForShow);
    }


    public final void sendMessage(int msgWhat, Object obj) {
        sendMessageDelayed(msgWhat, obj, 0L);
    }

    public final void sendMessageDelayed(int msgWhat, Object obj, long delay) {
        // Message.obtain takes a message from the shared pool instead of allocating one.
        Message message = Message.obtain();
        message.what = msgWhat;
        message.obj = obj;
        handler.sendMessageDelayed(message, delay);

    }

    /**
     * Pairs each output format with its file, then POSTs file_merge with the id, chunk count,
     * formats and MD5. FileRequestCallback handles the reply, keyed by the generated request id.
     */
    public final void requestMergeFile() {
        DebugLog.trace("requestMergeFile");
        if (requestInfo == null) {
            AllDocsLog.error("FileRequest", "requestMergeFile: requestInfo null");
            return;
        }
        requestInfo.outMap = new HashMap<>();
        // Pairs outFormats[i] with outFiles[i]. outFiles must be at least as long as
        // outFormats.
        for (int i = 0; i < requestInfo.outFormats.length; i++) {
            String format = requestInfo.outFormats[i];
            requestInfo.outMap.put(format, requestInfo.outFiles[i]);
        }

        String requestId = DeviceUtils.generateUuid();
        Map<String, Object> params = new HashMap<>();
        params.put("request_id", requestId);
        params.put("file_id", requestInfo.fileId);
        params.put("chunk_count", requestInfo.chunkCount);
        // inputFormat must be non-null here, or toLowerCase throws.
        params.put("input_format", requestInfo.inputFormat.toLowerCase());
        String vaid;
        // A lookup failure is logged and treated as an empty id, and an empty id is left out of
        // the params.
        try {
            vaid = IdentifierManager.getVAID(OfficeApplication.instance);
        } catch (Exception e) {
            AllDocsLog.error("FileRequest", "requestChunk: e = " + e.getMessage());
            vaid = "";
        }
        if (!TextUtils.isEmpty(vaid)) {
            params.put("vaid", vaid);
        }
        params.put("source", "acme");
        // Gson writes the String array as a JSON array.
        params.put("output_format", requestInfo.outFormats);
        params.put("file_md5", DeviceUtils.getFileMd5(requestInfo.file, false));
        Gson gson = new Gson();
        String json = gson.toJson(params);
        AllDocsLog.debug("FileRequest", "requestMergeFile: json = " + json);

        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, json);
        Map<String, String> headers = RequestSigner.createSignedHeaders(RequestSigner.serverUrl("file_merge"));
        Request.Builder builder = new Request.Builder();
        builder.url(RequestSigner.serverUrl("file_merge"));
        builder.method("POST", requestBody);
        builder.headers(Headers.of(headers));
        Request request = builder.build();

        OkHttpClient okHttpClient = this.httpClient;

        Call call = okHttpClient.newCall(request);
        FileRequestCallback callback = new FileRequestCallback(this, requestId, 0);
        call.enqueue(callback);

    }

    /**
     * When false, requestConvert replaces the shared file id with a new UUID; checkTask reuses an
     * existing task only when it is true.
     */
    public boolean fileIdReady;
    /**
     * Builds a new request info and queues one upload per pending chunk. When nothing is pending,
     * it posts message 0 instead.
     */
    public final void requestConvert(File file, String inputFormat, File[] outFiles, String[] formats, String outKey) {
        DebugLog.trace("requestConvert");
        TaskHolder taskManager = AppDeps.taskManager;
        RequestConstants$CONVERT_STATE convertState;
        synchronized (taskManager) {
            convertState = (RequestConstants$CONVERT_STATE) taskManager.extra;
        }
        // FILE_UPLOAD is set only when no state is recorded yet; an existing state is kept.
        if (convertState == null) {
            taskManager.setConvertState(RequestConstants$CONVERT_STATE.FILE_UPLOAD);
        }
        // A missing file returns silently; the listener is not notified.
        if (file == null || !file.exists()) {
            AllDocsLog.debug("FileRequest", "requestConvert: file null   or not exists");
            return;
        }
        if (checkBreak("requestConvert")) {
            return;
        }
        // Same 2 MB formula as checkFileExists, so the counts agree while the file is unchanged.
        int i = (int) Math.ceil(file.length() / (2.0 * 1024 * 1024));
        AllDocsLog.debug("FileRequest", "requestConvert: chunkCount = " + i);
        FileRequest target = ThreadPoolHolder.pool;
        String existingFileId = (String) target.slot;
        if (!fileIdReady) {
            existingFileId = DeviceUtils.generateUuid();
            target.slot = existingFileId;
        }

        requestInfo = new RequestInfo();
        requestInfo.file = file;
        requestInfo.inputFormat = inputFormat;
        requestInfo.outFormats = formats;
        requestInfo.outFormatForShow = outKey;
        requestInfo.outFiles = outFiles;
        requestInfo.chunkCount = i;
        requestInfo.fileId = existingFileId;
        // chunks not yet uploaded
        LinkedList<Integer> lastNotUploadChunks = new LinkedList<>(allChunks);
        lastNotUploadChunks.removeAll(uploadedChunks);
        requestInfo.notUpLoaded = lastNotUploadChunks;
        // With nothing left to upload, message 0 is posted directly.
        if(lastNotUploadChunks.isEmpty()){
            sendMessage(0, null);
        }else {
            AllDocsLog.debug("FileRequest", ":list = " + Arrays.toString(lastNotUploadChunks.toArray()));
            // Each chunk is queued separately, and requestChunk may return early for any of them
            // through checkBreak.
            for (int index : lastNotUploadChunks) {
                requestChunk(index, i, requestInfo.file, requestInfo.fileId);
            }
        }

    }

    /**
     * Re-checks checkBreak for every chunk, so a break that appears partway through stops the
     * remaining submissions.
     */
    public final void requestChunk(final int chunk_num, final int chunkCount, final File file, final String uuid) {
        AllDocsLog.debug("FileRequest", "requestChunk: chunk_num = " + chunk_num + " fileId = " + uuid + " chunkCount = " + chunkCount);
        if (checkBreak("requestChunk chunk_num = " + chunk_num)) {
            return;
        }
        OfficeApplication.threadPool.execute(new ChunkUploadTask(chunk_num, chunkCount, this, file, uuid));
    }

    public final void continueConvert() {
        if (requestInfo == null) {
            AllDocsLog.debug("FileRequest", "continueConvert: requestInfo null");
            if (resultListener != null) {
                resultListener.onFailed(3999, "continue failed, requestInfo null");
            }
            return;
        }
        TaskHolder taskManager = AppDeps.taskManager;
        RequestConstants$CONVERT_STATE state;
        synchronized (taskManager) {
            state = (RequestConstants$CONVERT_STATE) taskManager.extra;
        }
        AllDocsLog.error("FileRequest", "continueConvert: state = " + state);

        RequestCallback downloadManager = DownloadManagerHolder.manager;

        // This task runs on the pool before the state is examined, whatever the state is,
        // including null.
        Runnable runnable = new StateTask(1, downloadManager);
        OfficeApplication.threadPool.execute(runnable);

        // Upload is resumed by posting message 0 and re-queuing every chunk still listed in
        // notUpLoaded.
        if (state == RequestConstants$CONVERT_STATE.FILE_UPLOAD) {
            handler.sendEmptyMessage(0);

            AllDocsLog.debug("FileRequest", "continueConvert: " + "notUpLoaded = " + Arrays.toString(requestInfo.notUpLoaded.toArray()));
            for (int i = 0; i < requestInfo.notUpLoaded.size(); i++) {
                int eachNumber = (Integer) requestInfo.notUpLoaded.get(i);
                requestChunk(eachNumber, requestInfo.chunkCount, requestInfo.file, requestInfo.fileId);
            }
        } else if (state == RequestConstants$CONVERT_STATE.NOTIFY_MERGE) {
            requestMergeFile();
        } else if (state == RequestConstants$CONVERT_STATE.CONVERTING) {
            return;
        } else if (state == RequestConstants$CONVERT_STATE.MANY_PAGES_EXCEPTION) {
            handler.sendEmptyMessage(1000);
            if (convertProgress != null) {
                convertProgress.stop();
                convertProgress.start();
            }
        } else if (state == RequestConstants$CONVERT_STATE.FILE_DOWNLOAD) {
            return;
        } else if (state == RequestConstants$CONVERT_STATE.SUCCEED) {
            handler.sendEmptyMessage(1000);
            if (convertProgress != null) {
                convertProgress.stop();
                convertProgress.start();
            }
        }
    }
}
