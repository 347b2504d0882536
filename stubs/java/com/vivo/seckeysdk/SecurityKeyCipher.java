// Stand-in for the vendor SecurityKey SDK's cipher (com.vivo.seckeysdk, backed on the device by a
// native library and a TEE service; not served by any registry). It does real AES-128/CBC/PKCS5
// with a key of its own (the first 16 bytes of SHA-256 of KEY_PHRASE); a message is
// Base64url(iv || ciphertext) without padding. The conversion server stand-in in stubs/server
// encrypts the values it hands the app (plug-in key and URL) and decrypts "encryKey" the same way.
package com.vivo.seckeysdk;

import android.content.Context;

import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityKeyCipher {
    public static final String KEY_PHRASE = "docs-stand-in-security-key";
    private static SecurityKeyCipher instance;
    private final SecretKeySpec key;

    private SecurityKeyCipher() {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(KEY_PHRASE.getBytes("UTF-8"));
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized SecurityKeyCipher getInstance(Context context, String token) {
        if (instance == null) {
            instance = new SecurityKeyCipher();
        }
        return instance;
    }

    public String aesEncryptToString(byte[] data) throws SecurityKeyException {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(data);
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (Exception e) {
            throw new SecurityKeyException(e, -1000);
        }
    }

    public byte[] aesDecryptString(String text) throws SecurityKeyException {
        try {
            byte[] in = java.util.Base64.getUrlDecoder().decode(text);
            if (in.length < 32) {
                throw new SecurityKeyException("crypto header problem", 150);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
            return cipher.doFinal(in, 16, in.length - 16);
        } catch (SecurityKeyException e) {
            throw e;
        } catch (Exception e) {
            throw new SecurityKeyException(e, -1000);
        }
    }
}
