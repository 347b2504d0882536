/*
 * Runs one of several follow-up actions, picked by kind, on the captured target, each casting
 * target to the type its case needs. Kinds 2, 4 and 14 close a screen, 5 and 10 show a loading
 * view, 6 and 7 load a web page, and 8 starts a plug-in request over OkHttp. Kinds 9, 11, 12 and
 * 13 dismiss a dialog, refresh a menu or start a network check. Any other kind does nothing.
 */
package androidx.appcompat.widget;

import android.app.Activity;
import android.widget.Toast;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.widget.BottomMenuView;
import com.vivo.alldocuments.widget.LoadingView;
import com.vivo.alldocuments.zw.ZWLoadingActivity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import alldocs.logging.AllDocsLog;
import app.base.CallbackDispatcher;
import app.cad.CadApplicationContext;
import app.cad.PluginLoadCallback;
import app.convert2.ClientHolder;
import app.convert2.FileRequest;
import app.convert2.RequestCallback;
import app.file.OfficeCallbacks;
import app.listener.ActivityStateCallback;
import app.listener.WebDocFileCallback;
import app.listener.WebDocLoadTask;
import app.signature.RequestSigner;
import app.task.DeviceUtils;
import app.task.FenbevoDownloadCallback;
import app.task.FenbevoLoadTask;

/**
 * App lambda with one captured value, chosen by kind; each case is the posted follow-up of the
 * class that creates it.
 */
public final class a_2 implements Runnable {
    /**
     * Must match one of the cases; target then has to be of the type that case casts to, or run
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                // A FINISH broadcast that does not name this slot closes it.
                ((OfficeCallbacks) this.target).activity.finishAndRemoveTask();
                return;
            case 4:
                licenceRefused((Activity) this.target);
                return;
            case 5: {
                // The page has not answered in time: the loading view shows again.
                WebDocActivity activity = ((WebDocLoadTask) this.target).webDocActivity;
                if (activity.loadingView != null) {
                    // 0 is View.VISIBLE.
                    activity.loadingView.setVisibility(0);
                    activity.loadingView.setLoadMode(LoadingView.LoadMode.LOADING);
                }
                return;
            }
            case 6:
            case 7:
                // The first pages (6) or all pages (7) are on disk: the page template is loaded.
                WebDocActivity.startLoadUrl(((WebDocFileCallback) this.target).webDocActivity);
                return;
            case 8:
                requestFenbevoPlugin((FenbevoActivity) this.target);
                return;
            case 9:
                ((FenbevoDownloadCallback) this.target).activity.downloadHolder.dismissDialog();
                return;
            case 10: {
                FenbevoActivity activity = ((FenbevoLoadTask) this.target).activity;
                // loadingView must already be set here, since unlike case 5 this case does not
                // check it for null.
                activity.loadingView.setVisibility(0);
                activity.loadingView.setLoadMode(LoadingView.LoadMode.PLUG_LOADING_START);
                return;
            }
            case 11:
                ((BottomMenuView) this.target).refreshMenuItems();
                return;
            case 12: {
                CadApplicationContext context = (CadApplicationContext) this.target;
                // The exit dialog may not exist, so it is only dismissed when set.
                if (context.exitDialog != null) {
                    context.exitDialog.dismiss();
                }
                return;
            }
            case 13:
                // The callback's activity is cast to ZWLoadingActivity, so this kind needs a
                // callback created by that screen.
                ZWLoadingActivity.checkNetworkAndLoad((ZWLoadingActivity) ((ActivityStateCallback) this.target).activity);
                return;
            case 14:
                // Same handler as kind 4, reached through the callback's owner rather than a
                // direct activity.
                licenceRefused(((PluginLoadCallback) this.target).owner.loadingActivity);
                return;
            default:
                return;
        }
    }

    /** Licence mode 2: the CAD licence was refused, so the screen says so and closes. */
    private static void licenceRefused(Activity activity) {
        AllDocsLog.debug("LaunchManager", "cad license refused");
        Toast.makeText(activity, R.string.license_expired, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * Asks the plug-in server for the key and the plug-in address; RequestCallback (type 1)
     * takes the answer and starts the download. The request's flag keeps one request running.
     */
    private static void requestFenbevoPlugin(FenbevoActivity activity) {
        FileRequest fileRequest = activity.fileRequest;
        // compareAndSet lets only the caller that flips the flag from false to true go on; a call
        // made while the flag is already true returns at once.
        if (!((AtomicBoolean) fileRequest.slot).compareAndSet(false, true)) {
            return;
        }
        // Marks the download as running on the shared navigation-bar helper before the request
        // goes out.
        DeviceUtils.navigationBarHelper.setIsDownloading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "fenbevo_plug");
        params.put("encryKey", CallbackDispatcher.aesEncrypt("12345".getBytes(StandardCharsets.UTF_8)));
        HashMap<String, String> headers = new HashMap<>();
        String url = RequestSigner.serverUrl("fenbevo_plug");
        // Signs with the final params; the headers map starts empty, so every header added below
        // comes from this call.
        RequestSigner.signRequest("GET", url, params, headers);
        // Keys and values are appended as they stand, each followed by '&', in HashMap iteration
        // order.
        StringBuilder query = new StringBuilder(url).append('?');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            query.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // The substring drops the trailing '&'. For example, "url?type=fenbevo_plug&encryKey=X&"
        // becomes "url?type=fenbevo_plug&encryKey=X".
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(query.substring(0, query.length() - 1));
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        AllDocsLog.debug("FenbevoPluginRequest", "requestFenbevoPlugin");
        ((okhttp3.OkHttpClient) ClientHolder.instance.slot).newCall(builder.build())
                .enqueue(new RequestCallback(1, fileRequest));
    }
}
