/*
 * Sets the whitelist flag to true before each check and expects checkSignature to leave it false,
 * so a check that never writes the flag fails. The first referrer is not installed at all. The
 * second is installed through the package manager shadow with one signature built from the bytes 1
 * to 4.
 */
package app.document;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Only a listed referrer signed with a listed certificate is trusted; the flag starts set to see it cleared. */
@RunWith(RobolectricTestRunner.class)
public class SignatureUtilTest {
    @Test
    public void unlistedPackageIsNotTrusted() {
        SharedConfig.preferences.putBoolean("is_referrer_in_white_list", true);

        SignatureUtil.checkSignature("com.example.reader");

        // The read defaults to true, so a removed key also fails this assertion.
        assertFalse(SharedConfig.preferences.getBoolean("is_referrer_in_white_list", true));
    }

    @Test
    public void listedPackageWithAnotherCertificateIsNotTrusted() {
        PackageInfo gallery = new PackageInfo();
        gallery.packageName = "com.vivo.gallery";
        gallery.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4})};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gallery);
        SharedConfig.preferences.putBoolean("is_referrer_in_white_list", true);

        SignatureUtil.checkSignature("com.vivo.gallery");

        assertFalse(SharedConfig.preferences.getBoolean("is_referrer_in_white_list", true));
    }
}
