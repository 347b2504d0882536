package com.ElreVan.Api.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.cad.CadApplicationContext;
import app.cad.DwgViewerBridgeImpl;
import app.config.ActivityHolder;
import app.config.PaletteManager;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_CopyFileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;
import com.vivo.alldocuments.TestDevice;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The viewer opens on a drawing as the CAD host opens it, and runs its float bar's search. */
@RunWith(RobolectricTestRunner.class)
public class ZWDwgViewerActivityTest {
    private Application app;
    private CadApplicationContext cad;

    @Before
    public void setUp() {
        // Behind the licence check: what a granted licence leaves (ElreVan_Api_ApplicationContext.init).
        app = TestDevice.agreedWithStorageAccess();
        cad = new CadApplicationContext();
        ElreVan_Api_ApplicationContext.setInstance(cad);
        ElreVan_Api_FileManager.setContext(app);
        ElreVan_Api_CopyFileManager.setContext(app);
        VivoUiUtils.appContext = app;
        ActivityHolder.context = app;
        ElreVan_Api_Utility.setContext(app);
        ReflectionUtils.appContext = app;
        PaletteManager.appContext = app;
        ZWDwgJni.setContext(app);
        cad.setDwgViewerBridge(new DwgViewerBridgeImpl());
        cad.initialized = true;
    }

    @After
    public void tearDown() {
        cad.finit();
        ZWDwgViewerActivity.currentFilePath = null;
        ZWDwgViewerActivity.sTaskQueue.setActivity(null);
        ElreVan_Api_ApplicationContext.setInstance(null);
    }

    @Test
    public void searchSwapsTheFloatBarButtonsForTheSearchBar() throws Exception {
        File drawing = TestDevice.document("plan.dwg", new byte[] {'A', 'C', '1', '0', '3', '2'});
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        cad.openFile(launcher, drawing.getPath(), 0, "app.cad.CadApplicationContext");
        ZWDwgViewerActivity viewer = Robolectric.buildActivity(ZWDwgViewerOneActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertEquals("plan.dwg", viewer.actionBarView.titleView.getText().toString());

        viewer.dwgFloatView.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(viewer.dwgView.inSearch);
        assertEquals(View.VISIBLE, viewer.dwgFloatView.bottomGroup.getVisibility());
        assertEquals(View.GONE, viewer.dwgFloatView.undoButton.getVisibility());
        assertNotNull(viewer.getFragmentManager().findFragmentByTag("MainToolsbar"));
    }
}
