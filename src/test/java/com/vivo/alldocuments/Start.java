package com.vivo.alldocuments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.vivo.alldocuments.activity.launch.LaunchActivity;

import docserver.ConversionServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadow.api.Shadow;

/**
 * The start, not a test (surefire's default includes leave it out): another app hands the app the
 * document -Ddoc, as Android would on a phone, and the host's part is played here. Each screen and
 * dialog the app shows is printed with its texts, and each screen is drawn to target/start-N-Class.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi", shadows = Start.PageLoads.class)
public class Start {
    private static final int WIDTH = 1080;
    private static final int HEIGHT = 2340;
    /** The main looper runs until nothing new shows for this long. */
    private static final Duration QUIET = Duration.ofSeconds(5);
    private static ConversionServer server;

    /** Before the application is created: the server stand-in, and the setting the app reads it from. */
    @BeforeClass
    public static void serverStandIn() throws Exception {
        server = new ConversionServer(0).start();
        System.setProperty("docs.server.url", server.baseUrl());
        // Robolectric binds the app's own services when a screen binds them
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void open() throws Exception {
        Application app = TestDevice.storageAccess();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        Path shared = RuntimeEnvironment.getTempDirectory().create("storage").resolve("emulated/0");
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(shared));
        File source = new File(Objects.requireNonNull(System.getProperty("doc"), "-Ddoc=path/to/file names the document"));
        File file = new File(shared.toFile(), source.getName());
        if (source.isFile()) {
            Files.copy(source.toPath(), file.toPath());
        }
        System.out.println("document: " + source + (source.isFile() ? ", copied to " + file : " (missing)"));

        // the screens, dialogs and notes, in the order they came
        List<Object> shown = new ArrayList<>();
        Set<ConnectivityManager.NetworkCallback> toldOfWifi = new HashSet<>();
        shown.add(follow(app, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, LaunchActivity.class), toldOfWifi));
        int toasts = 0;
        String last = "";
        for (Duration quiet = Duration.ZERO; quiet.compareTo(QUIET) < 0; quiet = quiet.plusMillis(50)) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            reportWifi(toldOfWifi);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                shown.add(follow(app, next, toldOfWifi));
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (!shown.contains(dialog)) {
                    shown.add(dialog);
                    String agree = dialog.getContext().getString(R.string.alert_agree);
                    if (TestDevice.find(dialog.getWindow().getDecorView(), agree) != null) {
                        TestDevice.find(dialog.getWindow().getDecorView(), agree).performClick();
                        shown.add("the user presses \"" + agree + "\"");
                    }
                }
            }
            for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                shown.add("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
            String now = shown.stream().map(Start::describe).collect(Collectors.joining());
            if (!now.equals(last)) {
                last = now;
                quiet = Duration.ZERO;
            }
        }

        int n = 0;
        for (Object window : shown) {
            String png = window instanceof Activity ? "  picture " + draw((Activity) window, new File("target", "start-" + ++n + "-" + window.getClass().getSimpleName() + ".png")) + "\n" : "";
            System.out.print(describe(window) + png);
        }
    }

    /** Each network callback the app registered hears once that the active network is Wi-Fi. */
    private static void reportWifi(Set<ConnectivityManager.NetworkCallback> told) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (told.add(callback)) {
                callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), connectivity.getNetworkCapabilities(connectivity.getActiveNetwork()));
            }
        }
    }

    /**
     * Builds the activity the app started, with the app's intent; one of another app is only named.
     * The network callbacks it registers hear of Wi-Fi before it starts, as on a phone.
     */
    private static Object follow(Application app, Intent intent, Set<ConnectivityManager.NetworkCallback> toldOfWifi) throws ClassNotFoundException {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        ComponentName component = intent.getComponent() != null ? intent.getComponent()
                : resolved == null ? null : new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            return "handed on to another app: " + intent;
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).create();
        reportWifi(toldOfWifi);
        return screen.start().postCreate(null).resume().visible().get();
    }

    private static String describe(Object window) {
        if (window instanceof String) {
            return window + "\n";
        }
        boolean gone = window instanceof Activity ? ((Activity) window).isFinishing() : !((Dialog) window).isShowing();
        View root = window instanceof Activity ? ((Activity) window).getWindow().getDecorView() : ((Dialog) window).getWindow().getDecorView();
        StringBuilder text = new StringBuilder(window instanceof Activity ? "screen " : "dialog ")
                .append(window.getClass().getName()).append(gone ? (window instanceof Activity ? " (finished)" : " (closed)") : "").append('\n');
        texts(root, text);
        return text.toString();
    }

    /** The texts of the visible views, and the pages and scripts the app loaded into each WebView. */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !((TextView) view).getText().toString().isBlank()) {
            out.append("  \"").append(((TextView) view).getText().toString().trim()).append("\"\n");
        }
        if (view instanceof WebView) {
            for (String url : ((PageLoads) Shadow.extract(view)).loaded) {
                out.append(url.startsWith("javascript:") ? "  script " + url.substring(11) : "  page " + url).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Robolectric's WebView runs no page and reports no load: this one keeps what the app loads
     * into it and tells the client that each page (not a script) finished, as a browser would.
     */
    @Implements(WebView.class)
    public static class PageLoads extends ShadowWebView {
        @RealObject
        private WebView view;
        private final List<String> loaded = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            loaded.add(url);
            if (!url.startsWith("javascript:") && getWebViewClient() != null) {
                new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().onPageFinished(view, url));
            }
        }
    }

    /** The screen's decor view laid out at a phone's size and drawn. */
    private static File draw(Activity screen, File png) throws Exception {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
