package web.bridge;

import java.lang.reflect.Method;

/**
 * SystemProperties.get(String) is looked up once. systemPropertiesClass and getPropertyMethod stay null when it is
 * unavailable, so callers must check.
 */
public abstract class SystemProps {
    public static final Class<?> systemPropertiesClass;
    public static Boolean spaceSystemSupported;
    public static final Method getPropertyMethod;
    public static Integer spaceSystemVersion;

    static {
        Method getter = null;
        spaceSystemSupported = null;
        spaceSystemVersion = null;
        Class cls = null;
        try {
            cls = Class.forName("android.os.SystemProperties");
            getter = cls.getMethod("get", String.class);
        } catch (Throwable unused) {
        }
        systemPropertiesClass = cls;
        getPropertyMethod = getter;
    }
}
