/*
 * Receives broadcast intents and logs each one's action at debug level.
 */
package com.vivo.alldocuments.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import alldocs.logging.AllDocsLog;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * The action string that onReceive compares each incoming intent's action against.
     */
    private static final String ACTION_OPEN_ACTIVITY = "com.vivo.smartoffice.action_open_activity";
    private static final String LOG_TAG = "NotificationReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AllDocsLog.debug(LOG_TAG, "onReceive: action = " + action + " mcall = null");
        action.equals(ACTION_OPEN_ACTIVITY);
    }
}
