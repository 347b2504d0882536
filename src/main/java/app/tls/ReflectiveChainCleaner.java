/*
 * Hands a certificate chain and a hostname to a platform method through reflection and returns the
 * List it produces. A failure inside that method surfaces as SSLPeerUnverifiedException, thrown
 * unchecked through sneakyThrow.
 */
package app.tls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import app.util2.VivoUiUtils;

/**
 * 通过反射调用平台的证书链清理方法
 */
public final class ReflectiveChainCleaner extends VivoUiUtils {
    public final Object platformTarget;
    public final Method checkTrustedMethod;

    public ReflectiveChainCleaner(Object platformTarget, Method checkTrustedMethod) {
        this.platformTarget = platformTarget;
        this.checkTrustedMethod = checkTrustedMethod;
    }

    @Override
    public List fetchItems(String hostname, List certificates) {
        try {
            X509Certificate[] c = (X509Certificate[]) (certificates.toArray(new X509Certificate[certificates.size()]));
            return (List) checkTrustedMethod.invoke(platformTarget, c, "RSA", hostname);
        } catch (InvocationTargetException e) {
            SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(e.getMessage());
            exception.initCause(e);
            throw sneakyThrow(exception);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    // 不声明受检异常而直接抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the checked exception escapes as it is. The
        // RuntimeException return type only lets callers write throw for flow analysis.
        throw (T) thrown;
    }

    @Override
    public boolean equals(Object obj) {
        // Every instance equals every other and all hash to 0, so equals and hashCode stay
        // consistent.
        return obj instanceof ReflectiveChainCleaner;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
