/*
 * Static logging helpers that prefix each message and pass it to VLog. Debug output and verbose
 * errors are gated by flags read from system properties once, when the class loads. Error and info
 * calls always log. Changing a property has no effect until the class is loaded again in a new
 * process. stackTraceToString only formats a trace and does not log it.
 */
package alldocs.logging;

import android.os.SystemProperties;

import java.text.SimpleDateFormat;
import java.util.Date;

import vivo.util.VLog;

public abstract class AllDocsLog {
    // both properties are always read
    public static final boolean logEnabled = "yes".equals(SystemProperties.get("persist.sys.log.ctrl", "no")) | "yes".equals(SystemProperties.get("persist.officelog.debug", "no"));
    /**
     * Gates only verboseError. debug uses logEnabled, so the two flags can differ.
     */
    public static final boolean verboseEnabled = "yes".equals(SystemProperties.get("persist.officelog.vbs", "no"));
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private static final Date date = new Date();

    public AllDocsLog() {
    }

    /**
     * Logs at debug level under a fixed tag, not a caller-supplied one, and only when the verbose
     * property reads "yes".
     */
    public static void verboseError(String message, Exception e) {
        if (verboseEnabled) {
            VLog.d("ZWManager", "AllDocuments- ".concat(message), e);
        }
    }

    public static void debug(String tag, String message) {
        if (logEnabled) {
            VLog.d(tag, "AllDocuments- " + message);
        }
    }

    public static void error(String tag, String message) {
        VLog.e(tag, "AllDocumentsError- " + message);
    }

    /**
     * Appends the throwable's message but not its stack. A null throwable leaves a trailing space,
     * and a throwable whose getMessage returns null appends the text "null".
     */
    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        StringBuilder sb = new StringBuilder("AllDocumentsError- ");
        sb.append(message);
        sb.append(" ");
        String str;
        if (throwable != null) {
            str = throwable.getMessage();
        } else {
            str = "";
        }
        VLog.e(tag, sb.append(str).toString());
    }

    /**
     * Joins each frame's toString with " ; ", including after the last frame. For example, two
     * frames give "a ; b ; ". An empty trace gives an empty string, and the exception message is
     * left out.
     */
    public static String stackTraceToString(Exception e) {
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stackTrace = e.getStackTrace();
        int length = stackTrace.length;

        for (int i = 0; i < length; ++i) {
            StackTraceElement element = stackTrace[i];
            sb.append(element.toString() + " ; ");
        }

        return sb.toString();
    }

    /**
     * Unlike debug, this is never gated by a property.
     */
    public static void info(String tag, String message) {
        VLog.i(tag, "AllDocuments- " + message);
    }
}
