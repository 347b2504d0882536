/*
 * Mutable holder for the outcome of a native call: an error code, output bytes, a key version, a
 * public-key hash, an IV, additional data, galoisMAC and an ECC public key.
 * SDKCipherNative.execute is declared to return this type. The constructor starts every field at
 * zero or null, and plain getters and setters read and write them. setOutput logs suspect values,
 * and toString summarizes only a subset of the fields.
 */
package com.vivo.seckeysdk.utils;

import alldocs.logging.AllDocsLog;

public class NativeResponse {
    private int err;
    private byte[] output;
    private int keyVersion;
    private byte[] pubicKeyHash;
    private byte[] iv;
    private byte[] additionalData;
    private byte[] galoisMAC;

    private byte[] eccPublicKey;

    public NativeResponse() {
        this.err = 0;
        this.output = null;
        this.keyVersion = 0;
        this.pubicKeyHash = null;
        this.iv = null;
        this.additionalData = null;
        this.galoisMAC = null;
        this.eccPublicKey = null;
    }

    public byte[] getAdditionalData() {
        return this.additionalData;
    }

    public byte[] getEccPublicKey() {
        return this.eccPublicKey;
    }

    public int getErr() {
        return this.err;
    }

    public byte[] getGaloisMAC() {
        return this.galoisMAC;
    }

    public byte[] getIV() {
        return this.iv;
    }

    public int getKeyVersion() {
        return this.keyVersion;
    }

    public byte[] getOutput() {
        return this.output;
    }

    public byte[] getPubicKeyHash() {
        return this.pubicKeyHash;
    }

    public void setAdditionalData(byte[] additionalData) {
        this.additionalData = additionalData;
    }

    public void setEccPublicKey(byte[] eccPublicKey) {
        this.eccPublicKey = eccPublicKey;
    }

    public void setErr(int err) {
        this.err = err;
    }

    public void setGaloisMAC(byte[] galoisMAC) {
        this.galoisMAC = galoisMAC;
    }

    public void setIV(byte[] iv) {
        this.iv = iv;
    }

    public void setKeyVersion(int keyVersion) {
        this.keyVersion = keyVersion;
    }

    /**
     * Logs the same "output is null" error for both a null and a zero-length array, yet still
     * stores the value, so readers of getOutput must handle null and empty themselves.
     */
    public void setOutput(byte[] output) {
        if (output == null) {
            AllDocsLog.error("SecurityKey", "output is null");
        } else {
            if (output.length == 0) {
                AllDocsLog.error("SecurityKey", "output is null");
            }

        }
        this.output = output;
    }

    public void setPubicKeyHash(byte[] pubicKeyHash) {
        this.pubicKeyHash = pubicKeyHash;
    }

    /**
     * Builds "err:N;key version:N;", then appends output and pubicKeyHash only when each is
     * non-null and non-empty, turning raw bytes into text with the platform default charset. For
     * example, err 0, keyVersion 3 and output bytes "ab" give "err:0;key version:3;output:ab;".
     * The iv, additionalData, galoisMAC and eccPublicKey fields never appear in the result.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("err:");
        builder.append(this.err);
        builder.append(";");
        String result = builder.toString();
        StringBuilder partBuilder = new StringBuilder();
        partBuilder.append(result);
        partBuilder.append("key version:");
        partBuilder.append(this.keyVersion);
        partBuilder.append(";");
        result = partBuilder.toString();
        if (this.output != null && this.output.length != 0) {
            partBuilder = new StringBuilder();
            partBuilder.append(result);
            partBuilder.append("output:");
            partBuilder.append(new String(this.output));
            partBuilder.append(";");
            result = partBuilder.toString();
        }

        if (this.pubicKeyHash != null && this.pubicKeyHash.length != 0) {
            StringBuilder hashBuilder = new StringBuilder();
            hashBuilder.append(result);
            hashBuilder.append("pubicKeyHash:");
            hashBuilder.append(new String(this.pubicKeyHash));
            hashBuilder.append(";");
            result = hashBuilder.toString();
        }

        return result;
    }
}
