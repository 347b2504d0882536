package cipher;

import android.content.Context;

import alldocs.logging.AllDocsLog;

/**
 * Log lines of the security key cipher.
 */
public final class AppLog {
    private AppLog() {
    }

    public static void error(String tag, String message) {
        AllDocsLog.error(tag, message);
    }

    /** A native call that failed and is tried again. */
    public static void retry(Context context, int cipherMode, int retryCount, int action, int errorCode) {
        AllDocsLog.error("SecurityKey", "retry " + retryCount + " of " + actionName(action) + " in mode " + cipherMode
                + ", error " + errorCode);
    }

    public static String actionName(int action) {
        return "action-" + action;
    }

    /** Logs the hash of the device public key the native library reported. */
    public static void encodeHash(byte[] hash) {
        StringBuilder hex = new StringBuilder();
        if (hash != null) {
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 255));
            }
        }
        AllDocsLog.info("SecurityKey", "public key hash: " + hex);
    }
}
