/*
 * Builds the document-center settings screen from four rows (safe mode, clear history, version,
 * disclaimer), and each row gets its own click listener built with a numeric code. onCreate lays
 * the window out edge to edge under the cutout and fills the rows: the safe-mode text comes from a
 * stored preference and the version from the package manager. It then applies status-bar flags and
 * padding that depends on orientation. onConfigurationChanged repeats the window flags, padding,
 * status bar and title inset, so a rotation or theme change keeps the same look. Each resume also
 * sends a page event stamped with the current time.
 */
package com.vivo.alldocuments.activity.settings;

import app.document.DeviceInfoUtils;
import app.document.FontAndNavBarUtils;
import app.document.SharedConfig;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.ClickDispatcher;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.hanyi.FontTextView;

import app.task.DeviceUtils;

import java.util.HashMap;

import app.util2.VivoUiUtils;

import app.convert2.ViewportHolder;

import app.documents.DocumentIntentState;

import app.reflect.ReflectionUtils;

import alldocs.logging.AllDocsLog;

import app.settings.SettingsClickListener;

import dialog.PrivacyCheckClickListener;

import app.report.EventReport;

/**
 * 文档中心设置页面
 */
 public class OfficeSettingsActivity extends BaseSettingsActivity {

    /**
     * Kept as a field so onConfigurationChanged can re-apply the status-bar inset to the title
     * view found in onCreate; it is null until setContentView has run.
     */
    public CommonTitleView titleView;
    /**
     * Fallback for the safe-mode preference, so an unset preference shows the off text.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * 更新状态栏
     */
    public final void updateStatusBar() {
        // Reads the current flags and edits only the light-status-bar bit, so other flags already
        // on the decor view survive.
        getWindow().setStatusBarColor(getColor(R.color.toolbar_bg));
        int systemUi = getWindow().getDecorView().getSystemUiVisibility();
        if(FontAndNavBarUtils.isNightMode()) {
            systemUi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        // In landscape windows the status bar is also hidden, in sticky immersive mode, so a swipe
        // shows it only briefly.
        if(DeviceInfoUtils.isLandscapeWindow()) {
            systemUi |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        getWindow().getDecorView().setSystemUiVisibility(systemUi);
    }

    /**
     * 调整内容的padding偏移 (对称)
     */

    public final void applyPadding() {
        // Both sides of each row get the same padding; rotating to landscape switches to the
        // landscape margin dimension and applies it to all four rows.
        int padding = DeviceInfoUtils.isLandscapeWindow()
                ? DeviceUtils.getDimenPixelSize(this, R.dimen.base_page_margin_land)
                : DeviceUtils.getDimenPixelSize(this, R.dimen.base_page_margin);

        VivoUiUtils.setHorizontalPadding(padding, findViewById(R.id.setting_safe_layout));
        VivoUiUtils.setHorizontalPadding(padding, findViewById(R.id.setting_clear_historical_record));
        VivoUiUtils.setHorizontalPadding(padding, findViewById(R.id.setting_version));
        VivoUiUtils.setHorizontalPadding(padding, findViewById(R.id.setting_disclaimer));

        // 重置 Safe 项的最大宽度
        FontTextView safeMode = findViewById(R.id.bid_safe_mode);
        // The value text is limited to 200 dp in landscape, 100 dp in portrait on a phone and 200
        // dp on other devices in portrait, so the narrow limit applies only to phones held
        // upright.
        if (DeviceInfoUtils.isLandscapeWindow()) {
            safeMode.setMaxWidth(FontAndNavBarUtils.dpToPx(200f));
        }else if (DeviceInfoUtils.isPhone()) {
            safeMode.setMaxWidth(FontAndNavBarUtils.dpToPx(100f));
        }else {
            safeMode.setMaxWidth(FontAndNavBarUtils.dpToPx(200f));
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Padding comes first because the margin dimension depends on the new window orientation.
        applyPadding();

        // This call replaces the whole flag set and drops the light-status-bar and immersive bits,
        // which is why updateStatusBar must run after it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);
        updateStatusBar();

        // 调整TitleView的状态栏间距
        VivoUiUtils.setStatusBarPadding(this, titleView);
        FontAndNavBarUtils.applyTransparentNavBar(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DocumentIntentState.readIntent(this.getIntent());

        // Lets content draw under the status bar and into the short-edge cutout;
        // setStatusBarPadding below then insets the title so the status bar does not cover it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(lp);

        setContentView(R.layout.activity_setting);

        //设置界面主标题
        titleView = findViewById(R.id.setting_title);
        titleView.setTitle(getString(R.string.setting_title_content));
        //调整TitleView的状态栏间距
        VivoUiUtils.setStatusBarPadding(this, titleView);
        // The title shows no back button, but the left icon still gets a click dispatcher.
        titleView.setShowBackButton(false);
        titleView.initNavigation();
        titleView.setLeftIconClickListener(new ClickDispatcher(25, this));

        RelativeLayout settingSafeModeItem = findViewById(R.id.setting_safe_layout);
        settingSafeModeItem.setVisibility(View.VISIBLE);
        TextView bidTipSafeMode = settingSafeModeItem.findViewById(R.id.bid_tip);
        TextView bidTipSafeModeContent = settingSafeModeItem.findViewById(R.id.bid_tip_content);
        bidTipSafeMode.setText(R.string.setting_safe_mode_tip);
        bidTipSafeModeContent.setText(R.string.setting_safe_mode_content);
        TextView settingSafeValueText = settingSafeModeItem.findViewById(R.id.bid_safe_mode);
        settingSafeValueText.setVisibility(View.VISIBLE);
        // Stored choice for the safe-mode row: 0 shows off, 1 on, 2 ignore; if the preference is
        // unset, DEFAULT_VALUE applies and the row shows off.
        int mSaveType = SharedConfig.preferences.getInt("open_third_file_save_setting", DEFAULT_VALUE);

         // 根据类型设置文本和处理点击事件
        int textRes;
        switch (mSaveType) {
            case 0:
                textRes = R.string.safe_off;
                break;
            case 1:
                textRes = R.string.safe_on;
                break;
            case 2:
                textRes = R.string.safe_ignore;
                break;
            default:
                textRes = 0;
                break;
        }
        settingSafeValueText.setText(textRes);
        settingSafeModeItem.setOnClickListener(new PrivacyCheckClickListener(this, settingSafeModeItem, settingSafeValueText, 2));

        RelativeLayout settingClearHistoricalRecordItem = findViewById(R.id.setting_clear_historical_record);
        TextView bidTipText = settingClearHistoricalRecordItem.findViewById(R.id.bid_tip);
        bidTipText.setText(R.string.setting_clear_historical_record_content);
        // The clear-history, version and disclaimer rows all use SettingsClickListener and differ
        // only in the code passed to it: 2, 0 and 1 here.
        settingClearHistoricalRecordItem.setOnClickListener(new SettingsClickListener(this, 2));

        RelativeLayout settingVersionItem = findViewById(R.id.setting_version);
        TextView versionLabel = settingVersionItem.findViewById(R.id.bid_tip);
        versionLabel.setText(R.string.setting_app_version);
        TextView versionValue = settingVersionItem.findViewById(R.id.bid_safe_mode);
        versionValue.setVisibility(View.VISIBLE);
        // The label is the installed version name prefixed with V.
        StringBuilder versionBuilder=new StringBuilder("V");
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo;
        String versionName=null;
        try {
            // Flag 0 asks for no extra package data, since only versionName is read; if the lookup
            // fails the stack trace is printed and the label is still built.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName=packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionBuilder.append(versionName);
        versionValue.setText( versionBuilder.toString() );
        settingVersionItem.setOnClickListener(new SettingsClickListener(this, 0));

        RelativeLayout settingDisclaimerItem = findViewById(R.id.setting_disclaimer);
        TextView disclaimer = settingDisclaimerItem.findViewById(R.id.bid_tip);
        disclaimer.setText(R.string.setting_disclaimer_content);
        settingDisclaimerItem.setOnClickListener(new SettingsClickListener(this, 1));

        // Both run only after every row is inflated and configured, because applyPadding looks the
        // rows up by id and changes the safe-mode value's max width.
        updateStatusBar();
        applyPadding(); // 统一入口
        ViewportHolder.helper.registerNetworkCallback(this);

        // 检查是否不是从CAD启动
        if(!isCad) {
            // 设置WebView数据目录后缀，只设置一次
            try {
                // isCad was already set by the base onCreate through super. The static flag stops
                // the suffix from being set twice in the process; the platform accepts the suffix
                // only before the first WebView in the process is created, and a late call throws,
                // which the catch logs instead of crashing.
                if(!ReflectionUtils.initFlag) {
                    WebView.setDataDirectorySuffix("setting");
                    ReflectionUtils.initFlag = true;
                    AllDocsLog.debug("WebViewManager", "WebView data directory suffix set for setting: setting");
                } else {
                    AllDocsLog.debug("WebViewManager", "WebView data directory suffix already set for setting");
                }
            } catch (Exception e) {
                AllDocsLog.error("WebViewManager", "Failed to set WebView data directory suffix for setting: " + e.getMessage());
            }
        }

        FontAndNavBarUtils.applyTransparentNavBar(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Sent after the base onResume has already reported an app start; the second argument is
        // the current time in milliseconds as text.
        HashMap<String,String> params = EventReport.buildCommonParams();
        EventReport.sendEvent("A822|10017",Long.toString(System.currentTimeMillis()),params);
    }
}
