/*
 * Drives the file chooser from a bare activity with image types and capture requested. It then
 * checks that the camera intent it starts names its output location as a content URI.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import com.vivo.alldocuments.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page's file chooser asks for an image with capture on. */
@RunWith(RobolectricTestRunner.class)
public class PlotOptionsTest {
    @Test
    public void imageCaptureHandsTheCameraAContentUri() {
        TestDevice.storageAccess();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlotOptions picker = new PlotOptions();
        picker.host = activity;
        picker.launchFilePicker(new String[] {"image/*"}, true);
        // The output extra is read from the intent started for result. Only its scheme is
        // compared.
        Uri output = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
    }
}
