/*
 * Exercises LaunchActivity, the screen that receives ACTION_VIEW intents carrying a file URI,
 * after @Before grants the agreement and storage access. Each test builds the activity with
 * setup() and then checks what it shows or starts. Dialogs are read through ShadowDialog. Texts
 * are located in the view tree by TestDevice.find, using the strings of resources.
 */
package com.vivo.alldocuments.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.document.SharedConfig;

import com.vivo.alldocuments.TestDevice;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Another app hands the launch screen a document; the agreement and storage access are given. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    /**
     * The same Markdown body is used under both a .txt and a .md name, so the routing differs only
     * by the file name.
     */
    private static final byte[] MARKDOWN = "# Title\n\ntext\n".getBytes(StandardCharsets.UTF_8);

    @Before
    public void agreed() {
        TestDevice.agreedWithStorageAccess();
    }

    private static LaunchActivity launch(File file) {
        // setup() runs create, start, resume and visible, so whatever the launch shows at once is
        // in place when it returns.
        return Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
    }

    @Test
    public void firstLaunchAsksForTheAgreementAndRemembersIt() throws Exception {
        // Clearing the flag after the @Before grant turns this into a first launch.
        SharedConfig.preferences.putBoolean("key_has_agree_statement_dialog", false);
        LaunchActivity activity = launch(TestDevice.document("notes.txt", MARKDOWN));
        TestDevice.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The agree control is found by the text of that string resource inside the dialog's
        // window, not by an id.
        View agree = TestDevice.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(2131755441));
        assertNotNull(agree);
        agree.performClick();
        // The flag may be stored after the click returns, so the wait polls for it.
        TestDevice.waitFor(() -> SharedConfig.preferences.getBoolean("key_has_agree_statement_dialog", false));
        assertTrue(SharedConfig.preferences.getBoolean("key_has_agree_statement_dialog", false));
    }

    @Test
    public void textDocumentWithoutAnOfficeAppOffersTheInstall() throws Exception {
        LaunchActivity activity = launch(TestDevice.document("notes.txt", MARKDOWN));
        // No wait is needed here: the install dialog is already showing when setup returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(TestDevice.find(dialog.getWindow().getDecorView(), activity.getString(2131755515)));
    }

    @Test
    public void thirdPartyDocumentAsksWhetherToKeepACopy() throws Exception {
        LaunchActivity activity = launch(TestDevice.document("readme.md", MARKDOWN));
        // The keep-a-copy panel appears after setup, so the test polls for it.
        TestDevice.waitFor(() -> activity.saveSettingLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.saveSettingLayout.getVisibility());
        assertEquals("readme.md", activity.fileNameView.getText().toString());

        // "Don't ask again", then "open and save": the choice is kept and the document opens.
        activity.noRemindCheckBox.setChecked(true);
        activity.cancelButton.performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the intent that was found, because
        // getNextStartedActivity removes it and a second call would return null.
        TestDevice.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.vivo.alldocuments.activity.launch.markdown.MarkDown0", started[0].getComponent().getClassName());
        // Picking this button with the box checked stores save setting 0 and turns
        // auto_save_switch on.
        assertEquals(0, SharedConfig.preferences.getInt("open_third_file_save_setting", -1));
        assertTrue(SharedConfig.preferences.getBoolean("auto_save_switch", false));
    }

    @Test
    public void markdownDocumentOpensInTheMarkdownViewer() throws Exception {
        // With setting 1 stored beforehand, openFromAnotherApp returns the viewer's intent
        // directly, without a prompt.
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("readme.md", MARKDOWN));
        assertNotNull(started);
        assertEquals("com.vivo.alldocuments.activity.launch.markdown.MarkDown0", started.getComponent().getClassName());
    }

    @Test
    public void missingFileClosesWithoutOpeningAViewer() throws Exception {
        // The file is never created on external storage.
        LaunchActivity activity = launch(new File(Environment.getExternalStorageDirectory(), "gone.psd"));
        // Idling the main looper runs any posted work before the finishing state and the
        // started-activity queue are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
