/*
 * Each time the observed view tree is about to be drawn, queues a SettingRowMarginUpdater to run
 * on the UI thread.
 */
package zensavan;

import android.view.ViewTreeObserver;

import com.ElreVan.Api.Activity.ZWZensaVanActivity;

public final class ZensaVanDrawListener implements ViewTreeObserver.OnDrawListener {
    @Override
    public final void onDraw() {
        ZWZensaVanActivity.activityHolder.runOnUiThread2(new SettingRowMarginUpdater());
    }
}
