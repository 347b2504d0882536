// Stand-in for the vendor device-identifier SDK (VAID, not served by any registry): this machine
// has no vendor identifier, so the VAID is empty and callers leave it out.
package com.vivo.identifier;

import android.content.Context;

public final class IdentifierManager {
    private IdentifierManager() {
    }

    public static String getVAID(Context context) {
        return "";
    }
}
