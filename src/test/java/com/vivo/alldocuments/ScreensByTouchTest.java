package com.vivo.alldocuments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import app.document.DeviceInfoUtils;
import app.listener.JsBridge;

import com.vivo.alldocuments.activity.launch.LaunchActivity;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc0;
import com.vivo.alldocuments.activity.settings.OfficeSettingsActivity;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

/**
 * The way in from the start on a phone of 360 by 740 dp, by touch: another app hands over a PSD,
 * the user agrees, the viewer shows it, its bottom menu opens the folder picker and its title
 * bar's menu the settings. Each window on the way has
 * every control it shows on the screen, at a size, and reached by a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ScreensByTouchTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Test
    public void fromTheLaunchScreenToTheSettingsEveryControlShowsAndTakesTouches() throws Exception {
        // the maker's own phone: the app takes any other maker's device for a tablet
        ShadowBuild.setManufacturer("vivo");
        DeviceInfoUtils.deviceType = null;
        Application app = TestDevice.storageAccess();
        TestDevice.bindWebDocService();
        Uri file = Uri.fromFile(TestDevice.document("poster.psd", TestDevice.onePixelPsd()));
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, file)).setup();
        TestDevice.waitFor(() -> topWindow().isShown() && TestDevice.find(topWindow(), app.getString(R.string.alert_agree)) != null);

        touch(TestDevice.find(topWindow(), app.getString(R.string.alert_agree)));
        // a file from outside the shared storage: the launch screen asks whether to keep a copy
        touch(TestDevice.find(topWindow(), app.getString(R.string.launch_only_open)));
        Intent[] started = new Intent[1];
        TestDevice.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(WebDoc0.class.getName(), started[0].getComponent().getClassName());
        ActivityController<WebDoc0> controller = Robolectric.buildActivity(WebDoc0.class, started[0]).create();
        TestDevice.reportWifi();
        WebDocActivity viewer = controller.start().resume().visible().get();
        TestDevice.waitFor(() -> shadowOf(viewer.webView2).getLastLoadedUrl() != null);
        // the page, which no browser runs here, says it shows the picture
        ((JsBridge) shadowOf(viewer.webView2).getJavascriptInterface("android")).isShowLoading(false);
        settle();

        // each touch checks the controls of the window it lands in first
        touch(TestDevice.find(viewer.getWindow().getDecorView(), app.getString(R.string.save_as_pdf)));
        Intent picker = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(FileExplorerActivity.class.getName(), picker.getComponent().getClassName());
        Activity folders = Robolectric.buildActivity(FileExplorerActivity.class, picker).setup().get();
        settle();
        checkControls(folders.getWindow().getDecorView());

        touch(viewer.titleView.getPopupView());
        View menu = topWindow();
        assertTrue(menu != viewer.getWindow().getDecorView());
        touch(TestDevice.find(menu, app.getString(R.string.setting)));
        Intent settings = shadowOf(viewer).getNextStartedActivity();
        assertEquals(OfficeSettingsActivity.class.getName(), settings.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(OfficeSettingsActivity.class, settings).setup().get();
        settle();
        checkControls(screen.getWindow().getDecorView());
    }

    /** The top window of the app: the last one added. */
    @SuppressWarnings("unchecked")
    private static View topWindow() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = (List<View>) views.get(WindowManagerGlobal.getInstance());
            return all.get(all.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The control is checked, then tapped at its centre through its window's own touch dispatch.
     * Taps lie half a second apart, as a user's do: the app drops quicker ones, timed by the wall
     * clock, as double taps.
     */
    private static void touch(View control) throws InterruptedException {
        assertNotNull("the control to touch is shown", control);
        checkControls(control.getRootView());
        Thread.sleep(500);
        int[] at = centre(control);
        long now = SystemClock.uptimeMillis();
        View root = control.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        settle();
    }

    /** The main looper runs on for a second, as the app's animations and posted work need. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The centre of a view in its window. */
    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** Every shown control of the window lies on the screen, is not 0 px and takes a touch at its centre. */
    private static void checkControls(View root) {
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        int height = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
        List<View> controls = new ArrayList<>();
        collect(root, controls);
        for (View control : controls) {
            String name = control + (control.getContentDescription() != null ? " " + control.getContentDescription() : "");
            assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
            int[] at = new int[2];
            control.getLocationOnScreen(at);
            assertTrue(name + " at " + at[0] + "," + at[1] + " is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + control.getWidth() <= width && at[1] + control.getHeight() <= height);
            int[] centre = centre(control);
            View reached = reached(root, centre[0], centre[1]);
            for (View up = reached; up != control; up = (View) up.getParent()) {
                assertTrue(name + " is covered by " + reached, up != null && up.getParent() instanceof View);
            }
        }
    }

    private static void collect(View view, List<View> controls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.isClickable() && view.isEnabled()) {
            controls.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), controls);
            }
        }
    }

    /** The view a tap at (x, y) of the view's own coordinates reaches: children by Z, then the last drawn, first. */
    private static View reached(View view, float x, float y) {
        if (view.getVisibility() != View.VISIBLE || x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                children.add(group.getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ).reversed());
            for (View child : children) {
                View reached = reached(child, x + group.getScrollX() - child.getLeft() - child.getTranslationX(), y + group.getScrollY() - child.getTop() - child.getTranslationY());
                if (reached != null) {
                    return reached;
                }
            }
        }
        return view.isClickable() && view.isEnabled() ? view : null;
    }
}
