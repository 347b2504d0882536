// Stand-in for com.vivo.v5.webkit.DebugFlags of the vendor's V5 browser kernel (not served by any
// registry; the kernel itself is not rebuilt). Debug output of the reflection helpers stays off.
package com.vivo.v5.webkit;

public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isDebug() {
        return false;
    }
}
