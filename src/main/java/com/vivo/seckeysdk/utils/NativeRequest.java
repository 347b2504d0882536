package com.vivo.seckeysdk.utils;

/**
 * One call into the native security key library (SDKCipherNative.execute): the operation, the
 * encryption type and key version, the data and, for authenticated modes, the IV, additional
 * data, GMAC and the peer's ECC public key.
 */
public class NativeRequest {
    private int operateType;
    private int encryptType;
    private int keyVersion;
    private byte[] data;
    private byte[] iv;
    private byte[] additionalData;
    private byte[] galoisMAC;
    private byte[] eccPublicKey;

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public void setKeyVersion(int keyVersion) {
        this.keyVersion = keyVersion;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setIV(byte[] iv) {
        this.iv = iv;
    }

    public void setAdditionalData(byte[] additionalData) {
        this.additionalData = additionalData;
    }

    public void setGaloisMAC(byte[] galoisMAC) {
        this.galoisMAC = galoisMAC;
    }

    public void setEccPublicKey(byte[] eccPublicKey) {
        this.eccPublicKey = eccPublicKey;
    }
}
