/*
 * Drives the .fenbevo book viewer under Robolectric. A document handed over through
 * TestDevice.openFromAnotherApp resolves to the Fenbevo0 launch activity. openBook builds that
 * activity, reports Wi-Fi, brings it to visible and waits for its WebView to load a URL. setUp
 * grants the agreement and storage access and stores save setting 1 before each test, and each
 * test runs under the TestDevice server rule.
 */
package com.vivo.alldocuments.activity.fenbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.calvanor.FenbevoJsBridge;
import app.document.SharedConfig;

import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.launch.fenbevo.Fenbevo0;

import java.io.File;
import java.nio.charset.StandardCharsets;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A book opens through the plug-in page, which the viewer fetches, decrypts and unpacks first. */
@RunWith(RobolectricTestRunner.class)
public class FenbevoActivityTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Before
    public void setUp() throws Exception {
        TestDevice.agreedWithStorageAccess();
        // putInt takes the value before the key. Setting 1 is the value the other viewer tests
        // store before openFromAnotherApp hands back the viewer's intent.
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
    }

    /** The viewer the launch screen started, online, once it has loaded the plug-in page. */
    private static FenbevoActivity openBook(Intent started) throws Exception {
        // Only create() runs before Wi-Fi is reported, so start and resume already see the
        // network. The result is assigned to FenbevoActivity, so Fenbevo0 is one.
        ActivityController<Fenbevo0> controller = Robolectric.buildActivity(Fenbevo0.class, started).create();
        TestDevice.reportWifi();
        FenbevoActivity viewer = controller.start().resume().visible().get();
        // The page URL is set asynchronously, so callers can read it straight after this wait
        // returns.
        TestDevice.waitFor(() -> shadowOf(viewer.webView).getLastLoadedUrl() != null);
        return viewer;
    }

    @Test
    public void pluginIsFetchedUnpackedAndLoadsTheBook() throws Exception {
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("novel.fenbevo", "book".getBytes(StandardCharsets.UTF_8)));
        assertEquals(Fenbevo0.class.getName(), started.getComponent().getClassName());

        FenbevoActivity viewer = openBook(started);

        // VERSION in the plug-in cache shows the package was unpacked. The URL prefix shows the
        // page came from the plug-in host with the book passed as path.
        assertTrue(new File(viewer.pluginCachePath, "VERSION").exists());
        assertFalse(SharedConfig.preferences.getString2("fenbevo_secret_key", "").isEmpty());
        assertTrue(shadowOf(viewer.webView).getLastLoadedUrl().startsWith("https://com.vivo.alldocument.fenbevo/vivo/index.html?path="));
    }

    @Test
    public void openedReportFromThePageThreadHidesTheLoadingOnTheMainThread() throws Exception {
        FenbevoActivity viewer = openBook(TestDevice.openFromAnotherApp(TestDevice.document("novel.fenbevo", "book".getBytes(StandardCharsets.UTF_8))));
        // The bridge is looked up under the name "Android", which is the name the viewer
        // registered it with.
        FenbevoJsBridge bridge = (FenbevoJsBridge) shadowOf(viewer.webView).getJavascriptInterface("Android");

        // The page's script calls the bridge on a thread of the WebView's own.
        Throwable[] thrown = new Throwable[1];
        Thread page = new Thread(bridge::onOpened);
        page.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        page.start();
        page.join();
        assertNull(thrown[0]);
        // The hide runs on the main thread, so the wait lets the looper run it before visibility
        // is read.
        TestDevice.waitFor(() -> viewer.loadingView.getVisibility() == View.GONE);
        assertEquals(View.GONE, viewer.loadingView.getVisibility());
    }
}
