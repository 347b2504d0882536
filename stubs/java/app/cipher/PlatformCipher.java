// Stand-in for the SecurityKey SDK's platform cipher (the vendor ROM's cipher service,
// com.vivo.services.cipher, absent off the device; not served by any registry). create finds no
// platform service and answers null, so PlatformCipherProxy reports "target is null" (-1000) as
// its code does for a device without the service.
package app.cipher;

import android.content.Context;

public final class PlatformCipher {
    private PlatformCipher() {
    }

    public static PlatformCipher create(Context context) {
        return null;
    }
}
