/*
 * Draws an immersive title bar over a CommonWebView, driven through the ImmersiveView setters for
 * opacity, colors and title. The bar's alpha is the master value: setImmAlpha shows or hides the
 * whole view and sets the status bar style, and the title and back icon copy that alpha unless
 * given their own. For the title and icon alphas and colors, -1 means follow the bar: alphas track
 * the bar's alpha, and colors become white or black from AppUtils.isLightColor(barColor). barView,
 * backIconView, titleView and webView are dereferenced without checks, so they must be set before
 * any setter runs.
 */
package com.vivo.ic.webview.immersive;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ic.webview.CommonWebView;

import b6.AppUtils;

import m4.ViewUtils;

import v4.BackIconView;
import v4.ImmersiveView;

public class ImmNavigationBarView extends FrameLayout implements ImmersiveView {
    public CommonWebView webView;
    public View barView;
    public BackIconView backIconView;
    public TextView titleView;
    public int alphaOffset;
    public float backIconAlpha;
    public int backIconColor;
    public float titleAlpha;
    public int titleColor;
    public int barColor;
    public boolean lightModeOnHide;

    public DecelerateInterpolator alphaInterpolator;

    public ImmNavigationBarView(Context context) {
        super(context);
    }

    /**
     * setImmAlpha(0) runs first, so the view is GONE and the status bar takes lightModeOnHide
     * before the -1 calls copy that zero alpha. setImmColor has no sentinel, so its -1 paints the
     * ARGB value -1, opaque white, and leaves the status bar alone because the bar alpha is
     * already 0.
     */
    public final void resetImmersive() {
        setImmAlpha(0);
        setImmTitleAlpha(-1);
        setImmBackIconAlpha(-1);
        setImmColor(-1);
        setImmTitleColor(-1);
        setImmBackIconColor(-1);
        setImmBackIconAlpha(-1);
        setImmAlphaOffset(0);
    }

    public CommonWebView getCommonWebView() {
        return webView;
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
        // 52 dp plus the status bar height; at density 3 with a 96 px status bar this gives 156 +
        // 96 = 252 px.
        return AppUtils.dpToPx(getContext(), 52) + AppUtils.getStatusBarHeight(getContext());
    }

    public float getImmTitleAlpha() {
        return titleView.getAlpha();
    }

    public int getImmTitleColor() {
        if (titleView.getTextColors() == null) {
            return 0;
        }
        return titleView.getTextColors().getDefaultColor();
    }

    public int getImmWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setCommonWebView(CommonWebView commonWebView) {
        webView = commonWebView;
    }

    @Override
    public void setImmAlpha(float alpha) {
        // With a factor of 1.0, the interpolator turns 0.5 into 0.75, while 0 stays 0, so hiding
        // still reaches the else branch below.
        DecelerateInterpolator decelerateInterpolator = alphaInterpolator;
        if (decelerateInterpolator != null) {
            alpha = decelerateInterpolator.getInterpolation(alpha);
        }
         barView.setAlpha(alpha);
        if (backIconAlpha ==  -1) {
            backIconView.setAlpha(alpha);
        }
        if (titleAlpha == -1) {
            titleView.setAlpha(alpha);
        }

        // Any visible alpha styles the status bar from the bar color and shows the view, and zero
        // restores lightModeOnHide; the visibility checks skip redundant setVisibility calls.
        if (alpha > 0) {
            ViewUtils.setLightStatusBar(getCommonWebView().getActivity(), AppUtils.isLightColor(barColor));
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        } else {
            ViewUtils.setLightStatusBar(getCommonWebView().getActivity(), lightModeOnHide);
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }
        }


    }

    @Override
    public void setImmAlphaOffset(int alphaOffset) {
        this.alphaOffset = alphaOffset;
    }

    @Override
    public void setImmBackIconAlpha(float alpha) {
        backIconAlpha = alpha;
        if (alpha != -1) {
            backIconView.setAlpha(alpha);
        } else {
            // Copies the bar's current alpha, which has already been interpolated.
            backIconView.setAlpha(barView.getAlpha());
        }
    }

    @Override
    public void setImmBackIconColor(int color) {
        backIconColor  = color;
        if (color != -1) {
            backIconView.paint.setColor(color);
            // postInvalidate is needed because changing the paint alone does not redraw the icon.
            backIconView.postInvalidate();
        } else {
            backIconView.paint.setColor(AppUtils.isLightColor(barColor) ? Color.WHITE: Color.BLACK);
            backIconView.postInvalidate();
        }
    }
    /**
     * 设置标题多宝阁背景颜色
     * 当颜色非自定义时候， 文字和backIcon变换颜色
     */
    @Override
    public void setImmColor(int color) {
        barColor = color;
        barView.setBackgroundColor(color);
        boolean isLightColor = AppUtils.isLightColor(color);
        // Only sentinel colors are recolored, so explicit colors from setImmBackIconColor or
        // setImmTitleColor survive a bar color change.
        if (backIconColor == -1) {
            backIconView.paint.setColor(isLightColor ? Color.WHITE :Color.BLACK);
            backIconView.postInvalidate();
        }
        if (titleColor == -1) {
            titleView.setTextColor(isLightColor ? Color.WHITE:Color.BLACK);
        }

        // This checks the bar's alpha. While it is zero, the status bar style set for the
        // hidden state is kept.
        if (barView.getAlpha() > 0) {
            ViewUtils.setLightStatusBar(getCommonWebView().getActivity(), isLightColor);
        }
    }

    @Override
    public void setImmTitleAlpha(float alpha) {
        titleAlpha = alpha;
        if (alpha != -1) {
            titleView.setAlpha(alpha);
        } else {
            titleView.setAlpha(barView.getAlpha());
        }
    }

    @Override
    public void setImmTitleColor(int color) {
        titleColor  = color;
        if (color != -1) {
            titleView.setTextColor(color);
        } else {
            titleView.setTextColor(AppUtils.isLightColor(barColor) ? Color.WHITE :Color.BLACK);
        }
    }

    @Override
    public void setImmTitleText(String title) {
        titleView.setText(title);
    }
}
