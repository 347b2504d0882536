/*
 * Updates the loading screen while the library downloads and the license is set up. Progress
 * updates show the loading view with a text built from the stored value. Errors switch the view to
 * network-error mode at least 1100 ms after lastTime. Finishing hands over to initLicense on the
 * shared manager with a PluginLoadCallback.
 */
package app.cad;

import app.document.FontAndNavBarUtils;

import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.widget.LoadingView;
import com.vivo.alldocuments.zw.ZWLoadingActivity;

public final class LoadingProgressCallback extends CadLoadCallback {

    public final ZWLoadingActivity loadingActivity;

    public LoadingProgressCallback(ZWLoadingActivity loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    @Override
    public void onModeChanged(int code) {
        // show the error no earlier than 1100 ms after loading started
        long delay = 1100L - (System.currentTimeMillis() - this.loadingActivity.lastTime);
        // Example: if loading started 1050 ms ago the delay is 50, below 100, so the error posts
        // at once; if it started 300 ms ago the post waits 800 ms.
        if (delay < 100L) {
            delay = 0L;
        }
        if (delay <= 0L) {
            OfficeApplication.mainHandler.post(new LoadingErrorRunnable(this, 0));
        } else {
            OfficeApplication.mainHandler.postDelayed(new LoadingErrorRunnable(this, 1), delay);
        }
    }


    @Override
    public void onTimeUpdated(int progress, long value) {
        ZWLoadingActivity activity = this.loadingActivity;
        // -1 keeps the stored value, so a CadInitRunnable update changes only the progress while
        // the text stays the same.
        if (value != -1L) activity.lastResumeTime = value;

        activity.loadingView.showLoading();
        LoadingView.LoadMode mode = LoadingView.LoadMode.PLUG_LOADING;
        String text = FontAndNavBarUtils.formatFileSize(activity.lastResumeTime);
        activity.loadingView.applyLoadMode(mode, progress, text);
    }

    @Override
    public void onFinish() {
        ManagerHolder.shared.initLicense(new PluginLoadCallback(this));
    }

}
