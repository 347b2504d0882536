package app.trust;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate that issued a certificate, or null when none is trusted.
 */
public interface TrustedIssuerFinder {
    X509Certificate findTrustedIssuer(X509Certificate cert);
}
