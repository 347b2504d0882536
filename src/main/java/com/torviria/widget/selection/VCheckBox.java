/*
 * Draws a check box whose look is chosen once, at construction, between two paths. On the system
 * path, a drawable is looked up by name from the system package and no further tinting is done. On
 * the custom path, colored vector drawables come from a SelectionSet table indexed by type_id and
 * are built into an AnimatedStateListDrawable. Three default colors and three current colors drive
 * every tint. The ISystemColorRom14 overrides replace the current colors and rebuild the drawable.
 * onDraw repositions the button and, for multi-line vertically centered text, lays the text out
 * itself.
 */
package com.torviria.widget.selection;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import java.util.ArrayList;
import java.util.HashMap;

import app.layout.DisplayUtils;

import checkcolor.CheckColorProvider;
import selection.state.CheckboxSelectionSet13;
import selection.state.CheckboxSelectionSet14;
import selection.state.SelectionSet;

import app.reflect.ReflectionUtils;

import app.util2.VivoUiUtils;

import graphics.DrawableUtils;

/**
 * mForbidSysCheckBox picks the path. When it is true, colorSpec stays null and every color, type
 * and animation method returns early, so callers can use these methods on either path.
 */
public class VCheckBox extends CheckBox implements VThemeIconUtils.ISystemColorRom14 {
    public static final boolean DEBUG_LOG = TorviRiaLog.DEBUG;
    /**
     * Values for checkboxCompatType. DEFAULT decides by merged ROM version, LATEST always takes
     * the custom path, and TO_ROM11 takes the system path only when the raw ROM version is below
     * 13.
     */
    public static final int COMPAT_DEFAULT = -1;
    public static final int COMPAT_LATEST = 10;
    public static final int COMPAT_TO_ROM11 = 20;
    /**
     * Every resource, color and identifier lookup in this class goes through this bridge rather
     * than the raw Context.
     */
    public final ContextBridge contextBridge;
    /**
     * Row source for all drawable ids and tint marks, indexed by type_id. It is set only on the
     * custom path.
     */
    public SelectionSet colorSpec;
    /**
     * The checked and unchecked vectors serve the enabled states, and their wrapped copies below
     * serve the disabled states in createStateDrawable.
     */
    public VectorDrawable vectorDrawableCheck;
    public VectorDrawable vectorDrawableUnCheck;
    public Drawable drawableCheck;
    public Drawable drawableUnCheck;
    /**
     * These are loaded lazily by loadAnimRes and cleared by setTypeId so they are reloaded for a
     * new type.
     */
    public AnimatedVectorDrawable animDrawableCheck;
    public AnimatedVectorDrawable animDrawableUnCheck;
    /**
     * Starts at -1 and is returned as is by getCurrentCheckMultiStatus.
     */
    public int mCheckMultiStatus = -1;
    public CheckColorProvider mListener;
    /**
     * The background, frame and tick resource ids are kept only when the style supplied a
     * non-default color. resetDefaultColor then re-resolves them on a mode change, and an id of 0
     * means fall back to the library or theme color.
     */
    public int mCheckBackgroundResId;
    public int mDefaultCheckBackgroundColor;
    public int mCurrentCheckBackgroundColor;
    public int mCheckFrameResId;
    public int mDefaultCheckFrameColor;
    public int mCurrentCheckFrameColor;
    public int mCheckTickResId;
    public int mDefaultCheckTickColor;
    public int mCurrentCheckTickColor;
    /**
     * Set from the style and by setFollowSystemColor. onVisibilityChanged also reads it to decide
     * whether to reapply system colors.
     */
    public boolean mFollowSystemColor = true;
    public int type_id = 0;
    public int themeId;
    /**
     * True when the system check drawable is used instead of the tinted vectors.
     */
    public boolean mForbidSysCheckBox = false;
    /**
     * These two flags are set only through setVBackgroundDrawable and setVButtonDrawable. They
     * stop updateButtonDrawable from clearing a custom background and stop onVisibilityChanged
     * from recoloring a custom button.
     */
    public boolean mHasCustomBackground;
    public boolean mHasCustomButtonDrawable;
    public Drawable mButtonDrawable;
    public int checkboxCompatType = COMPAT_DEFAULT;
    public boolean isGlobalThemeAdaption = false;
    public boolean mHasMultiStatusListener;
    /**
     * Cached text layout used by onDraw for multi-line, vertically centered text, compared against
     * lastLayoutText before reuse.
     */
    public StaticLayout staticLayout;
    public CharSequence lastLayoutText;

    public VCheckBox(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, which falls through to the library default style.
        this(context, attrs, 0);
    }

    public VCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, R.style.VCheckBox_Default);
    }

    public VCheckBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // The bridge must exist before the TypedArray is read, because the attributes are resolved
        // through it.
        contextBridge = ResMapManager.byRomVer(context);
        TypedArray ta = ResMapManager.obtainTypedArray(contextBridge, attrs, R.styleable.VCheckBox_Style, defStyleAttr, defStyleRes);
        // A type_id attribute that is missing gives type 0, the first row of every colorSpec
        // table.
        int typeValue = ta.getInt(R.styleable.VCheckBox_Style_type_id, 0);
        initFromAttributes(ta, typeValue, defStyleRes);
    }

    /**
     * Programmatic constructor. The type is given directly instead of read from XML, and no
     * attribute set is supplied, so only the default style's values apply.
     */
    public VCheckBox(Context context, int type) {
        super(context, null, 0, R.style.VCheckBox_Default);
        contextBridge = ResMapManager.byRomVer(context);
        checkboxCompatType = COMPAT_DEFAULT;
        TypedArray ta = ResMapManager.obtainTypedArray(contextBridge, null, R.styleable.VCheckBox_Style, 0, R.style.VCheckBox_Default);
        initFromAttributes(ta, type, R.style.VCheckBox_Default);
    }

    /**
     * Every attribute must be read before ta.recycle(). Both branches recycle the array, and the
     * custom branch does so before loading drawables. themeId and type_id are stored first because
     * loadVectorDrawables and loadAnimRes read them.
     */
    public final void initFromAttributes(TypedArray ta, int typeValue, int defStyleRes) {
        this.themeId = defStyleRes;
        this.type_id = typeValue;
        if (ta.hasValue(R.styleable.VCheckBox_Style_checkbox_compat_type)) {
            checkboxCompatType = ta.getInt(R.styleable.VCheckBox_Style_checkbox_compat_type, COMPAT_DEFAULT);
        }
        boolean ableUseSysOnly = false;
        // Global theme adaption wins over any compat type and forces the system drawable.
        isGlobalThemeAdaption = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(contextBridge);
        if (isGlobalThemeAdaption) {
            ableUseSysOnly = true;
            TorviRiaLog.debug("VCheckBox", "user has set GlobalTheme flag");
        } else if (checkboxCompatType == COMPAT_TO_ROM11 || checkboxCompatType == COMPAT_LATEST) {
            if (checkboxCompatType == COMPAT_LATEST) {
                ableUseSysOnly = false;
                TorviRiaLog.debug("VCheckBox", "user set COMPAT_LATEST");
            } else {
                // TO_ROM11 checks the raw ROM version, while the default branch below checks the
                // merged version. For example, a raw version of 12.5 gives the system path here.
                float romVersion = ReflectionUtils.getRomVersion();
                if (romVersion < 13) {
                    ableUseSysOnly = true;
                    TorviRiaLog.debug("VCheckBox", "user set COMPAT_TO_ROM11");
                } else {
                    ableUseSysOnly = false;
                }
            }
        } else {
            // Any other compat type follows the merged ROM version
            if (ReflectionUtils.getMergedRomVersion(contextBridge) < 13) {
                ableUseSysOnly = true;
                TorviRiaLog.debug("VCheckBox", "compat to mergedRom");
            } else {
                ableUseSysOnly = false;
            }
        }
        mForbidSysCheckBox = ableUseSysOnly;
        if (!mForbidSysCheckBox) {
            TorviRiaLog.debug("VCheckBox", "show VCheckBox_vcheckbox_5.0.0.2");
            // The 14 table is used when the merged ROM version is at least 14 or LATEST was
            // requested. Otherwise the 13 table is used, so a LATEST box always gets the newest
            // table even on older systems.
            if (ReflectionUtils.getMergedRomVersion(contextBridge) >= 14
                    || checkboxCompatType == COMPAT_LATEST) {
                this.colorSpec = new CheckboxSelectionSet14();
            } else {
                this.colorSpec = new CheckboxSelectionSet13();
            }
            if (ta.hasValue(R.styleable.VCheckBox_Style_checkbox_follow_sys_color)) {
                mFollowSystemColor = ta.getBoolean(R.styleable.VCheckBox_Style_checkbox_follow_sys_color, mFollowSystemColor);
            }
            // The library default color is the sentinel. If the style's background equals it, the
            // theme icon color is used and no resource id is kept. Any other value keeps its
            // resource id so resetDefaultColor can reload it for the new mode.
            int checkBackgroundColor = VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_selection_checkbox_background_color_rom13_5);
            if (ta.hasValue(R.styleable.VCheckBox_Style_VCheckBox_Background)) {
                mDefaultCheckBackgroundColor = ta.getColor(R.styleable.VCheckBox_Style_VCheckBox_Background, checkBackgroundColor);
            }
            if (mDefaultCheckBackgroundColor == checkBackgroundColor) {
                mDefaultCheckBackgroundColor = ThemeIconUtils.getThemeIconColor(contextBridge);
            } else {
                mCheckBackgroundResId = ta.getResourceId(R.styleable.VCheckBox_Style_VCheckBox_Background, 0);
            }
            mCurrentCheckBackgroundColor = mDefaultCheckBackgroundColor;
            // Same scheme as the background. A frame equal to the library default keeps that color
            // and stores no resource id, and a different color records its resource id.
            int checkFrameColor = VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_selection_checkbox_frame_color_rom13_5);
            if (ta.hasValue(R.styleable.VCheckBox_Style_VCheckBox_Frame)) {
                mDefaultCheckFrameColor = ta.getColor(R.styleable.VCheckBox_Style_VCheckBox_Frame, checkFrameColor);
            }
            if (mDefaultCheckFrameColor == checkFrameColor) {
                mDefaultCheckFrameColor = checkFrameColor;
            } else {
                mCheckFrameResId = ta.getResourceId(R.styleable.VCheckBox_Style_VCheckBox_Frame, 0);
            }
            mCurrentCheckFrameColor = mDefaultCheckFrameColor;
            int checkTickColor = VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_selection_checkbox_tick_color_rom13_5);
            if (ta.hasValue(R.styleable.VCheckBox_Style_VCheckBox_Tick)) {
                mDefaultCheckTickColor = ta.getColor(R.styleable.VCheckBox_Style_VCheckBox_Tick, checkTickColor);
            }
            if (mDefaultCheckTickColor == checkTickColor) {
                mDefaultCheckTickColor = checkTickColor;
            } else {
                mCheckTickResId = ta.getResourceId(R.styleable.VCheckBox_Style_VCheckBox_Tick, 0);
            }
            mCurrentCheckTickColor = mDefaultCheckTickColor;
            // Recycling here must come before loadVectorDrawables, which no longer needs the
            // array.
            ta.recycle();
            // Order matters. Vectors must be loaded before updateButtonDrawable tints and wraps
            // them into the state list, and only then are system colors applied to the finished
            // drawable.
            loadVectorDrawables();
            updateButtonDrawable();
            ThemeIconUtils.applySystemColorWithMode(contextBridge, mFollowSystemColor, this, 0);
            // Seeds the text that onDraw compares against before reusing staticLayout.
            lastLayoutText = getText();
            logColorState("after initOrFillCheckBoxDrawable");
        } else {
            TorviRiaLog.debug("VCheckBox", "ShowSysCheckBox_vcheckbox_5.0.0.2");
            ta.recycle();
            // This may return null when no named system drawable exists. In that case the
            // framework's button drawable is kept, but tint and background are still cleared.
            Drawable sysCheckDrawable = getSysCheckDrawable();
            if (sysCheckDrawable != null) {
                setButtonDrawable(sysCheckDrawable);
            }
            setButtonTintList(null);
            setBackground(null);
            mButtonDrawable = sysCheckDrawable;
        }
        DebugUtils.postDebugInfo(this, "5.0.0.2");
    }

    public int getCurrentTypeId() {
        // Returns -1 on the system path, where type_id has no effect on the drawable.
        return mForbidSysCheckBox ? -1 : type_id;
    }

    /**
     * 切换类型，重新加载并着色勾选图
     *
     * @param typeId 类型
     */
    public final void setTypeId(int typeId) {
        // This does nothing on the system path or when the type is unchanged. Clearing the
        // animation drawables makes the next setChecked call reload them from the new type's row,
        // and they are cleared before updateButtonDrawable so no transitions from the old type are
        // added.
        if (!mForbidSysCheckBox && this.type_id != typeId) {
            this.type_id = typeId;
            loadVectorDrawables();
            animDrawableCheck = null;
            animDrawableUnCheck = null;
            updateButtonDrawable();
        }
    }

    /**
     * 设置圆角背景色
     *
     * @param color 圆角背景色
     */
    public void setCheckBackgroundColor(int color) {
        logColorState("setCheckBackgroundColor");
        if (!mForbidSysCheckBox) {
            // Only the default color changes here. The drawn color moves to it when
            // applySystemColorWithMode leads to setViewDefaultColor or another color setter.
            mDefaultCheckBackgroundColor = color;
            ThemeIconUtils.applySystemColorWithMode(contextBridge, mFollowSystemColor, this, 0);
        }
    }

    /**
     * 设置圆角边框色
     *
     * @param color 圆角边框色
     */
    public void setCheckFrameColor(int color) {
        if (!mForbidSysCheckBox) {
            mDefaultCheckFrameColor = color;
            ThemeIconUtils.applySystemColorWithMode(contextBridge, mFollowSystemColor, this, 0);
        }
    }

    /**
     * 设置内选标志色
     *
     * @param color 内勾颜色
     */
    public void setCheckTickColor(int color) {
        if (!mForbidSysCheckBox) {
            mDefaultCheckTickColor = color;
            ThemeIconUtils.applySystemColorWithMode(contextBridge, mFollowSystemColor, this, 0);
        }
    }

    public void setCheckMultiStatusChangeListener(CheckColorProvider listener) {
        // Once a listener is set, toggle() stops flipping the checked state. The flag is never
        // reset, even if a null listener is passed.
        mHasMultiStatusListener = true;
        this.mListener = listener;
    }

    public int getCurrentCheckMultiStatus() {
        return mCheckMultiStatus;
    }

    /**
     * 设置是否跟随系统颜色
     *
     * @param follow true 跟随系统颜色； false 不跟随
     */
    public void setFollowSystemColor(boolean follow) {
        logColorState("setFollowSystemColor");
        if (!mForbidSysCheckBox) {
            mFollowSystemColor = follow;
            ThemeIconUtils.applySystemColorWithMode(contextBridge, follow, this, 0);
        }
    }

    /**
     * stateList must hold four drawables in this order: checked enabled, unchecked enabled,
     * checked disabled, unchecked disabled. The enabled states get ids 1 (checked) and 2
     * (unchecked), which the transitions refer to. The first matching entry wins, so the specific
     * disabled entries come before the catch-all disabled ones.
     */
    public static AnimatedStateListDrawable createStateDrawable(ArrayList<Drawable> stateList, ArrayList<Drawable> transitionDrawableList) {
        AnimatedStateListDrawable backStateList = new AnimatedStateListDrawable();
        if (!stateList.isEmpty()) {
            backStateList.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, stateList.get(0), 1);
            backStateList.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, stateList.get(1), 2);
            backStateList.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked, -android.R.attr.state_window_focused}, stateList.get(2));
            backStateList.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked, -android.R.attr.state_window_focused}, stateList.get(3));
            backStateList.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked, android.R.attr.state_focused}, stateList.get(2));
            backStateList.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked, android.R.attr.state_focused}, stateList.get(3));
            backStateList.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}, stateList.get(3));
            backStateList.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, stateList.get(2));
        }
        // The transition list must be ordered with the checked-to-unchecked animation (1 to 2)
        // first and the unchecked-to-checked animation (2 to 1) second. Each element must be an
        // AnimatedVectorDrawable, or the cast throws.
        if (transitionDrawableList != null && !transitionDrawableList.isEmpty()) {
            backStateList.addTransition(1, 2, (AnimatedVectorDrawable) transitionDrawableList.get(0), false);
            backStateList.addTransition(2, 1, (AnimatedVectorDrawable) transitionDrawableList.get(1), false);
        }
        return backStateList;
    }

    /**
     * 全局主题下使用缩放到24dp的系统浅色勾选图
     */
    public final AnimatedStateListDrawable createLightStateDrawable() {
        // The four drawables are added in the order createStateDrawable expects. No transitions
        // are given, so changes between states are not animated.
        BitmapDrawable checkedNormal = createScaledBitmapDrawable(VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_btn_check_on_normal_light", "drawable", "vivo"));
        BitmapDrawable uncheckedNormal = createScaledBitmapDrawable(VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_btn_check_off_normal_light", "drawable", "vivo"));
        BitmapDrawable checkedDisable = createScaledBitmapDrawable(VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_btn_check_on_disable_light", "drawable", "vivo"));
        BitmapDrawable uncheckedDisable = createScaledBitmapDrawable(VGlobalThemeUtils.getGlobalIdentifier(contextBridge, "vigour_btn_check_off_disable_light", "drawable", "vivo"));
        ArrayList<Drawable> drawableList = new ArrayList<>();
        drawableList.add(checkedNormal);
        drawableList.add(uncheckedNormal);
        drawableList.add(checkedDisable);
        drawableList.add(uncheckedDisable);
        return createStateDrawable(drawableList, null);
    }

    /**
     * Scales the decoded bitmap to a square of the pixel size that DisplayUtils.dpToPx returns for
     * 24dp. For example, a 48-pixel-wide source and a size of 72 give a horizontal scale of 1.5. A
     * failed decode throws here, and getSysCheckDrawable catches it and falls back to the named
     * drawable.
     */
    public final BitmapDrawable createScaledBitmapDrawable(int resId) {
        int size = DisplayUtils.dpToPx(24.0F);
        Bitmap bitmap = BitmapFactory.decodeResource(contextBridge.getResources(), resId);
        Matrix matrix = new Matrix();
        float scaledSize = size * 1.0F;
        matrix.postScale(scaledSize / bitmap.getWidth(), scaledSize / bitmap.getHeight());
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return new BitmapDrawable(contextBridge.getResources(), scaledBitmap);
    }

    public final void logColorState(String msg) {
        if (DEBUG_LOG) {
            StringBuilder sb = new StringBuilder(msg);
            sb.append(" mCurrentCheckBackgroundColor:");
            sb.append(mCurrentCheckBackgroundColor);
            sb.append(" mDefaultCheckBackgroundColor:");
            sb.append(mDefaultCheckBackgroundColor);
            sb.append(" mCurrentCheckFrameColor:");
            sb.append(mCurrentCheckFrameColor);
            sb.append(" mDefaultCheckFrameColor:");
            sb.append(mDefaultCheckFrameColor);
            sb.append(" mCurrentCheckTickColor:");
            sb.append(mCurrentCheckTickColor);
            sb.append(" mDefaultCheckTickColor:");
            sb.append(mDefaultCheckTickColor);
            sb.append(" mFollowSystemColor:");
            sb.append(mFollowSystemColor);
            sb.append(" text:").append(getText());
            sb.append(" hash:").append(hashCode());
            sb.append(" typeId:").append(type_id);
            TorviRiaLog.info("VCheckBox", sb.toString());
        }
    }

    /**
     * Adds the check and uncheck animations to the current button drawable only once per type,
     * guarded by animDrawableCheck being null. The animations are tinted with the current colors
     * before being attached. Indices 2 and 3 of the type's row are the check and uncheck animation
     * ids.
     */
    public final void loadAnimRes() {
        if (!mForbidSysCheckBox) {
            if (getButtonDrawable() instanceof AnimatedStateListDrawable) {
                AnimatedStateListDrawable animatedStateListDrawable = (AnimatedStateListDrawable) getButtonDrawable();
                if (animDrawableCheck == null) {
                    int[] animIds = colorSpec.getDrawableResIds()[type_id];
                    animDrawableCheck = DrawableUtils.loadAnimatedVectorDrawable(contextBridge, themeId, animIds[2]);
                    animDrawableUnCheck = DrawableUtils.loadAnimatedVectorDrawable(contextBridge, themeId, animIds[3]);
                    applyAnimTints(colorSpec.getCheckAnimColorMarks()[type_id], colorSpec.getCheckAnimPairMarks()[type_id],
                            colorSpec.getUnCheckAnimColorMarks()[type_id], colorSpec.getUnCheckAnimPairMarks()[type_id]);
                    // The ids match createStateDrawable: going from 2 (unchecked) to 1 (checked)
                    // plays the check animation, and the reverse plays the uncheck animation.
                    animatedStateListDrawable.addTransition(2, 1, animDrawableCheck, false);
                    animatedStateListDrawable.addTransition(1, 2, animDrawableUnCheck, false);
                }
            }
            if (DEBUG_LOG) {
                TorviRiaLog.info("VCheckBox", "loadAnimRes end type id:" + type_id);
            }
        }
    }

    @Override
    public void setChecked(boolean checked) {
        // Animations are loaded lazily, and only when the box is enabled, has window focus and was
        // built with a style. This runs before super.setChecked so the transition already exists
        // when the state changes. Otherwise the state changes without animation.
        if (contextBridge != null && themeId != 0 && isEnabled() && super.hasWindowFocus()) {
            loadAnimRes();
        }
        if (DEBUG_LOG) {
            TorviRiaLog.info("VCheckBox", "setChecked:" + checked
                    + " type:" + type_id
                    + " text:" + getText()
                    + " hasWindowFocus():" + super.hasWindowFocus()
                    + " hash: " + hashCode()
                    + " windowVisible:" + getWindowVisibility()
                    + " visbile:" + getVisibility()
                    + " mAllowLoadAnimWithoutFocus:false");
        }
        super.setChecked(checked);
    }

    @Override
    public final boolean hasWindowFocus() {
        return super.hasWindowFocus();
    }

    @Override
    public final void toggle() {
        // With a multi-status listener set, a click leaves the checked state alone, and only
        // setChecked changes it.
        if (!mHasMultiStatusListener) {
            super.toggle();
        }
    }

    /**
     * Each mark array is optional. A null array, or an animation not yet loaded, skips that tint,
     * so this is harmless before loadAnimRes runs.
     */
    public final void applyAnimTints(boolean[] check, boolean[] tick0, boolean[] unCheck, boolean[] tick1) {
        if (check != null && animDrawableCheck != null) {
            applyTintColors(animDrawableCheck, check);
        }
        if (tick0 != null && animDrawableCheck != null) {
            applyTintPairs(animDrawableCheck, tick0);
        }
        if (unCheck != null && animDrawableUnCheck != null) {
            applyTintColors(animDrawableUnCheck, unCheck);
        }
        if (tick1 != null && animDrawableUnCheck != null) {
            applyTintPairs(animDrawableUnCheck, tick1);
        }
    }

    /**
     * The type's row gives the checked vector at index 0 and the unchecked vector at index 1.
     * type_id must be a valid row index, or this throws. Each vector also gets a wrapped copy,
     * which createStateDrawable uses for the disabled states.
     */
    public final void loadVectorDrawables() {
        int[] resIds = colorSpec.getDrawableResIds()[type_id];
        vectorDrawableCheck = DrawableUtils.loadVectorDrawable(contextBridge, themeId, resIds[0]);
        drawableCheck = DrawableUtils.wrapDrawable(vectorDrawableCheck);

        vectorDrawableUnCheck = DrawableUtils.loadVectorDrawable(contextBridge, themeId, resIds[1]);
        drawableUnCheck = DrawableUtils.wrapDrawable(vectorDrawableUnCheck);
    }

    /**
     * 按当前模式重新读取默认颜色
     */
    public final void resetDefaultColor(Context context) {
        if (DEBUG_LOG) {
            TorviRiaLog.info("VCheckBox", "resetDefaultColor uiMode:" + context.getResources().getConfiguration().uiMode
                    + " night: " + context.getResources().getConfiguration().isNightModeActive());
        }
        if (mCheckBackgroundResId != 0) {
            mDefaultCheckBackgroundColor = VivoUiUtils.getColorSafe(contextBridge, mCheckBackgroundResId);
        } else {
            mDefaultCheckBackgroundColor = ThemeIconUtils.getThemeIconColor(contextBridge);
        }
        if (mCheckFrameResId != 0) {
            mDefaultCheckFrameColor = VivoUiUtils.getColorSafe(contextBridge, mCheckFrameResId);
        } else {
            mDefaultCheckFrameColor = VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_selection_checkbox_frame_color_rom13_5);
        }
        if (mCheckTickResId != 0) {
            mDefaultCheckTickColor = VivoUiUtils.getColorSafe(contextBridge, mCheckTickResId);
        } else {
            mDefaultCheckTickColor = VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_selection_checkbox_tick_color_rom13_5);
        }
        setTextColor(VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_selection_text_color_rom13_5));
        ThemeIconUtils.applySystemColorWithMode(contextBridge, mFollowSystemColor, this, 0);
    }

    /**
     * The mark array needs at least four entries. Each true entry maps a named vector path to a
     * current color, and both tick names share the tick color. This variant applies the map
     * through applyStaticTintMap, while the animation variant below uses applySolidTintMap.
     */
    public final void applyVectorTintColors(Drawable d, boolean[] mark) {
        HashMap<String, Integer> colorMap = new HashMap<>();
        if (mark[0]) {
            colorMap.put("CHECK_BOX_BACKGROUND", mCurrentCheckBackgroundColor);
        }
        if (mark[1]) {
            colorMap.put("CHECK_BOX_FRAME", mCurrentCheckFrameColor);
        }
        if (mark[2]) {
            colorMap.put("CHECK_BOX_TICK", mCurrentCheckTickColor);
        }
        if (mark[3]) {
            colorMap.put("CHECK_BOX_TICK_1", mCurrentCheckTickColor);
        }
        DrawableUtils.applyStaticTintMap(d, colorMap, 0);
        colorMap.clear();
    }

    /**
     * Same mapping as applyVectorTintColors but for animated drawables. A null mark skips tinting.
     */
    public final void applyTintColors(Drawable d, boolean[] mark) {
        if (mark == null) {
            return;
        }
        HashMap<String, Integer> colorMap = new HashMap<>();
        if (mark[0]) {
            colorMap.put("CHECK_BOX_BACKGROUND", mCurrentCheckBackgroundColor);
        }
        if (mark[1]) {
            colorMap.put("CHECK_BOX_FRAME", mCurrentCheckFrameColor);
        }
        if (mark[2]) {
            colorMap.put("CHECK_BOX_TICK", mCurrentCheckTickColor);
        }
        if (mark[3]) {
            colorMap.put("CHECK_BOX_TICK_1", mCurrentCheckTickColor);
        }
        DrawableUtils.applySolidTintMap(d, colorMap, 0);
        colorMap.clear();
    }

    /**
     * The mark array needs three entries. Background and frame each get a pair made of their own
     * color and the other's color, and the tick gets its color twice.
     */
    public final void applyTintPairs(Drawable d, boolean[] mark) {
        HashMap<String, Pair<Integer, Integer>> pairMap = new HashMap<>();
        if (mark[0]) {
            pairMap.put("CHECK_BOX_BACKGROUND", new Pair<>(mCurrentCheckBackgroundColor, mCurrentCheckFrameColor));
        }
        if (mark[1]) {
            pairMap.put("CHECK_BOX_FRAME", new Pair<>(mCurrentCheckFrameColor, mCurrentCheckBackgroundColor));
        }
        if (mark[2]) {
            pairMap.put("CHECK_BOX_TICK", new Pair<>(mCurrentCheckTickColor, mCurrentCheckTickColor));
        }
        DrawableUtils.applyPairTintMap(d, pairMap);
        pairMap.clear();
    }

    /**
     * Rebuilds the button from the current colors. It tints the enabled vectors and their disabled
     * wrappers, tints any loaded animations, and then builds a fresh state list. If any of the
     * four static drawables is missing, the existing button drawable is left in place.
     */
    public final void updateButtonDrawable() {
        if (!mForbidSysCheckBox) {
            boolean[] checkVector = colorSpec.getCheckVectorMarks()[type_id];
            boolean[] unCheckVector = colorSpec.getUnCheckVectorMarks()[type_id];
            if (checkVector != null && vectorDrawableCheck != null) {
                applyVectorTintColors(vectorDrawableCheck, checkVector);
                applyVectorTintColors(drawableCheck, checkVector);
            }
            if (unCheckVector != null && vectorDrawableUnCheck != null) {
                applyVectorTintColors(vectorDrawableUnCheck, unCheckVector);
                applyVectorTintColors(drawableUnCheck, unCheckVector);
            }
            applyAnimTints(colorSpec.getCheckAnimColorMarks()[type_id], colorSpec.getCheckAnimPairMarks()[type_id],
                    colorSpec.getUnCheckAnimColorMarks()[type_id], colorSpec.getUnCheckAnimPairMarks()[type_id]);
            ArrayList<Drawable> drawableList = new ArrayList<>();
            ArrayList<Drawable> transitionDrawableList = new ArrayList<>();
            // Transitions are passed only when both animations are loaded. The uncheck animation
            // comes first to match the 1-to-2 transition in createStateDrawable.
            if (animDrawableUnCheck != null && animDrawableCheck != null) {
                transitionDrawableList.add(animDrawableUnCheck);
                transitionDrawableList.add(animDrawableCheck);
            }
            AnimatedStateListDrawable stateButtonDrawable = null;
            if (vectorDrawableCheck != null && vectorDrawableUnCheck != null && drawableCheck != null && drawableUnCheck != null) {
                drawableList.add(vectorDrawableCheck);
                drawableList.add(vectorDrawableUnCheck);
                drawableList.add(drawableCheck);
                drawableList.add(drawableUnCheck);
                if (transitionDrawableList.isEmpty()) {
                    stateButtonDrawable = createStateDrawable(drawableList, null);
                } else {
                    stateButtonDrawable = createStateDrawable(drawableList, transitionDrawableList);
                }
            }
            if (stateButtonDrawable != null) {
                setButtonDrawable(stateButtonDrawable);
                // Clearing the tint list keeps the framework's button tint from overriding the
                // vector colors.
                setButtonTintList(null);
                if (!mHasCustomBackground) {
                    setBackground(null);
                }
                mButtonDrawable = stateButtonDrawable;
            }
            drawableList.clear();
            transitionDrawableList.clear();
        }
    }

    private Drawable getSysCheckDrawable() {
        Drawable sysCheckDrawable = null;
        // Under a global theme with type 6, the scaled light bitmaps are used. Any exception there
        // falls through to the named-drawable lookup below.
        if (isGlobalThemeAdaption && type_id == 6) {
            try {
                sysCheckDrawable = createLightStateDrawable();
            } catch (Exception e) {
                TorviRiaLog.error("VCheckBox", "getSysCheckDrawable error = " + e.toString());
                sysCheckDrawable = null;
            }
        }
        if (sysCheckDrawable == null) {
            // If the first name is not found, getIdentifier returns 0 and the second name is
            // tried. If neither is found, this returns null.
            int drawableResId = contextBridge.getResources().getIdentifier("vigour_btn_check_light", "drawable", "vivo");
            if (drawableResId == 0) {
                drawableResId = contextBridge.getResources().getIdentifier("btn_check", "drawable", "vivo");
            }
            if (drawableResId > 0) {
                sysCheckDrawable = contextBridge.getDrawable(drawableResId);
            }
        }
        return sysCheckDrawable;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable buttonDrawable = getButtonDrawable();
        if (buttonDrawable != null) {
            // Only bottom and center-vertical gravity move the button. Any other vertical gravity
            // leaves drawableTop at 0.
            int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            int drawableHeight = buttonDrawable.getIntrinsicHeight();
            int drawableWidth = buttonDrawable.getIntrinsicWidth();

            int drawableTop = 0;
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    drawableTop = getHeight() - drawableHeight;
                    break;
                case Gravity.CENTER_VERTICAL:
                    // Multi-line centered text takes the custom path. The button is aligned with
                    // the first line's ascent rather than centered, and the text is laid out here.
                    // This path returns without calling super.onDraw, so the framework's own text
                    // and button drawing is skipped.
                    if (!TextUtils.isEmpty(getText()) && getHeight() > drawableHeight && getLineCount() > 1) {
                        TextPaint textPaint = getPaint();
                        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
                        // The gap between the font's top and ascent gives the first line's glyph
                        // offset, so the button lines up with the text, clamped to 0.
                        int textMarginTopPosition = fontMetricsInt.ascent - fontMetricsInt.top;
                        drawableTop = Math.max(getPaddingTop() + textMarginTopPosition, 0);
                        drawButton(canvas, buttonDrawable, drawableHeight, drawableWidth, drawableTop);
                        // The text width is the view width minus both paddings and the button. For
                        // example, 300 - 16 - 16 - 72 gives a width of 196.
                        int i = getWidth() - getPaddingStart() - getPaddingEnd() - drawableWidth;
                        // The layout is rebuilt when none is cached or when the current text
                        // differs from lastLayoutText.
                        if (staticLayout == null || !getText().equals(lastLayoutText)) {
                            textPaint.setColor(getCurrentTextColor());
                            textPaint.setTextSize(getTextSize());
                            staticLayout = new StaticLayout(getText().toString(), textPaint, i, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
                        }
                        if (staticLayout != null) {
                            int startMargin = drawableWidth;
                            // In LTR the text starts after the button plus start padding. In RTL
                            // it is shifted only by the end padding, because the button sits at
                            // the right.
                            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                                startMargin = getPaddingEnd();
                            } else {
                                startMargin = startMargin + getPaddingStart();
                            }
                            canvas.save();
                            canvas.translate(startMargin, 0);
                            staticLayout.draw(canvas);
                            canvas.restore();
                        }
                        return;
                    } else {
                        // Single-line or short text is centered. For example, a height of 100 and
                        // a button height of 72 give drawableTop 14.
                        drawableTop = (getHeight() - drawableHeight) / 2;
                    }
                    break;
            }

            // With text present the framework draws both button and text, so the drawableTop
            // computed above is not used. With empty text only the button is drawn, at the
            // computed position.
            if (!TextUtils.isEmpty(getText())) {
                super.onDraw(canvas);
            } else {
                drawButton(canvas, buttonDrawable, drawableHeight, drawableWidth, drawableTop);
            }

        } else {
            super.onDraw(canvas);
        }
    }

    public final void drawButton(Canvas canvas, Drawable buttonDrawable, int drawableHeight, int drawableWidth, int drawableTop) {
        int drawableBottom = drawableTop + drawableHeight;
        int drawableLeft, drawableRight;
        // Exact CENTER gravity places the button so that button and text together are centered.
        // For example, a width of 200, a button of 24 and empty text give a left edge of 88.
        if (getGravity() == Gravity.CENTER) {
            drawableLeft = (int) (getWidth() - buttonDrawable.getIntrinsicWidth() - getPaint().measureText(getText().toString())) / 2;
            drawableRight = drawableLeft + buttonDrawable.getIntrinsicWidth();
        } else {
            int layoutDirection = getLayoutDirection();
            // For other gravities the button sits flush at the start edge: the left in LTR and the
            // right in RTL.
            drawableLeft = layoutDirection == View.LAYOUT_DIRECTION_RTL ? getWidth() - drawableWidth : 0;
            drawableRight = layoutDirection == View.LAYOUT_DIRECTION_RTL ? getWidth() : drawableWidth;
        }
        buttonDrawable.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        Drawable background = getBackground();
        if (background != null) {
            // The background is given the button's bounds so it is drawn behind the button rather
            // than across the whole view.
            background.setBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
        }
        buttonDrawable.draw(canvas);
    }

    public void setVBackgroundDrawable(Drawable d) {
        super.setBackgroundDrawable(d);
        // A null drawable clears the flag, so updateButtonDrawable resumes clearing the
        // background.
        mHasCustomBackground = d != null;
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        logColorState("onVisibilityChanged visibility:" + visibility);
        // Reapplies system colors each time the view becomes visible, unless the system path is in
        // use, colors are not followed, or a custom button drawable was set.
        if (!mForbidSysCheckBox && visibility == View.VISIBLE && mFollowSystemColor && !mHasCustomButtonDrawable) {
            ThemeIconUtils.applySystemColorWithMode(contextBridge, true, this, 0);
        }
    }

    /**
     * Returns its argument unchanged. It is public and not final, so a subclass can override it to
     * alter every frame color set by the system color methods and setViewDefaultColor.
     */
    public int adjustFrameColor(int frameColor) {
        return frameColor;
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colors) {
        // colors must hold at least 12 entries here. The tick always takes the library tick color,
        // and the rebuild is skipped when background and frame already match and the tick equals
        // its default.
        final int currentCheckBackgroundColor = colors[2];
        final int currentCheckFrameColor = colors[11];
        logColorState("setSystemColorByDayModeRom14");
        this.mCurrentCheckTickColor = VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_selection_checkbox_tick_color_rom13_5);

        if (this.mCurrentCheckBackgroundColor == currentCheckBackgroundColor
                && this.mCurrentCheckFrameColor == currentCheckFrameColor
                && this.mCurrentCheckTickColor == this.mDefaultCheckTickColor) {
            return;
        }
        this.mCurrentCheckBackgroundColor = currentCheckBackgroundColor;
        this.mCurrentCheckFrameColor = adjustFrameColor(currentCheckFrameColor);
        updateButtonDrawable();
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colors) {
        // colors must hold at least 8 entries. A valid system color list selects the night tick
        // color, and any other list keeps the standard tick color.
        final int currentCheckBackgroundColor = colors[1];
        final int currentCheckFrameColor = colors[7];
        logColorState("setSystemColorNightModeRom14");
        int resId = ThemeIconUtils.isValidColorList(colors)
                ? R.color.torviria_selection_checkbox_tick_color_night_rom14_0
                : R.color.torviria_selection_checkbox_tick_color_rom13_5;
        this.mCurrentCheckTickColor = VivoUiUtils.getColorSafe(contextBridge, resId);

        if (this.mCurrentCheckBackgroundColor == currentCheckBackgroundColor
                && this.mCurrentCheckFrameColor == currentCheckFrameColor
                && this.mCurrentCheckTickColor == this.mDefaultCheckTickColor) {
            return;
        }
        this.mCurrentCheckBackgroundColor = currentCheckBackgroundColor;
        this.mCurrentCheckFrameColor = adjustFrameColor(currentCheckFrameColor);
        updateButtonDrawable();
    }

    @Override
    public void setSystemColorRom13AndLess(float romVersion) {
        ThemeIconUtils.initThemeIcon();
        // The background follows the theme's primary color, and the frame returns to its default
        // through adjustFrameColor.
        int currentCheckBackgroundColor = ThemeIconUtils.primaryColor;
        this.mCurrentCheckTickColor = VivoUiUtils.getColorSafe(contextBridge, R.color.torviria_selection_checkbox_tick_color_rom13_5);

        logColorState("setSystemColorRom13AndLess");
        if (this.mCurrentCheckBackgroundColor == currentCheckBackgroundColor
                && this.mCurrentCheckFrameColor == this.mDefaultCheckFrameColor
                && this.mCurrentCheckTickColor == this.mDefaultCheckTickColor) {
            return;
        }
        this.mCurrentCheckBackgroundColor = currentCheckBackgroundColor;
        this.mCurrentCheckFrameColor = adjustFrameColor(this.mDefaultCheckFrameColor);
        updateButtonDrawable();
    }

    /**
     * 恢复View的默认背景色、边框色和内勾色
     */
    @Override
    public final void setViewDefaultColor() {
        logColorState("setViewDefaultColor");
        // The early return avoids rebuilding the drawable when all three current colors already
        // equal their defaults.
        if (this.mCurrentCheckBackgroundColor == mDefaultCheckBackgroundColor
                && this.mCurrentCheckFrameColor == mDefaultCheckFrameColor
                && this.mCurrentCheckTickColor == mDefaultCheckTickColor) {
            return;
        }
        this.mCurrentCheckBackgroundColor = mDefaultCheckBackgroundColor;
        this.mCurrentCheckFrameColor = adjustFrameColor(mDefaultCheckFrameColor);
        this.mCurrentCheckTickColor = mDefaultCheckTickColor;
        updateButtonDrawable();
    }

    public void setVButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        // Passing null clears the flag, so onVisibilityChanged resumes reapplying system colors.
        mHasCustomButtonDrawable = drawable != null;
    }
}
