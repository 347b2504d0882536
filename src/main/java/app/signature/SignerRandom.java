/*
 * Holds the one SecureRandom that RequestSigner draws nonce characters from.
 */
package app.signature;

import java.security.SecureRandom;
import java.util.Random;

public abstract class SignerRandom {
    public static final Random random = new SecureRandom();
}
