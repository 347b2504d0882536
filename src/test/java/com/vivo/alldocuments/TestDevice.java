package com.vivo.alldocuments;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.convert2.ViewportHolder;
import app.document.SharedConfig;
import app.signature.RequestSigner;

import com.vivo.alldocuments.activity.launch.LaunchActivity;
import com.vivo.alldocuments.service.WebDocService0;

import docserver.ConversionServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** What the device and the user give the app before a test: agreement, storage access, network. */
public final class TestDevice {
    private TestDevice() {
    }

    /** The user agreed to the statement and the app may manage external storage. */
    public static Application agreedWithStorageAccess() {
        SharedConfig.preferences.putBoolean("key_has_agree_statement_dialog", true);
        return storageAccess();
    }

    /** The app may manage external storage. */
    public static Application storageAccess() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated");
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        for (int uid : new int[] {Process.myUid(), Binder.getCallingUid(), app.getApplicationInfo().uid}) {
            shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
            shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        }
        return app;
    }

    public static File document(String name, byte[] content) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    /** A one-pixel RGB picture: signature, version 1, 3 channels, 1x1, 8 bits, RGB, no sections, raw data. */
    public static byte[] onePixelPsd() {
        return ByteBuffer.allocate(46).put("8BPS".getBytes(StandardCharsets.US_ASCII)).putShort((short) 1).put(new byte[6])
                .putShort((short) 3).putInt(1).putInt(1).putShort((short) 8).putShort((short) 3).put(new byte[14]).put(new byte[] {1, 2, 3}).array();
    }

    /** Another app hands the launch screen a file; returns the screen it starts, if any. */
    public static Intent openFromAnotherApp(File file) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The device comes online on Wi-Fi: every network callback registered so far hears it. The
     * app keeps the last state in a static holder that outlives a test, so it starts offline.
     */
    public static void reportWifi() {
        ViewportHolder.helper.lastHeight = 0;
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), wifi);
        }
    }

    /** For each test, the conversion server stand-in on a free loopback port and the app pointed at it; it stops after the test. */
    public static final class ServerStandIn extends ExternalResource {
        private ConversionServer server;

        @Override
        protected void before() throws IOException {
            server = new ConversionServer(0).start();
            RequestSigner.serverBase = server.baseUrl();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** The notification service the document viewer binds: Robolectric hands the binder the service's own onBind returns. */
    public static void bindWebDocService() {
        Application app = RuntimeEnvironment.getApplication();
        WebDocService0 service = Robolectric.buildService(WebDocService0.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, WebDocService0.class), service.onBind(new Intent()));
    }

    /** A Pages package: a zip whose document the server draws as one page. */
    public static byte[] pagesPackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("Index/Document.iwa"));
            zip.write(new byte[] {1, 2, 3});
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** The first view under root that shows this text, or null. */
    public static View find(View root, CharSequence text) {
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first list view under root, or null. */
    public static ListView listOf(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = listOf(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Work runs on worker threads and on delayed messages: the clock moves with the wait (20 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
