/*
 * Sets up the state that the CAD context's licence check would leave, then drives the DWG viewer
 * through the calls the engine makes into the app. setUp gives the test application to each static
 * holder and marks the context initialized. tearDown closes the context and clears the file path,
 * the task queue's activity, the context and the palette manager. openLoadedDrawing opens the file
 * through the context, starts the viewer from the resulting intent and reports the drawing loaded.
 */
package com.ElreVan.Api.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.cad.CadApplicationContext;
import app.cad.DwgViewerBridgeImpl;
import app.config.ActivityHolder;
import app.config.PaletteManager;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;

import com.ElreVan.Api.Fragment.ZWExportViewFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_CopyFileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;
import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The viewer opens on a drawing as the CAD host opens it. The engine stand-in refuses the licence,
 * so the tests begin behind the check: they make the calls that a licensed engine makes back into
 * the app (the drawing is loaded, export is asked for, the drawing is modified, the file is closed).
 */
@RunWith(RobolectricTestRunner.class)
public class ZWDwgViewerActivityTest {
    private Application app;
    private CadApplicationContext cad;
    private File drawing;

    @Before
    public void setUp() throws Exception {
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
        // Set directly, so the context counts as initialized without running its own init.
        cad.initialized = true;
        // Only this file's name and folder matter below: the title and the export target both come
        // from them.
        drawing = TestDevice.document("plan.dwg", new byte[] {'A', 'C', '1', '0', '3', '2'});
    }

    @After
    public void tearDown() {
        // finit runs while the context is still installed, before the instance is cleared.
        cad.finit();
        ZWDwgViewerActivity.currentFilePath = null;
        ZWDwgViewerActivity.sTaskQueue.setActivity(null);
        ElreVan_Api_ApplicationContext.setInstance(null);
        PaletteManager.instance = null;
    }

    /** The viewer as the host starts it, once the engine has reported the drawing loaded. */
    private ZWDwgViewerActivity openLoadedDrawing() {
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument names the context's class. The intent this call starts is read from
        // the launcher's shadow.
        cad.openFile(launcher, drawing.getPath(), 0, "app.cad.CadApplicationContext");
        ZWDwgViewerActivity viewer = Robolectric.buildActivity(ZWDwgViewerOneActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Clearing the queue here means that the export test's getNextStartedActivity sees only
        // the export screen.
        shadowOf(viewer).clearNextStartedActivities(); // the refusing engine's expiry notice
        // The load callback runs on the test thread. Idling the main looper afterwards runs the
        // work it posted before the viewer is returned.
        ZWDwgJni.didLoadFile();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    @Test
    public void aLoadedDrawingShowsItsBarsSearchesAndAsksBeforeLeavingItModified() throws Exception {
        ZWDwgViewerActivity viewer = openLoadedDrawing();
        assertEquals("plan.dwg", viewer.actionBarView.titleView.getText().toString());
        assertTrue(viewer.getMainToolsbarFragment().getView().isShown());
        View zoomExtents = viewer.findViewById(R.id.ZoomExtentsBtn); // the last of the main toolbar's buttons, side by side
        // A positive left edge shows the button is not first in its row, and a positive height
        // shows that layout ran.
        assertTrue(zoomExtents.getLeft() > 0 && zoomExtents.getHeight() > 0);
        assertTrue(viewer.dwgFloatView.isShown() && viewer.bottomToolsbarView.isShown() && viewer.actionBarView.isShown());
        assertFalse(viewer.loadingView.isShown());

        viewer.dwgFloatView.undoButton.performClick();
        viewer.dwgFloatView.redoButton.performClick();
        viewer.dwgFloatView.searchButton.performClick();
        // Idled so the search mode that the click turns on is applied before inSearch is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(viewer.dwgView.inSearch);
        assertTrue(viewer.dwgFloatView.bottomGroup.isShown());
        viewer.dwgFloatView.searchEditText.setText("A-101");
        // Submits the query as the keyboard's search action would.
        viewer.dwgFloatView.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // A full edition hands the engine's modified state to the exit handler on back.
        viewer.dwgViewerBridge.exitHandler(viewer, true, false);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save and exit", exit.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // The neutral label is only checked here. The finish itself is checked after the engine's
        // file-closed callback below.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread engine = new Thread(ZWDwgJni::didFinishViewFile); // it waits for the viewer, so on the engine's thread
        engine.start();
        // Polls until that callback has returned, then checks that the viewer is finishing.
        TestDevice.waitFor(() -> !engine.isAlive());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theEnginesExportCallOpensTheExportScreenWhoseChoiceGoesToTheFolderPicker() {
        ZWDwgViewerActivity viewer = openLoadedDrawing();
        // The viewer responds to this engine call by starting the export screen.
        ZWDwgJni.exportTo(false, 0);
        Intent export = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ZWExportActivity.class.getName(), export.getComponent().getClassName());

        // Not laid out: the stand-in engine gives its rows no resolution list.
        ZWExportActivity screen = Robolectric.buildActivity(ZWExportActivity.class, export).create().start().resume().get();
        ((ZWExportViewFragment) screen.getFragmentManager().findFragmentByTag("ExportViewFragment")).exportButtonLayout.performClick();
        // Passes the export screen's result code and intent back to the viewer as its activity
        // result. This is what leads it to start the picker.
        shadowOf(viewer).receiveResult(export, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        Intent picker = shadowOf(viewer).getNextStartedActivity();
        assertEquals(FileExplorerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("save_as_picture", picker.getStringExtra("purpose"));
        // The suggested target is in the drawing's folder, with its base name and a .jpg suffix,
        // so plan.dwg gives plan.jpg.
        assertEquals(new File(drawing.getParent(), "plan.jpg").getPath(), picker.getParcelableExtra("contentUri").toString());
    }

    @Test
    public void theImageEditorKeepsItsImageFileWhenRecreated() {
        // Set as an open viewer would leave it. tearDown clears it again.
        ZWDwgViewerActivity.currentFilePath = drawing.getPath();
        Intent intent = new Intent(app, ZWAnnotationImageEditorActivity.class).putExtra("filePath", "photo.png").putExtra("defValue", "Note");
        ActivityController<ZWAnnotationImageEditorActivity> editor = Robolectric.buildActivity(ZWAnnotationImageEditorActivity.class, intent).setup();
        // recreate destroys the activity and rebuilds it from saved state, so the assertions check
        // what survives that round trip.
        editor.recreate();
        assertEquals("photo.png", editor.get().filePath);
        assertEquals("Note", editor.get().textInput.getText().toString());
    }

    @Test
    public void theBlockPickerWithoutPalettesSupportKeepsTheDrawingTabWhenRecreated() {
        ZWDwgViewerActivity.currentFilePath = drawing.getPath();
        // With a palette present, a hidden library panel cannot be explained by an empty palette
        // list.
        PaletteManager.getInstance().paletteNames.add("Doors"); // the bridge does not support block palettes
        ActivityController<ZWBlockPickerActivity> picker = Robolectric.buildActivity(ZWBlockPickerActivity.class).setup();
        picker.recreate();
        assertEquals(View.GONE, picker.get().libraryPanel.getVisibility());
        // The drawing button's text colour is compared with the zw5_white resource as the
        // application resolves it.
        assertEquals(app.getColor(R.color.zw5_white), picker.get().drawingButton.getCurrentTextColor());
    }
}
