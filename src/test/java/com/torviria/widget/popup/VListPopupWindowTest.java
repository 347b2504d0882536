/*
 * Opens a Pages document from another app in the web document viewer, taps the bottom more item
 * and inspects the popup list. setUp grants storage access, sets the save preference and binds the
 * web document service. openMoreMenu builds the screen class named by the launch intent and
 * reports Wi-Fi between create and start. It then polls for the item and the popup, and shownMenu
 * waits until every row is laid out.
 */
package com.torviria.widget.popup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.document.SharedConfig;

import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The document viewer's bottom "more" item opens the kit's list popup with its two save entries. */
@RunWith(RobolectricTestRunner.class)
public class VListPopupWindowTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Before
    public void setUp() throws Exception {
        Application app = TestDevice.agreedWithStorageAccess();
        // In this putInt call the value comes first and the key second.
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        TestDevice.bindWebDocService();
    }

    /**
     * Walks the tree depth first, parent before children, so the collected texts follow the views'
     * order on screen.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The viewer of a Pages document, after a tap on its bottom "more" item. */
    private static WebDocActivity openMoreMenu() throws Exception {
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("letter.pages", TestDevice.pagesPackage()));
        // The launch intent names the concrete screen class. asSubclass throws ClassCastException
        // if that class is not a WebDocActivity.
        Class<? extends WebDocActivity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(WebDocActivity.class);
        ActivityController<? extends WebDocActivity> controller = Robolectric.buildActivity(screen, started).create();
        // Reported after create and before start, so the network state is already set when the
        // screen starts.
        TestDevice.reportWifi();
        WebDocActivity viewer = controller.start().resume().visible().get();
        // Polled because the item's root view may still be null right after the screen becomes
        // visible.
        TestDevice.waitFor(() -> viewer.bottomMenu.originItem.itemRoot != null);

        viewer.bottomMenu.originItem.itemRoot.performClick();
        TestDevice.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return viewer;
    }

    /** The list of the popup on screen, laid out. */
    private static ListView shownMenu() throws Exception {
        ListView menu = TestDevice.listOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Waiting for every row makes getChildAt(0) and getChildAt(1) non-null in the tests.
        TestDevice.waitFor(() -> menu.getChildCount() == menu.getCount());
        return menu;
    }

    @Test
    public void moreItemOfAPagesDocumentListsSaveAsPdfAndSaveAsOriginal() throws Exception {
        WebDocActivity viewer = openMoreMenu();
        ListView menu = shownMenu();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();

        assertTrue(popup.isShowing());
        List<String> shown = new ArrayList<>();
        texts(menu, shown);
        List<String> expected = new ArrayList<>();
        expected.add(viewer.getString(2131755673));
        expected.add(viewer.getString(2131755671));
        // Compared as an ordered list, so the two entries must appear in this order and no other
        // visible text may be present.
        assertEquals(expected, shown);
        // The popup hangs from the item that opened it, which shows as selected meanwhile.
        assertTrue(viewer.bottomMenu.originItem.itemRoot.isSelected());
    }

    @Test
    public void savingAsPdfClosesTheMenuAndAsksTheFolderPickerForAPlace() throws Exception {
        WebDocActivity viewer = openMoreMenu();
        ListView menu = shownMenu();
        // The popup is taken before the click so that it can still be checked after it closes.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.performItemClick(menu.getChildAt(0), 0, menu.getItemIdAtPosition(0));

        assertFalse(popup.isShowing());
        Intent picker = shadowOf(viewer).getNextStartedActivity();
        assertEquals(FileExplorerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("save_as_pdf", picker.getStringExtra("purpose"));
    }

    @Test
    public void savingInTheOriginalFormatCopiesTheDocumentWhereThePickerSays() throws Exception {
        WebDocActivity viewer = openMoreMenu();
        ListView menu = shownMenu();
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));

        // This save starts the picker for a result, while the PDF save is read with
        // getNextStartedActivity.
        Intent picker = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals("save_as_origin", picker.getStringExtra("purpose"));
        File copy = new File(viewer.getExternalFilesDir(null), "copy.pages");
        // The result names a file under the viewer's external files directory as the target and
        // repeats the purpose extra.
        shadowOf(viewer).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("purpose", "save_as_origin").putExtra("contentUri", Uri.fromFile(copy)));
        byte[] original = Files.readAllBytes(new File(viewer.getIntent().getData().getPath()).toPath());
        // The copy finishes some time after the result arrives, so the test polls until the target
        // reaches the source's length before comparing bytes.
        TestDevice.waitFor(() -> copy.length() == original.length);
        assertArrayEquals(original, Files.readAllBytes(copy.toPath()));
    }
}
