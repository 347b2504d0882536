// Stand-in for the vendor analytics SDK's EventTransferProxy (the "vcode" event service of the
// ROM, not served by any registry). Analytics are not rebuilt: an event is written to the log
// under the tag "EventTransferProxy" and goes nowhere else.
package com.vivo.vcode.transbaseproxy;

import android.util.Log;

import java.util.Map;

public final class EventTransferProxy {
    private static final String TAG = "EventTransferProxy";

    private EventTransferProxy() {
    }

    public static void singleEvent(String appId, String eventId, long startTime, long duration, Map params) {
        Log.i(TAG, "singleEvent " + appId + " " + eventId + " start=" + startTime + " duration=" + duration + " " + params);
    }
}
