package com.torviria.core.utils;

import android.util.Log;

/**
 * The kit's logger. debug and info lines are written only when the system property
 * persist.sys.torviria.debug is 1; warn and error lines always.
 */
public abstract class TorviRiaLog {
    private static final String TAG = "TorviRia";
    public static final boolean DEBUG = debugProperty() == 1;
    public static boolean debugEnabled = DEBUG || Log.isLoggable(TAG, Log.DEBUG);

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(TAG, tag + ": " + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled) {
            Log.i(TAG, tag + ": " + msg);
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(TAG, tag + ": " + msg);
    }

    public static void error(String tag, String msg) {
        Log.e(TAG, tag + ": " + msg);
    }

    public static void errorWithException(String tag, String msg, Throwable e) {
        Log.e(TAG, tag + ": " + msg, e);
    }

    /** Logs with the calling class and method as the tag. */
    public static void errorWithCaller(String msg) {
        Log.e(TAG, caller() + ": " + msg);
    }

    public static void infoWithCaller(String msg) {
        if (debugEnabled) {
            Log.i(TAG, caller() + ": " + msg);
        }
    }

    /** persist.sys.torviria.debug, read through the hidden SystemProperties; 0 when unreadable. */
    private static int debugProperty() {
        try {
            Object value = Class.forName("android.os.SystemProperties").getMethod("getInt", String.class, int.class)
                    .invoke(null, "persist.sys.torviria.debug", 0);
            return value instanceof Integer ? (Integer) value : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "?";
        }
        String cls = trace[2].getClassName();
        return cls.substring(cls.lastIndexOf('.') + 1) + "." + trace[2].getMethodName();
    }
}
