package com.vivo.alldocuments.business.upgrade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.upgradelibrary.UpgrageModleHelper;

import logging.LogUtils;

import upgrade.UpgradeManager;
import upgrade.UpgradeQueryCallback;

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
                // Reading extras can throw while unparcelling, so a failure here is treated like
                // missing extras.
                try {
                    bundle = intent.getExtras();
                } catch (Exception e) {
                    LogUtils.printException("UpgradeReceiver", "onReceive", e);
                }
                if (bundle == null) {
                    return;
                }

                // Only launch value 2 triggers a query. Init runs lazily, and the query is made
                // only if initialization succeeded.
                if (bundle.getInt("key_check_update_launch") == 2) {
                    if (!UpgradeManager.initialized) {
                        UpgradeManager.init(OfficeApplication.instance);
                    }
                    if (UpgradeManager.initialized) {
                        UpgrageModleHelper.getInstance().doQueryProgress(null, new UpgradeQueryCallback(1), null);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("UpgradeReceiver", "onReceive e:" + e);
        }
    }
}
