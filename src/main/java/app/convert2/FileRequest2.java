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
import com.vivo.alldocuments.request.RequestConstants.CONVERT_STATE;
import com.vivo.identifier.IdentifierManager;
import http.RequestBuilder;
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
    public OkHttpClient httpClient;
    public RequestCallback resultListener;
    public FileRequestHandler mHandler;
    public RequestInfo mRequestInfo;

    public ProgressGenerator mDownloadProgress;

    public KeyframeSet mUploadProgress;

    public FileDownloadTask httpCall;

    public StateTask mTimeoutRunnable;

    public FileRequestListener2 mUploadProgressListener;
    public FileRequestListener2 mConvertProgressListener;

    public File inputFile;
    public String inputFormat;
    public File[] outFiles;
    public String[] outUniqueFormats;
    public String allFormats;
    public LinkedList<Integer> allChunks;
    public LinkedList<Integer> uploadedChunks;
    public ProgressGenerator mConvertProgress;

    /**
     * Tears down the current request. Queued handler messages go first, so no step that is already
     * queued runs after the request info has been cleared.
     */
    public final void cancelRequest(){
        mHandler.removeCallbacksAndMessages(null);
        // Only the first output file is deleted, and only if it exists. A partly written result is
        // not left behind.
        if (mRequestInfo != null && mRequestInfo.outFiles != null && mRequestInfo.outFiles.length>0 && mRequestInfo.outFiles[0] != null && mRequestInfo.outFiles[0].exists()) {
            mRequestInfo.outFiles[0].delete();
        }

        // After this, continueConvert reports failure 3999 until a new request info is built.
        mRequestInfo = null;

        if (httpCall != null) {
            httpCall.cancel();
            httpCall = null;
        }

        if (mConvertProgress != null) {
            mConvertProgress.stop();
        }

        if (mDownloadProgress != null) {
            mDownloadProgress.stop();
        }
    }

    /**
     * Cleanup runs before the listener is told, so a retry started from notifyFailed begins with
     * no pending callbacks or running progress.
     */
    public final void onFail(int errorCode, String msg) {
        AllDocsLog.error("FileRequest", "onFail: code = " + errorCode + " msg = " + msg);
        mHandler.removeCallbacks(mTimeoutRunnable);
        cancelRequest();
        if (resultListener != null) {
            resultListener.notifyFailed(errorCode, msg);
        }
    }


    /**
     * Returns true whenever AppDeps.taskManager.isRunning() is true, and callers then drop their
     * step. position only labels the log line.
     */
    public static boolean checkBreak(String position) {
        if (AppDeps.taskManager.isRunning()) {
            AllDocsLog.debug("FileRequest", "checkBreak: break, msg = " + position);
            return true;
        }
        return false;
    }

    /**
     * Upload progress fills the range 0 to 10 of the overall progress value.
     */
    public static void updateUploadProgress(FileRequest2 request) {
        if (request.mRequestInfo != null) {
            AllDocsLog.debug("FileRequest", "updateUploadProcess: " + "notUpLoaded = " + request.mRequestInfo.notUpLoaded.size() + " " + Arrays.toString(request.mRequestInfo.notUpLoaded.toArray()));
            if (request.mRequestInfo.notUpLoaded.size() > 0) {
                // The result is truncated by the int cast. With chunkCount 4 and 1 chunk left, (4
                // - 1) / 4 * 10 = 7.5 gives 7.
                request.mRequestInfo.process = (int) (1.0f * (request.mRequestInfo.chunkCount - request.mRequestInfo.notUpLoaded.size()) / request.mRequestInfo.chunkCount * 10f);
                if (request.resultListener != null) {
                    request.resultListener.onProcess(request.mRequestInfo.process);
                }
            } else {
                // With no chunks left, progress is pinned at exactly 10.
                request.mRequestInfo.process = 10;
                if(request.resultListener != null){
                    request.resultListener.onProcess(10);
                }
            }

        }
    }

    /**
     * Stores the request parameters and rebuilds the chunk lists. It then asks the server about
     * the file id kept on ThreadPoolHolder.instance.
     */
    public final void checkFileExists(File file, String pluginId, File[] outFiles, String[] outUniqueFormats, String allFormats) {
        this.inputFile = file;
        this.inputFormat = pluginId;
        this.outFiles = outFiles;
        this.outUniqueFormats = outUniqueFormats;
        this.allFormats = allFormats;
        long fileSize = file.length();
        LinkedList<Integer> chunks = new LinkedList<>();
        // chunks of 2 MB
        int chunkCount = (int) Math.ceil(fileSize / (2.0 * 1024 * 1024));
        // Chunk numbers start at 1. A 5 MiB file gives chunkCount 3 and chunks 1, 2, 3. An empty
        // file gives no chunks.
        for (int i = 0; i < chunkCount; i++) {
            chunks.add(i + 1);
        }
        this.allChunks = chunks;
        // Reset on every call. Only the status reply passed to TaskHolder below can mark chunks as
        // already uploaded.
        this.uploadedChunks = new LinkedList<>();

        LinkedList<Integer> allChunks = this.allChunks;
        FileRequest target = ThreadPoolHolder.instance;
        String dataTag = (String) target.fileUuid;
        DebugLog.trace("checkFileExistsInServer");
        // With no stored file id there is nothing to ask about, so message 210 with FALSE is sent
        // and no request is made.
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
        MediaType JSON = MediaType.b("application/json");
        RequestBody requestBody = ReflectionUtils.createRequestBody(JSON, content);
        Map<String, String> headers = RequestSigner.createSignedHeaders("https://docs-service.example/file_status");
        RequestBuilder builder = new RequestBuilder(3);
        builder.url("https://docs-service.example/file_status");
        builder.method("POST", requestBody);
        builder.headers = Headers.of(headers).e();
        Request request = builder.build();

        OkHttpClient okHttpClient = this.httpClient;

        Call call = okHttpClient.newCall(request);
        // Mode 10 of TaskHolder gets both chunk lists so it can handle the reply.
        TaskHolder callback = new TaskHolder(this, this.uploadedChunks, allChunks, 10);
        call.enqueue(callback);
    }

    /**
     * Resumes the previous request when every parameter matches it. Otherwise it reuses a known
     * task for the first format, and failing that starts a new conversion.
     */
    public final void checkTask(File file, String inputFormat, File[] outFiles, String[] formats, String allFormats) {
        RequestInfo requestInfo = mRequestInfo;
        boolean equals;
        if (requestInfo != null) {
            AllDocsLog.debug("RequestInfo", "checkEquals: file = " + (file == null ? "null" : file.getPath()));
            AllDocsLog.debug("RequestInfo", "checkEquals: this.file = " + (requestInfo.file == null ? "null" : requestInfo.file.getPath()));
            AllDocsLog.debug("RequestInfo", "checkEquals: inputFormat = " + inputFormat);
            androidx.activity.result.a_2.v(new StringBuilder("checkEquals: this.inputFormat = "), requestInfo.inputFormat, "RequestInfo");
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
                androidx.activity.result.a_2.v(new StringBuilder("checkEquals: outFormat = "), Arrays.toString(formats), "RequestInfo");
            }
            if (requestInfo.outUniqueFormats != null) {
                androidx.activity.result.a_2.v(new StringBuilder("checkEquals: this.outFormat = "), Arrays.toString(requestInfo.outUniqueFormats), "RequestInfo");
            }
            AllDocsLog.debug("RequestInfo", "checkEquals: outFormatForShow = " + allFormats);
            androidx.activity.result.a_2.v(new StringBuilder("checkEquals: this.outFormatForShow = "), requestInfo.allFormats, "RequestInfo");
            // The checks are exact. Arrays.equals compares element by element and in order, so
            // reordered output files or formats count as a different request.
            if (!Objects.equals(file, requestInfo.file)) {
                AllDocsLog.error("RequestInfo", "checkEquals 1: ");
                equals = false;
            } else if (!Objects.equals(inputFormat, requestInfo.inputFormat)) {
                AllDocsLog.error("RequestInfo", "checkEquals 2: ");
                equals = false;
            } else if (!Arrays.equals(outFiles, requestInfo.outFiles)) {
                AllDocsLog.error("RequestInfo", "checkEquals 3: ");
                equals = false;
            } else if (!Arrays.equals(formats, requestInfo.outUniqueFormats)) {
                AllDocsLog.error("RequestInfo", "checkEquals 4: ");
                equals = false;
            } else if (Objects.equals(allFormats, requestInfo.allFormats)) {
                equals = true;
            } else {
                AllDocsLog.error("RequestInfo", "checkEquals 5: ");
                equals = false;
            }
        } else {
            equals = false;
        }
        AllDocsLog.debug("FileRequest", "checkTask equals: " + equals);
        if (equals) {
            TaskHolder taskManager = AppDeps.taskManager;
            CONVERT_STATE state;
            synchronized (taskManager) {
                state = (CONVERT_STATE) taskManager.convertState;
            }
            // Only when a conversion or download is already in flight is the server asked about
            // the task. Any other state resumes locally.
            if (state != CONVERT_STATE.CONVERTING && state != CONVERT_STATE.FILE_DOWNLOAD) {
                continueConvert();
                return;
            }
            String requestId = DeviceUtils.generateUuid();
            JSONObject jsonObject = new JSONObject();
            androidx.activity.result.a_2.v(new StringBuilder("checkTaskExists: mRequestInfo.taskIdForShow = "), mRequestInfo.taskIdForShow, "FileRequest");
            // A JSONException is only logged, and the query is still sent with whatever fields
            // were set.
            try {
                jsonObject.put("request_id", requestId);
                jsonObject.put("task_id", mRequestInfo.taskIdForShow);
            } catch (JSONException e) {
                AllDocsLog.debug("FileRequest", "checkTaskExists: e = " + e.getMessage());
            }
            String content = jsonObject.toString();
            AllDocsLog.debug("FileRequest", "checkTaskExists: json = " + content);
            MediaType JSON = MediaType.b("application/json");
            RequestBody requestBody = ReflectionUtils.createRequestBody(JSON, content);
            Map<String, String> headers = RequestSigner.createSignedHeaders("https://docs-service.example/task_query");
            RequestBuilder builder = new RequestBuilder(3);
            builder.url("https://docs-service.example/task_query");
            builder.method("POST", requestBody);
            builder.headers = Headers.of(headers).e();
            Request request = builder.build();

            OkHttpClient okHttpClient = this.httpClient;

            Call call = okHttpClient.newCall(request);
            call.enqueue(new FileRequestCallback(this, requestId, 1));
            return;
        }
        FileRequest fileData = ThreadPoolHolder.instance;
        // formats and outFiles must hold at least one element from here on.
        String format = formats[0];
        TaskInfo taskInfo;
        synchronized ((Map) fileData.taskInfos) {
            taskInfo = (TaskInfo) ((Map) fileData.taskInfos).get(format);
            AllDocsLog.debug("FileData", "getTask: format = " + format + " taskInfo = " + taskInfo);
        }
        AllDocsLog.debug("FileRequest", "checkTask : taskInfo exists, taskInfo = " + taskInfo);
        // A cached task is reused only when fileIdReady is set. Otherwise a fresh conversion is
        // requested.
        if (taskInfo != null && fileIdReady) {
            RequestCallback downloadManager = DownloadManagerHolder.instance;
            String outFormat = formats[0];
            List tasks = (List) downloadManager.downloadTasks;
            DownloadTask downloadTask = null;
            synchronized (tasks) {
                Iterator iterator = ((List) downloadManager.downloadTasks).iterator();
                while (iterator.hasNext()) {
                    DownloadTask item = (DownloadTask) iterator.next();
                    if (item != null && item.matchesFormat(outFormat)) {
                        downloadTask = item;
                        break;
                    }
                }
            }
            AllDocsLog.debug("FileRequest", "checkTask: d = " + downloadTask);
            // A download already queued for this format is reused, so the same task is not
            // downloaded twice.
            if (downloadTask == null) {
                AllDocsLog.debug("FileRequest", "checkTask : re download ");
                downloadTask = new FileDownloader(outFiles[0], taskInfo.taskId, formats[0]);
            }
            File outFile = outFiles[0];
            // The output file is prepared before it is handed to the download task.
            FileUtils2.prepareFile(outFile);
            downloadTask.setOutFile(outFile);
            AllDocsLog.debug("FileRequest", "checkTask: mDownloadProgress = " + mDownloadProgress);
            ProgressGenerator downloadProgress = mDownloadProgress;
            // The progress generator is created once. On reuse it restarts from its current value
            // so the shown progress does not jump back to 0.
            if (downloadProgress == null) {
                ProgressGenerator generator = new ProgressGenerator(mHandler);
                mDownloadProgress = generator;
                generator.listener = new FileRequestListener2(this, 2);
                generator.startFrom(0);
            } else {
                downloadProgress.startFrom((int) downloadProgress.progress);
            }
            downloadTask.setListener(new TaskHolder(this, downloadTask, outFiles, 11));
            RequestCallback manager = DownloadManagerHolder.instance;
            OfficeApplication.threadPool.execute(new DownloadRunnable(manager, downloadTask, 1));
            return;
        }
        AllDocsLog.debug("FileRequest", "checkTask: return");
        // No reusable task, so the whole upload and conversion starts over.
        requestConvert(file, inputFormat, outFiles, formats, allFormats);
    }


    public final void sendMessage(int msgWhat, Object obj) {
        sendMessageDelayed(msgWhat, obj, 0L);
    }

    public final void sendMessageDelayed(int msgWhat, Object obj, long delay) {
        Message message = Message.obtain();
        message.what = msgWhat;
        message.obj = obj;
        mHandler.sendMessageDelayed(message, delay);

    }

    /**
     * Tells the server that all chunks are up and asks for the conversions. It does nothing when
     * no request is active.
     */
    public final void requestMergeFile() {
        DebugLog.trace("requestMergeFile");
        if (mRequestInfo == null) {
            AllDocsLog.error("FileRequest", "requestMergeFile: mRequestInfo null");
            return;
        }
        mRequestInfo.outMap = new HashMap<>();
        // Pairs outUniqueFormats[i] with outFiles[i]. outFiles must be at least as long as
        // outUniqueFormats.
        for (int i = 0; i < mRequestInfo.outUniqueFormats.length; i++) {
            String format = mRequestInfo.outUniqueFormats[i];
            mRequestInfo.outMap.put(format, mRequestInfo.outFiles[i]);
        }

        String requestId = DeviceUtils.generateUuid();
        Map<String, Object> params = new HashMap<>();
        params.put("request_id", requestId);
        params.put("file_id", mRequestInfo.fileId);
        params.put("chunk_count", mRequestInfo.chunkCount);
        // inputFormat must be non-null here.
        params.put("input_format", mRequestInfo.inputFormat.toLowerCase());
        String vaid;
        // If the VAID cannot be read, the field is left out rather than failing the merge.
        try {
            vaid = IdentifierManager.getVAID(OfficeApplication.context);
        } catch (Exception e) {
            AllDocsLog.error("FileRequest", "requestChunk: e = " + e.getMessage());
            vaid = "";
        }
        if (!TextUtils.isEmpty(vaid)) {
            params.put("vaid", vaid);
        }
        params.put("source", "acme");
        params.put("output_format", mRequestInfo.outUniqueFormats);
        params.put("file_md5", DeviceUtils.getFileMd5(mRequestInfo.file, false));
        Gson gson = new Gson();
        String json = gson.toJson(params);
        AllDocsLog.debug("FileRequest", "requestMergeFile: json = " + json);

        MediaType JSON = MediaType.b("application/json");
        RequestBody requestBody = ReflectionUtils.createRequestBody(JSON, json);
        Map<String, String> headers = RequestSigner.createSignedHeaders("https://docs-service.example/file_merge");
        RequestBuilder builder = new RequestBuilder(3);
        builder.url("https://docs-service.example/file_merge");
        builder.method("POST", requestBody);
        builder.headers = Headers.of(headers).e();
        Request request = builder.build();

        OkHttpClient okHttpClient = this.httpClient;

        Call call = okHttpClient.newCall(request);
        FileRequestCallback callback = new FileRequestCallback(this, requestId, 0);
        call.enqueue(callback);

    }

    /**
     * When false, requestConvert generates a new file id and the server sees the upload as a new
     * file. When true, the stored id is reused.
     */
    public boolean fileIdReady;
    /**
     * Expects checkFileExists to have run first, since allChunks and uploadedChunks must be set.
     */
    public final void requestConvert(File file, String inputFormat, File[] outFiles, String[] formats, String outKey) {
        DebugLog.trace("requestConvert");
        TaskHolder taskManager = AppDeps.taskManager;
        CONVERT_STATE convertState;
        synchronized (taskManager) {
            convertState = (CONVERT_STATE) taskManager.convertState;
        }
        // Sets the state only if none is set yet, so a state from an earlier run is kept.
        if (convertState == null) {
            taskManager.setConvertState(CONVERT_STATE.FILE_UPLOAD);
        }
        // A missing file ends the call without notifying the listener.
        if (file == null || !file.exists()) {
            AllDocsLog.debug("FileRequest", "requestConvert: file null   or not exists");
            return;
        }
        if (checkBreak("requestConvert")) {
            return;
        }
        // Recomputed from the current file length with the same 2 MiB rule that built allChunks.
        int i = (int) Math.ceil(file.length() / (2.0 * 1024 * 1024));
        AllDocsLog.debug("FileRequest", "requestConvert: chunkCount = " + i);
        FileRequest target = ThreadPoolHolder.instance;
        String existingFileId = (String) target.fileUuid;
        // The new id is stored on the shared instance so later status checks ask about it.
        if (!fileIdReady) {
            existingFileId = DeviceUtils.generateUuid();
            target.fileUuid = existingFileId;
        }

        mRequestInfo = new RequestInfo();
        mRequestInfo.file = file;
        mRequestInfo.inputFormat = inputFormat;
        mRequestInfo.outUniqueFormats = formats;
        mRequestInfo.allFormats = outKey;
        mRequestInfo.outFiles = outFiles;
        mRequestInfo.chunkCount = i;
        mRequestInfo.fileId = existingFileId;
        // chunks not yet uploaded
        LinkedList<Integer> lastNotUploadChunks = new LinkedList<>(allChunks);
        // Chunks the server already holds are skipped. After a status reply that listed all
        // chunks, nothing is uploaded again.
        lastNotUploadChunks.removeAll(uploadedChunks);
        mRequestInfo.notUpLoaded = lastNotUploadChunks;
        // Message 0 is sent only when there is nothing to upload.
        if(lastNotUploadChunks.isEmpty()){
            sendMessage(0, null);
        }else {
            AllDocsLog.debug("FileRequest", ":list = " + Arrays.toString(lastNotUploadChunks.toArray()));
            // Each chunk is submitted separately and uploads run on the thread pool, so they can
            // finish in any order.
            for (int index : lastNotUploadChunks) {
                requestChunk(index, i, mRequestInfo.file, mRequestInfo.fileId);
            }
        }

    }

    /**
     * Checked per chunk, so a break stops the chunks that have not been submitted yet.
     */
    public final void requestChunk(final int chunk_num, final int chunkCount, final File file, final String uuid) {
        AllDocsLog.debug("FileRequest", "requestChunk: chunk_num = " + chunk_num + " fileId = " + uuid + " chunkCount = " + chunkCount);
        if (checkBreak("requestChunk chunk_num = " + chunk_num)) {
            return;
        }
        OfficeApplication.threadPool.execute(new ChunkUploadTask(chunk_num, chunkCount, this, file, uuid));
    }

    /**
     * Picks up from the stored convert state, using the request info of the last requestConvert.
     */
    public final void continueConvert() {
        if (mRequestInfo == null) {
            AllDocsLog.debug("FileRequest", "continueConvert: mRequestInfo null");
            if (resultListener != null) {
                resultListener.notifyFailed(3999, "continue failed, mRequestInfo null");
            }
            return;
        }
        TaskHolder taskManager = AppDeps.taskManager;
        CONVERT_STATE state;
        synchronized (taskManager) {
            state = (CONVERT_STATE) taskManager.convertState;
        }
        AllDocsLog.error("FileRequest", "continueConvert: state = " + state);

        RequestCallback downloadManager = DownloadManagerHolder.instance;

        // Submitted whatever the state, before the state is handled.
        Runnable runnable = new StateTask(1, downloadManager);
        OfficeApplication.threadPool.execute(runnable);

        // Only the chunks still listed as not uploaded are sent again, under the same file id.
        if (state == CONVERT_STATE.FILE_UPLOAD) {
            mHandler.sendEmptyMessage(0);

            AllDocsLog.debug("FileRequest", "continueConvert: " + "notUpLoaded = " + Arrays.toString(mRequestInfo.notUpLoaded.toArray()));
            for (int i = 0; i < mRequestInfo.notUpLoaded.size(); i++) {
                int eachNumber = (Integer) mRequestInfo.notUpLoaded.get(i);
                requestChunk(eachNumber, mRequestInfo.chunkCount, mRequestInfo.file, mRequestInfo.fileId);
            }
        } else if (state == CONVERT_STATE.NOTIFY_MERGE) {
            requestMergeFile();
        } else if (state == CONVERT_STATE.CONVERTING) {
            return;
        } else if (state == CONVERT_STATE.MANY_PAGES_EXCEPTION) {
            mHandler.sendEmptyMessage(1000);
            if (mConvertProgress != null) {
                mConvertProgress.stop();
                mConvertProgress.start();
            }
        } else if (state == CONVERT_STATE.FILE_DOWNLOAD) {
            return;
        } else if (state == CONVERT_STATE.SUCCEED) {
            mHandler.sendEmptyMessage(1000);
            if (mConvertProgress != null) {
                mConvertProgress.stop();
                mConvertProgress.start();
            }
        }
    }
}
