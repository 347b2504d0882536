/*
 * Checked exception built from a message, a cause, or both.
 */
package com.vivo.alldocuments.auth;

public class AuthSigException extends Exception {
    public AuthSigException(String message) {
        super(message);
    }

    public AuthSigException(Throwable cause) {
        super(cause);
    }

    public AuthSigException(String message, Throwable cause) {
        super(message, cause);
    }
}
