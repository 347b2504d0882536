package com.ElreVan.Api.Activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

/**
 * Base class that locks phone-sized screens to portrait: pads and open foldables may turn, a
 * folded foldable is locked again on the next configuration change.
 */
public abstract class ZWScreenMatchingActivity extends ZWBaseActivity {
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        matchScreen();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matchScreen();
    }

    private void matchScreen() {
        if (ElreVan_Api_Utility.isPadOrFoldOpen(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
