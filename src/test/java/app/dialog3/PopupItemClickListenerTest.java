/*
 * Opens a Markdown document as another app would and taps the title bar's popup view. It finds the
 * Settings entry in the popup list, clicks it, and expects the office settings screen as the next
 * started activity. The preference is set before the viewer is built, so it is already in place
 * during setup.
 */
package app.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.document.SharedConfig;

import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown0;
import com.vivo.alldocuments.activity.markdown.MarkDownActivity;
import com.vivo.alldocuments.activity.settings.OfficeSettingsActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Markdown viewer's "more" menu offers the actions its click handler knows; Settings opens them. */
@RunWith(RobolectricTestRunner.class)
public class PopupItemClickListenerTest {

    @Test
    public void settingsEntryOfTheMoreMenuOpensTheSettings() throws Exception {
        TestDevice.agreedWithStorageAccess();
        // In this putInt call the value comes first and the key second.
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("guide.md", "# Guide\n".getBytes(StandardCharsets.UTF_8)));
        MarkDownActivity viewer = Robolectric.buildActivity(MarkDown0.class, started).setup().get();

        viewer.titleView.getPopupView().performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        // Waits until every adapter item has a child view, so the lookup below can reach any
        // entry.
        TestDevice.waitFor(() -> menu.getChildCount() == menu.getCount());
        // The row is matched by the text of a string resource, read through the viewer.
        View settings = TestDevice.find(menu, viewer.getString(2131755688));
        assertNotNull("menu offers Settings", settings);
        // performItemClick needs the row's position and id as the list reports them, not just the
        // view.
        int position = menu.getPositionForView(settings);
        menu.performItemClick(settings, position, menu.getItemIdAtPosition(position));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(OfficeSettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
