/*
 * Finds the trusted certificate that issued a given certificate by reflectively calling a lookup
 * method on an X509TrustManager and unwrapping the TrustAnchor it returns.
 */
package app.tls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import app.common.ByteArrays;
import app.trust.TrustedIssuerFinder;

/**
 * 通过反射调用信任管理器查找证书的信任锚
 */
public final class ReflectiveTrustAnchorFinder implements TrustedIssuerFinder {

    public final X509TrustManager trustManager;

    public final Method findTrustAnchorMethod;

    public ReflectiveTrustAnchorFinder(X509TrustManager trustManager, Method findTrustAnchorMethod) {
        this.findTrustAnchorMethod = findTrustAnchorMethod;
        this.trustManager = trustManager;
    }

    @Override
    public X509Certificate findTrustedIssuer(X509Certificate cert) {
        try {
            // A null anchor gives null, and so does an exception thrown inside the lookup, so
            // callers can't tell a missing anchor from a failed lookup; only an access failure is
            // thrown.
            TrustAnchor trustAnchor = (TrustAnchor) findTrustAnchorMethod.invoke(trustManager, cert);
            return trustAnchor != null ? trustAnchor.getTrustedCert() : null;
        } catch (IllegalAccessException e) {
            throw ByteArrays.wrapException("unable to get issues and signature", e);
        } catch (InvocationTargetException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReflectiveTrustAnchorFinder)) {
            return false;
        }

        ReflectiveTrustAnchorFinder other = (ReflectiveTrustAnchorFinder) obj;
        // Two finders are equal when they wrap equal trust managers and equal Methods, and
        // hashCode mixes the same two fields, which keeps it consistent with equals.
        return trustManager.equals(other.trustManager)
                && findTrustAnchorMethod.equals(other.findTrustAnchorMethod);
    }

    @Override
    public int hashCode() {
        int result = trustManager.hashCode();
        result = 31 * findTrustAnchorMethod.hashCode() + result;
        return result;
    }
}
