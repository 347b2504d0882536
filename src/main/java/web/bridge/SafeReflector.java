package web.bridge;

import app.cad.LoadTimeoutHandler;

import com.vivo.v5.webkit.DebugFlags;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Reflector variant that stores failures in error instead of throwing. create shares one
 * MethodCache per class through the static map. A null class gets its own fresh cache and makes
 * the reflector invalid. tryResolve and invoke skip their work when the target is null and record
 * any exception in error, printing it only in debug mode. Because invoke then returns null,
 * callers check error to tell a failed call from a null result.
 */
public final class SafeReflector extends Reflector {
    public Exception error;

    public static SafeReflector create(Class clazz, Exception clz) {
        SafeReflector safeReflector = new SafeReflector();
        safeReflector.target = clazz;
        safeReflector.error = clz;
        LoadTimeoutHandler cacheMap = Reflector.mMethodCacheMap;
        MethodCache methodCache;
        if (clazz == null) {
            methodCache = new MethodCache();
        } else {
            // One method cache per reflected class.
            methodCache = (MethodCache) ((ConcurrentHashMap) cacheMap.value).get(clazz);
            // The first reflector for a class creates and stores the cache; later reflectors for
            // that class reuse it.
            if (methodCache == null) {
                methodCache = new MethodCache();
                ((ConcurrentHashMap) cacheMap.value).put(clazz, methodCache);
            }
        }
        safeReflector.methodCache = methodCache;
        return safeReflector;
    }

    public static SafeReflector createForObject(Object obj) {
        if (obj == null) {
            return create(null, new NullPointerException("obj class is null"));
        }
        SafeReflector create = create(obj.getClass(), null);
        create.targetObject = obj;
        return create;
    }

    @Override
    public final Object invoke(Object obj, Object... objArr) {
        // Clearing error first means an error from create or from an earlier call does not block
        // this call; only a null target does.
        this.error = null;
        if (isInvalid()) {
            return null;
        }
        try {
            return super.invoke(obj, objArr);
        } catch (Exception e) {
            this.error = e;
            if (DebugFlags.isDebug()) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public final boolean isInvalid() {
        return this.target == null || this.error != null;
    }

    public final void tryResolve(String str, Class... clsArr) {
        this.error = null;
        if (!isInvalid()) {
            try {
                resolveMethod(str, clsArr);
            } catch (Exception e) {
                this.error = e;
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
    }
}
