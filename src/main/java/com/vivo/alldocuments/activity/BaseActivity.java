/*
 * Base activity that sets up edge-to-edge window flags, follows dark mode to colour the status and
 * navigation bars, and owns a background HandlerThread that lives from onCreate until onDestroy.
 * It also runs a consent chain. showAgreementDialog either shows the privacy dialog or, once the
 * agreement preference is true, moves on to showManageStorageDialog. That method asks for
 * all-files access or calls the onStorageGranted hook. Notification permission is requested
 * through checkNotificationPermission. The result for codes 5000 to 5003 reaches
 * onNotificationPermissionGranted and updates the stored do-not-ask state.
 */
package com.vivo.alldocuments.activity;

import app.document.DeviceInfoUtils;
import app.document.InstructionLinkSpan;
import app.document.PermissionDialogListener;
import app.document.SharedConfig;
import app.config.DocumentHelper;
import app.toolbar.MultiTargetCallback;
import app.dialog3.AlertParams;
import app.dialog3.VigourAlertDialogBuilder;
import app.report.EventReport;
import app.task.DelayedTask;
import app.util2.VivoUiUtils;
import alldocs.logging.AllDocsLog;
import com.vivo.alldocuments.R;
import dialog.PrivacyDialog;
import dialog.PrivacyDialogBuilder;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.torviria.core.utils.ThemeIconUtils;
import com.vivo.alldocuments.application.OfficeApplication;

import java.util.HashMap;

public class BaseActivity extends FragmentActivity {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate only when absent and quit in onDestroy; work posted to shareHandler runs
     * on this thread, not the UI thread.
     */
    public HandlerThread shareThread = null;
    public Handler shareHandler = null;
    public long startTime = 0;
    public DocumentHelper preferences;
    public boolean isDarkMode = false;
    /**
     * When true, the next onResume clears it and runs showManageStorageDialog again.
     */
    public boolean pendingStoragePermissionCheck = false;
    /**
     * Holds the privacy dialog after one is built and is null once the agreement is recorded, so
     * onConfigurationChanged only rebuilds a dialog that exists.
     */
    public PrivacyDialog agreementDialog;
    /**
     * True between onStart and onStop, false otherwise.
     */
    public boolean isStarted;
    // 校验是否需要检查通知权限
    public final boolean checkNotificationPermission(int requestCode) {
        // Returns true at once when POST_NOTIFICATIONS is granted; otherwise starts the system
        // request with requestCode and returns false, and the answer later arrives in
        // onRequestPermissionsResult, which acts only on codes 5000 to 5003.
        AllDocsLog.debug("_BaseActivity","checkNotificationPermission : code = " + requestCode);
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, requestCode);
            return false;
        }
    }

    // 校验是否展示通知权限请求的弹框
    public final boolean shouldShowNotificationRationale() {
        // Returns true when the permission is granted, so false means only "still denied and no
        // rationale to show"; onRequestPermissionsResult relies on that to record the do-not-ask
        // state.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.POST_NOTIFICATIONS);
        }
        return true;
    }


    /**
     * Shows a non-cancelable dialog pointing the user to settings for all-files access and reports
     * an event stamped with the current time; when access is already held it skips the dialog and
     * calls onStorageGranted.
     */
    public void showManageStorageDialog() {
        if (!Environment.isExternalStorageManager()) {
            VigourAlertDialogBuilder builder = new VigourAlertDialogBuilder(this, -2);
            builder.setTitleRes(R.string.request_permission);
            builder.flags |= 0x10;
            // The message text is written straight into the AlertParams held as the target of
            // builder.params, then the holder is assigned back to the builder.
            MultiTargetCallback holder = builder.params;
            AlertParams params = (AlertParams) holder.target;
            params.message = params.context.getText(R.string.to_set_save_permission_os4);
            builder.params = holder;
            // The negative button carries the to_set label and the positive one the cancel label;
            // with setCancelable(false) the user must press one of them.
            builder.setNegativeButtonRes(R.string.to_set, new PermissionDialogListener(this, 1));
            builder.setPositiveButtonRes(R.string.common_cancel, new PermissionDialogListener(this, 0));
            builder.setCancelable(false);
            Dialog dialog = builder.create();
            dialog.show();
            String eventTag = EventReport.eventAppId;
            HashMap map = new HashMap<>();
            EventReport.sendEvent("A822|10003", Long.toString(System.currentTimeMillis()), map);
        } else {
            onStorageGranted();
        }
    }

    /**
     * Empty hooks: onStorageGranted runs when all-files access is already held at check time,
     * onNotificationPermissionGranted when a handled notification request is granted.
     */
    public void onStorageGranted() {}
    public void onNotificationPermissionGranted(int requestCode) { }

    /**
     * Goes straight to the storage check when the agreement preference is true; otherwise builds
     * the privacy dialog with the user agreement and privacy policy texts as clickable spans,
     * keeps it in agreementDialog, and posts a DelayedTask to the application main handler after
     * 50 ms.
     */
    public final void showAgreementDialog() {
        if (SharedConfig.preferences.getBoolean("key_has_agree_statement_dialog", false)) {
            // 已同意过用户协议
            showManageStorageDialog();
            agreementDialog = null;
            return;
        }

        final DocumentHelper settings = new DocumentHelper(18);

        PrivacyDialogBuilder dialogBuilder = new PrivacyDialogBuilder(this);
        dialogBuilder.context = this;
        dialogBuilder.style = -2;
        dialogBuilder.themeColor = ThemeIconUtils.getThemeIconColor(this);
        dialogBuilder.positiveText = getString(R.string.alert_agree);
        dialogBuilder.negativeText = getString(R.string.vivo_upgrade_not_agree);
        String userRule = getString(R.string.v_user_agreement);
        String privacyRule = getString(R.string.v_privacy_policy);
        String messageTemplate = getString(R.string.app_compliance_statement2);
        // The formatted message embeds both link texts, and their positions are found
        // case-insensitively so each span covers exactly that text.
        String message = getString(R.string.app_compliance_statement2, userRule, privacyRule);
        SpannableStringBuilder messageBuilder = new SpannableStringBuilder(message);
        int userRuleStart = VivoUiUtils.indexOfIgnoreCase(message, userRule);
        int privacyRuleStart = VivoUiUtils.indexOfIgnoreCase(message, privacyRule);
        // Fallback positions when the link texts are not found in the formatted message
        if (userRuleStart == -1) {
            // Example: with a 40-character template and neither text found, the user agreement
            // span starts at 42 and the privacy span at the user agreement length plus 43.
            userRuleStart = messageTemplate.length() + 2;
        }
        if (privacyRuleStart == -1) {
            privacyRuleStart = userRule.length() + messageTemplate.length() + 3;
        }
        // Each span runs from its start to start plus the link length; EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge out of the span.
        messageBuilder.setSpan(new InstructionLinkSpan(this, 0), userRuleStart, userRule.length() + userRuleStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageBuilder.setSpan(new InstructionLinkSpan(this, 1), privacyRuleStart, privacyRule.length() + privacyRuleStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialogBuilder.title = messageBuilder;
        dialogBuilder.settings = new DocumentHelper(17, this, settings);
        dialogBuilder.appIcon = R.drawable.launcher_icon;
        // The built dialog is also kept in the static VivoUiUtils.dialogFactory.
        Dialog dialog = (VivoUiUtils.dialogFactory = dialogBuilder.buildDialog()).dialog;
        // The null check keeps this step from failing when the factory holds no dialog.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        OfficeApplication.mainHandler.postDelayed(new DelayedTask(1), 50L);
        agreementDialog = VivoUiUtils.dialogFactory;
    }

    @Override
    public final void finishAndRemoveTask() {
        super.finishAndRemoveTask();
        AllDocsLog.debug("_BaseActivity", "finishAndRemoveTask: ");
    }

    /**
     * Reads isDarkMode, so updateNightMode must set that field first. Dark mode clears the
     * light-status-bar flag and light mode sets it. A landscape window also gets immersive sticky
     * and fullscreen. The current flags are read and written back so other bits survive.
     */
    public final void updateStatusBarAppearance() {
        int navColor = getColor(R.color.office_background_color);

        getWindow().setStatusBarColor(navColor);

        int decorView = getWindow().getDecorView().getSystemUiVisibility();
        if (isDarkMode) {
            decorView &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            decorView |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        if (DeviceInfoUtils.isLandscapeWindow()) {
            decorView |= (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        getWindow().getDecorView().setSystemUiVisibility(decorView);
    }

    public final void updateNightMode() {
        Configuration configuration = getResources().getConfiguration();
        // Example: uiMode 0x21 masked with 0x30 gives 0x20, which equals UI_MODE_NIGHT_YES, so
        // isDarkMode becomes true.
        int mode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        isDarkMode = mode == Configuration.UI_MODE_NIGHT_YES;

        updateStatusBarAppearance();
        int navColor = getColor(R.color.office_background_color);
        getWindow().setNavigationBarColor(navColor);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        updateNightMode();
        // A visible privacy dialog is dismissed and rebuilt so its text and colours come from the
        // new configuration; the rebuild checks the agreement preference again.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
            showAgreementDialog();
        }

        // Status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // SHORT_EDGES lets the window draw into a display cutout on the short edges of the screen.
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(attrs);

        // The setSystemUiVisibility call above replaced every flag, dropping the light-status-bar
        // and landscape bits, so the appearance is applied again last.
        updateStatusBarAppearance();
        VivoUiUtils.updateFreeformState(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startTime = System.currentTimeMillis();
        // Status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        getWindow().setAttributes(attrs);
        // Thread and handler are only created when missing, so they are reused if already set;
        // getLooper waits until the started thread has its looper ready.
        if (shareHandler == null) {
            if (shareThread == null) {
                shareThread = new HandlerThread("Share Thread");
                shareThread.start();
            }
            shareHandler = new Handler(shareThread.getLooper());
        }
        preferences = new DocumentHelper(18);
        // Runs after the layout flags above are set, so the light-status-bar bit is added to them
        // instead of being overwritten.
        updateNightMode();
        VivoUiUtils.updateFreeformState(this);
    }

    @Override
    public void onDestroy() {
        AllDocsLog.debug("_BaseActivity", "onDestroy: ");
        if (shareThread != null) {
            // quitSafely lets messages already due finish, then stops the looper; work posted
            // through shareHandler after this is not run.
            shareThread.quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            // These four codes share one path; any other request code is ignored here.
            case 5000:
            case 5001:
            case 5002:
            case 5003:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onNotificationPermissionGranted(requestCode);
                    DocumentHelper grantedPreferences = SharedConfig.preferences;
                    // On a grant, a do-not-ask flag left false by an earlier denial is set back to
                    // true, so a later denial can be recorded again.
                    if (!grantedPreferences.getBoolean("is_first_do_not_ask", true)) {
                        grantedPreferences.putBoolean("is_first_do_not_ask", true);
                    }
                } else {
                    AllDocsLog.debug("_BaseActivity", "onRequestPermissionsResult: PERMISSION_NOTIFICATION_REQUEST_CODE failed");
                }

                // shouldShow is false only while the permission is denied with no rationale. If
                // the flag is still true, the first such result sets it to false and stores the
                // current time. Later results keep that time.
                boolean shouldShow = shouldShowNotificationRationale();

                DocumentHelper sharedPreferences = SharedConfig.preferences;
                boolean isFirstDoNotAsk = sharedPreferences.getBoolean("is_first_do_not_ask", true);
                if (!shouldShow && isFirstDoNotAsk) {
                    sharedPreferences.putBoolean("is_first_do_not_ask", false);
                    sharedPreferences.putLong("no_notification_permission_and_do_not_ask_time", System.currentTimeMillis());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the check, so one pending request leads to one check.
        if (pendingStoragePermissionCheck) {
            pendingStoragePermissionCheck = false;
            showManageStorageDialog();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }
}
