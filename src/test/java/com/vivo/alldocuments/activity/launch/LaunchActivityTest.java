package com.vivo.alldocuments.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.document.SharedConfig;

import com.vivo.alldocuments.TestDevice;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Another app hands the launch screen a document; the agreement and storage access are given. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private static final byte[] MARKDOWN = "# Title\n\ntext\n".getBytes(StandardCharsets.UTF_8);

    @Before
    public void agreed() {
        TestDevice.agreedWithStorageAccess();
    }

    private static LaunchActivity launch(File file) {
        return Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void textDocumentWithoutAnOfficeAppOffersTheInstall() throws Exception {
        LaunchActivity activity = launch(TestDevice.document("notes.txt", MARKDOWN));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), activity.getString(2131755515)));
    }

    @Test
    public void thirdPartyDocumentAsksWhetherToKeepACopy() throws Exception {
        LaunchActivity activity = launch(TestDevice.document("readme.md", MARKDOWN));
        TestDevice.waitFor(() -> activity.saveSettingLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.saveSettingLayout.getVisibility());
        assertEquals("readme.md", activity.fileNameView.getText().toString());
    }

    @Test
    public void markdownDocumentOpensInTheMarkdownViewer() throws Exception {
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("readme.md", MARKDOWN));
        assertNotNull(started);
        assertEquals("com.vivo.alldocuments.activity.launch.markdown.MarkDown0", started.getComponent().getClassName());
    }
}
