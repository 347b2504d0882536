/*
 * Wraps a platform security-key proxy, created and invoked through reflection, to encrypt and
 * decrypt byte payloads with a numbered key. encrypt and decrypt check payload size against
 * per-algorithm limits, then pass operate the package name and the Base64 public key of the app's
 * first signing certificate. operate calls vivoSecurityKeyOperate and copies either of two
 * platform result types into the SDK result. setContext should come first, since without a context
 * the public key is null. Bad input gives code -201; an unrecognised or null proxy result gives
 * -1000.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.vivo.seckeysdk.platform.utils.SecurityKeyProxy.EncryptType;
import com.vivo.seckeysdk.platform.utils.SecurityKeyProxy.OperateType;
import com.vivo.seckeysdk.platform.utils.VivoSecurityKeyResult;

import app.task.DeviceUtils;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.PublicKey;

import vivo.util.VLog;

import android.util.Log;

public final class VivoSecurityKeyClient {
    /**
     * Held as Object and cast to Context on use; only setContext assigns a non-null value.
     */
    public Object context;
    /**
     * Cached by setContext and preferred by getPackageName2 over asking the context.
     */
    public String packageName;
    /**
     * Null when the proxy class could not be loaded or constructed.
     */
    public Object proxy;
    private static final String TAG = "SecurityKeyProxy";
    /**
     * Size limits checked before any proxy call: AES plaintext up to 204800 bytes and ciphertext
     * 16 bytes more; RSA plaintext up to 245 bytes and ciphertext up to 256.
     */
    private static final int SIZE_AES_MAX = 204800;
    private static final int SIZE_AES_DECRYPT_MAX = 204816;
    private static final int SIZE_RSA_MAX = 245;
    private static final int SIZE_RSA_DECRYPT_MAX = 256;
    public Object placeholder;
    /**
     * Typed Serializable but holds a class name, so it is cast to String both for Class.forName
     * and for the method lookup in operate.
     */
    public Serializable proxyClassName;

    /**
     * Leaves context and packageName null; if the proxy cannot be built, the failure is logged and
     * proxy stays null.
     */
    public VivoSecurityKeyClient() {
        Object instance = null;
        this.context = null;
        this.packageName = null;
        this.proxy = null;
        this.placeholder = "";
        this.proxyClassName = "com.vivo.services.cipher.utils.SecurityKeyProxy";
        // The system proxy is hidden, so it is instantiated reflectively.
        try {
            Class<?> instanceClass = Class.forName((String) proxyClassName);
            Constructor<?> declaredConstructor = instanceClass.getDeclaredConstructor();
            declaredConstructor.setAccessible(true);
            instance = declaredConstructor.newInstance();
        } catch (Throwable th) {
            DeviceUtils.logThrowable(th);
        }
        this.proxy = instance;
    }

    /**
     * The nine arguments are positional: the seventh String is always null and proofData fills the
     * eighth slot, so params and parameterTypes must stay aligned index by index.
     */
    public final VivoSecurityKeyResult operate(int callerUid, int operateType, int type, int keyIndex, String packageName, int purpose, String proofData, byte[] payload) {
        Object[] params = {callerUid, operateType, type, keyIndex, packageName, purpose, null, proofData, payload};
        Class<?>[] parameterTypes = new Class[9];
        parameterTypes[0] = int.class;
        parameterTypes[1] = int.class;
        parameterTypes[2] = int.class;
        parameterTypes[3] = int.class;
        parameterTypes[4] = String.class;
        parameterTypes[5] = int.class;
        parameterTypes[6] = String.class;
        parameterTypes[7] = String.class;
        parameterTypes[8] = byte[].class;
        // Two result classes with the same fields are accepted, so either platform implementation
        // can answer.
        Object result = DeviceUtils.invokeReflectMethod((String) proxyClassName, "vivoSecurityKeyOperate", proxy, parameterTypes, params);
        VivoSecurityKeyResult operateResult = null;
        if (result instanceof com.vivo.services.cipher.utils.VivoSecurityKeyResult) {
            com.vivo.services.cipher.utils.VivoSecurityKeyResult securityKeyResult = (com.vivo.services.cipher.utils.VivoSecurityKeyResult) result;
            operateResult = new VivoSecurityKeyResult(securityKeyResult.resultCode, securityKeyResult.operateData,
                    securityKeyResult.keyVersion, securityKeyResult.uniqueId, securityKeyResult.publicKeyHash,
                    securityKeyResult.needUpdateKey);
        } else if (result instanceof android.security.keymaster.VivoSecurityKeyResult) {
            android.security.keymaster.VivoSecurityKeyResult securityKeyResult = (android.security.keymaster.VivoSecurityKeyResult) result;
            operateResult = new VivoSecurityKeyResult(securityKeyResult.resultCode, securityKeyResult.operateData,
                    securityKeyResult.keyVersion, securityKeyResult.uniqueId, securityKeyResult.publicKeyHash,
                    securityKeyResult.needUpdateKey);
        }
        // Any other return, including null, becomes code -1000.
        return operateResult != null ? operateResult : new VivoSecurityKeyResult(-1000);
    }

    /**
     * Null, empty or oversized ciphertext returns -201 without calling the proxy; e.g. a 300-byte
     * RSA payload exceeds 256 and is rejected, while types other than AES and RSA get no size
     * check.
     */
    public final VivoSecurityKeyResult decrypt(int callerUid, int encryptType, int keyIndex, int purpose, byte[] encryptData) {
        // Computed before validation, so the signature lookup runs even for rejected input.
        String publicKey = getPublicKey();
        String packageName = getPackageName2();
        if (encryptData == null || encryptData.length == 0
                || ((encryptType == EncryptType.AES.ordinal() && encryptData.length > SIZE_AES_DECRYPT_MAX)
                || (encryptType == EncryptType.RSA.ordinal() && encryptData.length > SIZE_RSA_DECRYPT_MAX))) {
            Log.w(TAG, "input data error");
            return new VivoSecurityKeyResult(-201);
        } else {
            return operate(callerUid, OperateType.DECRYPT.ordinal(), encryptType, keyIndex, packageName, purpose, publicKey, encryptData);
        }
    }

    /**
     * Same checks as decrypt with the plaintext limits, and purpose is fixed at 0; e.g. 204801
     * bytes of AES plaintext returns -201.
     */
    public final VivoSecurityKeyResult encrypt(int callerUid, int encryptType, int keyIndex, byte[] plainData) {
        String publicKey = getPublicKey();
        String packageName = getPackageName2();
        if (plainData == null || plainData.length == 0
                || ((encryptType == EncryptType.AES.ordinal() && plainData.length > SIZE_AES_MAX)
                || (encryptType == EncryptType.RSA.ordinal() && plainData.length > SIZE_RSA_MAX))) {
            Log.w(TAG, "input data error");
            return new VivoSecurityKeyResult(-201);
        } else {
            return operate(callerUid, OperateType.ENCRYPT.ordinal(), encryptType, keyIndex, packageName, 0, publicKey, plainData);
        }
    }

    /**
     * Cached name first, then the context's, else null.
     */
    public final String getPackageName2() {
        if (this.packageName != null) {
            return this.packageName;
        }
        if (this.context != null) {
            return ((Context) this.context).getPackageName();
        }
        return null;
    }

    /**
     * Any missing context, package info, signature or key, or any lookup failure, yields null
     * instead of a key.
     */
    public final String getPublicKey() {
        if (this.context == null) {
            Log.w(TAG, "SecurityKeyContext is null");
            return null;
        }
        String packageName = ((Context) this.context).getPackageName();
        PackageManager packageManager = ((Context) this.context).getPackageManager();
        if (packageName == null || packageManager == null) {
            return null;
        }
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (packageInfo == null || packageInfo.signatures.length <= 0) {
                return null;
            }
            // Signature#getPublicKey is hidden, so it is called reflectively.
            Method method = null;
            Object keyObject;
            try {
                method = Signature.class.getDeclaredMethod("getPublicKey", new Class[0]);
                method.setAccessible(true);
                keyObject = method.invoke(packageInfo.signatures[0], new Object[0]);
            } catch (Throwable th) {
                DeviceUtils.logThrowable(th);
                keyObject = null;
            }
            PublicKey publicKey = (PublicKey) keyObject;
            if (publicKey != null) {
                // Flag 0 is Base64.DEFAULT, which wraps lines and ends the text with a newline.
                return new String(Base64.encode(publicKey.getEncoded(), 0));
            }
            return null;
        } catch (PackageManager.NameNotFoundException e) {
            VLog.e(TAG, "NameNotFoundException", e);
            return null;
        } catch (Exception e2) {
            VLog.e(TAG, "Exception", e2);
            return null;
        }
    }

    /**
     * A null context is ignored and the earlier one kept; otherwise the package name is cached
     * here for getPackageName2.
     */
    public final void setContext(Context context) {
        if (context != null) {
            this.context = context;
            packageName = context.getPackageName();
            if (packageName.equals("android")) {
            }
        }
    }

    /**
     * Leaves every field null, so no proxy is loaded.
     */
    public VivoSecurityKeyClient(int i) {}
}
