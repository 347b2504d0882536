/*
 * Gates three logcat helpers on one flag that is decided once, when the class loads. Every tag
 * gets the "SpringKit-" prefix, so logInfo("Net", "x") logs under "SpringKit-Net". When the flag
 * is false, all three helpers do nothing.
 */
package app.debug;

import android.os.Build;
import android.util.Log;

import app.task.DeviceUtils;

public abstract class SpringKitLog {

    private static final String TAG_PREFIX = "SpringKit-";

    public static boolean enabled;

    static {
        boolean isSpringKitLogCategoryOpen = DeviceUtils.getSystemProperty("persist.debug.springkit", "false").equals("true");
        boolean isEng = Build.TYPE.equals("eng");
        boolean isBrandEng = Build.TYPE.equals("branddebug");
        boolean isLogCtrl = false;
        enabled = false;
        try {
            isLogCtrl = DeviceUtils.getSystemProperty("persist.sys.log.ctrl", "no").equals("yes");
            // Logging is on for eng or branddebug builds, or when persist.sys.log.ctrl is "yes"
            // and persist.debug.springkit is "true". If the ctrl lookup throws, logging stays off.
            enabled = isEng || isBrandEng || (isLogCtrl && isSpringKitLogCategoryOpen);
        } catch (Exception exception) {
            logError("", exception.getMessage());
        }
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            Log.e(TAG_PREFIX + tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
            Log.i(TAG_PREFIX + tag, message);
        }
    }

    public static void logVerbose(String tag, String message) {
        if (enabled) {
            Log.v(TAG_PREFIX + tag, message);
        }
    }
}
