/*
 * Checks where the file manager puts the CAD viewer's fonts, resources, palettes and camera
 * picture by comparing each path with the test application's external files directory. setUp
 * installs a new application context, clears the cached file-manager and user singletons, and
 * gives the file manager the test application. tearDown clears the same statics, so nothing
 * carries over between tests.
 */
package app.cad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The CAD host keeps the viewer's files in the app's own external "ZWCAD" directory. */
@RunWith(RobolectricTestRunner.class)
public class ZWFileManagerImplTest {

    @Before
    public void setUp() {
        ElreVan_Api_ApplicationContext.setInstance(new CadApplicationContext());
        // Set to null so that no file-manager instance cached by an earlier test is reused.
        ElreVan_Api_FileManager.sShareInstance = null;
        ElreVan_Api_User.sSharedInstance = null;
        ElreVan_Api_FileManager.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        ElreVan_Api_FileManager.sShareInstance = null;
        ElreVan_Api_User.sSharedInstance = null;
        ElreVan_Api_ApplicationContext.setInstance(null);
    }

    @Test
    public void viewerFilesLiveUnderTheAppsZwcadDirectory() {
        Application app = RuntimeEnvironment.getApplication();
        String zwcad = app.getExternalFilesDir("ZWCAD").getAbsolutePath();

        // Each expected path is built onto the absolute path of the ZWCAD directory, so the test
        // holds for whatever external root the runtime reports.
        assertEquals(zwcad + "/Fonts", ElreVan_Api_FileManager.getFontDirectory());
        assertEquals(zwcad + "/Private/resources", ElreVan_Api_FileManager.getResourcesDirectory());
        // A signed-out user's palettes are shared under "guest".
        assertEquals(zwcad + "/Private/palette/guest/Metric.dwg", ElreVan_Api_FileManager.getPaletteFilePath("Metric"));

        // The camera picture goes to the public cache, which is made on demand.
        String camera = ElreVan_Api_FileManager.getTempCameraImageFilePath();
        // This path is resolved under the root external files directory, not under ZWCAD.
        File cache = new File(app.getExternalFilesDir(null), "plugins_v3_data/vasCadProject/cache/zwCache");
        assertEquals(new File(cache, "camera.jpg").getAbsolutePath(), camera);
        // This passes only if the getter created the cache directory, because the test never
        // creates it.
        assertTrue(cache.isDirectory());
    }
}
