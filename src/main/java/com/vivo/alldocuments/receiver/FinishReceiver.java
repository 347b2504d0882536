/*
 * Handles the FINISH broadcast by passing the activity class names stored under
 * key_launch_activities to the listener's onFinish. Another action, no extras, no array or an
 * unset listener ends the call with no effect. Exceptions are logged, not thrown.
 */
package com.vivo.alldocuments.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import alldocs.logging.AllDocsLog;

import app.callback.ArrayCallback;

public class FinishReceiver extends BroadcastReceiver {

    public static final int RESULT_NONE = 0;

    /**
     * Set by the owner after construction; while it stays null, matching broadcasts are ignored.
     */
    public ArrayCallback listener = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            if ("com.vivo.alldocuments.FINISH".equals(intent.getAction())) {
                BaseBundle bundle = null;
                // A failure reading the extras is logged and then handled like an absent bundle.
                try {
                    bundle = intent.getExtras();
                } catch (Exception e) {
                    AllDocsLog.errorWithThrowable("FinishReceiver", "onReceive", e);
                }
                if (bundle == null) {
                    return;
                }
                String[] activityClsNames = bundle.getStringArray("key_launch_activities");
                if (listener != null && activityClsNames != null) {
                    listener.onFinish(activityClsNames);
                }
            }
        } catch (Exception e) {
            AllDocsLog.error("FinishReceiver", "onReceive e:" + e);
        }
    }
}
