/*
 * Exercises CadSoManager under Robolectric in two ways. The first path is licence initialisation,
 * through a helper that blocks until the manager calls back. The second is the plug-in unzip step,
 * driven directly through SoDownloadCallback. Before each test the device reports a Wi-Fi network
 * and the application-context singleton is cleared, so every test starts with no engine context.
 * Each test expects the failure code -10 and checks what the failure left behind: the stored key,
 * the singleton, or the loading flag.
 */
package app.cad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import app.document.SharedConfig;

import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.vivo.alldocuments.TestDevice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The licence is cached for a day; without a usable cache the (refusing) server is asked. */
@RunWith(RobolectricTestRunner.class)
public class CadSoManagerTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Before
    public void setUp() throws Exception {
        // Give the active network Wi-Fi capabilities, so anything that reads them sees the device
        // as online.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        // Clear the singleton before and after each test, so an init in one test cannot leak into
        // another's null check.
        ElreVan_Api_ApplicationContext.setInstance(null);
    }

    @After
    public void tearDown() {
        ElreVan_Api_ApplicationContext.setInstance(null);
    }

    private int initLicenseAndWait() throws InterruptedException {
        // Integer.MIN_VALUE marks that no callback arrived. After a 20 s timeout the helper
        // returns it, and any assertEquals against -10 fails.
        AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        CountDownLatch heard = new CountDownLatch(1);
        new CadSoManager().initLicense(new CadLoadCallback() {
            @Override
            public void onModeChanged(int c) {
                code.set(c);
                heard.countDown();
            }

            @Override
            public void onFinish() {
                // Success is reported as 0, so a finish can be told apart from a mode-change code.
                code.set(0);
                heard.countDown();
            }
        });
        // The boolean from await is ignored; a timeout shows up only as the MIN_VALUE sentinel.
        heard.await(20, TimeUnit.SECONDS);
        return code.get();
    }

    @Test
    public void noCachedLicenceAsksTheServerAndTheCallerHearsTheRefusal() throws Exception {
        // A timestamp of 0 lies far more than a day in the past, so the cache check cannot accept
        // it.
        SharedConfig.preferences.putLong("get_cad_license_time", 0L);
        SharedConfig.preferences.putString("cad_license_key", "");
        SharedConfig.preferences.putString("cad_unlock_code_key", "");

        assertEquals(-10, initLicenseAndWait());
        // The refusal leaves no licence key stored.
        assertEquals("", SharedConfig.preferences.getString2("cad_license_key", ""));
    }

    @Test
    public void licenceCachedMoreThanADayAgoIsNotUsed() throws Exception {
        // A stale entry (not a working licence): 25 h old.
        SharedConfig.preferences.putLong("get_cad_license_time", System.currentTimeMillis() - 25L * 3600000L);
        // The keys are non-empty, so only their age can make the cache unusable. 25 × 3,600,000 ms
        // is 90,000,000 ms, one hour past a day.
        SharedConfig.preferences.putString("cad_license_key", "stale-key");
        SharedConfig.preferences.putString("cad_unlock_code_key", "stale-code");

        // The server is asked and refuses; the stale keys never reach the engine's init.
        assertEquals(-10, initLicenseAndWait());
        // setUp cleared the instance, so null here means nothing set it during the init.
        assertNull(ElreVan_Api_ApplicationContext.getInstance());
    }

    @Test
    public void pluginArchiveCutShortEndsTheLoadWithAFailure() throws Exception {
        // The downloaded plug-in archive ends halfway through its library entry.
        byte[] library = new byte[64 * 1024];
        // Seed 1 makes the bytes reproducible. Random bytes barely compress, so the entry fills
        // most of the archive, and cutting it in half falls inside the entry data, around 32 KiB
        // in.
        new Random(1).nextBytes(library);
        ByteArrayOutputStream archive = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(archive)) {
            zip.putNextEntry(new ZipEntry("libZWDwgJni.so"));
            zip.write(library);
            zip.closeEntry();
        }
        File dataDir = RuntimeEnvironment.getApplication().getDataDir();
        // Keep only the first archive.size() / 2 bytes.
        Files.write(new File(dataDir, "cad2.zip").toPath(), Arrays.copyOf(archive.toByteArray(), archive.size() / 2));
        // Target of the extracted library, under the app's private libs directory (mode 0).
        File soFile = new File(RuntimeEnvironment.getApplication().getDir("libs", 0), "libZWDwgJni.so");

        CadSoManager manager = new CadSoManager();
        AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        manager.callback = new CadLoadCallback() {
            @Override
            public void onModeChanged(int c) {
                code.set(c);
            }
        };
        // Set loading by hand so the test can see the failure path clear it.
        manager.loading = true;
        new SoDownloadCallback(manager, dataDir, "cad2.zip", soFile).unzipAndLoadSo();
        // Run anything the unzip posted to the main looper before the assertions read code.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(-10, code.get());
        assertFalse(manager.loading);
    }
}
