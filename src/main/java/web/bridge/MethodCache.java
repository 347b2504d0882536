/*
 * Holds reflected Method objects in a concurrent map keyed by method name plus the hash codes of
 * the parameter types. Reflector.resolveMethod reads the map directly and stores results through
 * cacheMethod, including a sentinel for failed lookups. SafeReflector.create shares one instance
 * per reflected class.
 */
package web.bridge;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

public final class MethodCache {
    public final ConcurrentHashMap cache;

    public MethodCache() {
        new ConcurrentHashMap<>();
        this.cache = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    // Key is the method name followed by the hash codes of the parameter types.
    public static String buildKey(String str, Class... clsArr) {
        // A null or empty name gives a null key, and cacheMethod then stores nothing.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder(str);
        for (Class cls : clsArr) {
            stringBuilder.append(cls.hashCode());
        }
        return stringBuilder.toString();
    }

    public final void cacheMethod(String str, Method method, Class... clsArr) {
        str = buildKey(str, clsArr);
        // Both checks are needed because ConcurrentHashMap rejects null keys and null values.
        if (!TextUtils.isEmpty(str) && method != null) {
            this.cache.put(str, method);
        }
    }
}
