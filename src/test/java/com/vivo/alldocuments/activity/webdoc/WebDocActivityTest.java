/*
 * Runs the viewer for design documents. A file handed over from another app resolves to WebDoc0,
 * which openConverted builds, reports Wi-Fi to after create, and waits on until webView2 has
 * loaded its page. The page asks for page images through the "android" bridge, and the images are
 * cached as numbered PNGs in aiCachePath. The tests cover the page images, saving them as
 * pictures, saving as PDF through the service bound in setUp, and the failure screen shown when
 * the file vanishes before it is read.
 */
package com.vivo.alldocuments.activity.webdoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import app.document.SharedConfig;
import app.listener.JsBridge;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.launch.webdoc.WebDoc0;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A design document opened from another app is converted by the server and shown page by page. */
@RunWith(RobolectricTestRunner.class)
public class WebDocActivityTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Before
    public void setUp() throws Exception {
        Application app = TestDevice.agreedWithStorageAccess();
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        TestDevice.bindWebDocService();
    }

    /** A three-page PDF-compatible Illustrator file. */
    private static byte[] threePages() {
        // Five objects: the catalog, a page tree with three kids, and three 200 by 100 pages.
        // Object numbers are the index plus one, which matches the 2 0 R and 3 0 R to 5 0 R
        // references.
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R 4 0 R 5 0 R] /Count 3 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 100] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        // Each offset is the builder's length before its object is appended. Because every
        // character is ASCII and encoded one byte each, that length equals the byte offset; the
        // first object starts at 9, just after "%PDF-1.4\n".
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj ").append(objects[i]).append(" endobj\n");
        }
        // startxref must point at the xref keyword, so its position is recorded before the keyword
        // is appended.
        int xref = pdf.length();
        // The count is 6, the five objects plus entry 0. Entry 0 is the free head entry with
        // generation 65535.
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            // Each entry is a ten-digit, zero-padded offset, generation 00000 and n, with a space
            // before the newline. Offset 9 gives "0000000009 00000 n \n", 20 bytes, the fixed size
            // of an entry.
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer << /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        // ISO-8859-1 maps each char to one byte, so the recorded offsets stay correct in the
        // bytes.
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private WebDocActivity openConverted() throws Exception {
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("poster.ai", threePages()));
        assertNotNull(started);
        assertEquals(WebDoc0.class.getName(), started.getComponent().getClassName());

        // Only create() runs before Wi-Fi is reported, so start and resume see the network already
        // up.
        ActivityController<WebDoc0> controller = Robolectric.buildActivity(WebDoc0.class, started).create();
        TestDevice.reportWifi();
        WebDocActivity viewer = controller.start().resume().visible().get();
        TestDevice.waitFor(() -> shadowOf(viewer.webView2).getLastLoadedUrl() != null);
        return viewer;
    }

    @Test
    public void illustratorFileIsConvertedIntoItsPages() throws Exception {
        WebDocActivity viewer = openConverted();
        // One list entry per page of the three-page file. pendingMessage holds "png" once
        // conversion has produced images.
        assertEquals(3, viewer.imageList.size());
        assertEquals("png", viewer.pendingMessage);
        // the first two pages are on disk in the document's cache folder and the pages' web page is loaded
        assertTrue(new File(viewer.aiCachePath, "1.png").isFile() && new File(viewer.aiCachePath, "2.png").isFile());
        assertEquals("file:///android_asset/web/web.html", shadowOf(viewer.webView2).getLastLoadedUrl());
        // scrolled to the last page, the web page asks for it: it joins the others
        ((JsBridge) shadowOf(viewer.webView2).getJavascriptInterface("android")).getImageIndex(2);
        TestDevice.waitFor(() -> new File(viewer.aiCachePath, "3.png").isFile());
        assertTrue(new File(viewer.aiCachePath, "3.png").isFile());
        // saved as pictures where the folder picker says: one PNG a page, each the cached page
        viewer.bottomMenu.pictureItem.itemRoot.performClick();
        // This takes the request the picture item started, which is the one answered below.
        Intent picker = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals("save_as_picture", picker.getStringExtra("purpose"));
        File saved = new File(viewer.getExternalFilesDir(null), "poster.png");
        // The result has the picker's form: the purpose echoed back and a contentUri for the
        // chosen file.
        shadowOf(viewer).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("purpose", "save_as_picture").putExtra("contentUri", Uri.fromFile(saved)));
        // The pictures go into a folder beside the chosen file, named after its base name: poster
        // for poster.png, holding poster(1).png to poster(3).png.
        File folder = new File(saved.getParent(), "poster");
        // The wait ends once the third copy has the cached page's size, so the byte comparison
        // below runs on finished files.
        TestDevice.waitFor(() -> new File(folder, "poster(3).png").length() == new File(viewer.aiCachePath, "3.png").length());
        for (int page = 1; page <= 3; page++) {
            assertArrayEquals(Files.readAllBytes(new File(viewer.aiCachePath, page + ".png").toPath()), Files.readAllBytes(new File(folder, "poster(" + page + ").png").toPath()));
        }
        // Exactly three entries, so nothing else is written into the folder.
        assertEquals(3, folder.list().length);
    }

    private static String head(File file) {
        byte[] head = new byte[5];
        // A missing file throws FileNotFoundException, an IOException, and a short read also gives
        // "". waitFor therefore keeps polling until five header bytes are there.
        try (FileInputStream in = new FileInputStream(file)) {
            return in.read(head) == 5 ? new String(head, StandardCharsets.ISO_8859_1) : "";
        } catch (java.io.IOException e) {
            return "";
        }
    }

    @Test
    public void savedAsPdfThroughTheServer() throws Exception {
        WebDocActivity viewer = openConverted();
        File out = new File(viewer.getExternalFilesDir(null), "poster.pdf");
        // the folder picker's answer for "save as PDF"
        viewer.startConversionTask(Uri.fromFile(out));
        // A file that starts with "%PDF-" is taken as the converted PDF written by the service.
        TestDevice.waitFor(() -> head(out).equals("%PDF-"));
        assertEquals("%PDF-", head(out));
    }

    /**
     * A file gone before it is read fails the conversion: the load screen, not the hidden footer or
     * loading view whose views carry the same ids, says so and offers Retry and Cancel.
     */
    @Test
    public void missingFileShowsTheFailureWithRetryAndCancel() throws Exception {
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("gone.psd", new byte[] {'8', 'B', 'P', 'S'}));
        // The file is deleted after openFromAnotherApp has routed it, so only the viewer finds it
        // gone. assertTrue proves the delete succeeded.
        assertTrue(new File(started.getData().getPath()).delete());
        WebDocActivity viewer = Robolectric.buildActivity(WebDoc0.class, started).setup().get();
        View screen = viewer.getWindow().getDecorView();
        // isShown is true only when the view and every ancestor are visible, so a match inside a
        // hidden container fails.
        for (int text : new int[] {R.string.cloud_analysis_error, R.string.loading_retry, R.string.cancel}) {
            View shown = TestDevice.find(screen, viewer.getString(text));
            assertTrue(viewer.getString(text), shown != null && shown.isShown());
        }
    }
}
