/*
 * Turns a FrameLayout into an immersive navigation bar over a web page, made of a background view,
 * a back icon and a title. setImmAlpha is the driver: it eases the incoming alpha, applies it to
 * the background and to any child still in follow mode (-1), and switches the bar between VISIBLE
 * and GONE. It also sets the status-bar style from the background color or from darkMode.
 * setImmColor sets the background color and recolors follow-mode children white or black by how
 * dark it is. backgroundView, backIconView, titleView and commonWebView are dereferenced without
 * checks, so they must be assigned before any setter runs.
 */
package com.vivo.ic.multiwebview.immersive;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ic.multiwebview.CommonWebView;

import app.task.DeviceUtils;

import navigation.ImmNavigationView;
import navigation.ImmCloseButton;

import web.bridge.BrowserUiUtils;

public class ImmNavigationBarView extends FrameLayout implements ImmNavigationView {
    /**
     * -1 makes the back icon follow the background alpha in setImmAlpha; any other value is a
     * fixed alpha.
     */
    public float backIconAlpha;
    /**
     * -1 (the same int as Color.WHITE) makes the icon color follow immColor, white on a dark
     * background and black otherwise; any other value is a fixed color.
     */
    public int backIconColor;
    public ImmCloseButton backIconView;

    public CommonWebView commonWebView;
    /**
     * Light-status-bar flag that setImmAlpha restores when the alpha reaches 0.
     */
    public boolean darkMode;
    public View backgroundView;
    public TextView titleView;

    /**
     * Last background color; drives the follow-mode icon and title colors, and the status bar
     * while the bar is visible.
     */
    public int immColor;

    public int titleColor;
    public float titleAlpha;

    /**
     * Optional easing applied to the raw alpha in setImmAlpha; null applies the value unchanged.
     */
    public DecelerateInterpolator alphaInterpolator = null;
    public int alphaOffset = 0;

    public ImmNavigationBarView(Context context) {
        super(context);
    }

    /**
     * Order matters here. setImmAlpha(0f) runs first, hiding the bar and restoring the darkMode
     * status bar, so the later setImmColor call leaves the status bar alone. setImmColor runs
     * before the title and icon colors go back to -1, so those two calls derive their colors from
     * the new white background.
     */
    public final void resetImmersive() {
        setImmAlpha(0f);
        setImmTitleAlpha(-1);//-1：跟随背景透明度变化
        setImmBackIconAlpha(-1);
        setImmColor(Color.WHITE);
        setImmTitleColor(Color.WHITE);//Color.WHITE 即 -1，按背景色动态取色
        setImmBackIconColor(Color.WHITE);
        setImmBackIconAlpha(-1);
        setImmAlphaOffset(0);
    }

    public CommonWebView getCommonWebView() {
        return commonWebView;
    }

    public void setCommonWebView(CommonWebView view) {
        this.commonWebView = view;
    }

    public float getImmAlpha() {
        return getAlpha();
    }

    @Override
    public int getImmAlphaOffset() {
        return alphaOffset;
    }

    public float getImmBackIconAlpha() {
        return backIconView.getAlpha();
    }

    public int getImmBackIconColor() {
        return backIconView.paint.getColor();
    }

    @Override
    public int getImmHeight() {
        // 52 dp of bar plus the status-bar height, so the bar covers both; at a density of 3.0 the
        // bar part is 156 px.
        return BrowserUiUtils.dpToPx(getContext(), 52f) + BrowserUiUtils.getStatusBarHeight(getContext());
    }

    public float getImmTitleAlpha() {
        return titleView.getAlpha();
    }

    public int getImmTitleColor() {
        // Returns 0 when the TextView has no color list, else the color for its default state.
        return titleView.getTextColors() == null ? 0: titleView.getTextColors().getDefaultColor();
    }

    public int getImmWidth() {
        // A layout constant (-1), not a measured pixel width.
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    public void setImmAlpha(float alpha) {
        // For a DecelerateInterpolator with factor 1, x becomes 1-(1-x)^2, so 0.5 maps to 0.75; 0
        // and 1 map to themselves, which keeps the hide test below exact.
        if (alphaInterpolator != null) {
            alpha = alphaInterpolator.getInterpolation(alpha);
        }

        backgroundView.setAlpha(alpha);//默认动态透明度
        if (backIconAlpha == -1) {
            backIconView.setAlpha(alpha);//默认动态透明度
        }
        if (titleAlpha == -1) {
            titleView.setAlpha(alpha);//默认动态透明度
        }
        // commonWebView must be set, since its activity is read on both branches. The visibility
        // checks skip redundant setVisibility calls, and GONE at alpha 0 also stops the bar from
        // taking touches.
        if (alpha > 0) {//透明度大于0，状态栏根据背景色确定颜色
            DeviceUtils.setLightStatusBar(getCommonWebView().getActivity(), BrowserUiUtils.isDarkColor(immColor));
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        } else {//透明度为0，状态栏恢复默认样式
            DeviceUtils.setLightStatusBar(getCommonWebView().getActivity(), darkMode);
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void setImmAlphaOffset(int px) {
        alphaOffset = px;
    }

    @Override
    public void setImmBackIconAlpha(float alpha) {
        backIconAlpha = alpha;
        if (alpha == -1) {//默认动态透明度
            // Copies the current background alpha at once; later setImmAlpha calls keep the icon
            // in step.
            backIconView.setAlpha(backgroundView.getAlpha());
        } else {//静态透明度
            backIconView.setAlpha(alpha);
        }
    }

    @Override
    public void setImmBackIconColor(int color) {
        backIconColor = color;
        if (color == -1) {//默认动态图标颜色
            backIconView.paint.setColor(BrowserUiUtils.isDarkColor(immColor) ? Color.WHITE : Color.BLACK);
            // postInvalidate redraws the icon with the new paint color and may be called off the
            // UI thread.
            backIconView.postInvalidate();
        } else {//静态颜色
            backIconView.paint.setColor(color);
            backIconView.postInvalidate();
        }
    }

    /**
     * Only the icon and title still in -1 mode are recolored. They become white or black depending
     * on isDarkColor(color). The status bar is updated only while the background view's alpha is
     * above zero.
     */
    @Override
    public void setImmColor(int color) {
        immColor = color;
        backgroundView.setBackgroundColor(color);
        boolean isDarkColor = BrowserUiUtils.isDarkColor(color);
        if (backIconColor == -1) {//默认动态图标颜色
            backIconView.paint.setColor(isDarkColor ? Color.WHITE : Color.BLACK);
            backIconView.postInvalidate();
        }
        if (titleColor == -1) {//默认动态文字颜色
            titleView.setTextColor(isDarkColor ? Color.WHITE : Color.BLACK);
        }

        // Skipped while the bar is transparent, so a color change doesn't override the darkMode
        // status bar set when the alpha reached 0.
        if (backgroundView.getAlpha() > 0) {//状态栏根据背景色确定颜色
            DeviceUtils.setLightStatusBar(getCommonWebView().getActivity(), isDarkColor);
        }
    }


    @Override
    public void setImmTitleAlpha(float alpha) {
        titleAlpha = alpha;
        if (alpha == -1) {//默认动态透明度
            titleView.setAlpha(backgroundView.getAlpha());
        } else {//静态透明度
            titleView.setAlpha(alpha);
        }
    }

    @Override
    public void setImmTitleColor(int color) {
        titleColor = color;
        if (color == -1) {//默认动态文字颜色
            // Uses the stored immColor; if the background color changes later, setImmColor
            // recolors the title as long as titleColor is still -1.
            titleView.setTextColor(BrowserUiUtils.isDarkColor(immColor) ? Color.WHITE : Color.BLACK);
        } else {//静态颜色
            titleView.setTextColor(color);
        }
    }

    @Override
    public void setImmTitleText(String title) {
        titleView.setText(title);
    }
}
