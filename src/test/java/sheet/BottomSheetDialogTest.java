/*
 * Checks that the book viewer's canvas menu entry opens a BottomSheetDialog listing the book's
 * sheets, and how that sheet closes. openBook launches a .fenbevo file, waits for the web view to
 * load and fires the bridge's onOpened. It checks that the viewer evaluates window.fenbevoData and
 * answers with the given sheets string. openMenu and openCanvasSheet tap the toolbar popup, wait
 * for every menu row and click the canvas row, which must hide the popup and show both titles. The
 * tests close the sheet with its close button or an outside tap, and show that a book with one
 * sheet offers no canvas row.
 */
package sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.calvanor.FenbevoJsBridge;
import app.document.SharedConfig;

import com.torviria.widget.sheet.R;
import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo0;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The book viewer's "canvas" entry opens the kit's bottom sheet with the book's sheets. */
@RunWith(RobolectricTestRunner.class)
public class BottomSheetDialogTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Before
    public void setUp() throws Exception {
        TestDevice.agreedWithStorageAccess();
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
    }

    /**
     * A JSON string literal whose content is the sheet array, quoted and escaped the way
     * evaluateJavascript hands back a string value. The one-sheet test passes an unquoted array
     * instead.
     */
    private static final String TWO_SHEETS = "\"[{\\\"title\\\":\\\"Coast\\\",\\\"id\\\":\\\"s1\\\"},{\\\"title\\\":\\\"Mountains\\\",\\\"id\\\":\\\"s2\\\"}]\"";

    /** A book whose page has reported its sheets (the page's JSON answer) to the viewer. */
    private FenbevoActivity openBook(String sheets) throws Exception {
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("atlas.fenbevo", "book".getBytes(StandardCharsets.UTF_8)));
        ActivityController<Fenbevo0> controller = Robolectric.buildActivity(Fenbevo0.class, started).create();
        TestDevice.reportWifi();
        FenbevoActivity viewer = controller.start().resume().visible().get();
        TestDevice.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);

        // The page says it has opened; the viewer asks it for its sheets and the page answers.
        ((FenbevoJsBridge) shadowOf(viewer.webView).getJavascriptInterface("Android")).onOpened();
        TestDevice.waitFor(() -> shadowOf(viewer.webView).getLastEvaluatedJavascriptCallback() != null);
        // Confirms which expression the viewer evaluated before answering it, so the answer goes
        // to the sheet query.
        assertEquals("window.fenbevoData", shadowOf(viewer.webView).getLastEvaluatedJavascript());
        shadowOf(viewer.webView).getLastEvaluatedJavascriptCallback().onReceiveValue(sheets);
        return viewer;
    }

    /** The toolbar's "more" menu, laid out. */
    private static ListView openMenu(FenbevoActivity viewer) throws Exception {
        viewer.titleView.getPopupView().performClick();
        TestDevice.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView menu = TestDevice.listOf(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Waits until every adapter item has a row view, so a later null from find means the entry
        // is absent, not unbound.
        TestDevice.waitFor(() -> menu.getChildCount() == menu.getCount());
        return menu;
    }

    /** The canvas sheet, opened from the menu, with its list laid out. */
    private static BottomSheetDialog openCanvasSheet(FenbevoActivity viewer) throws Exception {
        ListView menu = openMenu(viewer);
        // The canvas row is found by its label, from the same string resource the sheet's title is
        // compared with below.
        View canvasRow = TestDevice.find(menu, viewer.getString(2131755463));
        assertNotNull(canvasRow);
        int position = menu.getPositionForView(canvasRow);
        menu.performItemClick(canvasRow, position, menu.getItemIdAtPosition(position));
        BottomSheetDialog sheet = viewer.sheetHelper.dialog;
        assertNotNull(sheet);
        // The second title appearing shows the sheet's list has been bound and laid out.
        TestDevice.waitFor(() -> TestDevice.find(sheet.getWindow().getDecorView(), "Mountains") != null);
        return sheet;
    }

    @Test
    public void canvasEntryShowsTheSheetsAndTheCloseButtonDismissesIt() throws Exception {
        FenbevoActivity viewer = openBook(TWO_SHEETS);
        BottomSheetDialog sheet = openCanvasSheet(viewer);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        // Opening the sheet also dismisses the more popup.
        assertFalse(popup.isShowing());
        View decor = sheet.getWindow().getDecorView();
        assertEquals(viewer.getString(2131755463), sheet.titleText.getText().toString());
        assertNotNull(TestDevice.find(decor, "Coast"));
        assertNotNull(TestDevice.find(decor, "Mountains"));

        sheet.closeButton.performClick();
        // Dismissal may finish on a later looper turn, so the test polls before asserting.
        TestDevice.waitFor(() -> !sheet.isShowing());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aTapOutsideTheSheetCancelsIt() throws Exception {
        BottomSheetDialog sheet = openCanvasSheet(openBook(TWO_SHEETS));
        // touch_outside is the kit's own view behind the sheet; a click on it cancels the dialog.
        sheet.findViewById(R.id.touch_outside).performClick();
        TestDevice.waitFor(() -> !sheet.isShowing());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aBookWithOneSheetOffersNoCanvas() throws Exception {
        FenbevoActivity viewer = openBook("[{\"title\":\"Coast\",\"id\":\"s1\"}]");
        // The viewer parsed exactly one sheet from the page's answer.
        assertEquals(1, viewer.fenbevoDataList.size());
        ListView menu = openMenu(viewer);
        // The menu has rows, so the null below means the canvas entry is missing rather than the
        // menu being empty.
        assertTrue(menu.getCount() > 0);
        assertNull(TestDevice.find(menu, viewer.getString(2131755463)));
    }
}
