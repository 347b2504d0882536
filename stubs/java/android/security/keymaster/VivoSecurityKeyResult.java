// Stand-in for the vendor ROM's android.security.keymaster.VivoSecurityKeyResult (the result of the ROM's security-key
// service, served by no registry). Fields the app copies only; the service itself is absent here,
// so nothing ever hands one out.
package android.security.keymaster;

public class VivoSecurityKeyResult {
    public int resultCode;
    public byte[] operateData;
    public int keyVersion;
    public String uniqueId;
    public byte[] publicKeyHash;
    public int needUpdateKey;
}
