/*
 * Lists protection thread modes, with SDK and app protection between NONE and END.
 */
package com.vivo.seckeysdk.utils;

public enum SecurityLevelProtocolPackage$ProtectionThreadMode {
    NONE,
    SDK_PROTECTION,
    APP_PROTECTION,
    END
}
