/*
 * Pairs each encryption and signing call with its reverse, decrypt or verify, for AES, RSA and a
 * fast signature variant; the AES and RSA encryptions and the plain signature also accept a config
 * string. Calls that process data, export keys, build the protocol header or fetch and store
 * update keys declare SecurityKeyException, while the mode, key-update, version, token and
 * unique-id calls declare none, so their outcome comes only through the returned value.
 */
package com.vivo.seckeysdk.utils;

/**
 * The operations of a security key cipher: AES and RSA with the device keys, signatures, key
 * versions and the protocol header of the packets it writes.
 */
public interface ISecurityKeyCipher {
    byte[] aesDecrypt(byte[] data) throws SecurityKeyException;

    byte[] aesEncrypt(byte[] data) throws SecurityKeyException;

    byte[] aesEncrypt(byte[] data, String config) throws SecurityKeyException;

    int getKeyVersion(int i);

    int getCurCipherMode();

    boolean setCipherMode(int mode);

    byte[] signFast(byte[] data) throws SecurityKeyException;

    boolean signatureVerifyFast(byte[] content, byte[] signature) throws SecurityKeyException;

    byte[] sign(byte[] data) throws SecurityKeyException;

    byte[] sign(byte[] data, String config) throws SecurityKeyException;

    boolean signatureVerify(byte[] original, byte[] signature) throws SecurityKeyException;

    byte[] rsaDecrypt(byte[] data) throws SecurityKeyException;

    byte[] rsaEncrypt(byte[] data) throws SecurityKeyException;

    byte[] rsaEncrypt(byte[] data, String config) throws SecurityKeyException;

    byte[] exportKey(int i) throws SecurityKeyException;

    byte[] getProtocolHeader(int encryptType) throws SecurityKeyException;

    boolean setAutoUpdateKey(boolean enabled);

    String getUniqueId();

    boolean isAutoUpdateKey();

    boolean updateKey();

    String getToken();

    String getUpdateKeyString() throws SecurityKeyException;

    boolean storeKey(String config) throws SecurityKeyException;
}
