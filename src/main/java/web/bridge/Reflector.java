/*
 * Base class for finding a method by reflection on a target class and then calling it.
 * resolveMethod checks the per-class MethodCache first. On a miss it searches public methods and
 * then declared methods up the superclass chain, makes the found method accessible and caches it.
 * A failed lookup caches the mNameGetMethod sentinel, so later lookups of the same name and types
 * fail without searching again. invoke calls the resolved member after checking the receiver.
 * Subclasses set target and methodCache before resolving, and resolveMethod must run before
 * invoke.
 */
package web.bridge;

import android.text.TextUtils;

import app.cad.LoadTimeoutHandler;

import com.vivo.ic.multiwebview.util.Reflector$ReflectException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class Reflector {
    /**
     * Shared map from each reflected class to its MethodCache; SafeReflector.create reads and
     * fills it.
     */
    public static final LoadTimeoutHandler mMethodCacheMap = new LoadTimeoutHandler(2);
    // Cached in place of methods that could not be found.
    public static Method mNameGetMethod = null;
    public Class target;
    public Object targetObject;
    public Method member;
    public MethodCache methodCache;

    static {
        // The sentinel is set only if all three lookups succeed. If any fails, it stays null and
        // failed method lookups are not cached.
        try {
            Field.class.getDeclaredConstructor(new Class[0]);
            Field.class.getDeclaredField("accessFlags");
            mNameGetMethod = Field.class.getDeclaredMethod("getName", new Class[0]);
        } catch (Exception unused) {
            mNameGetMethod = null;
        }
    }

    /**
     * A null receiver is allowed only for static methods, and a non-null receiver must be an
     * instance of target. Access and invocation exceptions are wrapped in
     * Reflector$ReflectException.
     */
    public Object invoke(Object obj, Object... objArr) throws Reflector$ReflectException {
        Method method = this.member;
        if (method == null) {
            throw new Reflector$ReflectException("reflector Member is null");
        } else if (obj == null && !Modifier.isStatic(method.getModifiers())) {
            throw new Reflector$ReflectException("reflector [" + method.getName() + "] need a caller");
        } else if (obj == null || this.target.isInstance(obj)) {
            try {
                return this.member.invoke(obj, objArr);
            } catch (IllegalAccessException e) {
                throw new Reflector$ReflectException("reflector", e);
            } catch (InvocationTargetException e2) {
                throw new Reflector$ReflectException("reflector", e2);
            }
        } else {
            throw new Reflector$ReflectException("reflector [" + obj + "] not instance of [" + this.target + "]");
        }
    }

    /**
     * getMethod finds public methods, including inherited ones. If that fails, each class's
     * declared methods are searched from target up to Object, which also finds non-public
     * inherited methods. If nothing matches, the first NoSuchMethodException is rethrown.
     */
    public final Method findMethod(String str, Class... clsArr) throws NoSuchMethodException {
        try {
            return this.target.getMethod(str, clsArr);
        } catch (NoSuchMethodException e) {
            Class clazz = this.target;
            while (clazz != null) {
                try {
                    Method declaredMethod = clazz.getDeclaredMethod(str, clsArr);
                    return declaredMethod;
                } catch (NoSuchMethodException unused) {
                    if (clazz != Object.class) {
                        clazz = clazz.getSuperclass();
                    } else {
                        throw e;
                    }
                }
            }
            throw e;
        }
    }

    public final void resolveMethod(String str, Class... clsArr) throws Reflector$ReflectException {
        Method method = mNameGetMethod;
        try {
            MethodCache cache = this.methodCache;
            String key = MethodCache.buildKey(str, clsArr);
            Method cached;
            if (TextUtils.isEmpty(key)) {
                cached = null;
            } else {
                cached = (Method) cache.cache.get(key);
            }
            this.member = cached;
            if (this.member == null) {
                // setAccessible lets non-public methods be invoked later.
                this.member = findMethod(str, clsArr);
                this.member.setAccessible(true);
                this.methodCache.cacheMethod(str, this.member, clsArr);
            } else if (this.member.equals(method)) {
                throw new NoSuchMethodException(str);
            }
        } catch (NoSuchMethodException e) {
            throw new Reflector$ReflectException("reflector", e);
        } finally {
            // After a failed lookup, member becomes the sentinel, which is cached under the name
            // and parameter types that were looked up. If the sentinel is null, nothing is cached
            // and member stays null.
            if (this.member == null) {
                this.member = method;
                this.methodCache.cacheMethod(str, method, clsArr);
            }
        }
    }
}
