/*
 * Holds a process-wide static Context and a weak reference slot, both starting empty.
 */
package app.config;

import android.content.Context;

import java.lang.ref.WeakReference;

public abstract class ActivityHolder {

    public static WeakReference contextRef = new WeakReference((Object) null);
    public static Context context = null;
}
