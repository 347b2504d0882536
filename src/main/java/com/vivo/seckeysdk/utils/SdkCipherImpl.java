/*
 * Implements the security-key cipher interface by turning each encrypt, decrypt, sign or verify
 * call into a NativeRequest for SDKCipherNative and wrapping the result in an entry built by
 * DeviceUtils. getInstance creates up to two instances, one per logging flag, and both share one
 * CipherConfig. initSdk fills that config with the key version, package name, short name, cipher
 * mode and token. Each crypto method first checks that the native library loaded, then runs its
 * request in a do-while loop that shouldRetry ends after a success or a second attempt, and turns
 * a native error code into a SecurityKeyException. Key versions from config limit what the decrypt
 * and verify paths accept, while the encrypt paths label their output with the version the native
 * response reports.
 */
package com.vivo.seckeysdk.utils;

import android.content.Context;
import android.text.TextUtils;

import app.task.DeviceUtils;

import java.security.SecureRandom;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import vivo.util.VLog;

import app.util2.VivoUiUtils;

import app.seckey.CryptoEntry;
import app.seckey.CryptoEntryV4;
import app.seckey.KeyTokenV3Header;

import cipher.AppLog;
import cipher.CipherConfig;
import cipher.EncryptedPayload;

public final class SdkCipherImpl implements ISecurityKeyCipher {
    /**
     * Slot 1 holds the instance created with logging enabled and slot 0 the one without.
     * getInstance fills each slot at most once, and a second instance copies the config of
     * whichever slot is already set.
     */
    public static final SdkCipherImpl[] instances = new SdkCipherImpl[2];
    /**
     * When true, shouldRetry reports each native attempt through AppLog.retry, except for action
     * 21322.
     */
    public final boolean logEnabled;
    /**
     * Stays null until getInstance assigns it. When both slots are filled they point at the same
     * object, so token or mode changes made through one instance are seen by the other.
     */
    public CipherConfig config = null;

    /**
     * Reverses encryptWithRandomKey. It parses a CryptoEntryV4, requires a key name and a non-null
     * body, IV, AAD, GMAC and ECC public key, and hands them to a native AES_RANDOM decrypt with
     * the entry's key version. A missing body raises code 151 and any other missing field raises
     * code 150; a native error code is rethrown as is, and a missing output after the retries
     * raises -3.
     */
    public final byte[] unpackProtocolPackageV4(byte[] encrypt) throws SecurityKeyException {
        checkLibraryLoaded();
        // The cast assumes the bytes parse to a CryptoEntryV4; any other entry type ends in a
        // ClassCastException rather than a SecurityKeyException.
        CryptoEntryV4 entry = (CryptoEntryV4) DeviceUtils.parseCryptoEntry(encrypt);
        if (TextUtils.isEmpty(entry.keyName)) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "buildProtocolPackageV4 packageName is empty!",
                    "crypto header problem", 150);
        }
        byte[] body = entry.body;
        if (body == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "buildProtocolPackageV4 body is null!",
                    "crypto body problem", 151);
        }
        byte[] iv = entry.iv;
        if (iv == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "buildProtocolPackageV4 IV is null!",
                    "crypto header problem", 150);
        }
        byte[] aad = entry.aad;
        if (aad == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "buildProtocolPackageV4 AAD is null!",
                    "crypto header problem", 150);
        }
        byte[] galoisMAC = entry.gmac;
        if (galoisMAC == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "buildProtocolPackageV4 GMAC is null!",
                    "crypto header problem", 150);
        }
        byte[] eccPublicKey = entry.eccPublicKey;
        if (eccPublicKey == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "buildProtocolPackageV4 eccPubKey is null!",
                    "crypto header problem", 150);
        }
        int keyVersion = entry.keyVersion;
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.DECRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES_RANDOM.ordinal());
        request.setKeyVersion(keyVersion);
        request.setIV(iv);
        request.setAdditionalData(aad);
        request.setGaloisMAC(galoisMAC);
        request.setEccPublicKey(eccPublicKey);
        request.setData(body);
        int retryCount = 0;
        NativeResponse response;
        // Runs the request once, then again only if shouldRetry reports a failure. With retryCount
        // 1 a failed or null response repeats; with retryCount 2 the loop stops whatever the
        // outcome.
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(8, 21313, retryCount, response));
        // A response with a non-zero error is checked before the null-output case, so the caller
        // sees the native code rather than -3.
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "aesRandomKeyDecrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "aesRandomKeyDecrypt output is null",
                    "aes decrypt error", -3);
        }
        return response.getOutput();
    }

    /**
     * Encrypts with a fresh 12-byte IV from SecureRandom. The native side returns the ciphertext
     * together with AAD, GMAC and an ECC public key, and all of them plus the IV are packed into a
     * CryptoEntryV4 that unpackProtocolPackageV4 can read back.
     */
    public final byte[] encryptWithRandomKey(byte[] input) throws SecurityKeyException {
        checkLibraryLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES_RANDOM.ordinal());
        SecureRandom secureRandom = new SecureRandom();
        // The IV is created here rather than returned by the native call, so it must travel in the
        // entry; without it the decrypt path rejects the package with code 150.
        byte[] iv = new byte[12];
        secureRandom.nextBytes(iv);
        request.setIV(iv);
        request.setData(input);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(8, 21312, retryCount, response));
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "aesRandomKeyEncrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "aesRandomKeyEncrypt output is null",
                    "aes encrypt error", -3);
        }
        // config.packageName is only set once initSdk has reached the package-name step.
        String pkgname = "randomkey_v1@" + config.packageName;
        byte[] output = response.getOutput();
        byte[] aad = response.getAdditionalData();
        byte[] gmac = response.getGaloisMAC();
        byte[] eccPubKey = response.getEccPublicKey();
        CryptoEntryV4 entry = (CryptoEntryV4) DeviceUtils.createCryptoEntry(4);
        entry.keyName = pkgname;
        // Key version 5 and encrypt type 18 are fixed values here and do not follow
        // config.keyVersionOf.
        entry.keyVersion = 5;
        entry.encryptType = 18;
        entry.body = output;
        entry.iv = iv;
        entry.aad = aad;
        entry.gmac = gmac;
        entry.eccPublicKey = eccPubKey;
        entry.build();
        return entry.encoded;
    }

    /**
     * Parses the payload header, accepts only encrypt types 3, 4, 5, 15 and 17, and refuses data
     * whose key version is newer than keyVersionOf(1). For example, with a current version of 2, a
     * payload stamped 3 raises code 183 before any native call. Only payload.data goes to the
     * native AES decrypt, together with the key version read from the header.
     */
    @Override
    public byte[] aesDecrypt(byte[] data) throws SecurityKeyException {
        checkLibraryLoaded();
        EncryptedPayload payload = EncryptedPayload.parse(data);
        int originalType = payload.encryptType;
        // Types outside the accepted set are logged and rejected with code 0x9a.
        if (originalType != 5 && originalType != 3 && originalType != 4 && originalType != 17 && originalType != 15) {
            AppLog.error("SecurityKey", "aesDecrypt decrypt type " + originalType + " is not supported");
            throw new SecurityKeyException("encrypt type of data is not supported", 0x9a);
        }
        int maxVersion = config.keyVersionOf(1); // sdk_currentKeyVersion
        int keyVersion = payload.keyVersion;
        if (keyVersion > maxVersion) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey",
                    "aesDecrypt  not supported for pkg.KeyVersion(" + keyVersion + ") > sdk_currentKeyVersion(" + maxVersion + ")",
                    "decrypt  keyversion  of the data is greater than the currently supported version", 183);
        }
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.DECRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES.ordinal());
        request.setKeyVersion(keyVersion);
        request.setData(payload.data);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(4, 21313, retryCount, response));
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "aesDecrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "aesDecrypt output is null", "unknown error!", -1000);
        }
        return response.getOutput();
    }

    /**
     * Encrypts with header type 5 under the current keyVersionOf(1). The header type does not
     * change the native request, which is always EncryptType.AES.
     */
    @Override
    public byte[] aesEncrypt(byte[] data) throws SecurityKeyException {
        return encryptAes(data, 5, config.keyVersionOf(1));
    }

    /**
     * The config string is read as JSON only for an optional integer encryptionType. Malformed
     * JSON, or a value getInt cannot read, is logged and the default 5 is kept. The parameter
     * shadows the field, hence this.config below.
     */
    @Override
    public byte[] aesEncrypt(byte[] data, String config) throws SecurityKeyException {
        int encryptType = 5;
        try {
            JSONObject json = new JSONObject(config);
            if (json.has("encryptionType")) {
                encryptType = json.getInt("encryptionType");
            }
        } catch (JSONException e) {
            VLog.e("SecurityKey", "Error: " + e.getMessage(), e);
        }
        return encryptAes(data, encryptType, this.config.keyVersionOf(1));
    }

    /**
     * Delegates to the shared config. This class reads index 1 for AES, 2 for RSA and signing, and
     * 4 for verification.
     */
    @Override
    public int getKeyVersion(int i) {
        return config.keyVersionOf(i);
    }

    @Override
    public int getCurCipherMode() {
        return config.cipherMode;
    }

    /**
     * Modes 3 and 4 return true after recomputing the token from the current config; the mode
     * value itself is not written to config.cipherMode. Any other mode is logged and refused.
     */
    @Override
    public boolean setCipherMode(int mode) {
        if (mode == 3 || mode == 4) {
            updateToken();
            return true;
        }
        AppLog.error("SecurityKey", "setCipherMode not supported:" + mode);
        return false;
    }

    /**
     * Hashes the data to a SHA-256 hex string and AES-encrypts that string's bytes under
     * keyVersionOf(1). The result is an entry of type 17 built by encryptAesWithType.
     */
    @Override
    public byte[] signFast(byte[] data) throws SecurityKeyException {
        String digest = VivoUiUtils.sha256Hex(data);
        return encryptAesWithType(digest.getBytes(), config.keyVersionOf(1), 21321);
    }

    /**
     * Verifies by recomputing. The digest of content is encrypted again under the key version read
     * from the signature's header, and only the data parts of the two entries are compared, so
     * header fields such as the key name do not affect the outcome. A match needs the native call
     * to return the same body for the same digest and key version. Native failures throw rather
     * than return false.
     */
    @Override
    public boolean signatureVerifyFast(byte[] content, byte[] signature) throws SecurityKeyException {
        String digest = VivoUiUtils.sha256Hex(content);
        EncryptedPayload payloadContent = EncryptedPayload.parse(signature);
        EncryptedPayload result = EncryptedPayload.parse(encryptAesWithType(digest.getBytes(), payloadContent.keyVersion, 21322));
        return Arrays.equals(result.data, payloadContent.data);
    }

    /**
     * Signs with the native SIGN operation under keyVersionOf(2); signWithVersion builds the
     * request and the entry.
     */
    @Override
    public byte[] sign(byte[] data) throws SecurityKeyException {
        return signWithVersion(data, config.keyVersionOf(2));
    }

    /**
     * The config string is ignored, and the call behaves as sign(data).
     */
    @Override
    public byte[] sign(byte[] data, String config) throws SecurityKeyException {
        return sign(data);
    }

    /**
     * Sends the original bytes followed by the signature body as one buffer to the native VERIFY
     * operation. For a 10-byte message and a 256-byte body, the request carries 266 bytes,
     * original first. A key version above keyVersionOf(4) throws code 183, but native failures,
     * including a null response after both attempts, return false instead of throwing.
     */
    @Override
    public boolean signatureVerify(byte[] original, byte[] signature) throws SecurityKeyException {
        checkLibraryLoaded();
        EncryptedPayload payload = EncryptedPayload.parse(signature);
        int maxVersion = config.keyVersionOf(4);
        int keyVersion = payload.keyVersion;
        if (keyVersion > maxVersion) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey",
                    "signatureVerify  not supported for pkg.KeyVersion(" + keyVersion + ") > sdk_currentKeyVersion(" + maxVersion + ")",
                    "decrypt  keyversion  of the data is greater than the currently supported version", 183);
        }
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.VERIFY.ordinal());
        request.setEncryptType(0);
        request.setKeyVersion(keyVersion);
        byte[] combined = new byte[original.length + payload.data.length];
        System.arraycopy(original, 0, combined, 0, original.length);
        System.arraycopy(payload.data, 0, combined, original.length, payload.data.length);
        request.setData(combined);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(4, 21317, retryCount, response));
        if (response == null) {
            return false;
        }
        if (response.getErr() != 0) {
            AppLog.error("SecurityKey", "sign fail:" + response.getErr());
            return false;
        }
        return true;
    }

    /**
     * Mirrors aesDecrypt for RSA. The payload's key version must not exceed keyVersionOf(2), no
     * encrypt-type check is made, and the body goes to the native RSA decrypt. Native errors are
     * thrown with their own code, and a missing output with -1000.
     */
    @Override
    public byte[] rsaDecrypt(byte[] data) throws SecurityKeyException {
        checkLibraryLoaded();
        EncryptedPayload payload = EncryptedPayload.parse(data);
        int maxVersion = config.keyVersionOf(2);
        int keyVersion = payload.keyVersion;
        if (keyVersion > maxVersion) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey",
                    "rsaDecrypt  not supported for pkg.KeyVersion(" + keyVersion + ") > sdk_currentKeyVersion(" + maxVersion + ")",
                    "decrypt  keyversion  of the data is greater than the currently supported version", 183);
        }
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.DECRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.RSA.ordinal());
        request.setKeyVersion(keyVersion);
        request.setData(payload.data);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(4, 21315, retryCount, response));
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "rsaDecrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "rsaDecrypt output is null", "unknown error!", -1000);
        }
        return response.getOutput();
    }

    @Override
    public byte[] rsaEncrypt(byte[] data) throws SecurityKeyException {
        return rsaEncryptWithVersion(data, config.keyVersionOf(2));
    }

    /**
     * The config string is ignored, so this is the same as rsaEncrypt(data) under keyVersionOf(2).
     */
    @Override
    public byte[] rsaEncrypt(byte[] data, String config) throws SecurityKeyException {
        return rsaEncrypt(data);
    }

    /**
     * Always throws code 152; no key material is exported through this class.
     */
    @Override
    public byte[] exportKey(int i) throws SecurityKeyException {
        throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "exportKey not supported", "operate mode not match", 152);
    }

    /**
     * Builds only a header, with no body, for the given encrypt type and chooses the key version
     * by type. Types 6 and 0xa use keyVersionOf(2), types 5, 15 and 17 use keyVersionOf(1), type
     * 16 uses 1, and any other type keeps 0. Type 16 yields a KeyTokenV3Header named after the
     * package; all other types yield a CryptoEntry whose key name comes from
     * keyNameFor(keyVersion).
     */
    @Override
    public byte[] getProtocolHeader(int encryptType) throws SecurityKeyException {
        checkLibraryLoaded();
        int keyVersion = 0;
        String keyName = null;
        switch (encryptType) {
            case 6:
            case 0xa:
                keyVersion = config.keyVersionOf(2);
                break;
            case 5:
            case 15:
            case 17:
                keyVersion = config.keyVersionOf(1);
                break;
            case 16:
                keyVersion = 1;
                break;
        }
        // Fixed-key mode carries a fresh random IV in its header
        if (encryptType == 16) {
            keyName = "fixedKey@" + config.packageName;
            SecureRandom random = new SecureRandom();
            // Sixteen bytes meets the minimum that unpackProtocolPackage demands of extend1;
            // anything shorter is rejected there.
            byte[] ivNonce = new byte[16];
            random.nextBytes(ivNonce);
            KeyTokenV3Header entry = (KeyTokenV3Header) DeviceUtils.createCryptoEntry(3);
            entry.keyVersion = 1;
            entry.encryptType = encryptType;
            entry.keyName = keyName;
            entry.extend1 = ivNonce;
            entry.build();
            return entry.header;
        }
        // For a type not listed in the switch, keyNameFor receives 0.
        String keyNameFixed = config.keyNameFor(keyVersion);
        CryptoEntry entry = DeviceUtils.createCryptoEntry(1);
        entry.keyVersion = keyVersion;
        entry.encryptType = encryptType;
        entry.keyName = keyNameFixed;
        entry.build();
        return entry.header;
    }

    /**
     * Automatic key updates are not offered. This setter, isAutoUpdateKey and updateKey all report
     * false and store nothing.
     */
    @Override
    public boolean setAutoUpdateKey(boolean enabled) {
        return false;
    }

    @Override
    public String getUniqueId() {
        return config.uniqueId;
    }

    @Override
    public boolean isAutoUpdateKey() {
        return false;
    }

    @Override
    public boolean updateKey() {
        return false;
    }

    /**
     * The token is whatever updateToken last derived, so it changes after initSdk or
     * setCipherMode.
     */
    @Override
    public String getToken() {
        return config.token;
    }

    /**
     * Key strings can be neither read nor stored through this class; both calls throw code 0x259.
     */
    @Override
    public String getUpdateKeyString() throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 0x259);
    }

    @Override
    public boolean storeKey(String config) throws SecurityKeyException {
        throw new SecurityKeyException("Not Supported.", 0x259);
    }

    /**
     * The constructor leaves config null; getInstance attaches a config before storing the
     * instance in its slot.
     */
    public SdkCipherImpl(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    public final void updateToken() {
        int mode = config.cipherMode;
        if (mode != 4 && mode != 1 && mode != 3) {
            config.token = config.packageName;
        } else {
            if (config.keyVersionOf(1) == 1) {
                config.token = "jnisgmain@" + config.packageName;
            } else {
                config.token = "jnisgmain_v2@" + config.packageName;
            }
        }
    }

    // Reports the native call's outcome and tells whether it should be tried again (at most two attempts).
    public final boolean shouldRetry(int cipherMode, int action, int retryCount, NativeResponse response) {
        // A successful response stops the loop at once. An error or a null response is logged and
        // retried while retryCount is below 2, so execute runs at most twice per operation. The
        // cipherMode argument only labels the retry report.
        if (response != null) {
            // Action 21322 is left out of retry reporting, which keeps the re-encryption done by
            // signatureVerifyFast out of AppLog.retry.
            if (logEnabled && action != 21322) {
                AppLog.retry(config.context, cipherMode, retryCount, action, response.getErr());
            }
            if (response.getErr() == 0) {
                return false;
            }
            AppLog.error("SecurityKey", "Actiontype " + AppLog.actionName(action) + "error: " + response.getErr());
            return retryCount < 2;
        }
        // A null response is reported with the value 1000 in place of a native error code.
        if (logEnabled && action != 21322) {
            AppLog.retry(config.context, cipherMode, retryCount, action, 1000);
        }
        AppLog.error("SecurityKey", "Actiontype " + AppLog.actionName(action) + "return null");
        return retryCount < 2;
    }

    /**
     * Static guard that the encrypt, decrypt, sign and verify paths call before building a
     * NativeRequest, so no request reaches SDKCipherNative when the native library failed to load.
     * It throws code 182.
     */
    public static void checkLibraryLoaded() throws SecurityKeyException {
        if (!SDKCipherNative.isLoadSoOK) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey",
                    "SDKCipherNative libvivoseckey.so is load failed, please check!",
                    "libvivoseckey.so is load failed,please check!", 182);
        }
    }

    /**
     * Fills the shared config in a fixed order: it checks config and context, marks
     * SDKCipherNative.initClass, and initializes the native side. It then asks for GET_UNIQUE_ID
     * to get the key version and public key hash, records the package name, cipher mode 4 and
     * short name, and finally derives the token. It returns false at the first failing step and
     * leaves later fields unset.
     */
    public final boolean initSdk() {
        if (config == null || config.context == null) {
            AppLog.error("SecurityKey", "Configure or context is null!");
            return false;
        }
        SDKCipherNative.initClass = true;
        if (!SDKCipherNative.isLoadSoOK) {
            AppLog.error("SecurityKey", "SDKCipherNative libvivoseckey.so is load failed, please check!");
            return true;
        }
        if (!SDKCipherNative.init(config.context)) {
            AppLog.error("SecurityKey", "SDKCipherNative init fail!");
            return false;
        }
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.GET_UNIQUE_ID.ordinal());
        request.setEncryptType(0);
        NativeResponse response = SDKCipherNative.execute(request);
        if (response.getErr() != 0) {
            AppLog.error("SecurityKey", "SDKCipherNative get fail:" + response.getErr());
            return false;
        }
        String uniqueId = TextUtils.isEmpty("unknown") ? "Unknown" : "unknown";
        config.uniqueId = uniqueId;
        config.keyVersion = response.getKeyVersion();
        AppLog.encodeHash(response.getPubicKeyHash());
        String packageName = config.context.getPackageName();
        if (packageName == null) {
            AppLog.error("SecurityKey", "sdk cipher packageName fail");
            return false;
        }
        // updateToken reads cipherMode and packageName, so both must be set before the call at the
        // end.
        config.cipherMode = 4;
        config.packageName = packageName;
        config.shortName = packageName;
        // The short name is the last dotted segment: com.example.app gives app, and a name without
        // dots stays whole.
        if (!TextUtils.isEmpty(packageName)) {
            int index = packageName.lastIndexOf('.');
            if (index != -1) {
                config.shortName = packageName.substring(index + 1);
            }
        } else {
            config.shortName = "unknown";
        }
        // A short name longer than 16 characters is cut to its first 15, so a 20-character segment
        // becomes 15 characters.
        if (config.shortName.length() > 16) {
            config.shortName = config.shortName.substring(0, 15);
        }
        updateToken();
        return true;
    }

    /**
     * Synchronized, so concurrent callers cannot both build the same slot. The first instance ever
     * built creates and initializes the config; if initSdk fails, the slot stays empty and null is
     * returned, so a later call tries again. When the other slot is already filled, the new
     * instance shares that config, and the context argument goes unused.
     */
    public static synchronized SdkCipherImpl getInstance(Context context, boolean logEnabled) {
        SdkCipherImpl instance = instances[logEnabled ? 1 : 0];
        if (instance != null) {
            return instance;
        }
        SdkCipherImpl newInstance = new SdkCipherImpl(logEnabled);
        if (instances[1 - (logEnabled ? 1 : 0)] == null) {
            CipherConfig config = new CipherConfig();
            config.cipherMode = 4;
            newInstance.config = config;
            config.context = context;
            if (newInstance.initSdk()) {
                instances[logEnabled ? 1 : 0] = newInstance;
            }
        } else {
            // The other instance already holds an initialized configuration
            newInstance.config = instances[1 - (logEnabled ? 1 : 0)].config;
            instances[logEnabled ? 1 : 0] = newInstance;
        }
        return instances[logEnabled ? 1 : 0];
    }

    /**
     * Runs native AES encryption under the requested key version and packs the output into a
     * CryptoEntry whose encrypt type is the caller's value. The entry's key version and key name
     * come from the version in the response rather than from the argument.
     */
    public final byte[] encryptAes(byte[] data, int encryptType, int keyVersion) throws SecurityKeyException {
        checkLibraryLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES.ordinal());
        request.setData(data);
        request.setKeyVersion(keyVersion);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(4, 21312, retryCount, response));
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "aesEncrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "aesEncrypt output is null", "unknown error!", -1000);
        }
        String keyName = config.keyNameFor(response.getKeyVersion());
        int responseKeyVersion = response.getKeyVersion();
        byte[] output = response.getOutput();
        CryptoEntry entry = DeviceUtils.createCryptoEntry(1);
        entry.keyVersion = responseKeyVersion;
        entry.encryptType = encryptType;
        entry.body = output;
        entry.keyName = keyName;
        entry.build();
        return entry.encoded;
    }

    /**
     * Same flow as encryptAes, except that the caller chooses the action code, which only affects
     * shouldRetry's logging, and the header type is fixed at 17. signFast and signatureVerifyFast
     * both build their entries here.
     */
    public final byte[] encryptAesWithType(byte[] data, int keyVersion, int action) throws SecurityKeyException {
        checkLibraryLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES.ordinal());
        request.setData(data);
        request.setKeyVersion(keyVersion);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(4, action, retryCount, response));
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "aesEncrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "aesEncrypt output is null", "unknown error!", -1000);
        }
        String keyName = config.keyNameFor(response.getKeyVersion());
        int responseKeyVersion = response.getKeyVersion();
        byte[] output = response.getOutput();
        CryptoEntry entry = DeviceUtils.createCryptoEntry(1);
        entry.keyVersion = responseKeyVersion;
        entry.encryptType = 17;
        entry.body = output;
        entry.keyName = keyName;
        entry.build();
        return entry.encoded;
    }

    /**
     * Reverses encryptByFixedKey. It parses a KeyTokenV3Header, requires a key name, a body and an
     * extend1 value of at least 16 bytes, and sends extend1 followed by the body to the native
     * AES_FIXED decrypt. With the 16 random bytes from encryptByFixedKey and a 32-byte body, the
     * request data is 48 bytes.
     */
    public final byte[] unpackProtocolPackage(byte[] encrypt) throws SecurityKeyException {
        checkLibraryLoaded();
        KeyTokenV3Header entry = (KeyTokenV3Header) DeviceUtils.parseCryptoEntry(encrypt);
        if (TextUtils.isEmpty(entry.keyName)) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "buildProtocolPackage packageName is empty!",
                    "crypto header problem", 150);
        }
        byte[] bodyBytes = entry.body;
        if (bodyBytes == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "buildProtocolPackage body is null!",
                    "crypto body problem", 151);
        }
        int keyVersion = entry.keyVersion;
        byte[] extraData = entry.extend1;
        new String(extraData);
        // An extend1 of 15 bytes or fewer is rejected before any native call.
        if (extraData.length <= 15) {
            throw new SecurityKeyException("aes decrypt error", 0xfffffff6);
        }
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.DECRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES_FIXED.ordinal());
        request.setKeyVersion(keyVersion);
        byte[] combined = new byte[extraData.length + bodyBytes.length];
        System.arraycopy(extraData, 0, combined, 0, extraData.length);
        System.arraycopy(bodyBytes, 0, combined, extraData.length, bodyBytes.length);
        request.setData(combined);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(6, 21313, retryCount, response));
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "aesDecrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "aesDecrypt output is null", "unknown error!", -1000);
        }
        return response.getOutput();
    }

    /**
     * Prepends 16 fresh random bytes to the input and encrypts the joined buffer with the native
     * AES_FIXED operation, so a 10-byte input reaches the native side as 26 bytes. The same random
     * bytes are stored in extend1 of a KeyTokenV3Header, with key version 1, type 16 and a
     * package-based key name, so unpackProtocolPackage can rebuild the buffer.
     */
    public final byte[] encryptByFixedKey(byte[] input) throws SecurityKeyException {
        checkLibraryLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.AES_FIXED.ordinal());
        SecureRandom secureRandom = new SecureRandom();
        byte[] ivNonce = new byte[16];
        secureRandom.nextBytes(ivNonce);
        byte[] combined = new byte[ivNonce.length + input.length];
        System.arraycopy(ivNonce, 0, combined, 0, ivNonce.length);
        System.arraycopy(input, 0, combined, ivNonce.length, input.length);
        request.setData(combined);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(6, 21312, retryCount, response));
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "aesEncryptByFixed fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "aesEncryptByFixed output is null", "unknown error!",
                    -1000);
        }
        String keyName = "fixedKey@" + config.packageName;
        byte[] output = response.getOutput();
        KeyTokenV3Header entry = (KeyTokenV3Header) DeviceUtils.createCryptoEntry(3);
        entry.keyVersion = 1;
        entry.encryptType = 16;
        entry.body = output;
        entry.keyName = keyName;
        entry.extend1 = ivNonce;
        entry.build();
        return entry.encoded;
    }

    /**
     * Runs native RSA encryption and packs the result as a CryptoEntry of encrypt type 7. The
     * header's key version and key name follow the response, and rsaDecrypt later reads that
     * version back and checks it against keyVersionOf(2).
     */
    public final byte[] rsaEncryptWithVersion(byte[] input, int keyVersion) throws SecurityKeyException {
        checkLibraryLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.ENCRYPT.ordinal());
        request.setEncryptType(SDKCipherNative.EncryptType.RSA.ordinal());
        request.setData(input);
        request.setKeyVersion(keyVersion);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(4, 21314, retryCount, response));
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "rsaEncrypt fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "rsaEncrypt output is null", "unknown error!", -1000);
        }
        String keyName = config.keyNameFor(response.getKeyVersion());
        int responseKeyVersion = response.getKeyVersion();
        byte[] output = response.getOutput();
        CryptoEntry entry = DeviceUtils.createCryptoEntry(1);
        entry.keyVersion = responseKeyVersion;
        entry.encryptType = 7;
        entry.body = output;
        entry.keyName = keyName;
        entry.build();
        return entry.encoded;
    }

    /**
     * Runs the native SIGN operation with encrypt type 0 and packs the result as a CryptoEntry of
     * type 9. signatureVerify later reads its key version back, checks it against keyVersionOf(4),
     * and passes its body after the original data.
     */
    public final byte[] signWithVersion(byte[] input, int keyVersion) throws SecurityKeyException {
        checkLibraryLoaded();
        NativeRequest request = new NativeRequest();
        request.setOperateType(SDKCipherNative.OperateType.SIGN.ordinal());
        request.setEncryptType(0);
        request.setData(input);
        request.setKeyVersion(keyVersion);
        int retryCount = 0;
        NativeResponse response;
        do {
            response = SDKCipherNative.execute(request);
            retryCount++;
        } while (shouldRetry(4, 21316, retryCount, response));
        if (response != null && response.getErr() != 0) {
            AppLog.error("SecurityKey", "sign fail:" + response.getErr());
            throw new SecurityKeyException(response.getErr());
        }
        if (response == null || response.getOutput() == null) {
            throw androidx.activity.result.StringLogHelpers.logAndCreateException("SecurityKey", "sign output is null", "unknown error!", -1000);
        }
        String keyName = config.keyNameFor(response.getKeyVersion());
        int responseKeyVersion = response.getKeyVersion();
        byte[] output = response.getOutput();
        CryptoEntry entry = DeviceUtils.createCryptoEntry(1);
        entry.keyVersion = responseKeyVersion;
        entry.encryptType = 9;
        entry.body = output;
        entry.keyName = keyName;
        entry.build();
        return entry.encoded;
    }
}
