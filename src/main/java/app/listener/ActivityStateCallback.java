/*
 * Reacts to a state code for the activity it was created with. Kind 0 posts a WebDocUiTask to
 * WorkExecutor, variant 0 for state 0 and variant 1 for any other state, but only when the
 * activity's imageList is not empty. The other kinds map codes to two flags: 0 clears
 * networkAvailable and pluginEnabled, 1 sets only networkAvailable, 2 sets both, and any other
 * code leaves them as they were.
 */
package app.listener;

import app.convert2.StateListener;
import app.document.WorkExecutor;
import app.report.EventReport;
import app.task.DeviceUtils;

import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.business.cache.CacheDirectories;
import com.vivo.alldocuments.business.cache.CacheManager;
import com.vivo.alldocuments.zw.ZWLoadingActivity;

/**
 * Routes a state result by kind. Kind 0 expects a WebDocActivity, kind 1 an FenbevoActivity, and any
 * other kind a ZWLoadingActivity; any other activity type makes the cast throw ClassCastException.
 */
public final class ActivityStateCallback implements StateListener {
    public final int kind;
    public final BaseActivity activity;

    public ActivityStateCallback(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(int state) {
        switch (kind) {
            case 0:
                if (state == 0) {
                    if (!DeviceUtils.isCollectionEmpty(((WebDocActivity) activity).imageList)) {
                        WorkExecutor.post(new WebDocUiTask(this, 0));
                    }
                } else if (!DeviceUtils.isCollectionEmpty(((WebDocActivity) activity).imageList)) {
                    WorkExecutor.post(new WebDocUiTask(this, 1));
                }
                return;
            case 1:
                if (state == 0) {
                    FenbevoActivity fenbevoActivity = (FenbevoActivity) activity;
                    fenbevoActivity.networkAvailable = false;
                    fenbevoActivity.pluginEnabled = false;
                    CacheManager cacheManager = CacheDirectories.config;
                    // On state 0, with no cache files at pluginCachePath and a report pending, one
                    // result report is sent and pendingReport is cleared. Repeated state 0 results
                    // therefore report only once.
                    if (!cacheManager.hasCacheFiles(fenbevoActivity.pluginCachePath) && fenbevoActivity.pendingReport) {
                        EventReport.reportFenbevoResult(fenbevoActivity.loadDurationSeconds, 0, 1);
                        fenbevoActivity.pendingReport = false;
                    }
                } else if (state == 2) {
                    FenbevoActivity fenbevoActivity = (FenbevoActivity) activity;
                    fenbevoActivity.networkAvailable = true;
                    fenbevoActivity.pluginEnabled = true;
                } else if (state == 1) {
                    FenbevoActivity fenbevoActivity = (FenbevoActivity) activity;
                    fenbevoActivity.networkAvailable = true;
                    fenbevoActivity.pluginEnabled = false;
                }
                return;
            default:
                // The flags are updated before the loadStarted check, so they already hold the
                // first state when the first post is made.
                ZWLoadingActivity activity1 = (ZWLoadingActivity) activity;
                if (state == 0) {
                    activity1.networkAvailable = false;
                    activity1.pluginEnabled = false;
                } else if (state == 2) {
                    activity1.networkAvailable = true;
                    activity1.pluginEnabled = true;
                } else if (state == 1) {
                    activity1.networkAvailable = true;
                    activity1.pluginEnabled = false;
                }
                // loadStarted lets only the first result make the main-thread post; later results
                // update the flags alone.
                if (!activity1.loadStarted) {
                    activity1.loadStarted = true;
                    OfficeApplication.mainHandler.post(new androidx.appcompat.widget.a_2(13, this));
                }
                return;
        }
    }
}
