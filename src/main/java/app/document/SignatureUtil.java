/*
 * Checks whether a referring package is both on a fixed package list and signed with a certificate
 * whose SHA-256 digest is on a fixed hash list. The outcome is stored as a boolean under
 * "is_referrer_in_white_list" in the shared DocumentHelper. Both lists are filled once in the
 * static initializer. Every path through checkSignature writes that flag, so a later reader sees
 * the result of the latest call.
 */
package app.document;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.vivo.alldocuments.application.OfficeApplication;

import alldocs.logging.AllDocsLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public abstract class SignatureUtil {

    /**
     * Holds upper-case 64-character hex digests; checkSignature upper-cases its own digest so the
     * contains check compares like with like.
     */
    public static final ArrayList whiteHashes = new ArrayList();
    public static final ArrayList whitePackages = new ArrayList();

    static {
        //add packageName to white list
        whitePackages.add("com.wibo.bigbang.ocr");
        whitePackages.add("com.bbk.cloud");
        whitePackages.add("com.vivo.gallery");
        whitePackages.add("com.android.filemanager");

        whitePackages.add("com.hupo.scanner");
        whitePackages.add("com.vivo.vtouch");
        whitePackages.add("com.vivo.ai.copilot");
        whitePackages.add("com.vivo.agent");

        whitePackages.add("com.vivo.easyshare");
        whitePackages.add("com.sie.mp");
        whitePackages.add("com.intsig.camscanner");
        whitePackages.add("com.onepice.pdfscantools");

        whitePackages.add("com.jkwl.scan.scanningking");
        whitePackages.add("com.scanner.gr.master");
        whitePackages.add("com.anqingjingliang.scanking");
        whitePackages.add("com.ws.lite.worldscan");

        whitePackages.add("com.stkj.picturetoword");
        //add hash of signature to white list
        whiteHashes.add("BCC35D4D3606F154F0402AB7634E8490C0B244C2675C3C6238986987024F0C02");
        whiteHashes.add("67F6C7251A87602326F70B1519F6F8A70158CB866A8312C2F21A49B19D762BC6");

        whiteHashes.add("966BF22332FB07485C32E17D8057655AAF5EA88A398790251FAA685236CF6BAE");
        whiteHashes.add("7FB4C4F789B7258FC63D300A8E94F393A6A8EC2F29D86DD0CAFD1F36347EA23F");
        whiteHashes.add("1FDD6AC81B030F78D96DB0B69DF2519BE614F412BC221FA788FC26538931B874");
        whiteHashes.add("62EEB41A52C5FA2AD85EFB15B32070E6FDAF89BC5BDCE7DCFD92C4577E743E95");

        whiteHashes.add("4DF4991431737F4E0CF101497F84F36B0FEB2555E46A21275EBCF0A6C4C711A9");
        whiteHashes.add("71F68390432C832A4A52710A9E9C5049AF2778ABAD9F0317F50438A1CB371ABF");
        whiteHashes.add("A312BC6A5BB4EC4F4B88BB5965A6CE1400CA4E4555CCB93E85C2A576445E2BDE");
        whiteHashes.add("EA91C6109CAF53F69DFD664E7AAB13945C94EAB2D162ADBCA816CD3D8B6557C5");

    }

    public static void checkSignature(String packageName) {
        AllDocsLog.debug("SignatureUtil", "checkSignature: packageName = " + packageName);
        // Empty, null or unlisted names skip the package manager entirely and store false.
        if (!TextUtils.isEmpty(packageName) && whitePackages.contains(packageName)) {
            PackageManager pm = OfficeApplication.instance.getPackageManager();
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            Signature[] signs = pi != null ? pi.signatures : null;
            String hash = "";
            if (signs != null) {
                for (Signature sign : signs) {
                    // hash is overwritten for each signature, so only the last signer's digest is
                    // compared. Presetting it to "error!" means a missing SHA-256 provider yields
                    // "ERROR!", which matches no listed hash.
                    byte[] sig = sign.toByteArray();
                    hash = "error!";
                    try {
                        MessageDigest mMessageDigest = MessageDigest.getInstance("SHA-256");
                        if (mMessageDigest != null) {
                            byte[] digest = mMessageDigest.digest(sig);
                            StringBuilder sbHash = new StringBuilder();
                            for (byte b : digest) {
                                // OR-ing with 0x100 forces three hex digits, and substring(1, 3)
                                // keeps the last two; 0x0A becomes "10a" and then "0a".
                                sbHash.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                            }
                            hash = sbHash.toString();
                        }
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }
            }

            hash = hash.toUpperCase();
            // contains compares with String.equals, so the match is exact and case-sensitive.
            boolean isInWhiteList = whiteHashes.contains(hash);
            AllDocsLog.debug("SignatureUtil", "checkSignature: packageName = " + packageName + " hash = " + hash + " contains = " + isInWhiteList);
            ShareFileHolder.documentHelper.putBoolean("is_referrer_in_white_list", isInWhiteList);
        } else {
            ShareFileHolder.documentHelper.putBoolean("is_referrer_in_white_list", false);
        }
    }
}
