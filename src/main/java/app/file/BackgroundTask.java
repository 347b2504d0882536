/*
 * Runs one of several background jobs, chosen by taskType, and reads each job's inputs from the
 * untyped fields target, argument and payload, casting them per case. The jobs are: storing a
 * preference, hashing a file and comparing the hash on the cache manager's handler, saving cache
 * metadata through a content resolver, and sending a signed GET query. The rest stream two kinds
 * of HTTP download to disk, decrypt a plugin address and queue its download, or copy files with
 * throttled progress reports. Cases 1 and 3 work as a pair: case 1 computes the MD5 on the running
 * thread and posts a case-3 task, which answers the listener on the handler's thread. Callers must
 * pass the object types each case casts to, or run() throws ClassCastException.
 */
package app.file;

import app.base.CallbackDispatcher;
import app.animation.values.KeyframeSet;
import app.document.FileUtils;
import app.document.FileUtils2;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;
import app.document.WorkExecutor;
import dao.CommonDocDao;
import dao.CommonDocDaoHolder;
import app.convert2.ClientHolder;
import app.convert2.DownloadListener;
import app.convert2.FileRequest;
import app.convert2.FileRequestListener;
import app.convert2.ImageDownloadTask;
import app.convert2.RequestCallback;
import app.convert2.ResultCallback;
import app.file.io.ScrollListener;
import app.signature.RequestSigner;
import app.task.DeviceUtils;
import app.task.UnzipCallback;
import app.task.FenbevoLoadTask;
import app.util2.LoggerHolder;
import app.util2.VivoUiUtils;

import alldocs.logging.AllDocsLog;

import android.content.ContentValues;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.business.cache.CacheReadListener;
import com.vivo.alldocuments.business.database.bean.CommonDocBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Each instance carries exactly one job, so the three fields mean different things per case: for
 * case 8, target and argument are the source and destination Uris and payload is the progress
 * listener.
 */
public final class BackgroundTask implements Runnable {
    // selects the job that run() performs
    public final int taskType;
    /**
     * The job inputs. Their runtime types depend on taskType, and run() casts them without
     * checking.
     */
    public final Object target;
    /**
     * Declared Comparable so it can hold a String, a File or a Uri, which all implement
     * Comparable; each case casts it back to the type it needs.
     */
    public final Comparable argument;
    public final Object payload;

    /**
     * General constructor: the caller picks taskType and must supply matching types, for example
     * (BaseActivity, key, value, 0) for a preference write.
     */
    public BackgroundTask(Object target, Comparable argument, Object payload, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Builds the case-3 job that case 1 posts to the cache manager's handler: argument carries the
     * freshly computed MD5 and payload the listener to answer.
     */
    public BackgroundTask(CacheManager target, CacheReadListener payload, String argument) {
        this.taskType = 3;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }

    /**
     * Builds the case-4 job. Because argument is fixed to "config", sendCommonRequest appends that
     * path to the server base URL.
     */
    public BackgroundTask(HashMap target, ResultCallback payload) {
        this.taskType = 4;
        this.target = target;
        this.payload = payload;
        this.argument = "config";
    }

    /**
     * Refreshes the cache manager's record for a file and persists it. Whether to insert or update
     * depends only on whether the in-memory docBean exists, not on a lookup in the table, so the
     * first call inserts a row and later calls update it.
     */
    private final void saveCacheInfo() {
        CacheManager cacheManager = (CacheManager) this.target;
        String filePath = (String) this.argument;
        String fileId = (String) this.payload;
        cacheManager.getClass();
        File file = new File(filePath);
        CommonDocBean commonDocBean = cacheManager.docBean;
        // With no bean yet, a new one is created, filled by set(fileId, file), kept on the cache
        // manager for later calls, and inserted as a new row.
        if (commonDocBean == null) {
            cacheManager.docBean = new CommonDocBean();
            cacheManager.docBean.set(fileId, file);
            AllDocsLog.debug("CacheManager", "saveCacheInfo insert fileId:" + fileId);
            androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("saveCacheInfo insert set.md5:"), cacheManager.docBean.md5, "CacheManager");
            String defaultTable = CommonDocDao.DEFAULT_TABLE;
            CommonDocDao commonDocConfig = CommonDocDaoHolder.instance;
            CommonDocBean insertedBean = cacheManager.docBean;
            commonDocConfig.getClass();
            AllDocsLog.debug("CommonDocDao", "insertCommonDocBean docId:" + insertedBean.docId);
            // Insert and update write the same five columns, so both paths keep the stored row in
            // the same shape.
            ContentValues contentValues = new ContentValues();
            contentValues.put("doc_id", insertedBean.docId);
            contentValues.put("last_modify_time", Long.valueOf(insertedBean.lastModifyTime));
            contentValues.put("file_size", Long.valueOf(insertedBean.fileSize));
            contentValues.put("md5", insertedBean.md5);
            contentValues.put("last_read_pos", Long.valueOf(insertedBean.lastReadPos));
            commonDocConfig.contentResolver.insert(commonDocConfig.uri, contentValues);
            return;
        }
        // An existing bean is refilled from the same file in place, then written with update
        // rather than insert.
        commonDocBean.set(fileId, file);
        AllDocsLog.debug("CacheManager", "saveCacheInfo update fileId:" + fileId);
        androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("saveCacheInfo update set.md5:"), cacheManager.docBean.md5, "CacheManager");
        String defaultTable = CommonDocDao.DEFAULT_TABLE;
        CommonDocDao commonDocConfig = CommonDocDaoHolder.instance;
        CommonDocBean updatedBean = cacheManager.docBean;
        commonDocConfig.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("doc_id", updatedBean.docId);
        contentValues.put("last_modify_time", Long.valueOf(updatedBean.lastModifyTime));
        contentValues.put("file_size", Long.valueOf(updatedBean.fileSize));
        contentValues.put("md5", updatedBean.md5);
        contentValues.put("last_read_pos", Long.valueOf(updatedBean.lastReadPos));
        // Matches the row by the bean's docId quoted inside the clause, e.g. doc_id = "abc" for
        // docId abc, so only that document's row changes.
        commonDocConfig.contentResolver.update(commonDocConfig.uri, contentValues, androidx.activity.result.StringLogHelpers.appendTextToString(new StringBuilder("doc_id = \""), updatedBean.docId, "\""), null);
    }

    /**
     * Adds an encrypted key to the caller's params, signs a GET request, appends the params as a
     * query string to the server URL plus path, and sends it asynchronously; the reply reaches the
     * ResultCallback through a type-0 RequestCallback.
     */
    private final void sendCommonRequest() {
        String path = (String) this.argument;
        HashMap params = (HashMap) this.target;
        ResultCallback resultCallback = (ResultCallback) this.payload;
        byte[] bytes = "12345".getBytes(StandardCharsets.UTF_8);
        long startTime = System.currentTimeMillis();
        LoggerHolder.sink.getClass();
        // The elapsed time logged next covers only this encryption step, not the network call.
        String encryptedKey = CallbackDispatcher.aesEncrypt(bytes);
        AllDocsLog.debug("CommonRequest", "commonRequest spend time:" + (System.currentTimeMillis() - startTime));
        // params is the caller's own map and is changed in place; the key is added before signing
        // so that signRequest receives it with the other params.
        params.put("encryKey", encryptedKey);
        String signedHeaderNames = RequestSigner.signedHeaderNames;
        HashMap headers = new HashMap();
        // Signing always uses the config endpoint URL, whatever path is, and fills headers, which
        // are attached to the request below.
        RequestSigner.signRequest("GET", RequestSigner.serverUrl("config"), params, headers);
        StringBuilder urlBuilder = new StringBuilder(androidx.activity.result.StringLogHelpers.concat(RequestSigner.serverUrl(""), path));
        // A query string is built only for a non-empty map: '?' and then key=value pairs joined by
        // '&', e.g. {a=1, b=2} gives ?a=1&b=2 in the map's iteration order. Keys and values are
        // cast to String, so other types throw.
        if (!params.isEmpty()) {
            urlBuilder.append('?');
            int isFirst = 1;
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                // isFirst is 1 only for the first entry, so '&' comes before every pair except the
                // first.
                if (isFirst == 0) {
                    urlBuilder.append('&');
                }
                urlBuilder.append((String) entry.getKey());
                urlBuilder.append("=");
                urlBuilder.append((String) entry.getValue());
                if (isFirst != 0) {
                    isFirst = 0;
                }
            }
        }
        String url = urlBuilder.toString();
        Request.Builder plotOptions = new Request.Builder();
        plotOptions.url(url);
        plotOptions.headers(okhttp3.Headers.of(headers));
        plotOptions.method("GET", null);
        Request request = plotOptions.build();
        OkHttpClient client = (OkHttpClient) ClientHolder.instance.slot;
        client.getClass();
        // enqueue returns at once; OkHttp runs the call on its dispatcher and RequestCallback
        // passes the outcome on.
        client.newCall(request).enqueue(new RequestCallback(0, resultCallback));
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case reads the three fields as the types its job needs; default handles every
        // taskType not listed, including negative values and values above 8.
        switch (this.taskType) {
            // Case 0: stores payload as a string preference under the key in argument on the
            // activity's preferences.
            case 0: {
                BaseActivity baseActivity = (BaseActivity) this.target;
                String key = (String) this.argument;
                String value = (String) this.payload;
                baseActivity.preferences.putString(key, value);
                return;
            }
            // Case 1: the hash is computed on whatever thread runs this task, while the comparison
            // and the listener callback run later on cacheManager.handler's thread through the
            // posted case-3 task.
            case 1: {
                CacheManager cacheManager = (CacheManager) this.target;
                File file = (File) this.argument;
                CacheReadListener cacheReadListener = (CacheReadListener) this.payload;
                cacheManager.getClass();
                String fileMd5 = DeviceUtils.getFileMd5(file, true);
                AllDocsLog.debug("CacheManager", "canUseCache originFile.md5:" + fileMd5);
                cacheManager.handler.post(new BackgroundTask(cacheManager, cacheReadListener, fileMd5));
                return;
            }
            case 2:
                saveCacheInfo();
                return;
            // Case 3: answers true only when the stored bean's md5 equals the fresh one;
            // Objects.equals also gives true when both are null. A null listener means no answer
            // is sent.
            case 3: {
                CacheManager cacheManager = (CacheManager) this.target;
                CacheReadListener cacheReadListener = (CacheReadListener) this.payload;
                String fileMd5 = (String) this.argument;
                cacheManager.getClass();
                if (cacheReadListener != null) {
                    AllDocsLog.debug("CacheManager", "canUseCache return 3");
                    cacheReadListener.onResult(Objects.equals(cacheManager.docBean.md5, fileMd5));
                }
                return;
            }
            case 4:
                sendCommonRequest();
                return;
            // Case 5: blocking download of url into file for an ImageDownloadTask, with headers
            // signed for the task_query endpoint. The Call is stored on the task before execute(),
            // so it is reachable from the task while this thread blocks.
            case 5: {
                ImageDownloadTask imageDownloadTask = (ImageDownloadTask) this.target;
                String url = (String) this.argument;
                File file = (File) this.payload;
                FileRequest fileRequest = imageDownloadTask.request;
                HashMap signedHeaders = RequestSigner.createSignedHeaders(RequestSigner.serverUrl("task_query"));
                Request.Builder plotOptions = new Request.Builder();
                plotOptions.url(url);
                plotOptions.headers(okhttp3.Headers.of(signedHeaders));
                Response response = null;
                okio.BufferedSource source = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    OkHttpClient client = (OkHttpClient) imageDownloadTask.client;
                    Request request = plotOptions.build();
                    client.getClass();
                    okhttp3.Call call = client.newCall(request);
                    imageDownloadTask.call = call;
                    response = call.execute();
                    ResponseBody responseBody = response.body();
                    // A null body and a status outside 200–299 both end in fail() with a message
                    // naming the url; no output stream is opened in either case.
                    if (responseBody == null) {
                        String message = "downLoad: body = null , url = ".concat(url);
                        AllDocsLog.error("SimpleFileDownload", message);
                        imageDownloadTask.fail(message);
                    } else if (!response.isSuccessful()) {
                        String message = "downLoad: code = " + response.code() + " , url = " + url;
                        AllDocsLog.error("SimpleFileDownload", message);
                        imageDownloadTask.fail(message);
                    } else {
                        source = responseBody.source();
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                        // Copies in 4096-byte chunks until read returns -1. The cancel flag is
                        // checked after each read and before the write, so a cancel leaves only
                        // the bytes written so far in the file and calls fail().
                        byte[] buffer = new byte[4096];
                        while (true) {
                            int read = source.read(buffer);
                            if (read == -1) {
                                bufferedOutputStream.flush();
                                FileRequestListener fileRequestListener = (FileRequestListener) imageDownloadTask.callback;
                                // onStart is invoked only after the whole body has been flushed to
                                // the file, and not at all when the loop ends through
                                // cancellation.
                                if (fileRequestListener != null) {
                                    fileRequestListener.onStart(fileRequest);
                                }
                                break;
                            }
                            if (((AtomicBoolean) imageDownloadTask.cancelFlag).get()) {
                                String message = "downLoad: mCancel true ，while writer buffer， url = " + url;
                                AllDocsLog.error("SimpleFileDownload", message);
                                imageDownloadTask.fail(message);
                                break;
                            }
                            bufferedOutputStream.write(buffer, 0, read);
                        }
                    }
                } catch (IOException e) {
                    // Any IOException from execute, read or write leads to onStop on the listener
                    // and then fail(), in that order.
                    String message = "downLoad: e = " + e.getMessage();
                    AllDocsLog.error("SimpleFileDownload", message);
                    FileRequestListener fileRequestListener = (FileRequestListener) imageDownloadTask.callback;
                    if (fileRequestListener != null) {
                        fileRequestListener.onStop(fileRequest);
                    }
                    imageDownloadTask.fail(message);
                } finally {
                    // Closes the file stream, then the body source, then the response; each close
                    // is guarded, so one failing close does not skip the others.
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (source != null) {
                        try {
                            source.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response != null) {
                        response.close();
                    }
                }
                return;
            }
            // Case 6: blocking plugin download for a KeyframeSet, whose fields hold the client
            // (xKeyframe), the live Call (xValue), the request passed to the listener (yKeyframe)
            // and the listener itself (yValue). Headers are signed for the config endpoint over a
            // params map holding type and encryKey.
            case 6: {
                KeyframeSet keyframeSet = (KeyframeSet) this.target;
                String url = (String) this.argument;
                File file = (File) this.payload;
                Object pluginRequest = keyframeSet.yKeyframe;
                HashMap params = new HashMap();
                params.put("type", "mac_trans");
                byte[] bytes = "12345".getBytes(StandardCharsets.UTF_8);
                LoggerHolder.sink.getClass();
                params.put("encryKey", CallbackDispatcher.aesEncrypt(bytes));
                String signedHeaderNames = RequestSigner.signedHeaderNames;
                HashMap headers = new HashMap();
                RequestSigner.signRequest("GET", RequestSigner.serverUrl("config"), params, headers);
                Request.Builder plotOptions = new Request.Builder();
                plotOptions.url(url);
                plotOptions.headers(okhttp3.Headers.of(headers));
                Response response = null;
                okio.BufferedSource source = null;
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    OkHttpClient client = (OkHttpClient) keyframeSet.xKeyframe;
                    Request request = plotOptions.build();
                    client.getClass();
                    okhttp3.Call call = client.newCall(request);
                    keyframeSet.xValue = call;
                    response = call.execute();
                    ResponseBody responseBody = response.body();
                    // A null body is only logged, so the listener then gets neither onSuccess nor
                    // onFailure.
                    if (responseBody == null) {
                        AllDocsLog.error("FenbevoPluginDowmload", "downLoad: body = null , url = ".concat(url));
                    } else {
                        source = responseBody.source();
                        // contentLength is the basis for the progress percentage and is handed to
                        // the listener; OkHttp reports -1 when the length is unknown.
                        long contentLength = responseBody.contentLength();
                        Long contentLengthValue = contentLength;
                        AllDocsLog.debug("FenbevoPluginDowmload", "downLoad: contentLength = " + contentLengthValue);
                        bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                        byte[] buffer = new byte[4096];
                        int downloadedBytes = 0;
                        while (true) {
                            int read = source.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            bufferedOutputStream.write(buffer, 0, read);
                            downloadedBytes += read;
                            // Progress is the whole percent of bytes so far over contentLength,
                            // e.g. 2048 of 8192 bytes gives 25.
                            int progress = (int) (downloadedBytes * 100.0 / contentLength);
                            AllDocsLog.debug("FenbevoPluginDowmload", "downLoad: downloadedBytes = " + downloadedBytes + "progress = " + progress);
                            DownloadListener progressListener = (DownloadListener) keyframeSet.yValue;
                            if (progressListener != null) {
                                UnzipCallback unzipCallback = (UnzipCallback) progressListener;
                                unzipCallback.getClass();
                                // Every chunk posts a progress update to the main thread through
                                // an ActionRunnable of type 5 that carries the percent and the
                                // total length, whereas onSuccess below is called directly on this
                                // thread.
                                OfficeApplication.mainHandler.post(new ActionRunnable(progress, 5, unzipCallback, contentLengthValue));
                            }
                        }
                        // The buffer is flushed to the file before onSuccess, so the listener is
                        // told only after every chunk has left the buffer.
                        bufferedOutputStream.flush();
                        DownloadListener downloadListener = (DownloadListener) keyframeSet.yValue;
                        if (downloadListener != null) {
                            ((UnzipCallback) downloadListener).onSuccess((FileRequest) pluginRequest, contentLengthValue);
                        }
                    }
                } catch (IOException e) {
                    // An IOException anywhere in the transfer reports onFailure, with the same
                    // request object that onSuccess would have received.
                    AllDocsLog.error("FenbevoPluginDowmload", "downLoad: e = " + e.getMessage());
                    DownloadListener downloadListener = (DownloadListener) keyframeSet.yValue;
                    if (downloadListener != null) {
                        ((UnzipCallback) downloadListener).onFailure((FileRequest) pluginRequest);
                    }
                } finally {
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (source != null) {
                        try {
                            source.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (response != null) {
                        response.close();
                    }
                }
                return;
            }
            // Case 7: decrypts the key and the plugin address from the server reply and saves the
            // key as a shared preference. When the request carries a load task, it marks the
            // navigation helper as downloading, posts a runnable built from that task to the main
            // thread, and queues a type-1 DownloadTask for the decrypted url on WorkExecutor.
            case 7: {
                RequestCallback requestCallback = (RequestCallback) this.target;
                String encryptedKey = (String) this.argument;
                String encryptedUrl = (String) this.payload;
                requestCallback.getClass();
                LoggerHolder.sink.getClass();
                // Both encrypted strings go through aesDecrypt and the resulting bytes are decoded
                // as UTF-8 text.
                byte[] keyBytes = CallbackDispatcher.aesDecrypt(encryptedKey);
                Charset charset = StandardCharsets.UTF_8;
                String secretKey = new String(keyBytes, charset);
                SharedConfig.preferences.putString("fenbevo_secret_key", secretKey);
                byte[] urlBytes = CallbackDispatcher.aesDecrypt(encryptedUrl);
                String pluginUrl = new String(urlBytes, charset);
                AllDocsLog.debug("FenbevoPluginRequest", "enxmindPlugUrlStr===".concat(pluginUrl));
                FenbevoLoadTask fenbevoLoadTask = (FenbevoLoadTask) ((FileRequest) requestCallback.target).payload;
                // Without a load task on the request's payload, the key is still saved but no
                // download is started.
                if (fenbevoLoadTask != null) {
                    DeviceUtils.navigationBarHelper.setIsDownloading(true);
                    OfficeApplication.mainHandler.post(new androidx.appcompat.widget.a_2(10, fenbevoLoadTask));
                    WorkExecutor workExecutor = WorkExecutor.getInstance();
                    // The load task's startTime is passed through to the download job.
                    DownloadTask downloadTask = new DownloadTask(fenbevoLoadTask, pluginUrl, fenbevoLoadTask.startTime, 1);
                    workExecutor.getClass();
                    WorkExecutor.post(downloadTask);
                }
                return;
            }
            // Case 8: copies the file behind one Uri to the file behind another, using java.io
            // paths resolved by FileUtils.uriToPath, and reports progress and a final status to
            // the listener.
            case 8: {
                Uri sourceUri = (Uri) this.target;
                Uri targetUri = (Uri) this.argument;
                ScrollListener scrollListener = (ScrollListener) this.payload;
                File sourceFile = new File(FileUtils.uriToPath(sourceUri));
                File targetFile = new File(FileUtils.uriToPath(targetUri));
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                // saved and interrupted together encode the status sent to onScrollChanged: 1 for
                // a full copy, -1 when the shared saving flag stopped it, and 0 for any error.
                boolean saved = false;
                boolean interrupted = false;
                try {
                    fileInputStream = new FileInputStream(sourceFile);
                    fileOutputStream = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[1024];
                    int lastProgress = 0;
                    long copiedBytes = 0L;
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        // read returns -1 at end of file; the <= 0 test treats a 0-byte read as
                        // the end too.
                        if (read <= 0) {
                            saved = true;
                            break;
                        }
                        // a raised flag stops the copy and drops the partial file
                        if (FontAndNavBarUtils.saving) {
                            // The flag is cleared at once, so the next copy is not stopped by the
                            // same request.
                            FontAndNavBarUtils.saving = false;
                            targetFile.delete();
                            AllDocsLog.debug("FileSaveAsUtil", "save file interrupt");
                            interrupted = true;
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        copiedBytes += (long) read;
                        // Progress is the copied bytes as a whole percent of the source length,
                        // e.g. 3072 of 10240 bytes gives 30.
                        int progress = (int) (copiedBytes * 100L / sourceFile.length());
                        // Reports only when progress has moved at least 2 points since the last
                        // report or has reached 100, so the 1 KB buffer does not call the listener
                        // on every chunk; e.g. after 30 is reported, 31 is skipped and 32 is sent.
                        if (Math.abs(progress - lastProgress) >= 2 || progress >= 100) {
                            scrollListener.onScrollEnded(progress);
                            lastProgress = progress;
                        }
                    }
                } catch (FileNotFoundException e) {
                    // A missing source, a target that cannot be opened, or any read or write error
                    // deletes the target and leaves saved false, which gives status 0.
                    targetFile.delete();
                    AllDocsLog.errorWithThrowable("FileSaveAsUtil", "FileNotFoundException: ", e);
                } catch (IOException e) {
                    targetFile.delete();
                    AllDocsLog.errorWithThrowable("FileSaveAsUtil", "IOException: ", e);
                } finally {
                    // A failure while closing also resets saved, so a copy that finished the loop
                    // is then reported as 0.
                    try {
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException e) {
                        AllDocsLog.errorWithThrowable("FileSaveAsUtil", "IOException: ", e);
                        saved = false;
                    }
                }
                // The status is sent only after the close attempts, so a 1 means the output stream
                // was closed without error.
                if (saved) {
                    AllDocsLog.debug("FileSaveAsUtil", "save success");
                    scrollListener.onScrollChanged(1);
                } else {
                    scrollListener.onScrollChanged(interrupted ? -1 : 0);
                    AllDocsLog.debug("FileSaveAsUtil", "save failed");
                }
                return;
            }
            // Default: copies a cache File to the target Uri, reading it back through this app's
            // FileProvider authority (package name plus .fileprovider) and the content resolver.
            // Progress and status follow the same rules as in case 8.
            default: {
                File cacheFile = (File) this.target;
                Uri targetUri = (Uri) this.argument;
                ScrollListener scrollListener = (ScrollListener) this.payload;
                Uri uriForFile = FileProvider.getUriForFile(VivoUiUtils.getGlobalContext(), VivoUiUtils.getGlobalContext().getPackageName() + ".fileprovider", cacheFile);
                // Without a provider Uri the job ends here, and the listener gets no status.
                if (uriForFile == null) {
                    AllDocsLog.error("FileSaveAsUtil", "get cachedOriginUri failed");
                    return;
                }
                File targetFile = new File(FileUtils2.getFileUriPath(targetUri));
                InputStream openInputStream = null;
                OutputStream outputStream = null;
                boolean saved = false;
                boolean interrupted = false;
                try {
                    // These early returns sit inside try, so the finally block still runs; the
                    // status code after it does not, and the listener hears nothing.
                    if (VivoUiUtils.getGlobalContext().getContentResolver() == null) {
                        AllDocsLog.error("FileSaveAsUtil", "getContentResolver null");
                        return;
                    }
                    openInputStream = VivoUiUtils.getGlobalContext().getContentResolver().openInputStream(uriForFile);
                    if (openInputStream == null) {
                        AllDocsLog.error("FileSaveAsUtil", "openInputStream null");
                        return;
                    }
                    outputStream = new FileOutputStream(targetFile);
                    byte[] buffer = new byte[1024];
                    int lastProgress = 0;
                    long copiedBytes = 0L;
                    while (true) {
                        int read = openInputStream.read(buffer);
                        if (read <= 0) {
                            saved = true;
                            break;
                        }
                        // a raised flag stops the copy and drops the partial file
                        if (FontAndNavBarUtils.saving) {
                            FontAndNavBarUtils.saving = false;
                            targetFile.delete();
                            AllDocsLog.debug("FileSaveAsUtil", "save cache file interrupt");
                            interrupted = true;
                            break;
                        }
                        outputStream.write(buffer, 0, read);
                        copiedBytes += (long) read;
                        // The percentage is taken against cacheFile.length(), the same file the
                        // provider stream reads, e.g. 512 of 2048 bytes gives 25.
                        int progress = (int) (copiedBytes * 100L / cacheFile.length());
                        if (Math.abs(progress - lastProgress) >= 2 || progress >= 100) {
                            scrollListener.onScrollEnded(progress);
                            lastProgress = progress;
                        }
                    }
                    // Logged whenever the loop ends without an exception, including the
                    // interrupted case where the target was just deleted.
                    AllDocsLog.debug("FileSaveAsUtil", "uri: " + Uri.fromFile(targetFile));
                } catch (FileNotFoundException e) {
                    targetFile.delete();
                    AllDocsLog.errorWithThrowable("FileSaveAsUtil", "FileNotFoundException", e);
                } catch (IOException e) {
                    targetFile.delete();
                    AllDocsLog.errorWithThrowable("FileSaveAsUtil", "IOException", e);
                } finally {
                    try {
                        if (openInputStream != null) {
                            openInputStream.close();
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        AllDocsLog.errorWithThrowable("FileSaveAsUtil", "IOException", e);
                        saved = false;
                    }
                }
                // Same mapping as case 8: 1 when saved, -1 when interrupted by the flag, 0 on any
                // failure.
                if (saved) {
                    AllDocsLog.debug("FileSaveAsUtil", "save success");
                    scrollListener.onScrollChanged(1);
                } else {
                    scrollListener.onScrollChanged(interrupted ? -1 : 0);
                    AllDocsLog.debug("FileSaveAsUtil", "save failed");
                }
                return;
            }
        }
    }
}
