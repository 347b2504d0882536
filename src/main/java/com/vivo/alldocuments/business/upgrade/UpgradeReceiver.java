/*
 * Reacts to an upgrade broadcast by asking the upgrade library for download progress. It first
 * checks the action name and a launch-mode extra, and it initialises the upgrade manager lazily
 * when needed. Any failure is logged instead of being thrown out of onReceive.
 */
package com.vivo.alldocuments.business.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.upgradelibrary.UpgrageModleHelper;

import alldocs.logging.AllDocsLog;

import app.update.UpgradeManager;
import app.update.UpgradeResultHandler;

public class UpgradeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            String actionName = intent.getAction();
            if ("com.vivo.alldocuments.business.upgrade".equals(actionName)) {

                BaseBundle bundle = null;
                // Reading the extras is wrapped separately so that a failure here is logged with
                // its stack trace and treated as having no extras.
                try {
                    bundle = intent.getExtras();
                } catch (Exception e) {
                    AllDocsLog.errorWithThrowable("UpgradeReceiver", "onReceive", e);
                }
                if (bundle == null) {
                    return;
                }

                // The progress query runs only when the launch value is 2; any other value, or a
                // missing key (read as 0), does nothing.
                if (bundle.getInt("key_check_update_launch") == 2) {
                    if (!UpgradeManager.initialized) {
                        UpgradeManager.initUpgrade(OfficeApplication.instance);
                    }
                    // The flag is checked again because initUpgrade may leave the manager
                    // uninitialised, and in that case no query is sent.
                    if (UpgradeManager.initialized) {
                        UpgrageModleHelper.getInstance().doQueryProgress(null, new UpgradeResultHandler(1), null);
                    }
                }
            }
        } catch (Exception e) {
            AllDocsLog.error("UpgradeReceiver", "onReceive e:" + e);
        }
    }
}
