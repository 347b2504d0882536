/*
 * Resolves the activity manager service object once, at class load, after first trying to lift the
 * runtime's hidden API checks for this process. Failures in either step are logged and do not stop
 * class initialization. activityManagerService is null if the service lookup failed.
 */
package app.document;

import android.app.ActivityManager;

import alldocs.logging.AllDocsLog;

import java.lang.reflect.Method;

public abstract class ReflectUtils {
    public static final Object activityManagerService;

    static {
        try {
            // reflect bootstrap
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);

            // The VMRuntime methods are looked up through reflected Class methods. The exemption
            // list holds the single prefix "L", which begins every class type descriptor.
            Class vmRuntimeClass = (Class) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null);
            Method setHiddenApiExemptions = (Method) getDeclaredMethod.invoke(vmRuntimeClass, "setHiddenApiExemptions", new Class[]{String[].class});
            Object runtime = getRuntime.invoke(null);
            setHiddenApiExemptions.invoke(runtime, new Object[]{new String[]{"L"}});
        } catch (Throwable t) {
            AllDocsLog.errorWithThrowable("[error]", "reflect bootstrap failed:", t);
        }

        Object service = null;
        try {
            service = ActivityManager.class.getMethod("getService").invoke(null);
        } catch (Exception e) {
            AllDocsLog.errorWithThrowable("ReflectUtils", "Fail to get IActivityManager", e);
        }
        activityManagerService = service;
    }
}
