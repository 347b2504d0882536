package com.vivo.alldocuments.activity.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.document.SharedConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Another app hands the launch screen a document; the agreement and storage access are given. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private Application app;

    @Before
    public void agreed() {
        app = RuntimeEnvironment.getApplication();
        SharedConfig.preferences.putBoolean("key_has_agree_statement_dialog", true);
        ShadowEnvironment.addExternalDir("emulated");
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        for (int uid : new int[] {Process.myUid(), Binder.getCallingUid(), app.getApplicationInfo().uid}) {
            shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
            shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
    }

    private File document(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), "# Title\n\ntext\n".getBytes("UTF-8"));
        return file;
    }

    private LaunchActivity launch(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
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
        LaunchActivity activity = launch(document("notes.txt"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), activity.getString(2131755515)));
    }

    /** Cache set-up runs on a worker thread and posts the launch handling back. */
    private Intent nextStarted() throws InterruptedException {
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void thirdPartyDocumentAsksWhetherToKeepACopy() throws Exception {
        LaunchActivity activity = launch(document("readme.md"));
        for (int i = 0; i < 100 && activity.saveSettingLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.saveSettingLayout.getVisibility());
        assertEquals("readme.md", activity.fileNameView.getText().toString());
    }

    @Test
    public void markdownDocumentOpensInTheMarkdownViewer() throws Exception {
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        launch(document("readme.md"));
        Intent started = nextStarted();
        assertNotNull(started);
        assertEquals("com.vivo.alldocuments.activity.launch.markdown.MarkDown0", started.getComponent().getClassName());
    }
}
