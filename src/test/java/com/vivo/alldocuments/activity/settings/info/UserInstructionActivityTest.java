/*
 * Builds UserInstructionActivity with a pageType extra and checks which asset URL its WebView
 * loads. Type 2 loads a user agreement page that exists in the assets. Type 1 under an en-GB
 * locale loads the English privacy policy. With no extra, the activity finishes during setup.
 */
package com.vivo.alldocuments.activity.settings.info;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The agreement's links show the user agreement and the privacy policy from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class UserInstructionActivityTest {
    @Test
    public void userAgreementIsShownFromTheAssets() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInstructionActivity.class).putExtra("pageType", 2);
        UserInstructionActivity page = Robolectric.buildActivity(UserInstructionActivity.class, intent).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file:///android_asset/instruction/office_user_agreement_"));
        // Removing the asset URL prefix leaves the asset path. AssetManager.open throws if no such
        // asset exists, so this proves the URL names a real file.
        try (InputStream asset = page.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertNotNull(asset);
        }
    }

    @Test
    public void withoutAPageTheScreenCloses() {
        UserInstructionActivity page = Robolectric.buildActivity(UserInstructionActivity.class).setup().get();
        // With no pageType extra, setup ends with the screen finishing.
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void britishEnglishGetsTheEnglishPolicy() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInstructionActivity.class).putExtra("pageType", 1);
        UserInstructionActivity page = Robolectric.buildActivity(UserInstructionActivity.class, intent).setup().get();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        // For the en-GB locale the file name ends in _en.
        assertTrue(url, url.endsWith("/office_privacy_policy_en.html"));
    }
}
