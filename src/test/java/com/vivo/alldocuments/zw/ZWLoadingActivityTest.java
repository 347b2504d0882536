/*
 * Opens .dwg files as if from another app and checks which screen the launch resolves to. A small
 * drawing goes to ZWLoadingActivity. With the server rule in place and Wi-Fi reported, the test
 * waits for the error layout, then checks that no engine library loads and no licence key is
 * stored. A drawing over the size limit goes to CadTipActivity instead, whose confirm button
 * starts an activity with a market: URI. setUp grants storage access and writes the
 * third-party-file save setting before each test.
 */
package com.vivo.alldocuments.zw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.cad.ManagerHolder;
import app.document.SharedConfig;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.launch.CadTipActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A drawing opens the CAD plug-in screen while the engine is absent; the licence server decides. */
@RunWith(RobolectricTestRunner.class)
public class ZWLoadingActivityTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Before
    public void setUp() throws Exception {
        TestDevice.agreedWithStorageAccess();
        // Written before the launch so the open path finds the setting already set.
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
    }

    @Test
    public void refusedLicenceLoadsNoEngine() throws Exception {
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("plan.dwg", "AC1032".getBytes(StandardCharsets.US_ASCII)));
        assertEquals(ZWLoadingActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<ZWLoadingActivity> controller = Robolectric.buildActivity(ZWLoadingActivity.class, started).create();
        // Reported between create and start, so the network is up by the time the screen is
        // started and resumed.
        TestDevice.reportWifi();
        ZWLoadingActivity screen = controller.start().resume().visible().get();
        // Polls until the error layout shows, since the server's answer arrives after resume
        // returns.
        TestDevice.waitFor(() -> screen.loadingView.errorLayout.getVisibility() == View.VISIBLE);

        // The licence server refused: the screen offers a retry, no engine is fetched, and no
        // licence is kept.
        assertEquals(View.VISIBLE, screen.loadingView.errorLayout.getVisibility());
        assertFalse(ManagerHolder.shared.checkAndLoadSo());
        // An empty string, the same value passed as the default, means no key was ever saved.
        assertEquals("", SharedConfig.preferences.getString2("cad_license_key", ""));
    }

    @Test
    public void drawingOverSeventyMegabytesGetsTheTipInstead() throws Exception {
        File drawing = TestDevice.document("site.dwg", new byte[0]);
        try (RandomAccessFile file = new RandomAccessFile(drawing, "rw")) {
            // Sets the length to 73,400,321 bytes, one byte more than 70 × 1024 × 1024, so the
            // size alone sends this file to the tip screen.
            file.setLength(73400321L);
        }
        Intent started = TestDevice.openFromAnotherApp(drawing);
        assertEquals(CadTipActivity.class.getName(), started.getComponent().getClassName());

        // The tip's button is labelled as the app store it opens.
        CadTipActivity tip = Robolectric.buildActivity(CadTipActivity.class, started).setup().get();
        assertEquals(tip.getString(R.string.cad_tip_open_store), tip.confirmButton.getButtonTextView().getText().toString());
        tip.confirmButton.performClick();
        // Only the URI scheme is checked, not which store or package it targets.
        assertEquals("market", shadowOf(tip).getNextStartedActivity().getData().getScheme());
    }
}
