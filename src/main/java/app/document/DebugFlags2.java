/*
 * Holds a debug switch read once, when the class loads, from a persisted system property; false
 * when unset.
 */
package app.document;

import android.os.SystemProperties;

public abstract class DebugFlags2 {
    public static final boolean debugEnabled = SystemProperties.getBoolean("persist.alldocuments.common_debug", false);
}
