package com.vivo.alldocuments.activity.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.vivo.alldocuments.TestDevice;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The save-as folder picker answers the viewer with the file to write and what to write. */
@RunWith(RobolectricTestRunner.class)
public class FileExplorerActivityTest {
    @Test
    public void confirmReturnsTheChosenFileAndPurpose() throws Exception {
        TestDevice.agreedWithStorageAccess();
        File document = TestDevice.document("poster.ai", "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        Intent intent = new Intent()
                .putExtra("purpose", "save_as_pdf")
                .putExtra("contentUri", Uri.fromFile(document))
                .putExtra("suffix", "pdf");
        FileExplorerActivity picker = Robolectric.buildActivity(FileExplorerActivity.class, intent).setup().get();
        picker.mFileNameEdit.setText("report");
        picker.rightButton.performClick();

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("save_as_pdf", result.getStringExtra("purpose"));
        Uri chosen = result.getParcelableExtra("contentUri");
        assertTrue(chosen.getPath(), chosen.getPath().endsWith("/report.pdf"));
    }
}
