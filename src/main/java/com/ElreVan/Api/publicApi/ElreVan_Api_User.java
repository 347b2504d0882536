package com.ElreVan.Api.publicApi;

import android.app.Activity;
import android.widget.Toast;

import com.ElreVan.Api.R;

/**
 * The signed-in user and the premium gate. Sign-in and purchase are not rebuilt: this base
 * user is signed out and unpaid, so a feature that the feature manager marks as pro is not run.
 * The application context may hand in its own user through getUserInstance.
 */
public class ElreVan_Api_User {
    public static ElreVan_Api_User sSharedInstance;

    public interface ChangeSyncStateCallback {
        /** success, and whether palette sync is on afterwards. */
        void onComplete(boolean success, boolean syncOn);
    }

    public static ElreVan_Api_User shareInstance() {
        synchronized (ElreVan_Api_User.class) {
            if (sSharedInstance == null && ElreVan_Api_ApplicationContext.getInstance() != null) {
                sSharedInstance = ElreVan_Api_ApplicationContext.getInstance().getUserInstance();
            }
            if (sSharedInstance == null) sSharedInstance = new ElreVan_Api_User();
        }
        return sSharedInstance;
    }

    public boolean isLogined() {
        return false;
    }

    public String getDatebaseId() {
        return "";
    }

    /** Unpaid. */
    public boolean canUsePremiumFeature() {
        return false;
    }

    /** Runs the work unless the feature is pro and the user may not use premium features. */
    public void checkPremiumFeatureAndRun(Activity activity, String feature, Runnable work) {
        if (canUsePremiumFeature() || !ElreVan_Api_FeatureManager.shareInstance().isProFeature(feature)) {
            work.run();
            return;
        }
        Toast.makeText(activity, R.string.PremiumFeature, Toast.LENGTH_SHORT).show();
    }

    public boolean getSyncPaletteState() {
        return false;
    }

    /** Palette sync needs a signed-in user; this one is signed out, so the change fails. */
    public void changeSyncPalette(ChangeSyncStateCallback callback) {
        callback.onComplete(false, getSyncPaletteState());
    }
}
