package com.vivo.ic.multiwebview.util;

/**
 * Checked exception thrown by web.bridge.Reflector when a reflective lookup or call fails.
 */
public class Reflector$ReflectException extends Exception {
    public Reflector$ReflectException(String message) {
        super(message);
    }

    public Reflector$ReflectException(String message, Throwable cause) {
        super(message, cause);
    }
}
