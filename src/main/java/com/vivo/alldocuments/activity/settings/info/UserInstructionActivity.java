/*
 * Shows either the privacy policy or the user agreement, chosen by the "pageType" intent extra, as
 * a bundled HTML asset in a WebView under a header icon and texts, using English resources when
 * the locale country is GB or US. onCreate sets the WebView data directory suffix once per flag,
 * picks the asset, wires the views, sets dark rendering from night mode, and sets the landscape
 * margins. applyTheme and applyStatusBarStyle work out dark or light styling again and run from
 * onResume and onConfigurationChanged. A configuration change also resets window flags, recomputes
 * margins, adjusts for a hole-punch screen and reloads the page. onDestroy destroys the WebView
 * and sets it to null, which applyTheme checks for.
 */
package com.vivo.alldocuments.activity.settings.info;

import app.document.DeviceInfoUtils;
import app.document.FontAndNavBarUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.FtFeature;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import app.base.BlockPickerLongClickListener;
import app.base.CallbackDispatcher;
import app.base.ClickDispatcher;

import app.documents.DocumentIntentState;
import app.report.EventReport;
import app.util2.VivoUiUtils;
import app.reflect.ReflectionUtils;
import alldocs.logging.AllDocsLog;
import app.task.MultiTask;

import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.settings.BaseSettingsActivity;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.hanyi.FontTextView;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.util.HashMap;
import java.util.Locale;

public class UserInstructionActivity extends BaseSettingsActivity {

    public View rootView;
    public WebView webView;
    public ImageView iconView;
    public FontTextView headerText;
    /**
     * Set only from the country code, not the language: a GB or US country selects the English
     * assets and strings, and every other country keeps the Chinese ones.
     */
    public boolean englishLocale;
    public TextView primaryText;
    public TextView secondaryText;
    public CommonTitleView titleView;
    public VFastNestedScrollView scrollView;
    // 0: default, 1: privacy policy, 2: user agreement
    public int pageType = 1;
    public String pagePath = "";
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DocumentIntentState.readIntent(getIntent());
        // Decor view options and display cutout
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);

        // WebView datadir suffix
        if (!isCad) {
            // setDataDirectorySuffix must run before any WebView is created in the process, which
            // is why it comes before setContentView inflates web_view. initFlag records that it
            // was done so another instance does not call it again.
            try {
                if (!ReflectionUtils.initFlag) {
                    WebView.setDataDirectorySuffix("setting");
                    ReflectionUtils.initFlag = true;
                    AllDocsLog.debug("WebViewManager", "WebView data directory suffix set for setting: setting");
                } else {
                    AllDocsLog.debug("WebViewManager", "WebView data directory suffix already set for setting");
                }
            } catch (Exception e) {
                // A failure is only logged and the page still loads.
                AllDocsLog.error("WebViewManager", "Failed to set WebView data directory suffix for setting: " + e.getMessage());
            }
        }

        setContentView(R.layout.activity_user_instruction);

        // An intent without the extra yields 0.
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 0) {
            finishAndRemoveTask();
        }

        Configuration configuration = getResources().getConfiguration();
        Locale locale = configuration.locale;
        String country = locale.getCountry();
        // Example: a locale with country US sets englishLocale, while one with country CN leaves
        // it false.
        if (country.equals("GB") || country.equals("US")) {
            englishLocale = true;
        }
        switch (pageType) {
            case 1:
                pagePath = englishLocale ? "instruction/office_privacy_policy_en.html" : "instruction/office_privacy_policy_zh.html";
                break;
            case 2:
                pagePath = englishLocale ? "instruction/office_user_agreement_en.html" : "instruction/office_user_agreement_zh.html";
                break;
        }
        pagePath = "file:///android_asset/" + pagePath;

        titleView = findViewById(R.id.instruction_title_view);
        titleView.showLeftIcon();
        titleView.setLeftIconClickListener(new ClickDispatcher(27, this));
        VivoUiUtils.setStatusBarPadding(this,titleView);

        rootView = findViewById(R.id.instruction_root);
        iconView = findViewById(R.id.iv_icon);
        headerText = findViewById(R.id.tv_header);
        primaryText = findViewById(R.id.tv_primary);
        secondaryText = findViewById(R.id.tv_secondary);
        scrollView = findViewById(R.id.scroll_view);
        NestedScrollLayout scrollLayout = findViewById(R.id.scroll_layout);
        scrollView.setScrollBarEnabled(true);
        scrollView.post(new MultiTask(4, scrollView));
        scrollLayout.setNestedListener(new CallbackDispatcher(29,scrollView));

        // The primary and secondary texts are the same for both page types; only the icon and
        // header text vary below.
        primaryText.setText(englishLocale ? R.string.user_instruction_term_of_service_primary_en : R.string.user_instruction_term_of_service_primary);
        secondaryText.setText(englishLocale ? R.string.user_instruction_term_of_service_secondary_en : R.string.user_instruction_term_of_service_secondary);
        switch (pageType) {
            case 1:
                iconView.setImageResource(R.drawable.ic_user_instruction_privacy_policy);
                headerText.setText(englishLocale ? R.string.user_instruction_privacy_policy_en : R.string.user_instruction_privacy_policy);
                break;
            case 2:
                iconView.setImageResource(R.drawable.ic_user_instruction_user_agreement);
                headerText.setText(englishLocale ? R.string.user_instruction_term_of_service_en : R.string.user_instruction_term_of_service);
                break;
        }

        webView = findViewById(R.id.web_view);
        webView.setVerticalScrollBarEnabled(false);
        webView.setForceDarkAllowed(false);
        webView.setLongClickable(true);
        webView.setOnLongClickListener(new BlockPickerLongClickListener(2,this));
        webView.loadUrl(pagePath);
        // Night mode here comes from the activity configuration's uiMode bits, while applyTheme
        // later uses FontAndNavBarUtils.isNightMode().
        boolean isNightMode = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Force dark is set only where the installed WebView supports the feature; on API 33+
        // algorithmic darkening below covers the page as well.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webView.getSettings(),
                    isNightMode ? WebSettingsCompat.FORCE_DARK_ON : WebSettingsCompat.FORCE_DARK_OFF);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // webkit 1.4.0 has no ALGORITHMIC_DARKENING; from API 33 the framework call does it.
            webView.getSettings().setAlgorithmicDarkeningAllowed(isNightMode);
        }
        // Dark status-bar icons are requested only in day mode; in night mode the light bit is
        // left out, so the icons stay light.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // 需要隐藏/显示状态栏和导航栏时，需要设置UI 标志，才能保证我们ui内容的布局和重新布局不变，可以通过设置。
                        | (isNightMode ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        // Runs after the flags above are set, because it reads them back and may add the landscape
        // fullscreen bits.
        applyStatusBarStyle();

        // Adjust WebView margins for landscape
        LinearLayout.LayoutParams webViewParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // The cast requires the WebView's parent to be a LinearLayout; margins are 10dp on both
        // sides in a landscape window and 0 otherwise.
        int margins = DeviceInfoUtils.isLandscapeWindow() ? FontAndNavBarUtils.dpToPx(10) : 0;
        webViewParams.setMarginStart(margins);
        webViewParams.setMarginEnd(margins);

        FontAndNavBarUtils.applyTransparentNavBar(this);
        Window window = getWindow();
        // Set after applyTransparentNavBar so the navigation bar ends up in the page background
        // colour.
        window.setNavigationBarColor(getColor(R.color.page_bg));
    }

    /**
     * Same rules as the status-bar style in the settings info page: the background colour, the
     * light-icon bit from night mode, and FULLSCREEN plus IMMERSIVE_STICKY added only in a
     * landscape window, never removed here.
     */
    public final void applyStatusBarStyle() {
        int page_bg = getColor(R.color.page_bg);
        getWindow().setStatusBarColor(page_bg);
        int flags = getWindow().getDecorView().getSystemUiVisibility();
        if (FontAndNavBarUtils.isNightMode()) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Hide status bar in landscape
        if (DeviceInfoUtils.isLandscapeWindow()) {
            flags |= (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    // Dark template, force dark mode
    public final void applyTheme() {
        // The null check covers calls after onDestroy has released the WebView.
        boolean nightMode = FontAndNavBarUtils.isNightMode();
        if (webView != null) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                if (nightMode) {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                } else {
                    WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                webView.getSettings().setAlgorithmicDarkeningAllowed(nightMode);
            }
        }
        int pageBg = getColor(R.color.page_bg);
        // The root background is read again so a theme switch repaints it.
        rootView.setBackgroundColor(pageBg);
        applyStatusBarStyle();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs first so WebView dark settings and the background match the new configuration
        // before the page reloads.
        applyTheme();
        // Re-apply immersive status bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
        // Builds on the flags reset just above, so the landscape fullscreen bits do not survive a
        // rotation back to portrait.
        applyStatusBarStyle();
        // Update title view padding for the status bar height
        VivoUiUtils.setStatusBarPadding(UserInstructionActivity.this, titleView);

        // Adjust WebView margins for landscape
        LinearLayout.LayoutParams webViewParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
        // Recomputed on each change: for example a rotation to a landscape window gives 10dp per
        // side, and going back gives 0.
        int margins = DeviceInfoUtils.isLandscapeWindow() ? FontAndNavBarUtils.dpToPx(10) : 0;
        webViewParams.setMarginStart(margins);
        webViewParams.setMarginEnd(margins);
        // Called after the margin update so the root view's hole-screen margins follow the new
        // rotation.
        adaptHoleScreenMargin();
        // Reloading redraws the page with the force-dark and darkening settings chosen in
        // applyTheme.
        webView.reload();
        FontAndNavBarUtils.applyTransparentNavBar(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        applyTheme();
        // With no documentId, the event, hole margin and navigation bar colour are all skipped;
        // applyTheme above still runs.
        if (TextUtils.isEmpty(DocumentIntentState.documentId)) {
            return;
        }
        // pageType 1 sends one event id and any other value sends the other, each with the current
        // time in milliseconds.
        if (pageType == 1) {
            HashMap<String, String> params = EventReport.buildCommonParams();
            EventReport.sendEvent("A822|10022", Long.toString(System.currentTimeMillis()), params);
        } else {
            HashMap<String, String> params = EventReport.buildCommonParams();
            EventReport.sendEvent("A822|10021", Long.toString(System.currentTimeMillis()), params);
        }
        adaptHoleScreenMargin();
        Window window = getWindow();
        window.setNavigationBarColor(getColor(R.color.page_bg));
    }
    
    @Override
    public final void onDestroy() {
        // Destroyed before super.onDestroy so the WebView's resources are released while the
        // activity still exists.
        if (webView != null) {
            webView.destroy();
            // Set to null so applyTheme does not touch the destroyed view.
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Only takes effect on devices where DeviceInfoUtils.isSpecialModel() is true and the
     * hole-screen feature is reported. It shifts the root view away from the hole according to the
     * display rotation, and the cast requires the root's parent to be a FrameLayout.
     */
    public final void adaptHoleScreenMargin() {
        if (!DeviceInfoUtils.isSpecialModel()) {
            return;
        }
        // get current orientation
        WindowManager mWindowMgr = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // A Surface.ROTATION_* constant for the default display.
        int mCurrentOrientation = mWindowMgr.getDefaultDisplay().getRotation();
        // get the root view's layout params
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        if (FtFeature.isFeatureSupport("vivo.hardware.holescreen")) { // has hole screen
            int holey = 0;
            int radius = 0;
            try {
                // Attributes arrive as strings with a default of "0"; if parsing throws, the
                // values not yet parsed stay 0 and the error is only logged.
                holey = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.hardware.holescreen", "hole_y", "0"));
                radius = Integer.parseInt(FtFeature.getFeatureAttribute("vivo.hardware.holescreen", "hole_radius", "0"));
            } catch (Exception e) {
                AllDocsLog.error("OfficePrivacyServiceActivity", "======adaptMargin=====" + e.getMessage());
            }
            // Example: hole_y 40 and hole_radius 20 give 40 + 2*20 = 80, used directly as a margin
            // in pixels.
            int hole_marcin = holey + 2 * radius;
            AllDocsLog.debug("OfficePrivacyServiceActivity", "======mCurrentOrientation=====" + mCurrentOrientation);
            // ROTATION_0 clears both margins, ROTATION_90 puts the margin at the start and
            // ROTATION_270 at the end; ROTATION_180 leaves the current margins as they are.
            if (mCurrentOrientation == Surface.ROTATION_0) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(0);
                rootView.setLayoutParams(layoutParams);
            } else if (mCurrentOrientation == Surface.ROTATION_90) {
                layoutParams.setMarginStart(hole_marcin);
                layoutParams.setMarginEnd(0);
                rootView.setLayoutParams(layoutParams);
            } else if (mCurrentOrientation == Surface.ROTATION_270) {
                layoutParams.setMarginStart(0);
                layoutParams.setMarginEnd(hole_marcin);
                rootView.setLayoutParams(layoutParams);
            }
        }
    }

}
