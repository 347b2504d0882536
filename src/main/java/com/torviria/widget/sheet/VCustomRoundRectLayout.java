/*
 * A LinearLayout that serves as a sheet container and applies a corner radius, window blur and a
 * fallback background colour to itself. updateSystemRadius picks a radius from dimension
 * resources, following the system fillet level when allowed. It stores that radius in
 * systemRadius, which getBlurParams and applyRoundCorner both read together with
 * roundCornerEnabled, blurWindow and blurRadius. The blur setters only store values; they take
 * effect when setBlurEnable builds a BlurParams and hands it to VBlurUtils.setBlurEffect, so they
 * must be called before it. onMeasure caps the height at maxHeight, and the system-colour
 * callbacks end in setViewDefaultColor.
 */
package com.torviria.widget.sheet;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.blur.BlurParams;
import app.blur.CornerRadii;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;

import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VThemeIconUtils;

import java.util.Map;

import app.layout.DisplayUtils;

public class VCustomRoundRectLayout extends LinearLayout implements VThemeIconUtils.ISystemColorRom14 {
    /**
     * Pixel radius chosen by updateSystemRadius; it starts at 0, and later updates are applied
     * only when a newly chosen dimension differs from it.
     */
    public int systemRadius;//圆角值
    public boolean followSystemRadius = true;//是否跟随系统圆角
    public boolean followSystemColor = true;//是否跟随系统颜色的背景色
    public boolean blurEnable; //模糊效果是否开启
    public boolean blurWindow; //是否生效window模糊
    public boolean roundCornerEnabled; //是否生效view自身的圆角模糊
    public boolean blurNightModeSet;
    public boolean blurNightMode;
    public boolean blurContentTypeSet;
    public int blurContentType; //模糊的内容模式
    public int blurType; //窗口模糊的类型
    /**
     * The custom value overrides the corners both in getBlurParams and in applyRoundCorner, so it
     * wins over the zero radius used when blurWindow is off.
     */
    public int blurRadius;//自定义的模糊圆角，-1表示未设置
    public boolean nightMode;
    public boolean backgroundCardStyle;
    /** The layout is never measured taller than this (px). */
    public int maxHeight = Integer.MAX_VALUE;

    public VCustomRoundRectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VCustomRoundRectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        // A 150dp minimum height is set even when maxHeight is later made smaller.
        int mMinHeight = DisplayUtils.dpToPx(150);

        blurEnable = true;
        blurWindow = false;
        roundCornerEnabled = false;
        blurNightModeSet = false;
        blurNightMode = false;
        blurContentTypeSet = false;
        blurContentType = 0;

        blurType = 0;
        blurRadius = -1;
        nightMode = false;
        backgroundCardStyle = false;

        // The same display refresh followed by updateSystemRadius is repeated in
        // onConfigurationChanged.
        VivoUiUtils.getDisplayInfoFromContext(context);
        // Stored once here and passed to setBlurEffect on every setBlurEnable call; it is not
        // refreshed on configuration change.
        nightMode = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context);


        updateSystemRadius();
        setMinimumHeight(mMinHeight);

        DebugUtils.postDebugInfo(this, "5.0.1.4");
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        // Zero or negative input turns the cap off, e.g. setMaxHeight(0) stores Integer.MAX_VALUE;
        // requestLayout makes the new cap apply on the next measure pass.
        this.maxHeight = maxHeight > 0 ? maxHeight : Integer.MAX_VALUE;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with maxHeight 800: a parent spec of EXACTLY 1200 becomes AT_MOST 800, an
        // UNSPECIFIED spec becomes AT_MOST 800, and AT_MOST 600 passes unchanged because 600 is
        // not above the cap.
        if (maxHeight != Integer.MAX_VALUE && (MeasureSpec.getSize(heightMeasureSpec) > maxHeight
                || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBackgroundCardStyle(boolean backgroundCardStyle) {
        this.backgroundCardStyle = backgroundCardStyle;
    }

    @NonNull
    private BlurParams getBlurParams() {
        BlurParams blurParams = new BlurParams();
        CornerRadii radii;
        CornerRadii blurRadii;

        // forceBlur is set in both branches; only enabled and the corner shape follow
        // roundCornerEnabled.
        if (roundCornerEnabled) {
            blurParams.forceBlur = true;
            blurParams.enabled = true;
            radii = new CornerRadii(systemRadius);
        } else {
            blurParams.forceBlur = true;
            blurParams.enabled = false;
            radii = new CornerRadii(systemRadius, systemRadius);
        }
        // Precedence for the blur corners: blurRadius if set, else 0 when blurWindow is off, else
        // the radius chosen above. For example, blurWindow false with blurRadius 24 gives 24.
        blurRadii = radii;
        if (!blurWindow) {
            //非window模糊时，圆角值为0
            blurRadii = new CornerRadii(0.0f);
        }
        if (blurRadius != -1) {
            //设置了自定义圆角时，使用自定义值
            blurRadii = new CornerRadii(blurRadius);
        }
        blurParams.corners = blurRadii;
        // A blurType of 0 keeps whatever shape BlurParams starts with.
        if (blurType != 0) {
            blurParams.shape = blurType;
            if (TorviRiaLog.debugEnabled) {
                TorviRiaLog.debug("VBlurUtils", "setBlurType");
            }
        }

        // The content type is passed only after setBlurContentType has been called, so a default
        // of 0 is never sent on its own.
        if (blurContentTypeSet) {
            blurParams.setContentType(blurContentType);
        }

        blurParams.level = 0;
        return blurParams;
    }

    public final void updateSystemColor() {
        // Invoked from the blur listeners in setBlurEnable whenever the effect reports itself
        // disabled.
        if (followSystemColor) {
            ThemeIconUtils.applySystemColor(getContext(), followSystemColor, this);
        }
    }

    public final void updateSystemRadius() {
        int radius = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve0_rom13_5);

        //set systemRadius
        int radiusNew;
        // This level-1 dimension is the result whenever followSystemRadius is off or the merged
        // ROM version is below 14.
        radiusNew = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1_rom13_5);

        if (followSystemRadius && ReflectionUtils.getMergedRomVersion(getContext()) >= 14.0f) {
            ThemeIconUtils.initThemeIcon();
            int filletLevel = ThemeIconUtils.filletLevel;
            // Levels 0, 2 and 3 have their own dimensions; any other value, such as 1 or 5, falls
            // to the default and uses the level-1 dimension.
            switch (filletLevel) {
                case 0:
                    radiusNew = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve0_rom13_5);
                    break;
                default:
                    //基准圆角
                    radiusNew = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1_rom13_5);
                    break;
                case 2:
                    radiusNew = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve2_rom13_5);
                    break;
                case 3:
                    radiusNew = getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve3_rom13_5);
                    break;
            }
        }
        // The outline and blur are touched only when the radius changes. The current flag is
        // passed in, so applyRoundCorner's early return applies here too.
        if (systemRadius != radiusNew) {
            systemRadius = radiusNew;
            applyRoundCorner(roundCornerEnabled);
        }
    }

    public final void applyRoundCorner(boolean roundCornerEnabled) {
        // Returns without changing the view whenever the requested flag equals the stored one.
        if (this.roundCornerEnabled == roundCornerEnabled) {
            return;
        }

        this.roundCornerEnabled = roundCornerEnabled;
        // Enabled clips to the outline with a uniform blur radius; disabled turns clipping off and
        // sets the first two corners to systemRadius and the last two to 0.
        if (roundCornerEnabled) {
            VBlurUtils.setWindowBlurAutoClipToOutline(this, true);
            VBlurUtils.setBlurCornerRadius(this, systemRadius);
        } else {
            VBlurUtils.setWindowBlurAutoClipToOutline(this, false);
            VBlurUtils.setCornerRadius4(this, systemRadius, systemRadius, 0f, 0f);
        }

        // These later calls overwrite the blur radius set above, giving the same precedence as
        // getBlurParams: blurRadius, then 0 without window blur.
        if (!blurWindow) {
            VBlurUtils.setBlurCornerRadius(this, 0.0f);
        }

        if (blurRadius != -1) {
            VBlurUtils.setBlurCornerRadius(this, blurRadius);
        }
    }

    public int getSystemRadius() {
        return systemRadius;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Dimension resources can resolve differently after a configuration change, so the radius
        // is chosen again.
        VivoUiUtils.getDisplayInfoFromContext(getContext());
        updateSystemRadius();
    }

    /**
     * 设置是否自动裁剪到视图轮廓
     *
     * @param needAutoClipToOutline true 时裁剪到视图轮廓
     */
    public void setBlurAutoClipToOutline(boolean needAutoClipToOutline) {
        // Only the flag is stored, without calling VBlurUtils; the next getBlurParams reads it.
        // After this, applyRoundCorner with the same value returns early.
        roundCornerEnabled = needAutoClipToOutline;
    }

    public void setBlurContentType(int contentType) {
        blurContentTypeSet = true;
        blurContentType = contentType;
    }

    /**
     * 设置窗体的模糊效果是否开启
     *
     * @param isEnable 是否开启模糊效果
     */
    public void setBlurEnable(boolean isEnable) {
        blurEnable = isEnable;
        // Without window blur, the background is cleared before the blur effect is applied.
        if (!blurWindow) {
            setBackgroundColor(Color.TRANSPARENT);
        }
        BlurParams params = getBlurParams();
        // When setBlurNightMode has been called, the night-mode argument is 1 or 2 depending on
        // its value; otherwise 0 is passed.
        if (blurNightModeSet) {
            Map<?, ?> blurViewMap = VBlurUtils.blurViewMap;
            VBlurUtils.setBlurEffect(this, 4,
                    params, blurWindow, blurEnable, nightMode, false, blurNightMode ? 1 : 2, new VBlurUtils.BlurEffectListener() {

                        @Override
                        public void onEffectUpdate(boolean enable) {
                            // When the blur turns off, updateSystemColor restores the
                            // system-coloured background.
                            if (!enable) {
                                updateSystemColor();
                            }
                        }
                    });
        } else {
            VBlurUtils.setBlurEffect(VCustomRoundRectLayout.this, 4,
                    params, blurWindow, blurEnable, nightMode, false, 0, new VBlurUtils.BlurEffectListener() {

                        @Override
                        public void onEffectUpdate(boolean enable) {
                            if (!enable) {
                                updateSystemColor();
                            }
                        }
                    });
        }
    }

    public void setBlurNightMode(boolean isNightMode) {
        // Stored only; it takes effect on the next setBlurEnable.
        blurNightModeSet = true;
        blurNightMode = isNightMode;
    }

    public void setBlurRadius(int blurRadius) {
        // Stored only; it is read by the next getBlurParams or applyRoundCorner. -1 means unset.
        this.blurRadius = blurRadius;
    }

    public void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    public void setBlurWindow(boolean blurWindow) {
        // Stored only; it decides the zero blur corners and the transparent background the next
        // time setBlurEnable or applyRoundCorner runs.
        this.blurWindow = blurWindow;
    }

    public void setFollowSystemColor(boolean followSystemColor) {
        this.followSystemColor = followSystemColor;
    }

    public void setFollowSystemRadius(boolean followSystemRadius) {
        this.followSystemRadius = followSystemRadius;
    }

    @Override
    public final void setMyDynamicColor() {
        Context context = getContext();
        boolean initialized = ThemeIconUtils.initialized;
        boolean initializedAgain = ThemeIconUtils.initialized;
        // Both dynamic-colour callbacks end by clearing the background to transparent.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        Context context = getContext();
        boolean initialized = ThemeIconUtils.initialized;
        boolean initializedAgain = ThemeIconUtils.initialized;
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] systemColor) {
        // All three ROM colour callbacks ignore the colours passed to them and apply the fixed
        // default resource colour.
        setViewDefaultColor();
    }

    @Override
    public void setSystemColorNightModeRom14(int[] systemColor) {
        setViewDefaultColor();
    }

    @Override
    public void setSystemColorRom13AndLess(float mergedRomVersion) {
        setViewDefaultColor();
    }

    @Override
    public final void setViewDefaultColor() {
        // The card style flag only chooses between two colour resources; changing it does not
        // repaint until a colour callback runs.
        if (backgroundCardStyle) {
            setBackgroundColor(getContext().getResources().getColor(R.color.torviria_sheet_layout_card_color_rom14_0));
        } else {
            setBackgroundColor(getContext().getResources().getColor(R.color.torviria_sheet_layout_color_rom14_0));
        }
    }
}
