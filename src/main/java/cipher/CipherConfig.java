package cipher;

import android.content.Context;

/**
 * The state one SdkCipherImpl works with: the app context, the cipher mode, the key version the
 * native library reported, the package names and the token derived from them.
 */
public final class CipherConfig {
    public Context context;
    public int cipherMode;
    public int keyVersion;
    public String packageName;
    public String shortName;
    public String token;
    public String uniqueId;

    /** The current key version for a key type (1 AES, 2 sign/RSA, 4 verify): one version for all. */
    public final int keyVersionOf(int type) {
        return keyVersion;
    }

    /** The key name written into a packet for a key version: the token of this app. */
    public final String keyNameFor(int version) {
        return token;
    }
}
