/*
 * Opens a .md file through MarkDown0 and calls its WebView client directly to see what it serves.
 * get() builds a minimal main-frame GET request with no headers, and read() decodes a response
 * body as UTF-8. The first test follows the loaded page URL, then its path parameter to the
 * document's bytes. The second shows that a file outside the document's folder gets null, which
 * leaves the WebView to load the URL itself.
 */
package com.vivo.alldocuments.activity.markdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.document.SharedConfig;

import com.vivo.alldocuments.TestDevice;
import com.vivo.alldocuments.activity.launch.markdown.MarkDown0;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Markdown file is shown by the app's own page, which the WebView client serves with the file. */
@RunWith(RobolectricTestRunner.class)
public class MarkDownActivityTest {
    /**
     * Each getter returns a fixed value. The URL is parsed again on every getUrl call.
     */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static String read(WebResourceResponse response) throws Exception {
        // try-with-resources closes the response stream. readAllBytes needs Java 9 or later.
        try (InputStream in = response.getData()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Another app hands the viewer a Markdown file, "# Guide". */
    private static MarkDownActivity openGuide() throws Exception {
        TestDevice.agreedWithStorageAccess();
        SharedConfig.preferences.putInt(1, "open_third_file_save_setting");
        Intent started = TestDevice.openFromAnotherApp(TestDevice.document("guide.md", "# Guide\n".getBytes(StandardCharsets.UTF_8)));
        // setup() runs the full lifecycle, so the page URL is already loaded when this returns.
        MarkDownActivity viewer = Robolectric.buildActivity(MarkDown0.class, started).setup().get();
        return viewer;
    }

    @Test
    public void pageAndDocumentAreServedToTheViewer() throws Exception {
        MarkDownActivity viewer = openGuide();
        WebView webView = viewer.webView;

        String pageUrl = shadowOf(webView).getLastLoadedUrl();
        assertTrue(pageUrl.startsWith("https://com.vivo.alldocument.markdown/index.html?path="));
        // Calling shouldInterceptRequest directly shows what the client would serve, without the
        // WebView fetching anything.
        WebResourceResponse page = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, get(pageUrl));
        assertEquals("text/html", page.getMimeType());
        assertTrue(read(page).contains("<html"));

        // The page asks for the document by the address it was given in "path".
        String documentUrl = Uri.parse(pageUrl).getQueryParameter("path");
        WebResourceResponse document = shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, get(documentUrl));
        assertEquals("# Guide\n", read(document));
    }

    @Test
    public void onlyFilesInTheDocumentsFolderAreServed() throws Exception {
        MarkDownActivity viewer = openGuide();
        WebView webView = viewer.webView;

        // A file of the app's own, outside the folder the document came from.
        File own = new File(viewer.getFilesDir(), "notes.txt");
        Files.write(own.toPath(), "own".getBytes(StandardCharsets.UTF_8));
        // The URL has the same host as the page, with the file's absolute path after it. The file
        // lies in the app's private files directory, so the client answers null.
        assertNull(shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, get("https://com.vivo.alldocument.markdown/" + own.getPath())));
    }
}
