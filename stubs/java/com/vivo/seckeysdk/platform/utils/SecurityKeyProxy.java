// Stand-in for the vendor SecurityKey SDK's platform proxy (not served by any registry): only the
// operation and encryption types the app names. Their ordinals are this stand-in's own (the
// platform cipher service they index is absent on this machine).
package com.vivo.seckeysdk.platform.utils;

public final class SecurityKeyProxy {
    private SecurityKeyProxy() {
    }

    public enum OperateType {
        ENCRYPT, DECRYPT, INVOKE_CMD
    }

    public enum EncryptType {
        AES, RSA
    }
}
