package com.vivo.alldocuments.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.document.SharedConfig;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.settings.help.HelpAndFeedbackActivity;
import com.vivo.alldocuments.activity.settings.info.OfficeInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings rows lead to help and feedback and to the app's information. */
@RunWith(RobolectricTestRunner.class)
public class OfficeSettingsActivityTest {
    @Test
    public void rowsOpenHelpAndTheInformationScreen() {
        OfficeSettingsActivity settings = Robolectric.buildActivity(OfficeSettingsActivity.class).setup().get();

        settings.findViewById(R.id.setting_clear_historical_record).performClick();
        Intent help = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HelpAndFeedbackActivity.class.getName(), help.getComponent().getClassName());

        settings.findViewById(R.id.setting_disclaimer).performClick();
        Intent info = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfficeInfoActivity.class.getName(), info.getComponent().getClassName());
    }

    @Test
    public void rowsShowTheVersionAndTheStoredSaveModeInTheDialogsWords() {
        // 1 is what the dialog's second row stores: files from other apps only open.
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        OfficeSettingsActivity settings = Robolectric.buildActivity(OfficeSettingsActivity.class).setup().get();

        TextView version = settings.findViewById(R.id.setting_version).findViewById(R.id.bid_safe_mode);
        assertEquals("V4.1.3.5", version.getText().toString());
        TextView saveMode = settings.findViewById(R.id.setting_safe_layout).findViewById(R.id.bid_safe_mode);
        assertEquals(settings.getString(R.string.third_file_save_auto_ask_to), saveMode.getText().toString());
    }
}
