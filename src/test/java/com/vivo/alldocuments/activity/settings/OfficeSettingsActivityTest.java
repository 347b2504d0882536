/*
 * Checks the settings screen. Two rows start the help and information activities, and the
 * safe-layout row opens a dialog that sets how files from other apps are saved. The dialog test
 * seeds setting 0 and taps the "ask" choice. It then checks that 2 is stored, that the dialog has
 * closed and that the row's label shows the choice.
 */
package com.vivo.alldocuments.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.settings.help.HelpAndFeedbackActivity;
import com.vivo.alldocuments.activity.settings.info.OfficeInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings rows lead to help and feedback and to the app's information, and set how files from other apps are saved. */
@RunWith(RobolectricTestRunner.class)
public class OfficeSettingsActivityTest {
    /** The rows ignore a tap within 500 ms of the last one, which another test may have made. */
    @Before
    public void noRecentTap() {
        // lastClickTime is static and lives on across tests in the same JVM. Zero puts the current
        // clock far outside the 500 ms window.
        FontAndNavBarUtils.lastClickTime = 0;
    }

    @Test
    public void rowsOpenHelpAndTheInformationScreen() {
        OfficeSettingsActivity settings = Robolectric.buildActivity(OfficeSettingsActivity.class).setup().get();

        // setting_clear_historical_record is the row that starts help and feedback.
        settings.findViewById(R.id.setting_clear_historical_record).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call sees only the
        // information screen.
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpAndFeedbackActivity.class.getName(), help.getComponent().getClassName());

        settings.findViewById(R.id.setting_disclaimer).performClick();
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfficeInfoActivity.class.getName(), info.getComponent().getClassName());
    }

    @Test
    // A phone's screen, which holds the dialog's three rows.
    @Config(qualifiers = "w392dp-h851dp")
    public void saveSettingDialogListsThreeChoicesAndKeepsTheOnePicked() {
        SharedConfig.preferences.putInt(0, "open_third_file_save_setting");
        OfficeSettingsActivity settings = Robolectric.buildActivity(OfficeSettingsActivity.class).setup().get();
        // The version label is the bid_safe_mode child of the version row. The save row's label
        // uses the same id.
        TextView version = settings.findViewById(R.id.setting_version).findViewById(R.id.bid_safe_mode);
        assertEquals("V4.1.3.5", version.getText().toString());
        View row = settings.findViewById(R.id.setting_safe_layout);
        row.performClick();
        // Idling lets the dialog's show run before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        View list = dialog.getWindow().getDecorView();
        for (int choice : new int[] {R.string.third_file_save_no_ask, R.string.third_file_save_auto_ask_to, R.string.third_file_save_ask}) {
            assertNotNull(TestDevice.find(list, settings.getString(choice)));
        }
        View save = TestDevice.find(list, settings.getString(R.string.third_file_save_ask));
        // The matched text view may have no listener of its own, so the loop climbs parents until
        // it reaches the view that handles the tap.
        while (!save.hasOnClickListeners()) {
            save = (View) save.getParent();
        }
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The value moves from the seeded 0 to 2, which shows that the tap stored the choice.
        assertEquals(2, SharedConfig.preferences.getInt("open_third_file_save_setting", -1));
        assertFalse(dialog.isShowing());
        // The row's bid_safe_mode label now shows the text of the choice just picked.
        assertEquals(settings.getString(R.string.third_file_save_ask), ((TextView) row.findViewById(R.id.bid_safe_mode)).getText().toString());
    }
}
