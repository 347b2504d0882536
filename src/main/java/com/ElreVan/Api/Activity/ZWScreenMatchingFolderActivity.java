/*
 * Sets the screen orientation for activities that extend this class. When
 * ElreVan_Api_Utility.isFold() is true, portrait is forced while isFolder(this) is true, and each
 * configuration change releases the lock to UNSPECIFIED otherwise. Other devices get portrait
 * unless isPad() is true.
 */
package com.ElreVan.Api.Activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

public
abstract class ZWScreenMatchingFolderActivity extends ZWBaseActivity
{
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(ElreVan_Api_Utility.isFold()) {
            if(ElreVan_Api_Utility.isFolder(this)) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate sets only portrait in the fold case, never UNSPECIFIED, so the default stays
        // until the next configuration change.
        if(ElreVan_Api_Utility.isFold()) {
            if(ElreVan_Api_Utility.isFolder(this)) {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } else if(!ElreVan_Api_Utility.isPad()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
