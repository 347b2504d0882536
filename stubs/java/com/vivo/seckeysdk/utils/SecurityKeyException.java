// Stand-in for the vendor SecurityKey SDK's exception (com.vivo.seckeysdk, not served by any
// registry): a message or cause with the SDK's numeric error code.
package com.vivo.seckeysdk.utils;

public class SecurityKeyException extends Exception {
    private final int errorCode;

    public SecurityKeyException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public SecurityKeyException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public SecurityKeyException(int errorCode) {
        super("SecurityKey error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
