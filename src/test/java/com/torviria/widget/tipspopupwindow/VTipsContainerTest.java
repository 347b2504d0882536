package com.torviria.widget.tipspopupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.document.SharedConfig;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** While a document converts, the tip icon explains the analysis in a tips bubble that closes. */
@RunWith(RobolectricTestRunner.class)
public class VTipsContainerTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Before
    public void setUp() throws Exception {
        Application app = TestDevice.agreedWithStorageAccess();
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        TestDevice.bindWebDocService();
    }

    @Test
    public void tipIconShowsTheAnalysisTipAndItsCloseButtonDismissesIt() throws Exception {
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("letter.pages", TestDevice.pagesPackage()));
        // The launch screen chooses the concrete viewer class, and the test follows that choice;
        // if the class is not a WebDocActivity, asSubclass throws ClassCastException.
        Class<? extends WebDocActivity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(WebDocActivity.class);
        ActivityController<? extends WebDocActivity> controller = Robolectric.buildActivity(screen, started).create();
        WebDocActivity viewer = controller.start().resume().visible().get();
        // waitFor moves the main looper up to 20 s; if the holder never appears, the click below
        // throws NullPointerException.
        TestDevice.waitFor(() -> viewer.analysisHolder != null);

        viewer.analysisHolder.tipsIconView.performClick();
        // The newest popup the application shadow recorded is taken as the tip, so the click above
        // must be the last thing to open one.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(tip);
        assertTrue(tip.isShowing());
        TextView text = tip.getContentView().findViewById(R.id.tips_text);
        assertEquals(viewer.getString(2131755702), text.getText().toString());

        // The image is looked up in the popup's own content view, not the activity's.
        tip.getContentView().findViewById(R.id.tips_img).performClick();
        assertFalse(tip.isShowing());
    }
}
