package com.vivo.alldocuments.activity.webdoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import app.document.SharedConfig;
import app.signature.RequestSigner;

import com.vivo.alldocuments.activity.launch.LaunchActivity;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc0;

import com.vivo.alldocuments.service.WebDocService0;

import docserver.ConversionServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowEnvironment;

/** A design document opened from another app is converted by the server and shown page by page. */
@RunWith(RobolectricTestRunner.class)
public class WebDocActivityTest {
    private Application app;
    private ConversionServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SharedConfig.preferences.putBoolean("key_has_agree_statement_dialog", true);
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        ShadowEnvironment.addExternalDir("emulated");
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        for (int uid : new int[] {Process.myUid(), Binder.getCallingUid(), app.getApplicationInfo().uid}) {
            shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
            shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        // The notification service the viewer binds: Robolectric hands the binder that the
        // service's own onBind returns.
        WebDocService0 service = Robolectric.buildService(WebDocService0.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebDocService0.class), service.onBind(new Intent()));
        server = new ConversionServer(0).start();
        RequestSigner.serverBase = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A two-page PDF-compatible Illustrator file. */
    private static byte[] twoPages() {
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj ").append(objects[i]).append(" endobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer << /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // the client polls the server on delayed messages: the clock moves with the wait
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void illustratorFileIsConvertedIntoItsPages() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "poster.ai");
        Files.write(file.toPath(), twoPages());
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(WebDoc0.class.getName(), started[0].getComponent().getClassName());

        ActivityController<WebDoc0> controller = Robolectric.buildActivity(WebDoc0.class, started[0]).create();
        // The viewer registered for network changes; the device reports Wi-Fi.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), wifi);
        }
        WebDocActivity viewer = controller.start().resume().visible().get();
        waitFor(() -> viewer.imageList.size() == 2);
        assertEquals(2, viewer.imageList.size());
        assertEquals("png", viewer.pendingMessage);
    }
}
