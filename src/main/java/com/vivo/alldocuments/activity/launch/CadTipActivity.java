/*
 * Shows a tip screen with a note built from two string resources, a title bar with a left icon
 * handler, and a button. It moves the content block between a top-anchored layout on tall portrait
 * screens and a centred layout elsewhere. onCreate fetches the views and layout params that
 * updateLayoutForScreen uses, so that method runs only after them, and again on every
 * configuration change. Each onResume reports an app-start event.
 */
package com.vivo.alldocuments.activity.launch;

import app.document.FontAndNavBarUtils;
import app.base.ClickDispatcher;
import app.docopen.ViewClickDispatcher;
import app.report.EventReport;
import app.util2.VivoUiUtils;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.vivo.alldocuments.R;

import com.torviria.widget.button.VButton;
import com.vivo.alldocuments.widget.CommonTitleView;
import com.vivo.alldocuments.widget.hanyi.FontTextView;

public class CadTipActivity extends AppCompatActivity {
    public static final int INITIAL_CODE = 0;
    public RelativeLayout.LayoutParams contentLayoutParams;
    public VButton confirmButton;
    public LinearLayout contentLayout;
    public CommonTitleView titleView;

    /**
     * Tall portrait means height greater than width and greater than dpToPx(600f). Example: 1080
     * by 2400 pixels with dpToPx(600f) at 1800 gives the top layout, 80 dp down with a 28 dp
     * button margin. Rotated to 2400 by 1080 it gives the centred layout with no top margin and a
     * 10 dp button margin.
     */
    public final void updateLayoutForScreen() {
        int i = 0;
        int[] screenSize = new int[2];
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenSize[0] = displayMetrics.widthPixels;
        screenSize[1] = displayMetrics.heightPixels;

        boolean isPortrait = screenSize[i] < screenSize[i + 1] && screenSize[i + 1] > FontAndNavBarUtils.dpToPx(600f);

        if (isPortrait) {
            // The centring rule is removed so the block is placed by its top margin.
            contentLayoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
            VivoUiUtils.setTopMargin(FontAndNavBarUtils.dpToPx(80f), contentLayout);
            VivoUiUtils.setButtonBottomMargin(FontAndNavBarUtils.dpToPx(28f), confirmButton);
        } else {
            VivoUiUtils.setTopMargin(FontAndNavBarUtils.dpToPx(0f), contentLayout);
            // addRule changes the kept params object, and setLayoutParams hands it back to the
            // view so it is laid out again.
            contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            contentLayout.setLayoutParams(contentLayoutParams);
            VivoUiUtils.setButtonBottomMargin(FontAndNavBarUtils.dpToPx(10f), confirmButton);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateLayoutForScreen();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cad_tip);
        // The app-name string fills the format specifier in the tip template.
        String noteText = String.format(getString(R.string.cad_file_too_large_tips_2), getString(R.string.ElreVanName));
        FontTextView noteView = findViewById(R.id.tips_tx2);
        noteView.setText(noteText);

        contentLayout = findViewById(R.id.tip_layout);
        // Kept so updateLayoutForScreen can add or remove the centring rule on this same object
        // later.
        contentLayoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();

        titleView = findViewById(R.id.title);
        titleView.initNavigation();
        titleView.setLeftIconClickListener(new ClickDispatcher(23, this));
        confirmButton = findViewById(R.id.download_button);
        confirmButton.setOnClickListener(new ViewClickDispatcher(this, 0));
        // Adds 8192 only outside night mode, together with layout-fullscreen and layout-stable so
        // the content draws under the status bar.
        getWindow().getDecorView().setSystemUiVisibility((!FontAndNavBarUtils.isNightMode() ? 8192 : 0) | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        updateLayoutForScreen();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sent on every resume, not only the first.
        EventReport.reportAppStart();
    }
}
