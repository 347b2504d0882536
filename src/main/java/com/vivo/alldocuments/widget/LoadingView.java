/*
 * Full-screen loading panel with a title bar, a progress area and an error area that replace each
 * other as the load state changes. initView inflates the layout, binds its views and wires the
 * extra, retry and cancel buttons to LoadingActionClickListener with codes 0, 1 and 2.
 * applyLoadMode is the single place that maps a LoadMode to the visible views and texts.
 * setLoadMode calls it with no progress and no file name.
 */
package com.vivo.alldocuments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torviria.widget.button.VButton;
import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.widget.hanyi.FontTextView;

import drateto.ui.LoadingActionClickListener;
import drateto.ui.LoadingCallback;
import app.util2.VivoUiUtils;

public class LoadingView extends LinearLayout {

    /**
     * Starts as LOADING and is overwritten by every applyLoadMode call before any view changes.
     */
    public LoadMode loadMode = LoadMode.LOADING;

    public Context context;

    public RelativeLayout rootLayout;

    public CommonTitleView titleView;

    public LinearLayout loadingLayout;

    public VButton extraButton;

    public FontTextView loadingText;

    public FontTextView progressText;

    public LinearLayout errorLayout;

    public FontTextView errorMessageText;

    public VButton cancelButton;

    public VButton retryButton;

    public LoadingCallback loadCallback;

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void refreshTitle() {
        // Reapplies the status-bar padding that initView first set, and also sets the root
        // background color.
        VivoUiUtils.setStatusBarPadding(this.context, this.titleView);
        this.rootLayout.setBackgroundColor(
                this.context.getColor(R.color.background_color_bottom_menu));
    }

    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.loading_view, this);
        this.rootLayout = findViewById(R.id.root_layout);
        this.titleView = findViewById(R.id.title_view);
        // initNavigation puts the back icon and its spoken label on the title bar.
        this.titleView.initNavigation();
        VivoUiUtils.setStatusBarPadding(context, this.titleView);
        this.loadingLayout = findViewById(R.id.loading_state_layout);
        this.errorLayout = findViewById(R.id.error_state_layout);
        VProgressBar progressBar = findViewById(R.id.progress_bar);
        this.loadingText = findViewById(R.id.loading_text);
        this.progressText = findViewById(R.id.progress_text);
        this.errorMessageText = findViewById(R.id.error_message);
        this.retryButton = findViewById(R.id.retry_button);
        this.cancelButton = findViewById(R.id.cancel_button);
        extraButton = findViewById(R.id.extra_button);
        // Each button gets the same listener type, given this view and the code 0, 1 or 2 that
        // tells the buttons apart.
        extraButton.setOnClickListener(new LoadingActionClickListener(this, 0));
        this.retryButton.setOnClickListener(new LoadingActionClickListener(this, 1));
        this.cancelButton.setOnClickListener(new LoadingActionClickListener(this, 2));
    }

    public final boolean isContentVisible() {
        return getVisibility() == View.VISIBLE;
    }

    public final void showLoading() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.errorLayout.setVisibility(View.GONE);
        // Formats loading_percent with 0, so the text shows zero progress; the LOADING case of
        // applyLoadMode uses the plain loading string instead.
        String target = String.format(context.getString(R.string.loading_percent), 0);
        this.loadingText.setText(target);
        this.progressText.setVisibility(View.GONE);
    }

    public final void applyLoadMode(LoadMode loadMode, int progres, String text) {
        // Hidden first, so that only ENCRYPT_ERROR, which shows it again, leaves the extra button
        // visible.
        extraButton.setVisibility(View.GONE);
        // Stored before the switch; a null mode makes the switch throw NullPointerException after
        // the field has already been set to null.
        this.loadMode = loadMode;
        switch (loadMode) {
            // The loading cases show loadingLayout and hide errorLayout. They leave the retry and
            // cancel buttons with whatever visibility the last error case gave them.
            case LOADING: {
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.errorLayout.setVisibility(View.GONE);
                this.loadingText.setText(this.context.getString(R.string.loading));
                this.progressText.setVisibility(View.GONE);
                break;
            }
            case NETWORK_ERROR: {
                this.loadingLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.VISIBLE);
                this.cancelButton.setVisibility(View.VISIBLE);
                this.errorMessageText.setText(R.string.error_no_network);
                break;
            }
            case PLUG_LOADING: {
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.errorLayout.setVisibility(View.GONE);
                // progres is used only in this case: applyLoadMode(PLUG_LOADING, 42, "a.docx")
                // formats loading_percent with 42 and flie_info_title with "a.docx".
                String target = String.format(this.context.getString(R.string.loading_percent),
                        progres);
                this.loadingText.setText(target);
                this.progressText.setVisibility(View.VISIBLE);
                String target2 = String.format(this.context.getString(R.string.flie_info_title),
                        text);
                this.progressText.setText(target2);
                break;
            }
            case PLUG_LOADING_START: {
                this.loadingLayout.setVisibility(View.VISIBLE);
                this.errorLayout.setVisibility(View.GONE);
                // Like PLUG_LOADING, but with the plug_loading text in place of a percentage; text
                // still fills the file line.
                this.loadingText.setText(this.context.getString(R.string.plug_loading));
                this.progressText.setVisibility(View.VISIBLE);
                String target3 = String.format(this.context.getString(R.string.flie_info_title),
                        text);
                this.progressText.setText(target3);
                break;
            }
            case DOWNLOAD_ERROR: {
                // The error cases differ only in message and buttons: a network error shows retry
                // and cancel, while download and timeout errors show retry only.
                this.loadingLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.VISIBLE);
                this.cancelButton.setVisibility(View.GONE);
                this.errorMessageText.setText(R.string.download_later);
                break;
            }
            case OUT_TIME: {
                this.loadingLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.VISIBLE);
                this.cancelButton.setVisibility(View.GONE);
                this.errorMessageText.setText(R.string.plug_loading_overtime);
                break;
            }
            case ENCRYPT_ERROR: {
                // An encryption error hides both retry and cancel and offers the extra button
                // instead.
                this.loadingLayout.setVisibility(View.GONE);
                this.errorLayout.setVisibility(View.VISIBLE);
                this.retryButton.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.GONE);
                this.errorMessageText.setText(R.string.encrypt_error);
                extraButton.setVisibility(View.VISIBLE);
                break;
            }
            // Every LoadMode constant has its own case, so a non-null mode never reaches this
            // branch.
            default: {
                break;
            }
        }
    }

    public LoadingView.LoadMode getLoadMode() {
        return this.loadMode;
    }

    public void setCallback(LoadingCallback callback) {
        this.loadCallback = callback;
    }

    public void setLoadMode(LoadingView.LoadMode loadMode) {
        // Because this passes 0 and an empty string, PLUG_LOADING set this way shows 0 percent and
        // an empty file name.
        applyLoadMode(loadMode, 0, "");
    }

    public enum LoadMode {
        LOADING,
        PLUG_LOADING_START,
        PLUG_LOADING,
        NETWORK_ERROR,
        OUT_TIME,
        ENCRYPT_ERROR,
        DOWNLOAD_ERROR
    }
}
