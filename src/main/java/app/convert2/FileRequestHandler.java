/*
 * Runs on the given looper and turns numbered messages into the steps of a conversion. Chunk
 * acknowledgements shrink the set of pending chunks, and once it is empty the merge is requested.
 * The merge reply records task ids, starts polling through the timeout runnable and kicks off
 * background downloads. Process replies either start the main download or end with success, and
 * every failure path ends in onFail or the result listener. For the service kind, notification
 * fields are cached on taskData, and isDestroyed stops further updates once a final notification
 * has been posted.
 */
package app.convert2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.animation.values.KeyframeSet;
import alldocs.logging.AllDocsLog;
import app.progress.ProgressGenerator;
import app.base.TaskHolder;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.request.ConvertService;
import com.vivo.alldocuments.request.RequestConstants$CONVERT_STATE;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * With kind 0, payload is a FileRequest2 and the message codes drive upload, merge, convert polling
 * and download. With any other kind, payload is a ConvertService and the messages only update its
 * notification.
 */
public final class FileRequestHandler extends Handler {
    /**
     * Decides both the branch taken and how payload is cast; a kind that does not match the
     * payload's type throws ClassCastException on the first message.
     */
    public final int kind;
    public final Object payload;

    public FileRequestHandler(Object payload, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void handleMessage(Message msg) {
int kind = this.kind;
switch (kind){
    case 0:
         // Every kind-0 message is dropped when FileRequest2.checkBreak returns true for it.
         if (!FileRequest2.checkBreak("handleMessage msg = " + msg.what)) {
           // obj carries different types for different codes: ChunkResult, String, Integer,
           // Boolean, JSONObject or DownloadInfo. Only a ChunkResult fills chunkResult.
           java.lang.Object obj = msg.obj;
           ChunkResult chunkResult;
           if(obj instanceof ChunkResult)
                chunkResult = (ChunkResult) obj;
             else 
                chunkResult = null;
            
            switch (msg.what) {
                case 0:
                    FileRequest2 req=(FileRequest2) this.payload;
                    RequestInfo requestInfo = ((FileRequest2) this.payload).requestInfo;
                    if (requestInfo != null) {
                        if (chunkResult != null) {
                            // The chunk index is boxed, so remove(Object) deletes that value
                            // instead of remove(int) deleting by position.
                            requestInfo.notUpLoaded.remove(Integer.valueOf(chunkResult.chunk));
                        }
                        // Progress is updated on every acknowledgement, but the merge is requested
                        // only when the last pending chunk is gone; for example, with chunks 0 to
                        // 3 pending, the fourth acknowledgement triggers it.
                        if (!req.requestInfo.notUpLoaded.isEmpty()) {
                            FileRequest2.updateUploadProgress(req);
                            break;
                        } else {
                            DebugLog.log("upload succeed");
                            FileRequest2.updateUploadProgress(req);
                            // The convert progress generator is created once per request, starting
                            // at 10; it is stopped later when the main download starts or the url
                            // list arrives.
                            if (req.convertProgress == null) {
                                FileRequestHandler mHandler = req.handler;
                                req.convertProgress = new ProgressGenerator(mHandler);
                                req.convertProgress.listener = req.downloadListener;
                                req.convertProgress.setProgress(10);
                                
                            }
                            AppDeps.taskManager.setConvertState(RequestConstants$CONVERT_STATE.NOTIFY_MERGE);
                            req.requestMergeFile();
                            break;
                        }
                    }else break;
                case 1:
                    RequestInfo reqInfo = ((FileRequest2) this.payload).requestInfo;
                    if(reqInfo != null && chunkResult!=null){
                    FileRequest2 chunkRequest=(FileRequest2) this.payload;
                    // Re-sends one chunk, using the index and total carried by the ChunkResult;
                    // without requestInfo or a ChunkResult the message is ignored.
                    chunkRequest.requestChunk(chunkResult.chunk, chunkResult.total, reqInfo.file, reqInfo.fileId);
                    break;
                    }
                    else{
                        break;
                    }
                case 10:
                    // arg1 holds the status set by the process callback; statuses other than 0 and
                    // 3 take no action here.
                    int status = msg.arg1;
                    if (status == 0) {
                        AllDocsLog.debug("FileRequest", "handleMessage: status completed");
                        FileRequest2 downloadRequest = (FileRequest2) this.payload;
                        // The timeout is removed here as well as in the callback, before the
                        // download starts.
                        downloadRequest.handler.removeCallbacks(downloadRequest.timeoutRunnable);
                        DownloadInfo download = (DownloadInfo) msg.obj;
                        // A null DownloadInfo means the callback sent the url list as message 200
                        // instead, so the state becomes SUCCEED with no download.
                        if (download == null) {
                            AppDeps.taskManager.setConvertState(RequestConstants$CONVERT_STATE.SUCCEED);
                            AllDocsLog.error("FileRequest", "MSG_REQUEST_PROCESS_RESPONSE: need not download main file, succeed !");
                            break;
                        }
                        ProgressGenerator progressGenerator = ((FileRequest2) this.payload).convertProgress;
                        if (progressGenerator != null) {
                            progressGenerator.stop();
                        }
                        ((FileRequest2) this.payload).httpCall = new FileDownloadTask(download);
                        DownloadManagerHolder.manager.addDownload(((FileRequest2) this.payload).httpCall);
                        FileDownloadTask downloadTask = ((FileRequest2) this.payload).httpCall;
                        downloadTask.handler = 0;
                        // The listener is assigned while holding the task's listenerLock, before
                        // downloadFile is called, so it is in place when the download begins.
                        RequestCallback downloadCallback = new RequestCallback(2, this);
                        synchronized (downloadTask.listenerLock) {
                            downloadTask.listener = downloadCallback;
                        }
                        ((FileRequest2) this.payload).httpCall.downloadFile();
                        break;
                    }
                    if (status == 3) {
                        // Status 3 is failure; the text comes only from a ChunkResult in obj,
                        // otherwise null is passed to onFail with code 2003.
                        String failMsg = chunkResult != null ? chunkResult.msg : null;
                        androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("handleMessage: status failed, msg = "),
                                failMsg, "FileRequest");
                        ((FileRequest2) this.payload).onFail(2003, failMsg);
                    }
                    break;
                case 30:
                    DebugLog.log("MSG_MERGE_SUCCEED");
                    if (((FileRequest2) this.payload).requestInfo == null) {
                        break;
                    } else {
                        try {
                            String response = (String) msg.obj;
                            // An unparseable merge body falls to the catch, which posts message 40
                            // one second later so requestMergeFile runs again.
                            JSONObject responseJson = new JSONObject(response);
                            int code = responseJson.getInt("code");
                            String message = responseJson.getString("msg");
                            AllDocsLog.debug("FileRequest", "MSG_MERGE_SUCCEED onResponse: code = " + code + " msg = " + message);
                            // A nonzero merge code fails the request with 1001 and the server's
                            // msg.
                            if (code == 0) {
                                String result = responseJson.getString("result");
                                // "result" and "tasks" are JSON strings nested in strings, each
                                // parsed again; "tasks" maps each output format to an object
                                // holding task_id.
                                String tasks = new JSONObject(result).getString("tasks");
                                JSONObject tasksJson = new JSONObject(tasks);
                                HashMap taskMap = new HashMap();
                                // With one format, its task becomes the shown task. With several,
                                // only the format equal to outFormatForShow is shown and the rest
                                // go into backgroundTaskMap; for example, formats pdf and docx
                                // with pdf shown leave only docx and its id in the map.
                                if (((FileRequest2) this.payload).requestInfo.outFormats.length == 1) {
                                    ((FileRequest2) this.payload).requestInfo.taskIdForShow = new JSONObject(tasksJson.getString(((FileRequest2) this.payload).requestInfo.outFormats[0])).getString("task_id");
                                } else {
                                    for (String format : ((FileRequest2) this.payload).requestInfo.outFormats) {
                                        if (format.equals(((FileRequest2) this.payload).requestInfo.outFormatForShow)) {
                                            ((FileRequest2) this.payload).requestInfo.taskIdForShow = new JSONObject(tasksJson.getString(format)).getString("task_id");
                                        } else {
                                            taskMap.put(format, new JSONObject(tasksJson.getString(format)).getString("task_id"));
                                        }
                                    }
                                }
                                ((FileRequest2) this.payload).requestInfo.backgroundTaskMap = taskMap;
                                // Polling through the timeout runnable starts after one second
                                // only when a shown format is set or there is at most one format;
                                // otherwise message 1000 cancels httpCall. Message 2000 follows in
                                // both cases to start background downloads.
                                if (!TextUtils.isEmpty(((FileRequest2) this.payload).requestInfo.outFormatForShow) || ((FileRequest2) this.payload).requestInfo.outFormats.length <= 1) {
                                    ((FileRequest2) this.payload).handler.removeCallbacks(((FileRequest2) this.payload).timeoutRunnable);
                                    ((FileRequest2) this.payload).handler.postDelayed(((FileRequest2) this.payload).timeoutRunnable, 1000);
                                    AppDeps.taskManager.setConvertState(RequestConstants$CONVERT_STATE.CONVERTING);
                                } else {
                                    ((FileRequest2) this.payload).handler.sendEmptyMessage(1000);
                                }
                                ((FileRequest2) this.payload).handler.sendEmptyMessage(2000);
                                break;
                            } else {
                                ((FileRequest2) this.payload).onFail(1001, message);
                                break;
                            }
                        } catch (JSONException e) {
                            AllDocsLog.debug("FileRequest", "MSG_MERGE_SUCCEED onResponse: e = " + e.getMessage());
                            sendEmptyMessageDelayed(40, 1000);
                            break;
                        }
                    }
                case 40:
                    ((FileRequest2) this.payload).requestMergeFile();
                    break;
                case 50:
               
                    // Retries the existing download task instead of building a new one; with no
                    // task left, it fails with 3010.
                    if (((FileRequest2) this.payload).httpCall != null) {
                        ((FileRequest2) this.payload).httpCall.downloadFile();
                        break;
                    } else {
                        ((FileRequest2) this.payload).onFail(3010, "MSG_DOWNLOAD_FAILED, and mDownload = null");
                        break;
                    }
                case 70:
                    // obj must be an Integer progress value for this code.
                    int intValue = ((Integer) obj).intValue();
                    if (((FileRequest2) this.payload).resultListener != null) {
                        ((FileRequest2) this.payload).resultListener.onProcess(intValue);
                        break;
                    } else {
                        break;
                    }
                case 100:
                    // Failures arrive either as a ChunkResult from the callbacks or as a String;
                    // any other obj type is ignored.
                    if (chunkResult != null) {
                        AllDocsLog.debug("FileRequest", "MSG_TASK_FAILED : response.code = " + chunkResult.code);
                        ((FileRequest2) this.payload).onFail(chunkResult.code, chunkResult.msg);
                    } else if (obj instanceof String) {
                        // A download listener reports its failure as a plain message.
                        ((FileRequest2) this.payload).onFail(3010, (String) obj);
                    }
                     break;
                    
                case 110:
                    if (((FileRequest2) this.payload).requestInfo == null) {
                        break;
                    } else { 
                        // obj must be a non-null Boolean from the task check; TRUE continues the
                        // existing task, and FALSE starts a new convert from the inputs saved in
                        // requestInfo.
                        if ( (Boolean) obj) {
                            ((FileRequest2) this.payload).continueConvert();
                        } else { FileRequest2 convertRequest=(FileRequest2) this.payload;
                       RequestInfo convertInfo =  convertRequest.requestInfo;
                            convertRequest.requestConvert(convertInfo.file, convertInfo.inputFormat, convertInfo.outFiles, convertInfo.outFormats, convertInfo.outFormatForShow);
                        }
                        break;
                    }
                case 120:
                    // Reports 3050 to the result listener only; no state change or cleanup happens
                    // here.
                    if (((FileRequest2) this.payload).resultListener != null) {
                        ((FileRequest2) this.payload).resultListener.onFailed(3050, "too many times");
                        break;
                    } else {
                        break;
                    }
                case 200:
                    JSONObject urlList = (JSONObject) obj;
                    // Stays 0 when over_limit is absent or not an int, which is then treated as
                    // within the limit.
                    int overLimit = 0;
                    try {
                        overLimit = urlList.getInt("over_limit");
                        AllDocsLog.debug("FileRequest", "MSG_GET_URL_LIST: overLimit = " + overLimit);
                    } catch (JSONException e) {
                        AllDocsLog.debug("FileRequest", "MSG_GET_URL_LIST: mOverLimit e = " + e.getMessage());
                    }
                    FileRequest2 urlRequest=(FileRequest2) this.payload;
                    RequestCallback requestCallback = urlRequest.resultListener;
                    if (requestCallback != null) {
                        JSONObject urlInfo = (JSONObject) msg.obj;
                        // The result listener's target is cast to AnnexRequest, so this message
                        // requires the listener to wrap one.
                        ConvertCallback convertCallback = ((AnnexRequest) requestCallback.target).callback;
                        if (convertCallback != null) {
                            convertCallback.onPluginInfo(overLimit, urlInfo);
                        }
                    }
                    if (urlRequest.convertProgress != null) {
                        ((FileRequest2) this.payload).convertProgress.stop();
                        // An overLimit of 0 restarts the progress generator and marks SUCCEED; any
                        // other value marks MANY_PAGES_EXCEPTION without restarting it.
                        if (overLimit == 0) {
                            ((FileRequest2) this.payload).convertProgress.start();
                            AppDeps.taskManager.setConvertState(RequestConstants$CONVERT_STATE.SUCCEED);
                            break;
                        } else {
                            AppDeps.taskManager.setConvertState(RequestConstants$CONVERT_STATE.MANY_PAGES_EXCEPTION);
                            break;
                        }
                    } else {
                        break;
                    }
                // obj must be a Boolean. The check uses the input parameters stored on the
                // FileRequest2 itself, not those in requestInfo.
                case 210:
                    ((FileRequest2) this.payload).fileIdReady = (Boolean) obj;
                    AllDocsLog.debug("FileRequest", "mOutFormat: " + ((FileRequest2) this.payload).outFormats);
                    DebugLog.log("checkTask");
                    ((FileRequest2) this.payload).checkTask(((FileRequest2) this.payload).inputFile, ((FileRequest2) this.payload).inputFormat, ((FileRequest2) this.payload).outFiles, ((FileRequest2) this.payload).outFormats, ((FileRequest2) this.payload).outFormatForShow);
                    break;
                case 1000:
                    // Cancels the main download and clears httpCall, so a later message 50 fails
                    // with 3010 instead of restarting it.
                    if (((FileRequest2) this.payload).httpCall != null) {
                        ((FileRequest2) this.payload).httpCall.cancel();
                       FileRequest2 cancelRequest=(FileRequest2) this.payload;
                       cancelRequest.httpCall=null;
                    }
                    break;
                case 2000:
                    if (((FileRequest2) this.payload).requestInfo != null) {
                        if (((FileRequest2) this.payload).requestInfo.backgroundTaskMap != null && !((FileRequest2) this.payload).requestInfo.backgroundTaskMap.isEmpty()) {
                            FileRequest2 backgroundRequest=(FileRequest2) this.payload;
                            // The background task list is built only on the first message 2000;
                            // uploadTask caches it, so repeated messages reuse the same lists.
                            if (backgroundRequest.uploadTask == null) {
                                HashMap outMap = backgroundRequest.requestInfo.outMap;
                                FileRequestListener2 listener = backgroundRequest.progressListener;
                                // KeyframeSet serves as a holder of three parallel lists: index i
                                // of xKeyframe, yKeyframe and xValue is the task id, format and
                                // output file of one task, and yValue holds the listener.
                                KeyframeSet taskSet = new KeyframeSet();
                                taskSet.xKeyframe = new ArrayList();
                                taskSet.yKeyframe = new ArrayList();
                                taskSet.xValue = new ArrayList();
                                for (String format : (Set<String>) ((FileRequest2) this.payload).requestInfo.backgroundTaskMap.keySet()) {
                                    String taskId = (String) ((FileRequest2) this.payload).requestInfo.backgroundTaskMap.get(format);
                                    File outFile = (File) outMap.get(format);
                                    ((List) taskSet.yKeyframe).add(format);
                                    ((List) taskSet.xKeyframe).add(taskId);
                                    ((List) taskSet.xValue).add(outFile);
                                    // Each task is also recorded in the shared map keyed by
                                    // format, under that map's lock; an existing entry for the
                                    // format is updated in place instead of being replaced.
                                    FileRequest fileData = ThreadPoolHolder.pool;
                                    Map fileTasks = (Map) fileData.payload;
                                    synchronized (fileTasks) {
                                        AllDocsLog.debug("FileData", "putTask: format = " + format + " taskId = " + taskId);
                                        TaskInfo fileTask = (TaskInfo) ((Map) fileData.payload).get(format);
                                        if (fileTask == null) {
                                            fileTask = new TaskInfo();
                                        }
                                        fileTask.taskId = taskId;
                                        fileTask.outFile = outFile;
                                        ((Map) fileData.payload).put(format, fileTask);
                                    }
                                }
                                taskSet.yValue = listener;
                              backgroundRequest.uploadTask=taskSet;
                            }
                            KeyframeSet tasks=((FileRequest2) this.payload).uploadTask;
                            for (int i = 0; i < ((List) tasks.xKeyframe).size(); i++) {

                                String taskId = (String)((List) tasks.xKeyframe).get(i);
                                String format = (String)((List) tasks.yKeyframe).get(i);
                               File outFile = (File)((List) tasks.xValue).get(i);
                                // Entries with an empty id or format, or with no output file, are
                                // only logged.
                                if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(format) && outFile != null) {

                                    TaskHolder taskManager = AppDeps.taskManager;
                                    AnnexState formatState;
                                    // A format already present in the task manager's state map is
                                    // treated as started and only logged. Otherwise a
                                    // ConvertRunnable is registered with the download manager and
                                    // run on the application thread pool.
                                    synchronized (taskManager) {
                                        if (format == null) {
                                            AllDocsLog.error("RequestState", "setAnnexState: format null");
                                            formatState = null;
                                        } else {
                                            formatState = (AnnexState) ((Map) taskManager.target).get(format);
                                        }
                                    }
                                    if (formatState != null) {
                                        AllDocsLog.debug("BackGroundDownloadHelpe", "start: out = " + outFile.getPath());
                                    } else {
                                        ConvertRunnable backgroundRunnable = new ConvertRunnable(outFile, taskId, format);
                                      DownloadManagerHolder.manager.addDownload(backgroundRunnable);
                                      backgroundRunnable.callback=(FileRequestListener2) tasks.yValue;
                                      OfficeApplication.threadPool.execute(backgroundRunnable);
                                    }
                                } else {
                                    androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("start: out = ")
                                            .append(outFile).append(" taskId = ").append(taskId)
                                            .append(" format = "), format, "BackGroundDownloadHelpe");
                                }
                            }
                            break;

                        } 
                        else { AllDocsLog.error("FileRequest", "MSG_BACKGROUND_DOWNLOAD: backgroundTaskMap empty");
                         break;
                        }
                    } else {
                        break;
                    }
                default:
                    break;
            }
         }
            break;
    
           default:
            // From here the payload must be a ConvertService; while isCancelled is set, every
            // message is dropped.
            ConvertService convertService = (ConvertService) this.payload;
            if (convertService.isCancelled.get()) {
            AllDocsLog.error("ConvertService", "handleMessage: cancel");
            } else {
            switch (msg.what) {
                    case 0:
                        // Message 0 clears isDestroyed so updates flow again, and stores the type,
                        // path and name that later notifications reuse.
                        convertService.isDestroyed.set(false);
                        NotificationData startMessage = (NotificationData) msg.obj;
                        
                        convertService.taskData.type=startMessage.type;
                        convertService.taskData.path=startMessage.path;
                        convertService.taskData.name=startMessage.name;
                        return;
                    case 10:
                        // isDestroyed gates messages 10, 20, 30 and 50; only 20 and 50 set it, so
                        // after either one no further progress notification is posted until
                        // message 0 arrives.
                        if (!convertService.isDestroyed.get()){
                            NotificationData progressMessage = (NotificationData) msg.obj;
                            convertService.taskData.progress =progressMessage.progress;
            
                        convertService.startNotification(convertService.taskData.path, convertService.taskData.name, convertService.taskData.progress, false, false, null, false, convertService.taskData.clazz);}
                        return;
                    case 20:
                        if (!convertService.isDestroyed.get()){
                            convertService.isDestroyed.set(true);
                            convertService.stopForegroundNotification();
                            // Completion posts a final notification at 100, with the seventh
                            // argument true.
                            convertService.startNotification(convertService.taskData.path, convertService.taskData.name, 100, false, false, null, true, convertService.taskData.clazz);
                            return;
                        }
                               
                        
                        return;
                    case 30:
                        if (!convertService.isDestroyed.get()){
                            convertService.stopForegroundNotification();
                        // A failure leaves isDestroyed false, so later progress messages can still
                        // replace the failure notification.
                        NotificationData failMessage = (NotificationData) msg.obj;
                        convertService.taskData.message=failMessage.message;
                        convertService.taskData.progress=failMessage.progress;
                        
                        convertService.startNotification(convertService.taskData.path, convertService.taskData.name, convertService.taskData.progress,
                                true, false, convertService.taskData.message, false, convertService.taskData.clazz);
                        }
                        return;
                    case 50:
                        if (!convertService.isDestroyed.get()) {
                            convertService.isDestroyed.set(true);
                            convertService.stopForegroundNotification();
                            
                            // Unlike completion, this final notification passes true as the fifth
                            // argument and keeps the last stored progress.
                            convertService.startNotification(convertService.taskData.path, convertService.taskData.name, convertService.taskData.progress, false, true, null, false, convertService.taskData.clazz);
                            return;
                        }        
                        return;
                    case 60:
                        // Only blocks further updates; the current notification is left unchanged.
                        convertService.isDestroyed.set(true);
                        return;
                    case 70:
                        NotificationData clazzMessage = (NotificationData) msg.obj;
                        // The stored class is passed as the last argument of every later
                        // notification.
                        convertService.taskData.clazz=clazzMessage.clazz;
                        return;
                    default:
                        return;
                }
            }
    }
    }
    
}
