// Stand-in for the vendor ROM's com.vivo.services.cipher.utils.VivoSecurityKeyResult (the result of the ROM's security-key
// service, served by no registry). Fields the app copies only; the service itself is absent here,
// so nothing ever hands one out.
package com.vivo.services.cipher.utils;

public class VivoSecurityKeyResult {
    public int resultCode;
    public byte[] operateData;
    public int keyVersion;
    public String uniqueId;
    public byte[] publicKeyHash;
    public int needUpdateKey;
}
