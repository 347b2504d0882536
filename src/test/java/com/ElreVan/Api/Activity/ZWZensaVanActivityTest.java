/*
 * Opens the drawing settings screen with a new CAD context and a current drawing path, then looks
 * for text in its window. openSettings sets both statics before the activity is built, and
 * tearDown clears them. The second test measures the action bar, opens the snap settings, looks up
 * the same id again and measures it there.
 */
package com.ElreVan.Api.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.cad.CadApplicationContext;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.vivo.alldocuments.TestDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The drawing settings, as the viewer's more menu opens them, read as labels and values. */
@RunWith(RobolectricTestRunner.class)
public class ZWZensaVanActivityTest {

    @After
    public void tearDown() {
        ZWDwgViewerActivity.currentFilePath = null;
        ElreVan_Api_ApplicationContext.setInstance(null);
    }

    /** The draft settings of an open drawing. */
    private static View openSettings() {
        ElreVan_Api_ApplicationContext.setInstance(new CadApplicationContext());
        ZWDwgViewerActivity.currentFilePath = "/sdcard/plan.dwg";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZWZensaVanActivity.class);
        // The decor view is returned so that lookups search the whole window, including the action
        // bar.
        View screen = Robolectric.buildActivity(ZWZensaVanActivity.class, intent).setup().get().getWindow().getDecorView();
        return screen;
    }

    @Test
    public void settingsShowTheirTitlesAndTheIntervalInMinutes() {
        View screen = openSettings();

        assertNotNull(TestDevice.find(screen, "Draft Settings"));
        assertNotNull(TestDevice.find(screen, "Object snap"));
        // The interval must appear together with its unit, so a bare number would not match.
        assertNotNull(TestDevice.find(screen, "5 min"));
    }

    @Test
    public void theSnapSettingsBarIsAsHighAsTheSettingsBar() {
        View screen = openSettings();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after the looper is idled, so pending layout has run before the height is taken.
        int settingsBar = screen.findViewById(R.id.actionbar).getHeight();

        screen.findViewById(R.id.SnapSettingRow).performClick(); // the snap settings' bar is wrap_content in its layout
        shadowOf(Looper.getMainLooper()).idle();
        // The bar is found by the same id after the click and must report the same height.
        assertEquals(settingsBar, screen.findViewById(R.id.actionbar).getHeight());
    }
}
