/*
 * Serves several roles chosen by its constructor, with target typed only as Object. Built with no
 * argument, or with just an int, it keeps a list of DownloadTask2 and adds, cancels and removes
 * downloads under that list's lock. As an OkHttp callback, type 0 parses a JSON reply for a
 * ResultCallback target, and any other type handles the plugin reply for a FileRequest target. As
 * a DownloadListener2, onFinished and onMessage forward to the FileRequest2 behind a
 * FileRequestHandler target, while onProcess and onFailed act on an AnnexRequest target.
 */
package app.convert2;

import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import alldocs.logging.AllDocsLog;
import app.document.WorkExecutor;
import app.file.BackgroundTask;
import app.task.DeviceUtils;
import app.task.NavigationBarHelper;

public final class RequestCallback implements okhttp3.Callback, DownloadListener2 {
    public final Object target;
    /**
     * 0 selects the common-request branches, 2 makes onProcess ignore progress, and any other
     * value takes the default branches.
     */
    public int type;

    public RequestCallback() {
        this.type = 1;
        this.target = new ArrayList<>();
    }

    public RequestCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Adds under the list's lock and skips a task the list already contains, so adding the same
     * task twice keeps one entry.
     */
    public final void addDownload(DownloadTask2 download) {
        synchronized ((List) this.target) {
            AllDocsLog.debug("DownloadManager", "add: download = " + download);
            if (!((List) this.target).contains(download)) {
                ((List) this.target).add(download);
            }
        }
    }

    /**
     * Cancels every task and then empties the list inside one lock, so addDownload cannot slip a
     * task in between the two steps.
     */
    public final void clearDownloads() {
        AllDocsLog.debug("DownloadManager", "clear: ");
        synchronized ((List) this.target) {
            for (DownloadTask2 download : (List<DownloadTask2>) this.target) {
                download.cancel();
            }
            ((List) this.target).clear();
        }
    }

    public final void removeDownload(DownloadTask2 download) {
        synchronized ((List) this.target) {
            ((List) this.target).remove(download);
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // Type 0 hands the failure to the ResultCallback without its message; other types set the
        // FileRequest's AtomicBoolean and the downloading flag to false.
        switch (this.type) {
            case 0:
                AllDocsLog.errorWithThrowable("CommonRequest", "commonRequest onFailure e", iOException);
                ResultCallback resultCallback = (ResultCallback) this.target;
                if (resultCallback != null) {
                    iOException.getMessage();
                    resultCallback.onFailed();
                    return;
                }
                return;
            default:
                androidx.activity.result.StringLogHelpers.appendMessageAndLogError(iOException, new StringBuilder("requestFenbevoPlugin onFailure: e = "),
                        "FenbevoPluginRequest");
                ((AtomicBoolean) ((FileRequest) this.target).slot).set(false);
                DeviceUtils.navigationBarHelper.setIsDownloading(false);
                return;
        }
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) {
        okhttp3.ResponseBody body = response.body();
        switch (this.type) {
            case 0:
                try {
                    // A reply such as {"code":0,"msg":"ok","result":"abc"} calls onResult("abc");
                    // a nonzero code, a null body, unreadable text or invalid JSON calls onFailed.
                    // msg is read for the log before code is tested, so a reply without msg fails
                    // even when code is 0.
                    if (body == null) {
                        AllDocsLog.error("CommonRequest", "commonRequest onResponse: body null");
                        if (((ResultCallback) this.target) != null) {
                            ((ResultCallback) this.target).onFailed();
                        }
                    } else {
                        String content = body.string();
                        AllDocsLog.debug("CommonRequest", "commonRequest onResponse: body = " + content);
                        JSONObject json = new JSONObject(content);
                        int code = json.getInt("code");
                        AllDocsLog.debug("CommonRequest", "commonRequest onResponse: code = " + code + " msg = " + json.getString("msg"));
                        if (code == 0) {
                            String result = json.getString("result");
                            if (((ResultCallback) this.target) != null) {
                                ((ResultCallback) this.target).onResult(result);
                            }
                        } else {
                            AllDocsLog.error("CommonRequest", "Response errMsg: " + json.getString("msg"));
                            if (((ResultCallback) this.target) != null) {
                                ((ResultCallback) this.target).onFailed();
                            }
                        }
                    }
                } catch (IOException e) {
                    AllDocsLog.error("CommonRequest", "commonRequest IOException code: " + e.getMessage());
                    if (((ResultCallback) this.target) != null) {
                        ResultCallback resultCallback = (ResultCallback) this.target;
                        e.getMessage();
                        resultCallback.onFailed();
                    }
                } catch (JSONException e) {
                    AllDocsLog.error("CommonRequest", "commonRequest JSONException code: " + e.getMessage());
                    if (((ResultCallback) this.target) != null) {
                        ResultCallback resultCallback = (ResultCallback) this.target;
                        e.getMessage();
                        resultCallback.onFailed();
                    }
                } finally {
                    // Closes the response on every path, including the exceptions, so its
                    // connection is released.
                    response.close();
                }
                return;
            default:
                NavigationBarHelper navigationBarHelper = DeviceUtils.navigationBarHelper;
                try {
                    if (body == null) {
                        AllDocsLog.error("FenbevoPluginRequest", "requestFenbevoPlugin onResponse: body null");
                        navigationBarHelper.setIsDownloading(false);
                    } else {
                        String content = body.string();
                        // The body carries key material, so only its size is logged
                        AllDocsLog.debug("FenbevoPluginRequest", "requestFenbevoPlugin onResponse: body length = " + content.length());
                        JSONObject json = new JSONObject(content);
                        int code = json.getInt("code");
                        AllDocsLog.debug("FenbevoPluginRequest", "requestFenbevoPlugin onResponse: code = " + code + " msg = " + json.getString("msg"));
                        // On success the downloading flag is left unchanged here; every failure
                        // path, including the exceptions, sets it to false.
                        if (code == 0) {
                            // result is itself JSON text and is parsed a second time for two
                            // string fields, which go with this callback to a kind 7
                            // BackgroundTask on the WorkExecutor.
                            String result = json.getString("result");
                            JSONObject resultJson = new JSONObject(result);
                            String privateKey = resultJson.getString("en_rsa_private_key");
                            String plugin = resultJson.getString("en_fenbevo_plug");
                            WorkExecutor.getInstance();
                            WorkExecutor.post(new BackgroundTask(this, privateKey, plugin, 7));
                        } else {
                            navigationBarHelper.setIsDownloading(false);
                            AllDocsLog.debug("FenbevoPluginRequest", "Response data: " + content);
                        }
                    }
                } catch (IOException e) {
                    navigationBarHelper.setIsDownloading(false);
                    AllDocsLog.error("FenbevoPluginRequest", "requestFenbevoPlugin IOException code: " + e.getMessage());
                    e.printStackTrace();
                } catch (JSONException e) {
                    navigationBarHelper.setIsDownloading(false);
                    AllDocsLog.error("FenbevoPluginRequest", "requestFenbevoPlugin JSONException code: " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                return;
        }
    }

    @Override
    public final void onFinished() {
        ((FileRequest2) ((FileRequestHandler) this.target).payload).handler.post(new StateTask(3, this));
    }

    @Override
    public final void onMessage(String str) {
        // Sends the text in obj with what set to 100; Message.obtain takes a message from the
        // platform pool.
        Message message = Message.obtain();
        message.what = 100;
        message.obj = str;
        ((FileRequest2) ((FileRequestHandler) this.target).payload).handler.sendMessage(message);
    }

    @Override
    public final void onProcess(int i) {
        // Type 2 drops progress; otherwise the value goes to the AnnexRequest's callback, and 100
        // or more also calls onFinished2 and then reset. For example, 99 only reports progress,
        // while 100 reports, finishes and clears the stored uri, so a later retry ends in
        // onError(3999). With no callback nothing happens, not even reset.
        switch (this.type) {
            case 2:
                return;
            default:
                AllDocsLog.debug("_RequestHelper", "onUpdateProcess: process = " + i);
                ConvertCallback convertCallback = ((AnnexRequest) this.target).callback;
                if (convertCallback != null) {
                    convertCallback.onProcess(i);
                    if (i >= 100) {
                        AllDocsLog.debug("_RequestHelper", "onUpdateProcess: onUpdateSucceed ");
                        ((AnnexRequest) this.target).callback.onFinished2();
                        ((AnnexRequest) this.target).reset();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Sets failed before reporting, so the AnnexRequest records the failure even when no callback
     * is set; the code is passed on unchanged and the message is only logged.
     */
    public final void onFailed(int i, String str) {
        AllDocsLog.error("_RequestHelper", "onFailed: msg = " + str);
        ((AnnexRequest) this.target).failed = true;
        ConvertCallback convertCallback = ((AnnexRequest) this.target).callback;
        if (convertCallback != null) {
            convertCallback.onError(i);
        }
    }

    /**
     * The argument is not used: this() already sets type 1 and a fresh download list.
     */
    public RequestCallback(int i) {
        this();
        this.type = 1;
    }
}
