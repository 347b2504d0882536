// Stand-in for the vendor SecurityKey SDK's platform proxy (not served by any registry): only the
// operation type the app names. The platform cipher service itself is absent on this machine.
package com.vivo.seckeysdk.platform.utils;

public final class SecurityKeyProxy {
    private SecurityKeyProxy() {
    }

    public enum OperateType {
        INVOKE_CMD
    }
}
