/*
 * Runs a LinearLayout that puts a blur material on itself, marks its children's children so their
 * own material and background tint give way, and draws an optional divider along one edge.
 * updateBlurEffect applies the blur. It runs on attach, from setBlurEnabled and after a uiMode
 * change, and takes one of two paths. When mIsNeedCustomMaterial is set it configures the material
 * through reflection. Otherwise it hands mMaterial, mBlurParams and mNightMode to
 * VBlurUtils.setBlurEffect. mBlurAlpha is shared by the divider and by the alpha tag written onto
 * each direct child. The divider paint starts with alpha 0, so nothing is drawn until
 * setDividerAlpha raises it.
 */
package com.torviria.core.blur;

import app.util2.VivoUiUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.base.ClickDispatcher;
import app.blur.BlurParams;
import app.blur.BlurResultListener;
import app.blur.BlurResultHandler;
import app.blur.CornerRadii;

import app.reflect.ReflectionUtils;


import com.torviria.core.R;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.ViewUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class VBlurLinearLayout extends LinearLayout {
    /**
     * Refilled with each direct child's background on attach and emptied on detach, so it holds no
     * views while the layout is off-window.
     */
    public final HashMap<View, Drawable> mChildBackgrounds = new HashMap<>();
    /**
     * Seeded from the current configuration in the constructor; onConfigurationChanged compares
     * against it so the divider colour and material are refreshed only when the mode actually
     * differs.
     */
    public int mUiMode = -1;
    public final Context mContext;
    /**
     * Stays 0 until setBlurAlpha or setBlurAlphaAndMaterialAlpha assigns it; both also copy it
     * into the divider alpha and into the children's alpha tag.
     */
    public float mBlurAlpha;
    public boolean mBlurEnabled = false;
    /**
     * Only read on the non-custom path of updateBlurEffect; changing it has no effect until that
     * method runs again.
     */
    public int mMaterial = 2;
    public int mNightMode = 0;
    public final BlurParams mBlurParams = new BlurParams();

    /**
     * When true, clearChildMaterial and applyChildMaterial recurse through every nested ViewGroup;
     * when false they only touch the direct children of the view they are given.
     */
    public boolean mNeedClearAllChildBackground = false;

    public int mDividerColor,mDividerColorRes;
    public final int mDividerHeight;
    /**
     * Fraction in [0,1]; the paint alpha is this fraction times the divider colour's own alpha,
     * truncated to int.
     */
    public float mDividerAlpha = 0f;
    public int mDividerHeightRes;
    public final Paint mDividerPaint;
    /**
     * True draws the divider along the bottom edge, false along the top edge.
     */
    public boolean mDividerBottom = true;
    /**
     * Selects the reflective custom-material path in updateBlurEffect instead of
     * VBlurUtils.setBlurEffect.
     */
    public boolean mIsNeedCustomMaterial = false;
    public static final int DEFAULT_FLAG = 0;
    public VBlurLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, DEFAULT_FLAG);
    }

    public VBlurLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        VBlurUtils.isSystemBlurEnabled(getContext());
        mContext = context;
        mUiMode = context.getResources().getConfiguration().uiMode;
        VBlurUtils.getSystemBlurSwitchByConfig(context);
        ViewUtils.setClickListenerSafe(this, new ClickDispatcher(16, this));

        //分割线
        mDividerColorRes = R.color.torviria_vblur_linearlayout_divider_color_rom13_0;
        mDividerHeightRes = R.dimen.torviria_vblur_linearlayout_divider_height_rom13_0;

        // The divider starts from the rom13 colour and height; when the merged ROM version is 15.0
        // or higher both are replaced by the rom15 resources before anything is read from them.
        if (ReflectionUtils.getMergedRomVersion(context) >= 15.0f) {
            mDividerColorRes = R.color.torviria_vblur_linearlayout_divider_color_rom15_0;
            mDividerHeightRes = R.dimen.torviria_vblur_linearlayout_divider_height_rom15_0;
        }
        mDividerColor = VivoUiUtils.getColorSafe(context, mDividerColorRes);
        mDividerHeight = VivoUiUtils.getDimensionPixelSafe(context, mDividerHeightRes);
        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setStrokeWidth(mDividerHeight);
        mDividerPaint.setStyle(Paint.Style.FILL);
        mDividerPaint.setColor(mDividerColor);
        // Forced to 0 whatever the colour's alpha is, so the divider stays hidden until
        // setDividerAlpha, directly or through setBlurAlpha, gives it a positive fraction.
        mDividerPaint.setAlpha(0);
    }

    /**
     * Acts on the children of child, not on child itself, and ignores a non-ViewGroup. With
     * isBlurOpen true, each of those views is tagged for clearing, has its material cleared and
     * gets a transparent background tint. With false, its tint is reset to null. Either way the
     * current mBlurAlpha goes into its alpha tag.
     */
    public final void applyChildMaterial(View child, boolean isBlurOpen) {
        if (!(child instanceof ViewGroup)) {
            return;
        }

        ViewGroup layout = (ViewGroup) child;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View subChild = layout.getChildAt(i);
            if (isBlurOpen) {
                ViewUtils.setTagValue(subChild, R.id.tag_child_view_clear_material, true);
                VBlurUtils.clearMaterial(subChild);
            }
            ViewUtils.setBackgroundTint(subChild, isBlurOpen ? ColorStateList.valueOf(Color.TRANSPARENT) : null);
            ViewUtils.setTagValue(subChild, R.id.tag_child_view_material_blur_alpha, mBlurAlpha);

            // Recursion is opt-in; without the flag only one level below child is processed.
            if (mNeedClearAllChildBackground && subChild instanceof ViewGroup) {
                applyChildMaterial(layout.getChildAt(i), isBlurOpen);
            }
        }
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Runs before the platform attaches the child, so the child's own children already carry
        // the clear-material tag; ViewGroup's shorter addView overloads route through this one.
        clearChildMaterial(child);
        super.addView(child, index, params);
    }

    /**
     * Returns the live field rather than a copy, so a caller's edits are picked up the next time
     * updateBlurEffect runs.
     */
    public BlurParams getBlurParams(){
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("VBlurLinearLayout","getBlurParams");
        }
        return mBlurParams;
    }

    /**
     * 强制设置模糊后的最终透明度
     *
     * @param blurAlpha 强制设置的模糊后的最终透明度
     */
    public void setBlurAlpha(float blurAlpha) {
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("VBlurLinearLayout","setBlurAlpha:" + blurAlpha);
        }
        mBlurAlpha = blurAlpha;
        // setDividerAlpha clamps the value, so a blur alpha of 1.5 gives a fully opaque divider,
        // relative to the colour's own alpha, while mBlurAlpha keeps 1.5.
        setDividerAlpha(mBlurAlpha);
        // Only direct children are tagged here; deeper views keep whatever alpha tag
        // applyChildMaterial last wrote.
        for (int i = 0; i < getChildCount(); i++) {
            //子view透明度需要设置
            ViewUtils.setTagValue(getChildAt(i), R.id.tag_child_view_material_blur_alpha, mBlurAlpha);
        }
    }

    public void setNeedClearAllChildBackground(boolean needClearAllChildBackground) {
        mNeedClearAllChildBackground = needClearAllChildBackground;
    }

    /**
     * 强制设置模糊后的最终透明度，同时设置材质透明度
     * @param blurAlpha 强制设置的模糊后的最终透明度
     */
    public void setBlurAlphaAndMaterialAlpha(float blurAlpha) {
        mBlurAlpha = blurAlpha;
        setDividerAlpha(mBlurAlpha);
        // Unlike setBlurAlpha, this also pushes the value to this view's own material alpha.
        VBlurUtils.setMaterialAlpha(this, mBlurAlpha);
        for (int i = 0; i < getChildCount(); i++) {
            ViewUtils.setTagValue(getChildAt(i), R.id.tag_child_view_material_blur_alpha, mBlurAlpha);
        }
    }

    /**
     * 设置自定义材质
     *
     * @param material 材质枚举
     */
    public void setMaterial(int material) {
        // Only stored; the new material applies on the next updateBlurEffect, for example from
        // setBlurEnabled or attach.
        mMaterial = material;
    }

    /**
     * 设置材质单独夜间模式
     * @param nightMode 材质单独的夜间模式
     */
    public void setMaterialNightMode(int nightMode) {
        mNightMode = nightMode;
    }

    /**
     * 设置是否需要自定义材质逻辑
     */
    public void setNeedCustomMaterial(boolean needCustomMaterial){
        mIsNeedCustomMaterial = needCustomMaterial;
    }

    /**
     * 设置模糊是否开启
     *
     * @param enabled 是否开启模糊
     */
    public void setBlurEnabled(boolean enabled) {
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("VBlurLinearLayout","setBlurEnabled:" + enabled);
        }
        // Reapplies at once, so callers should set material, night mode and the custom flag before
        // toggling this.
        mBlurEnabled = enabled;
        updateBlurEffect();
    }

    /**
     * 设置模糊结果监听器。
     *
     * 此接口仅保留占位，不会回调结果。
     */
    public void setBlurResultListener(BlurResultListener callback) {
    }

    public float getBlurAlpha() {
        return mBlurAlpha;
    }

    /**
     * Only tags the children of child for clearing; unlike applyChildMaterial it neither clears
     * their material now nor touches their tint or alpha tag.
     */
    public final void clearChildMaterial(View child) {
        if (child instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) child;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View subChild = layout.getChildAt(i);
                ViewUtils.setTagValue(subChild, R.id.tag_child_view_clear_material, true);
                if (mNeedClearAllChildBackground && subChild instanceof ViewGroup) {
                    clearChildMaterial(layout.getChildAt(i));
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first means a child removed while detached leaves no stale entry; the snapshot
        // is taken before updateBlurEffect changes anything.
        mChildBackgrounds.clear();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            mChildBackgrounds.put(child, child.getBackground());
        }
        updateBlurEffect();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mChildBackgrounds.clear();
    }


    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("VBlurLinearLayout","BlurLinearLayout-blurBackground-blurEnabled:" + mBlurEnabled
                    + ",global blur enabled:" + VBlurUtils.isSystemBlurEnabled(getContext())
                    + ",view blur enabled:false");
        }
        if (newConfig.uiMode != mUiMode) {
            mUiMode = newConfig.uiMode;
            // The colour is re-read because the resource can resolve differently in the new mode.
            // The paint alpha is then rebuilt from the stored fraction, because setColor replaces
            // it with the colour's alpha. For example, a fraction of 0.5 and a colour alpha of 200
            // give a paint alpha of 100.
            mDividerColor = VivoUiUtils.getColorSafe(mContext, mDividerColorRes);
            mDividerPaint.setColor(mDividerColor);
            int alpha = Color.alpha(mDividerColor);
            mDividerPaint.setAlpha((int)(mDividerAlpha * alpha));
            // The old material is cleared before updateBlurEffect reapplies one for the new mode.
            VBlurUtils.clearMaterial(this);
            updateBlurEffect();
        }
    }

    public final void updateBlurEffect() {
        if(TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("VBlurLinearLayout","setBlurEffect-mNeedCustomMaterial:"+mIsNeedCustomMaterial);
        }
        // The custom path needs all five conditions: non-null params, system blur on,
        // mBlurEnabled, no whole global theme and isSpaceSystemSupported. If any one fails, the
        // material is cleared and false goes to the handler.
        if(mIsNeedCustomMaterial) {
            BlurParams blurParams = getBlurParams();
            boolean blurEnabled = mBlurEnabled;
            boolean globalThemeWhole = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(mContext);
            BlurResultHandler resultHandler = new BlurResultHandler(this, 1);
            Integer zero = 0;
            if (blurParams != null && VBlurUtils.isSystemBlurEnabled(getContext()) && blurEnabled && !globalThemeWhole
                    && VBlurUtils.isSpaceSystemSupported()) {
                int materialType = blurParams.materialType;
                // A materialType of -1 is applied as 1; if applying it fails, false is reported
                // and no corners, alpha or overlay are set.
                if (!VBlurUtils.applyMaterialType(0, materialType == -1 ? 1 : materialType, this)) {
                    resultHandler.onBlurResult(false);
                } else {
                    // 反射获取并缓存系统的 setMaterialCustomized 方法
                    if (VBlurUtils.setMaterialCustomizedMethod == null) {
                        Class<?> viewClass = getClass();
                        Class<?>[] parameterTypes = new Class<?>[]{float.class, float.class, int.class, float.class,
                                int.class, int.class, float.class, int.class, float.class, int.class};
                        VBlurUtils.setMaterialCustomizedMethod =
                                ReflectionUtils.findMethod(viewClass, "setMaterialCustomized", parameterTypes);
                        if (VBlurUtils.setMaterialCustomizedMethod != null) {
                            VBlurUtils.setMaterialCustomizedMethod.setAccessible(true);
                        }
                    }
                    Method method = VBlurUtils.setMaterialCustomizedMethod;
                    if (method == null) {
                        TorviRiaLog.debug("VBlurUtils", "Method setBlurEffectCustomized is null");
                        resultHandler.onBlurResult(false);
                    } else {
                        try {
                            // The Integer zero is boxed once and reused for all five int slots of
                            // the ten-argument signature; setMaterialForceUpdateBg(false) is only
                            // invoked after this call returns normally.
                            method.invoke(this, -1.0f, -1.0f, zero, 0.0f, zero, zero, 0.0f, zero, 0.0f, zero);
                            TorviRiaLog.debug("VBlurUtils", "setBlurEffectCustomized success");
                            ReflectionUtils.invokeMethod(this, "setMaterialForceUpdateBg", new Class[]{boolean.class},
                                    new Object[]{Boolean.FALSE});
                            resultHandler.onBlurResult(true);
                        } catch (Exception e) {
                            TorviRiaLog.error("VBlurUtils", "invoke setMaterial error " + e.getMessage());
                            resultHandler.onBlurResult(false);
                        }
                        // Corners, alpha and overlay colour are still applied when the invoke
                        // above threw; an alpha of -1.0f leaves the material alpha unchanged, and
                        // overlayColor is used only when overlayColorSet is true.
                        CornerRadii cornerRadii = blurParams.corners;
                        if (cornerRadii != null) {
                            VBlurUtils.setCornerRadii(this, cornerRadii.topLeft, cornerRadii.topRight,
                                    cornerRadii.bottomLeft, cornerRadii.bottomRight);
                        }
                        float materialAlpha = blurParams.alpha;
                        if (materialAlpha != -1.0f) {
                            VBlurUtils.setMaterialAlpha(this, materialAlpha);
                        }
                        if (blurParams.overlayColorSet) {
                            VBlurUtils.setOverlayColor(this, blurParams.overlayColor);
                        }
                    }
                }
            } else {
                TorviRiaLog.debug("VBlurUtils", "can not setBlurEffectCustomized");
                VBlurUtils.clearMaterial(this);
                resultHandler.onBlurResult(false);
            }
        }else {
            if (TorviRiaLog.debugEnabled) {
                TorviRiaLog.debug("VBlurLinearLayout", "BlurLinearLayout-blurBackground-blurEnabled:" + mBlurEnabled
                        + ",global blur enabled:" + VBlurUtils.isSpaceSystemSupported()
                        + ",view blur enabled:false");
            }
            // Unlike the relative layout, this path passes mBlurParams and a handler built with 0.
            VBlurUtils.setBlurEffect(this, mMaterial, mBlurParams, false, mBlurEnabled,
                    VGlobalThemeUtils.isAdaptedGlobalThemeWhole(mContext), false, mNightMode,
                    new BlurResultHandler(this, 0));
        }
    }

    @Override
    public final void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        // The divider line runs along the bottom (or the top) edge once its alpha is above 0.
        if (mDividerPaint.getAlpha() > 0) {
            // Drawn after the children so it sits over them. With height 100 and divider height 2,
            // the bottom case fills y 98 to 100, and the top case fills 0 to 2.
            float y = mDividerBottom ? getHeight() - mDividerHeight : 0;
            canvas.drawRect(0, y, getWidth(), y + mDividerHeight, mDividerPaint);
        }
        ReflectionUtils.setCanvasNightMode(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int itemHeight = 0,lineHeight=0;
        if (mDividerBottom) {
            itemHeight = getMeasuredHeight();
            lineHeight = getMeasuredHeight();
        }
    }

    public void setDividerBottom(boolean dividerBottom) {
        mDividerBottom = dividerBottom;
        // The edge is read in dispatchDraw, so a redraw is requested.
        invalidate();
    }


    /**
     * 设置分割线透明度
     * @param alpha 透明度范围为[0-1],范围之外取值为边界，例如-1.0取0,2.3f取1
     */
    public void setDividerAlpha(float alpha) {
        // A clamped value equal to the current one returns without repainting. For example, 0.5
        // with a colour alpha of 255 gives a paint alpha of (int)127.5, which is 127; -1 is
        // clamped to 0 and hides the divider.
        float targetAlpha = Math.min(1f, Math.max(alpha, 0f));
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug("VBlurLinearLayout","setDividerAlpha-alpha: " + targetAlpha + ",mDividerAlpha:" + mDividerAlpha);
        }
        if (targetAlpha == mDividerAlpha) {
            return;
        }
        mDividerAlpha = targetAlpha;
        int alphaRes = Color.alpha(mDividerColor);
        mDividerPaint.setAlpha((int)(mDividerAlpha * alphaRes));
        invalidate();
    }
}
