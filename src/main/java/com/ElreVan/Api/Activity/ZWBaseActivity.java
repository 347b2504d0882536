/*
 * Base activity that applies the user DPI, follows night mode for the system bar appearance, and
 * reacts to a local close-drawing broadcast. onCreate registers the close receiver, and onDestroy
 * unregisters it unless a subclass opts out. setupFullscreen draws behind transparent system bars
 * and installs a WindowInsetsListener on the root view. applyWindowInsets hands the combined
 * system bar and cutout insets to the onInsetsApplied hook. Bar appearance is refreshed on
 * configuration changes and whenever the window regains focus.
 */
package com.ElreVan.Api.Activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Insets;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.base.SearchResultReceiver;
import app.base.WindowInsetsListener;

import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import org.jraf.android.util.activitylifecyclecallbackscompat.app.LifecycleDispatchActivity;

public class ZWBaseActivity extends LifecycleDispatchActivity {
    /**
     * Last insets handled, so repeated identical insets are skipped.
     */
    public WindowInsets lastInsets = null;
    public SearchResultReceiver closeReceiver;

    /**
     * Returns false when the resources or their configuration are missing.
     */
    public static boolean isNightMode(Context context) {
        // Night mode is when the uiMode night bits equal the night-yes value.
        return context.getResources() != null && context.getResources().getConfiguration() != null && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Hook with an empty default for subclasses; the argument order is left, right, top, bottom.
     */
    public void onInsetsApplied(int leftInset, int rightInset, int topInset, int bottom) {
    }

    public void applyWindowInsets(WindowInsets insets) {
        if (lastInsets != null && lastInsets.equals(insets)) {
            return;
        }
        // Stored before the hook runs, so a hook that throws is not called again for the same
        // insets.
        lastInsets = insets;
        // One Insets value that covers both the system bars and the display cutout.
        Insets systemBars = insets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        int left = systemBars.left;
        int right = systemBars.right;
        int top = systemBars.top;
        int bottom = systemBars.bottom;
        // Exceptions from the hook are printed and swallowed, so inset handling does not crash the
        // activity.
        try {
            onInsetsApplied(left, right, top, bottom);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A drawing was closed (the local broadcast com.ZWSoft.closeDrawingAction). A viewer waiting
     * for the previous one to let go of the engine opens its drawing now; every other screen
     * belongs to the closed drawing and finishes.
     */
    public void onBroadcastReceived() {
        if (this instanceof ZWDwgViewerActivity) {
            if (((ZWDwgViewerActivity) this).openingFromNewIntent) {
                ((ZWDwgViewerActivity) this).onViewReady();
            }
        } else {
            finish();
        }
    }

    /**
     * Subclasses return false to keep closeReceiver registered after onDestroy.
     */
    public boolean shouldUnregisterReceiver() {
        return true;
    }

    public final void setupFullscreen() {
        ActionBar systemBar = getActionBar();
        if (systemBar != null) {
            systemBar.hide();
        }
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = 1;
        window.setAttributes(attributes);
        // Without this flag the bar colors set below have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.setStatusBarColor(getResources().getColor(R.color.zw5_transparent));
        window.setNavigationBarColor(getResources().getColor(R.color.zw5_transparent));
        // Different system UI flags are chosen for light and night mode.
        if (!isNightMode(this)) {
            window.getDecorView().setSystemUiVisibility(9488);
        } else {
            window.getDecorView().setSystemUiVisibility(1280);
        }
        // The listener goes on the root view of the content so it receives the window's insets.
        window.getDecorView().findViewById(android.R.id.content).getRootView().setOnApplyWindowInsetsListener(new WindowInsetsListener(this));
    }

    public final void updateSystemBarsAppearance() {
        boolean isNightMode = isNightMode(this);
        WindowInsetsController controller = getWindow().getInsetsController();
        if (controller != null) {
            // Night mode clears the light-bar appearance bits to get light icons; day mode sets
            // them to get dark icons.
            if (isNightMode) {
                controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            } else {
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
                controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // DPI and bar appearance are reapplied because the new configuration may change density or
        // night mode.
        ElreVan_Api_Utility.setUserDpi(this);
        updateSystemBarsAppearance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElreVan_Api_Utility.setUserDpi(this);

        // The same receiver instance must be kept so onDestroy can unregister it.
        closeReceiver = new SearchResultReceiver(this, 0);
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app's process
        // arrive.
        IntentFilter intentFilter = new IntentFilter("com.ZWSoft.closeDrawingAction");
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (shouldUnregisterReceiver()) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Appearance is refreshed only when focus is gained.
        if (hasFocus) {
            updateSystemBarsAppearance();
        }
    }
}
