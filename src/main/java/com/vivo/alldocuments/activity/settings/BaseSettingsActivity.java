/*
 * Base for the settings screens: it tints the navigation bar with the toolbar colour on creation
 * and after every configuration change, and reports an app start on each resume.
 */
package com.vivo.alldocuments.activity.settings;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vivo.alldocuments.R;

import app.report.EventReport;

/**
 * 设置
 */
public class BaseSettingsActivity extends AppCompatActivity {
    /**
     * 是否从CAD进入
     */
    public boolean isCad;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getWindow().setNavigationBarColor(getColor(R.color.toolbar_bg));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(getColor(R.color.toolbar_bg));
        // A missing extra yields false, so launches that do not pass it count as not CAD.
        isCad = this.getIntent().getBooleanExtra( "is_cad", false );
    }

    @Override
    public void onResume() {
        super.onResume();
        EventReport.reportAppStart();
    }
}
