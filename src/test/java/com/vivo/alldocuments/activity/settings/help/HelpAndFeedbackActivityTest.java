package com.vivo.alldocuments.activity.settings.help;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.vivo.ic.multiwebview.CommonWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** The help screen shows the FAQ page in the web container; the page talks back through jsbridge URLs. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackActivityTest {
    @Test
    public void faqPageRegistersItsBackHandlerThroughTheBridge() {
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        CommonWebView webView = help.webView;
        ShadowWebView page = shadowOf((WebView) webView.getWebView());
        assertTrue(page.getLastLoadedUrl().startsWith(HelpAndFeedbackActivity.FAQ_HOST + "/faqstatic/index.html"));

        // The page asks to hear the back key first.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(
                "jsbridge://javacommon/registerBack?data={\"backPressCallback\":\"onPageBack\"}"));
        assertTrue(help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        String script = page.getLastEvaluatedJavascript() != null ? page.getLastEvaluatedJavascript() : page.getLastLoadedUrl();
        assertTrue(script, script.contains("onPageBack()"));
    }

    @Test
    public void fileSelectorReturningOkWithoutDataLeavesTheScreenUp() {
        HelpAndFeedbackActivity help = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
        // The file selector (request 244) may answer RESULT_OK with no data intent.
        help.onActivityResult(244, Activity.RESULT_OK, null);
        assertFalse(help.isFinishing());
    }
}
