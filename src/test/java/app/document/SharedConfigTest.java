package app.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's preferences travel through its own content provider into the "doc_share" store. */
@RunWith(RobolectricTestRunner.class)
public class SharedConfigTest {
    @Test
    public void valuesRoundTripThroughTheProvider() {
        SharedConfig.preferences.putBoolean("key_flag", true);
        SharedConfig.preferences.putLong("key_time", 1234567890123L);

        assertTrue(SharedConfig.preferences.getBoolean("key_flag", false));
        assertEquals(1234567890123L, SharedConfig.preferences.getLong("key_time", 0));
        assertEquals("true", RuntimeEnvironment.getApplication()
                .getSharedPreferences("doc_share", Context.MODE_PRIVATE).getString("key_flag", null));
    }

    /** A missing key, or a stored value of the wrong kind, reads as the caller's default. */
    @Test
    public void missingOrMalformedValuesGiveTheDefault() {
        SharedConfig.preferences.putString("key_time", "soon");

        assertFalse(SharedConfig.preferences.getBoolean("key_absent", false));
        assertTrue(SharedConfig.preferences.getBoolean("key_time", true));
        assertEquals(7L, SharedConfig.preferences.getLong("key_time", 7));
    }
}
