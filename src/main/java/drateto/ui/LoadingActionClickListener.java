/*
 * Routes a click on a LoadingView button by its fixed action code: 0 retries and 1 cancels through
 * the view's LoadingCallback, while any other code opens the system wireless settings.
 */
package drateto.ui;

import android.content.Intent;
import android.view.View;

import com.vivo.alldocuments.widget.LoadingView;

public final class LoadingActionClickListener implements View.OnClickListener {
    public final LoadingView loadingView;
    public final int action;

    public LoadingActionClickListener(LoadingView loadingView, int action) {
        this.action = action;
        this.loadingView = loadingView;
    }

    @Override
    public final void onClick(View v) {
        LoadingView loadingView = this.loadingView;
        int action = this.action;
        switch (action) {
            case 0:
                // With no callback registered, retry and cancel clicks do nothing.
                if (loadingView.loadCallback != null) {
                    LoadingCallback callback = loadingView.loadCallback;
                    callback.onRetry();
                    break;
                }
                break;
            case 1:
                if (loadingView.loadCallback != null) {
                    LoadingCallback callback = loadingView.loadCallback;
                    callback.onCancel();
                    break;
                }
                break;
            default:
                // Every code other than 0 and 1, for example 2, lands here and starts the settings
                // screen through the loading view's own context.
                Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
                loadingView.context.startActivity(intent);
                break;
        }
    }
}
