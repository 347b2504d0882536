package com.vivo.alldocuments.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
}
