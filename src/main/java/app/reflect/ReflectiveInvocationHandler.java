/*
 * Forwards calls made on a proxy to a target object. For each call, it loads the method's
 * declaring class through the target's class loader, finds the declared method with the same name
 * and parameter types, and invokes it on the target.
 */
package app.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvocationHandler implements InvocationHandler {
    public final Object target;

    public ReflectiveInvocationHandler(Object obj) {
        this.target = obj;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        ClassLoader classLoader = this.target.getClass().getClassLoader();
        try {
            // Re-resolving by name lets the proxied interface come from a different class loader
            // than the target's copy. Only methods declared directly on that class are found.
            Class<?> from = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
            Method declaredMethod = from.getDeclaredMethod(method.getName(), method.getParameterTypes());
            return declaredMethod.invoke(this.target, args);
        } catch (InvocationTargetException e) {
            // Unwraps the target's own exception so callers see it unchanged; lookup failures
            // become a `RuntimeException` instead.
            throw e.getTargetException();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Reflection failed for method " + method, e);
        }
    }
}
