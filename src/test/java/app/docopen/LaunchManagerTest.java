/*
 * Sends file URIs through the launch manager and reads the activity it starts, to check which slot
 * screen takes each document family. Each call to open builds a new activity and takes the next
 * started intent from the application shadow. The second test adds a running slot process and a
 * stored path for it.
 */
package app.docopen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;

import app.base.SavePathCallback;
import app.document.SharedConfig;

import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo0;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown0;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown3;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc0;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A document is routed to a slot screen of its family. */
@RunWith(RobolectricTestRunner.class)
public class LaunchManagerTest {
    private static Intent open(String path) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LaunchManagerHolder.manager.startDocActivity(activity, Uri.parse("file://" + path), null, new SavePathCallback(), () -> { });
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachFamilyOpensInItsFirstFreeSlot() {
        // With no slot process running, each family goes to its slot 0 screen.
        assertEquals(WebDoc0.class.getName(), open("/sdcard/a.psd").getComponent().getClassName());
        assertEquals(Fenbevo0.class.getName(), open("/sdcard/b.fenbevo").getComponent().getClassName());
        Intent markdown = open("/sdcard/c.md");
        assertEquals(MarkDown0.class.getName(), markdown.getComponent().getClassName());
        assertEquals("md", markdown.getStringExtra("file_suffix"));
        assertEquals(Uri.parse("file:///sdcard/c.md"), markdown.getData());
    }

    /** A running slot process that shows the same path is brought back instead of a new slot. */
    @Test
    public void theSlotShowingTheSamePathIsReused() {
        ActivityManager.RunningAppProcessInfo slot = new ActivityManager.RunningAppProcessInfo();
        slot.processName = "com.vivo.alldocuments:markdown3";
        // The manager sees exactly one running process, the one named with the ":markdown3"
        // suffix.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(slot));
        // The stored path under "markdown3_path" equals the path opened below, which pairs this
        // entry with the process above.
        SharedConfig.preferences.putString("markdown3_path", "/sdcard/c.md");

        Intent intent = open("/sdcard/c.md");

        assertEquals(MarkDown3.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra("doc_index", -1));
        assertEquals(true, intent.getBooleanExtra("anOpenDocumentAlreadyExists", false));
    }
}
