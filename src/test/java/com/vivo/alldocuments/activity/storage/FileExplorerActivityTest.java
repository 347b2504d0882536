/*
 * Checks the save-as folder picker, FileExplorerActivity, which reads purpose, contentUri and
 * suffix extras from its launching intent. With storage access, typing a name and pressing the
 * right button finishes with RESULT_OK. The result carries the purpose back and a contentUri built
 * from the name plus the suffix. Without all-files access, setup opens the system settings screen
 * for it, and coming back does not open that screen again.
 */
package com.vivo.alldocuments.activity.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Process;
import android.provider.Settings;

import com.vivo.alldocuments.TestDevice;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The save-as folder picker answers the viewer with the file to write and what to write. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerActivityTest {
    @Test
    public void confirmReturnsTheChosenFileAndPurpose() throws Exception {
        TestDevice.agreedWithStorageAccess();
        // Only the document's URI matters to the picker. Its bytes are a PDF header under an .ai
        // name.
        File document = TestDevice.document("poster.ai", "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        Intent intent = new Intent()
                .putExtra("purpose", "save_as_pdf")
                .putExtra("contentUri", Uri.fromFile(document))
                .putExtra("suffix", "pdf");
        FileExplorerActivity picker = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
        // The name "report" plus the suffix "pdf" gives the expected report.pdf at the end of the
        // returned path.
        picker.mFileNameEdit.setText("report");
        picker.rightButton.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("save_as_pdf", result.getStringExtra("purpose"));
        Uri chosen = result.getParcelableExtra("contentUri");
        assertTrue(chosen.getPath(), chosen.getPath().endsWith("/report.pdf"));
    }

    @Test
    public void withoutStorageAccessTheSettingsScreenOpensOnlyOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // This registers an external volume named "emulated", so paths under /storage/emulated/0
        // belong to a known volume.
        ShadowEnvironment.addExternalDir("emulated");
        // The process uid and the calling uid are both mapped to the package and set to
        // MODE_ERRORED. Whichever uid the access check reads, it sees access denied.
        for (int uid : new int[] {Process.myUid(), Binder.getCallingUid()}) {
            shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ERRORED);
        }
        Intent intent = new Intent()
                .putExtra("purpose", "save_as_pdf")
                .putExtra("contentUri", Uri.parse("file:///storage/emulated/0/poster.ai"))
                .putExtra("suffix", "pdf");
        ActivityController<FileExplorerActivity> controller = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup();
        ShadowActivity picker = shadowOf(controller.get());
        // getNextStartedActivity removes this intent, so the later check sees only what is started
        // after it.
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, picker.getNextStartedActivity().getAction());

        // The user declines and comes back from the settings screen.
        controller.pause().resume();
        assertNull(picker.getNextStartedActivity());
    }
}
