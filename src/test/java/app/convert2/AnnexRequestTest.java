/*
 * Runs one conversion per test against the server that the rule provides, and records every error
 * code the callback receives. setUp grants storage access, registers the network callback and
 * reports Wi-Fi before any request starts. Each test waits for the first error and then compares
 * the whole list, so an extra or repeated onError call also fails.
 */
package app.convert2;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.vivo.alldocuments.TestDevice;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A conversion the server fails reaches the viewer as the error its status names. */
@RunWith(RobolectricTestRunner.class)
public class AnnexRequestTest {
    @Rule
    public final TestDevice.ServerStandIn server = new TestDevice.ServerStandIn();

    @Before
    public void setUp() throws Exception {
        TestDevice.agreedWithStorageAccess();
        ViewportHolder.helper.registerNetworkCallback(RuntimeEnvironment.getApplication());
        TestDevice.reportWifi();
    }

    @Test
    public void serverFailingTheConversionReportsTaskFailed() throws Exception {
        List<Integer> errors = new ArrayList<>();
        AnnexRequest request = new AnnexRequest();
        request.callback = collecting(errors);
        // The file has a .psd name but its content is plain text, so the server fails to convert
        // it.
        File corrupt = TestDevice.document("cover.psd", "8BPS but not an image".getBytes(StandardCharsets.UTF_8));

        // as the viewer asks for a PSD: one "pic" file in its cache
        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.pic");
        request.startConvert(Uri.fromFile(corrupt), new File[] {out}, new String[] {"pic"}, "pic");
        // Waits for the first error. The assertion then expects exactly one error, with code 2003.
        TestDevice.waitFor(() -> !errors.isEmpty());

        assertEquals(List.of(2003), errors);
    }

    @Test
    public void finishedReplyWithoutItsUrlReportsAnError() throws Exception {
        List<Integer> errors = new ArrayList<>();
        AnnexRequest request = new AnnexRequest();
        request.callback = collecting(errors);
        // the server reports the task done but names no url for the result
        request.service.httpClient = request.service.httpClient.newBuilder().addInterceptor(chain -> {
            okhttp3.Response reply = chain.proceed(chain.request());
            // Reading string() consumes the body. That is why a new body is built from the edited
            // text with the original content type.
            String body = reply.body().string().replace("\"url\"", "\"link\"");
            return reply.newBuilder().body(okhttp3.ResponseBody.create(reply.body().contentType(), body)).build();
        }).build();
        // a picture the server converts
        File poster = TestDevice.document("poster.psd", TestDevice.onePixelPsd());

        File out = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.pic");
        request.startConvert(Uri.fromFile(poster), new File[] {out}, new String[] {"pic"}, "pic");
        TestDevice.waitFor(() -> !errors.isEmpty());

        // A reply without its url arrives as code -1, which differs from the failure code in the
        // previous test.
        assertEquals(List.of(-1), errors);
    }

    /**
     * Every method except onError ignores its call, so only error codes end up in the list.
     */
    private static ConvertCallback collecting(List<Integer> errors) {
        return new ConvertCallback() {
            public void onConverted(File file, String str, boolean b) { }
            public void onError(int code) { errors.add(code); }
            public void onFileReady(File file) { }
            public void onFinished2() { }
            public void onNetworkCheck(int i, ControllerClickListener listener) { }
            public void onNoNetwork() { }
            public void onPluginInfo(int i, JSONObject json) { }
            public void onProcess(int i) { }
            public void onRetry(boolean z) { }
        };
    }
}
