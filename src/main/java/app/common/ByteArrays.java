package app.common;

/**
 * Shared constants and error wrapping for the TLS helpers in app.tls.
 */
public final class ByteArrays {
    /** Stands in for a null argument array of a reflective call. */
    public static final Object[] EMPTY_ARRAY = new Object[0];

    private ByteArrays() {
    }

    /**
     * An unexpected reflection failure becomes an AssertionError carrying the message and the
     * original exception as its cause.
     */
    public static AssertionError wrapException(String message, Exception e) {
        AssertionError error = new AssertionError(message);
        error.initCause(e);
        return error;
    }
}
