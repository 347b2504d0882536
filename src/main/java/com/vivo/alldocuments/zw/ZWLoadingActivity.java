/*
 * A loading screen that brings in a plug-in handled by the app.cad classes. onCreate stores the
 * intent's URI, hides the loading view, sets the network and plug-in flags from a status code read
 * from ViewportHolder.helper, and registers a listener and a network callback there.
 * checkNetworkAndLoad either shows a dialog or calls startPluginLoading. startPluginLoading shows
 * an error mode when offline, and otherwise posts one background load whose callbacks receive this
 * activity. onDestroy removes the listener and the callback and marks the shared CadSoManager
 * cancelled.
 */
package com.vivo.alldocuments.zw;

import app.document.SharedConfig;
import app.document.WorkExecutor;
import app.config.DocumentHelper;
import app.cad.CadLoadResultCallback;
import app.cad.CadSoManager;
import app.cad.LoadTimeoutHandler;
import app.cad.LoadingProgressCallback;
import app.cad.ManagerHolder;
import app.cad.ExitDialogClickListener;
import app.download.AnalysisLoadClickListener;
import app.file.BackgroundTask;
import app.listener.ActivityStateCallback;
import app.task.MainThreadTask;
import app.util2.VivoUiUtils;
import app.convert2.ViewportHelper;
import app.convert2.ViewportHolder;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.LoadingView;

import java.util.HashMap;

public class ZWLoadingActivity extends BaseActivity {
    /**
     * Set after the default back handling. onDestroy reads it to decide whether to post
     * MainThreadTask(2).
     */
    public boolean backPressed = false;
    /**
     * Set in onCreate from the status code. startPluginLoading reads it to choose between the
     * NETWORK_ERROR view and posting a load.
     */
    public boolean networkAvailable = false;
    /**
     * Set in onCreate along with networkAvailable. In checkNetworkAndLoad, true together with
     * pluginLoaded false leads to the dialog.
     */
    public boolean pluginEnabled = false;
    public LoadingView loadingView;
    public Uri intentData = null;
    public boolean loadStarted = false;
    public long lastTime = 0;
    public long startTime = 0;
    /**
     * When true, checkNetworkAndLoad skips the dialog and goes straight to startPluginLoading.
     */
    public boolean pluginLoaded = false;
    /** Size in bytes of the plug-in download, shown beside the progress. */
    public long lastResumeTime = 0;
    /**
     * This one instance is added in onCreate and removed in onDestroy. The removal depends on it
     * being the same reference.
     */
    public final ActivityStateCallback networkListener = new ActivityStateCallback(this, 2);

    // Asks for confirmation first when on a metered connection, otherwise starts loading right away.
    public static void checkNetworkAndLoad(ZWLoadingActivity activity) {
        // The dialog path does not start loading here. startPluginLoading runs directly only when
        // pluginEnabled is false or pluginLoaded is true.
        if (activity.pluginEnabled && !activity.pluginLoaded) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.loadingView.showLoading();
            VivoUiUtils.showDeleteDialog(activity, new ExitDialogClickListener(activity, 0),
                    new ExitDialogClickListener(activity, 1));
        } else {
            activity.startPluginLoading();
        }
    }

    public static void showThirdFileTip(ContextWrapper wrapper) {
        DocumentHelper store = SharedConfig.preferences;
        // The flag defaults to false and is cleared after the toast, so each time it is set the
        // tip appears once.
        if (!store.getBoolean("need_show_third_file_snack_bar", false)) {
            return;
        }
        // Fills the has_saved_to_pos format with two fixed strings.
        Toast.makeText(wrapper,
                String.format(wrapper.getString(R.string.has_saved_to_pos), "\u6211\u7684\u6587\u6863",
                "\u793a\u4f8b\u9605\u8bfb\u5668"), Toast.LENGTH_SHORT).show();
        store.putBoolean("need_show_third_file_snack_bar", false);
    }

    public final void startPluginLoading() {
        // When offline, the view switches to NETWORK_ERROR and nothing is posted.
        if (!this.networkAvailable) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.setLoadMode(LoadingView.LoadMode.NETWORK_ERROR);
            return;
        }
        this.loadingView.setVisibility(View.VISIBLE);
        this.loadingView.setLoadMode(LoadingView.LoadMode.PLUG_LOADING_START);
        CadSoManager manager = ManagerHolder.shared;
        LoadingProgressCallback progressCallback = new LoadingProgressCallback(this);
        // Only a caller that finds loading false sets it and posts a task. Later calls while it is
        // set just update the view, and the progress callback made above goes unused.
        if (!manager.loading) {
            manager.loading = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "mac_trans");
            long currentTimeMillis = System.currentTimeMillis();
            // The result callback receives the request's start time, this activity and the
            // progress callback.
            CadLoadResultCallback resultCallback = new CadLoadResultCallback(currentTimeMillis, this, progressCallback);
            WorkExecutor.getInstance();
            BackgroundTask task = new BackgroundTask(params, resultCallback);
            WorkExecutor.post(task);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        this.backPressed = true;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        // Colors are fetched again through getColor after the change, so resources that depend on
        // the new configuration take effect. Each part of the loading view is null-checked first.
        super.onConfigurationChanged(configuration);
        LoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            View view = loadingView.titleView;
            if (view != null) {
                view.setBackgroundColor(loadingView.getContext().getColor(R.color.office_background_color));
            }
            View view2 = loadingView.rootLayout;
            if (view2 != null) {
                view2.setBackgroundColor(loadingView.getContext().getColor(R.color.office_background_color));
            }
            TextView textView = loadingView.loadingText;
            if (textView != null) {
                textView.setTextColor(loadingView.getContext().getColor(R.color.cad_loading_text_color));
            }
            TextView textView2 = loadingView.progressText;
            if (textView2 != null) {
                textView2.setTextColor(loadingView.getContext().getColor(R.color.cad_loading_text_color));
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_zw_loading);
        this.intentData = getIntent().getData();
        this.loadingView = (LoadingView) findViewById(R.id.loading_view);
        // The timeout handler is attached before any path can make the view visible or start a
        // load.
        this.loadingView.setCallback(new LoadTimeoutHandler(this));
        CommonTitleView commonTitleView = this.loadingView.titleView;
        if (commonTitleView != null) {
            commonTitleView.setLeftIconClickListener(new AnalysisLoadClickListener(1, this));
        }
        // The view stays hidden until checkNetworkAndLoad or startPluginLoading shows it.
        this.loadingView.setVisibility(View.GONE);
        int lastHeight = ViewportHolder.helper.getLastHeight();
        // Status 0 makes both flags false, 1 sets only networkAvailable, and 2 sets both. Any
        // other value keeps the false defaults.
        if (lastHeight == 0) {
            this.networkAvailable = false;
            this.pluginEnabled = false;
        } else if (lastHeight == 2) {
            this.networkAvailable = true;
            this.pluginEnabled = true;
        } else if (lastHeight == 1) {
            this.networkAvailable = true;
            this.pluginEnabled = false;
        }
        ViewportHelper viewportHelper = ViewportHolder.helper;
        ActivityStateCallback networkListener = this.networkListener;
        // The listener is added before the network callback is registered with this activity.
        viewportHelper.addListener(networkListener);
        viewportHelper.registerNetworkCallback(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ViewportHelper viewportHelper = ViewportHolder.helper;
        ActivityStateCallback networkListener = this.networkListener;
        // The removal is synchronized on viewportHelper.view.
        synchronized (viewportHelper.view) {
            viewportHelper.listeners.remove(networkListener);
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        // The callback is unregistered only when both it and the service are present. It is then
        // nulled so a later destroy does not unregister it again.
        if (connectivityManager != null && viewportHelper.callback != null) {
            connectivityManager.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) viewportHelper.callback);
            viewportHelper.callback = null;
        }
        // Set on every destroy, not only after back.
        ManagerHolder.shared.cancelled = true;
        if (this.backPressed) {
            OfficeApplication.mainHandler.post(new MainThreadTask(2));
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored URI changes, and no load is restarted.
        this.intentData = intent.getData();
    }

    @Override
    public final void onResume() {
        // Adds nothing to the default resume handling.
        super.onResume();
    }
}
