package web.bridge;

import java.lang.reflect.Method;

/**
 * SystemProperties.get(String) is looked up once. clazz and method stay null when it is
 * unavailable, so callers must check.
 */
public abstract class SystemProps {
    public static final Class<?> clazz;
    public static Boolean hua;
    public static final Method method;
    public static Integer opals;

    static {
        Method getter = null;
        hua = null;
        opals = null;
        Class cls = null;
        try {
            cls = Class.forName("android.os.SystemProperties");
            getter = cls.getMethod("get", String.class);
        } catch (Throwable unused) {
        }
        clazz = cls;
        method = getter;
    }
}
