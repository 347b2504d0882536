/*
 * Shows a settings information page with a back-enabled title bar, one line of text holding two
 * tappable agreement links coloured apart from the joining words, the installed version name, and
 * a footer whose top padding depends on whether the window is landscape. onCreate makes the window
 * draw edge to edge, builds the styled link text, reads the version and sets the padding.
 * applyStatusBarStyle is shared with onConfigurationChanged: it works out the status-bar flags
 * from the current decor flags, night mode and orientation. After a configuration change, colours,
 * window flags and padding are applied again, and each onResume sends a view event.
 */
package com.vivo.alldocuments.activity.settings.info;

import app.document.DeviceInfoUtils;
import app.document.FontAndNavBarUtils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.ClickDispatcher;

import app.documents.DocumentIntentState;
import app.report.EventReport;
import app.util2.VivoUiUtils;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.settings.BaseSettingsActivity;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.hanyi.FontTextView;

import java.util.HashMap;

import officeinfo.ui.OfficeInfoClickListener;
import officeinfo.ui.UserInstructionSpan;

public class OfficeInfoActivity extends BaseSettingsActivity {

    public static final int DEFAULT_FLAG = 0;
    public TextView versionText;
    public TextView agreementText;
    public CommonTitleView titleView;
    public LinearLayout rootLayout;
    public FontTextView footerText;
    /**
     * Built once in onCreate and set on agreementText; it holds the click spans and all three
     * colour spans over one string.
     */
    public SpannableString agreementSpan;
    public LinearLayout footerLayout;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DocumentIntentState.readIntent(getIntent());

        // Lets layout extend under the status bar while keeping stable insets; applyStatusBarStyle
        // later reads these bits back and adds to them rather than replacing them.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Short-edges cutout mode lets the window use the display cutout area on the short edges,
        // matching the fullscreen layout flags above.
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);

        setContentView(R.layout.activity_office_info);

        titleView = findViewById(R.id.title_view);
        titleView.setTitle(getString(R.string.setting_privacy_policy_title));
        VivoUiUtils.setStatusBarPadding(this,titleView);
        titleView.setRightIconVisible(false);
        titleView.showLeftIcon();
        titleView.setLeftIconClickListener(new ClickDispatcher(26, this));

        rootLayout = findViewById(R.id.rl_root);
        versionText = findViewById(R.id.tv_version);
        agreementText = findViewById(R.id.clickable_text);

        // 构建协议链接文本
        String agreementPrivacy = getString(R.string.setting_privacy_policy);
        String agreementService = getString(R.string.setting_service_agreement);
        // The span offsets below assume the formatted text begins with the privacy title and ends
        // with the service title; a format that puts them elsewhere would style the wrong
        // characters.
        String completeText = String.format(getString(R.string.setting_agreement_text), agreementPrivacy, agreementService);
        agreementSpan = new SpannableString(completeText);
        
        UserInstructionSpan privacySpan = new UserInstructionSpan(this, 0);
        UserInstructionSpan agreementSpanText = new UserInstructionSpan(this, 1);
        // Example: privacy title 4 chars, service title 6 chars, full text 15 chars gives the
        // privacy span [0,4) and the service span [9,15); the two spans get index 0 and 1.
        agreementSpan.setSpan(privacySpan, 0, agreementPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpan.setSpan(agreementSpanText, completeText.length() - agreementService.length(), completeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        // 设置颜色
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.setting_sec_main_text_color));
        ForegroundColorSpan serviceColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.setting_sec_main_text_color));
        ForegroundColorSpan normalColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.setting_sec_sub_title_text_color));
        agreementSpan.setSpan(privacyColorSpan, 0, agreementPrivacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpan.setSpan(serviceColorSpan, completeText.length() - agreementService.length(), completeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Covers only the joining text between the two links, e.g. [4,9) in the 15-character
        // example, so each character gets exactly one colour.
        agreementSpan.setSpan(normalColorSpan, agreementPrivacy.length(), completeText.length() - agreementService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        agreementText.setText(agreementSpan);
        // LinkMovementMethod routes taps on the text to the clickable spans; without it the link
        // spans would not respond.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置版本号
        String versionTextFormat = getString(R.string.version_info);
        PackageManager packageManager = getPackageManager();
        // Stays null if the package lookup throws, and null is then passed to the format as is.
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String fullVersionText = String.format(versionTextFormat, versionName);
        versionText.setText(fullVersionText);
        // 不需要下划线
        agreementText.setPaintFlags(agreementText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        agreementText.setOnClickListener(new OfficeInfoClickListener());
        footerText = findViewById(R.id.tv_footer);

        footerLayout = findViewById(R.id.footer_layout);
        // Landscape window: remove the extra padding
        if (DeviceInfoUtils.isLandscapeWindow()) {
            VivoUiUtils.setPaddingSafe(footerLayout, 0, FontAndNavBarUtils.dpToPx(0), 0, 0);
        } else {
            VivoUiUtils.setPaddingSafe(footerLayout, 0, FontAndNavBarUtils.dpToPx(108), 0, 0);
        }
        // Runs after the decor flags above are set, because it reads them back and modifies them.
        applyStatusBarStyle();
    }

    /**
     * Sets the status bar to the page background and toggles the light-status-bar bit by night
     * mode: dark icons in day mode, light in night mode. In a landscape window it also ORs in
     * FULLSCREEN and IMMERSIVE_STICKY, and because it never clears those two, callers reset the
     * decor flags first.
     */
    public final void applyStatusBarStyle() {
        int page_bg = getColor(R.color.page_bg);
        getWindow().setStatusBarColor(page_bg);
            // Read-modify-write: starting from LAYOUT_FULLSCREEN|LAYOUT_STABLE in day mode and
            // portrait, the result is those two plus LIGHT_STATUS_BAR.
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

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Colour resources are read again so a theme switch repaints the background and footer
        // with the new values.
        rootLayout.setBackgroundColor(getColor(R.color.page_bg));
        applyStatusBarStyle();
        footerText.setTextColor(getColor(R.color.page_sub_title_text));
        // Re-apply immersive status bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
        // This call builds on the flags reset just above, so FULLSCREEN and IMMERSIVE_STICKY left
        // over from landscape are dropped after rotating back to portrait.
        applyStatusBarStyle();
        // Update title view padding for the status bar height
        VivoUiUtils.setStatusBarPadding(OfficeInfoActivity.this, titleView);
        //横分屏 去掉额外空间
        if (DeviceInfoUtils.isLandscapeWindow()) {
            VivoUiUtils.setPaddingSafe(footerLayout, 0, FontAndNavBarUtils.dpToPx(0), 0, 0);
        } else {
            VivoUiUtils.setPaddingSafe(footerLayout, 0, FontAndNavBarUtils.dpToPx(108), 0, 0);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap<String, String> params = EventReport.buildCommonParams();
        // Sent on every resume, with the current time in milliseconds as a decimal string and the
        // common parameters.
        EventReport.sendEvent("A822|10020", Long.toString(System.currentTimeMillis()), params);
    }

}
