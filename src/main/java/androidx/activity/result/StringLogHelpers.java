package androidx.activity.result;

import android.util.Log;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import alldocs.logging.AllDocsLog;

/**
 * The app's shared string, log and arithmetic helpers, written from their callers: string
 * concatenations, StringBuilder appends that end in a debug or error log, and the interpolation
 * step of the scroll and animation code.
 */
public abstract class StringLogHelpers {

    /** (x - y) * z + w: with x = end and y = w = start this interpolates by the fraction z. */
    public static float interpolate(float x, float y, float z, float w) {
        return (x - y) * z + w;
    }

    /** Logs logMessage under tag and returns the SDK exception for exceptionMessage and code. */
    public static SecurityKeyException logAndCreateException(String tag, String logMessage, String exceptionMessage, int code) {
        Log.e(tag, logMessage);
        return new SecurityKeyException(exceptionMessage, code);
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatWithSeparator(Object first, String second, Object third) {
        return first + second + third;
    }

    public static String appendValueToString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendTextToString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder builderOf(Object value) {
        return new StringBuilder(String.valueOf(value));
    }

    public static StringBuilder builderWithLong(String prefix, long value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static StringBuilder builderWithTwoInts(String first, int second, String third, int fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static StringBuilder builderWithValue(String prefix, Object value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    /** Appends the value in hex ("invoke cmd 0x" + "1010") and then the suffix. */
    public static void appendHex(int value, StringBuilder builder, String suffix) {
        builder.append(Integer.toHexString(value));
        builder.append(suffix);
    }

    /** Appends the exception's message and logs the whole line as an error. */
    public static void appendMessageAndLogError(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        AllDocsLog.error(tag, builder.toString());
    }

    public static void logErrorWithMessage(Exception e, String message, String tag, Throwable throwable) {
        Log.e(tag, message + e.getMessage(), throwable);
    }

    /** The listener slot of a type that the app never registers; nothing to call. */
    public static void notifyListener(Object listener) {
    }

    /** Notifies the listeners of a list that the app never fills; each goes through notifyListener. */
    public static void notifyListeners(Iterable listeners) {
        for (Object listener : listeners) {
            notifyListener(listener);
        }
    }

    /** Appends value and logs the line as a debug message under tag. */
    public static void appendAndLogDebug(StringBuilder builder, String value, String tag) {
        builder.append(value);
        AllDocsLog.debug(tag, builder.toString());
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concatAround(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }
}
