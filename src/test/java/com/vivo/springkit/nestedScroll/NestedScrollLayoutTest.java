/*
 * Drives the NestedScrollLayout inside the book viewer's canvas bottom sheet with synthetic
 * touches and drawn frames. openCanvasSheet opens a .fenbevo file, answers the page's sheet query
 * with two sheets and picks the canvas row of the more menu, so the sheet appears. The test drags
 * the RecyclerView down and checks that the layout's moveDistance matches the list's translationY.
 * It then lets go and records moveDistance frame by frame until the value is 0 or 120 frames pass.
 * Each touch and each frame advances the main looper clock by 16 ms, so the spring runs at about
 * 60 frames a second.
 */
package com.vivo.springkit.nestedScroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.calvanor.FenbevoJsBridge;
import app.document.SharedConfig;

import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo0;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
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

import sheet.BottomSheetDialog;

/** The book's sheet list, pulled past its top, follows the finger and then springs back to rest. */
@RunWith(RobolectricTestRunner.class)
public class NestedScrollLayoutTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Before
    public void setUp() throws Exception {
        TestDevice.agreedWithStorageAccess();
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
    }

    /** The canvas sheet of a book with two sheets, opened from the viewer's "more" menu. */
    private static BottomSheetDialog openCanvasSheet() throws Exception {
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("atlas.fenbevo", "book".getBytes(StandardCharsets.UTF_8)));
        ActivityController<Fenbevo0> controller = Robolectric.buildActivity(Fenbevo0.class, started).create();
        TestDevice.reportWifi();
        FenbevoActivity viewer = controller.start().resume().visible().get();
        // The bridge is called only after the web view has loaded a URL, so the viewer is ready to
        // answer onOpened.
        TestDevice.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);
        ((FenbevoJsBridge) shadowOf(viewer.webView).getJavascriptInterface("Android")).onOpened();
        TestDevice.waitFor(() -> shadowOf(viewer.webView).getLastEvaluatedJavascriptCallback() != null);
        shadowOf(viewer.webView).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("[{\"title\":\"Coast\",\"id\":\"s1\"},{\"title\":\"Mountains\",\"id\":\"s2\"}]");

        viewer.titleView.getPopupView().performClick();
        TestDevice.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        // Waits until every adapter row has a child view, so find can reach the canvas row by its
        // text.
        TestDevice.waitFor(() -> menu.getChildCount() == menu.getCount());
        View canvasRow = TestDevice.find(menu, viewer.getString(2131755463));
        int position = menu.getPositionForView(canvasRow);
        // Passes the row's real position and item id, as a tap on the list would.
        menu.performItemClick(canvasRow, position, menu.getItemIdAtPosition(position));
        BottomSheetDialog sheet = viewer.sheetHelper.dialog;
        // The second title appearing shows the sheet's list has been bound and laid out.
        TestDevice.waitFor(() -> TestDevice.find(sheet.getWindow().getDecorView(), "Mountains") != null);
        return sheet;
    }

    private static void touch(View view, int action, float y) {
        // The down time and event time are both now, and x stays at 100, so only y changes and the
        // drag is purely vertical.
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100f, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        // Each event is followed by 16 ms of looper time, letting posted callbacks and animations
        // run between touches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The next frame: the clock moves 16 ms and the window draws, as the display would make it. */
    private static void frame(View decor) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Drawing the window into an offscreen bitmap of its own size runs the draw pass, where
        // work such as computeScroll moves on.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void pulledPastTheTopTheListSpringsBackToRest() throws Exception {
        BottomSheetDialog sheet = openCanvasSheet();
        View decor = sheet.getWindow().getDecorView();
        RecyclerView list = sheet.findViewById(2131296609);
        NestedScrollLayout layout = sheet.findViewById(2131296610);

        // A finger drags the list down; it has nothing above, so the layout takes the pull.
        touch(list, MotionEvent.ACTION_DOWN, 10f);
        // Fifteen moves in 20 px steps from 30 to 310, a 300 px drag below the down point.
        for (int y = 30; y <= 310; y += 20) {
            touch(list, MotionEvent.ACTION_MOVE, y);
        }
        float pulled = layout.moveDistance;
        assertTrue("pulled " + pulled, pulled > 0);
        // The pull shows up as the list's translation, within half a pixel of the layout's
        // distance.
        assertEquals(pulled, list.getTranslationY(), 0.5f);

        // Let go: frame by frame the list comes back, never past its rest position, and stays there.
        touch(list, MotionEvent.ACTION_UP, 310f);
        List<Float> path = new ArrayList<>();
        // Stops once the last recorded distance is exactly 0, or after 120 frames, which is 1,920
        // ms at 16 ms each.
        for (int frame = 0; frame < 120 && (path.isEmpty() || path.get(path.size() - 1) != 0f); frame++) {
            frame(decor);
            path.add(layout.moveDistance);
        }
        // The second frame after release must lie strictly between 0 and the pulled distance,
        // which shows the return is animated rather than a jump to rest.
        assertTrue("springs back over several frames: " + path, path.size() > 3 && path.get(1) > 0 && path.get(1) < pulled);
        for (int i = 1; i < path.size(); i++) {
            // Each frame's distance is no greater than the one before and never below 0, so the
            // spring never overshoots the rest position.
            assertTrue("moves only toward rest: " + path, path.get(i) >= 0 && path.get(i) <= path.get(i - 1));
        }
        assertEquals(0f, layout.moveDistance, 0f);
        // The translation must also be cleared exactly, not merely be near zero.
        assertEquals(0f, list.getTranslationY(), 0f);
    }
}
