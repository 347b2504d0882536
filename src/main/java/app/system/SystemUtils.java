package app.system;

import android.content.Context;

import com.vivo.alldocuments.application.OfficeApplication;

import app.reflect.ReflectionUtils;

/**
 * Device facts the snackbar styling asks for.
 */
public abstract class SystemUtils {
    /** Font scale from which the system's text counts as the large text style. */
    public static final float LARGE_TEXT_SCALE = 1.3f;

    public static boolean isLargeTextStyle() {
        return OfficeApplication.instance.getResources().getConfiguration().fontScale >= LARGE_TEXT_SCALE;
    }

    /** The ROM version, as the rest of the app reads it. */
    public static float getRomVersion(Context context) {
        return ReflectionUtils.getMergedRomVersion(context);
    }
}
