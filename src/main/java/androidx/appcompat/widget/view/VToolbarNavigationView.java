/*
 * Hosts a toolbar's navigation control as the single child of a FrameLayout, swapping between an
 * ImageButton (mode 0) and a VToolbarCheckBox (mode 1). The constructor reads style attributes,
 * resolves a default tint and minimum sizes, then calls ensureChild, which puts the child for the
 * current mode in place and reapplies the stored click listener, enabled state and custom checkbox
 * colors. The ImageButton is kept in a field and the checkbox in a view tag, so both survive being
 * swapped out and are reused. Theme callbacks, night-mode changes and visibility changes route
 * color updates through the default-tint rule or ToolbarColorUtils.
 */
package androidx.appcompat.widget.view;

import app.util2.VivoUiUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VToolbarInternal;

import app.reflect.ReflectionUtils;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;
import com.torviria.widget.toolbar.VToolbarCheckBox;
import com.torviria.widget.toolbar.ToolbarColorUtils;
import com.torviria.widget.toolbar.ToolbarIconUtils;
import com.torviria.widget.toolbar.CheckedChangeWrapper;
import com.torviria.widget.toolbar.CheckTypeChangedListener;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VToolbarNavigationView extends FrameLayout implements VThemeIconUtils.ISystemColorRom14 {
    private static final String TAG = "VToolbarNavigationView";

    /**
     * The toolbar must be assigned before initAttr, because loading the tint reads its dark-mode
     * flag. Field initializers run before this body, so ensureChild inside initAttr sees mode 0
     * and builds the ImageButton first. Only the night bits of uiMode are kept, for comparison in
     * onConfigurationChanged.
     */
    public VToolbarNavigationView(Context context, final VToolbar vToolbar) {
        super(context, null, R.attr.vToolbarNavigationButtonStyle);
        this.mContext = context;
        this.mVToolbar = vToolbar;
        this.mCurrentUiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        initAttr();
        com.torviria.core.utils.DebugUtils.postDebugInfo(this, "5.0.0.5");
    }

    private Context mContext;

    /**
     * Supplies the dark-mode, follow-system-ui-mode and rom-version values used during color
     * loading; loadVToolbarColorFromAttrs and onConfigurationChanged read it directly, so it must
     * be non-null.
     */
    private final VToolbar mVToolbar;

    // 0：ImageButton，1：CheckBox
    private int mNavigationViewMode = 0;

    /**
     * Outer listener for checkbox status changes, which are forwarded only while the mode is 1.
     */
    private CheckTypeChangedListener mNavigationViewCheckTypeChangedListener;

    private ImageButton mNavigationBtn;

    /**
     * Tint resolved from the style or theme; it is applied only while navBtnCustomTint is null.
     */
    private ColorStateList navBtnDefaultTint;
    /**
     * Tint set through setNavigationIconTint; a non-null value blocks default tinting, and passing
     * null lets the default apply again on the next color callback.
     */
    private ColorStateList navBtnCustomTint;

    /**
     * Last icon resource requested, kept even when no button exists so disableNightMode and
     * default tinting can reload it.
     */
    private int navBtnIconRes = 0;

    /**
     * Resolved tint resource id, reused to rebuild navBtnDefaultTint when the night mode changes.
     */
    private int navBtnTintResId;

    /**
     * Stored so ensureChild can attach the same listener to whichever child becomes current.
     */
    private OnClickListener mOnClickListener;
    /**
     * Style minimums and land-style minimums, chosen between by updateLandStyleNavigationView.
     */
    private int mDefaultMinWidth = 0;
    private int mDefaultMinHeight = 0;
    private int mDefaultMinWidthLandstyle = 0;
    private int mDefaultMinHeightLandstyle = 0;

    private int mCurrentUiMode;

    /**
     * Custom checkbox colors; 0 counts as unset, so ensureChild reapplies only non-zero values.
     */
    private int mCustomCheckBackgroundColor = 0;
    private int mCustomCheckFrameColor = 0;

    //保证当前模式对应的child存在
    private void ensureChild() {
        // Builds or reuses the child for the current mode and places it at the old child's index.
        // The checkbox is created lazily on the first switch to mode 1 and recorded in a view tag;
        // the ImageButton lives in mNavigationBtn, so switching back and forth reuses both
        // instances.
        View currentIsNavigationView = null;
        View oldChild = getChildAt(0);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        if (mNavigationViewMode == 1) {
            VToolbarCheckBox mNavigationVCheckBox = getVNavigationCheckBox();
            if (mNavigationVCheckBox == null) {
                Context context = getContext();
                mNavigationVCheckBox = new VToolbarCheckBox(context, null);
                mNavigationVCheckBox.checkStyle = -1;
                mNavigationVCheckBox.mCheckMultiStatus = 0;
                mNavigationVCheckBox.ctx = context;
                mNavigationVCheckBox.toolbar = mVToolbar;
                // Reads the tint resource from the action-button style, falling back to the menu
                // icon color, then resolves it against a named theme color depending on the
                // toolbar's dark-mode flag; the result becomes the checkbox's initial frame color.
                TypedArray checkBoxArray = mNavigationVCheckBox.getContext().obtainStyledAttributes(null,
                        R.styleable.VActionMenuItemView, R.attr.vActionButtonStyle, 0);
                mNavigationVCheckBox.defStyleAttr = checkBoxArray.getResourceId(
                        R.styleable.VActionMenuItemView_android_tint,
                        R.color.torviria_vtoolbar_menu_icon_color_rom13_5);
                VToolbar checkBoxToolbar = mNavigationVCheckBox.toolbar;
                mNavigationVCheckBox.defStyleAttr = VGlobalThemeUtils.getResourceIdOrDefault(
                        mNavigationVCheckBox.ctx, mNavigationVCheckBox.defStyleAttr,
                        checkBoxToolbar != null && checkBoxToolbar.mDarkModeEnable,
                        "window_Title_Color_light", "color", "vivo");
                checkBoxArray.recycle();
                mNavigationVCheckBox.setPadding(0, 0, 0, 0);
                mNavigationVCheckBox.setGravity(Gravity.CENTER);
                mNavigationVCheckBox.setCheckFrameColor(
                        VivoUiUtils.getColorSafe(mNavigationVCheckBox.getContext(), mNavigationVCheckBox.defStyleAttr));
                // The checkbox is registered as its own multi-status listener.
                mNavigationVCheckBox.setCheckMultiStatusChangeListener(mNavigationVCheckBox);
                ViewUtils.installTouchListener(mNavigationVCheckBox);
                ViewUtils.setFocusableSafe(mNavigationVCheckBox, false);
                ViewUtils.setImportance(mNavigationVCheckBox, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                mNavigationVCheckBox.setId(R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0);
                final VToolbarCheckBox finalMNavigationVCheckBox = mNavigationVCheckBox;
                // Forwards status changes only while the outer listener is set and the mode is
                // still 1, so a checkbox that has been swapped out stays silent; the checkbox is
                // told to use a 150 ms animation delay.
                mNavigationVCheckBox.setCheckTypeChangedListener(new CheckTypeChangedListener() {
                    @Override
                    public void onStatusChanged(CompoundButton checkbox, int status) {
                        if (mNavigationViewCheckTypeChangedListener != null
                                && finalMNavigationVCheckBox != null) {
                            if (mNavigationViewMode != 1) {
                                return;
                            }
                            //将状态变化回调给上层
                            mNavigationViewCheckTypeChangedListener
                                    .onStatusChanged(checkbox, status);
                        }
                    }

                    @Override
                    public long getCheckBoxAnimDelay() {
                        return 150;
                    }
                });
            }
            currentIsNavigationView = mNavigationVCheckBox;
            // Recorded each time so getVNavigationCheckBox returns this same instance later.
            setVNavigationCheckBox(mNavigationVCheckBox);
            mNavigationVCheckBox.setGravity(lp.gravity);
            mNavigationVCheckBox.updateButtonDrawable();

            // Reapplies colors set before the checkbox was last swapped out.
            if (mCustomCheckFrameColor != 0) {
                mNavigationVCheckBox.setCustomCheckFrameColor(mCustomCheckFrameColor);
            }
            if (mCustomCheckBackgroundColor != 0) {
                mNavigationVCheckBox.setCustomCheckBackgroundColor(mCustomCheckBackgroundColor);
            }
        } else {
            if (mNavigationBtn == null) {
                mNavigationBtn = new ImageButton(getContext(), null, R.attr.vToolbarNavigationButtonStyle);
                mNavigationBtn.setId(R.id.torviria_vtoolbar_navigation_view_btn_rom14_0);
                // Clears the style's image tint so the icon color comes only from
                // setNavigationIconTintInternal.
                mNavigationBtn.setImageTintList(null);
            }
            currentIsNavigationView = mNavigationBtn;
        }

        // indexOfChild returns -1 when there is no old child, which clamps to 0; an empty frame
        // therefore receives the new child at index 0.
        int index = Math.max(0, indexOfChild(oldChild));
        // The old child is detached even when it is the same view as the new one; the parent check
        // below then finds it detached and adds it back at the same index.
        if (oldChild != null) {
            ViewParent vp = oldChild.getParent();
            if (vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeView(oldChild);
            }
        }

        if (currentIsNavigationView.getParent() != this) {
            ViewParent vp = currentIsNavigationView.getParent();
            if (vp instanceof ViewGroup) {
                ((ViewGroup) vp).removeView(currentIsNavigationView);
            }
            addView(currentIsNavigationView, index, lp);
        }
        // Listener, enabled state and focus settings are reapplied on each swap, since the new
        // child may have been detached while they changed. The child hides itself and its
        // descendants from accessibility, leaving the frame's back description as what is
        // announced.
        ViewUtils.setClickListenerSafe(currentIsNavigationView, mOnClickListener);
        ViewUtils.setViewEnabled(currentIsNavigationView, isEnabled());
        ViewUtils.installTouchListener(currentIsNavigationView);
        ViewUtils.setFocusableSafe(currentIsNavigationView, false);
        ViewUtils.setImportance(currentIsNavigationView, View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    /**
     * 获取VNavigationCheckBox
     */
    private VToolbarCheckBox getVNavigationCheckBox() {
        // Reads the instance recorded by setVNavigationCheckBox, so it is found even while
        // detached from this frame; a missing or other tag value gives null.
        Object v = ViewUtils
                .getTagValue(R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0, this);
        if (!(v instanceof VToolbarCheckBox))
            return null;
        return (VToolbarCheckBox) v;
    }

    /**
     * 获取checkbox选择类型.
     *
     * @return 选择类型，未找到checkbox时为-1
     */
    public int getNavigationViewVCheckBoxSelectType() {
        if (getVNavigationCheckBox() == null) {
            return -1;
        }
        return getVNavigationCheckBox().getVCheckBoxSelectType();
    }

    /**
     * Configures the frame itself (id, focus, wrap-content centered layout params, back content
     * description), then reads tint and minimum sizes from the navigation button style. The
     * minimums are read after loadVToolbarColorFromAttrs but before recycle, because one array
     * serves both. ensureChild runs last and, with the mode still 0, adds the ImageButton.
     */
    private void initAttr() {
        this.setId(R.id.torviria_vtoolbar_navigation_view_rom14_0);
        ReflectionUtils.setViewNightMode(0, this);
        this.setFocusable(true);
        VToolbarInternal.LayoutParams lp = new VToolbarInternal.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        this.setLayoutParams(lp);
        ViewUtils.installTouchListener(this);
        this.setContentDescription(getContext().getText(R.string.torviria_vtoolbar_accessibility_back_rom14_0));

        TypedArray a = mContext.obtainStyledAttributes(null, R.styleable.VNavigationView,
                R.attr.vToolbarNavigationButtonStyle,
                0);
        loadVToolbarColorFromAttrs(a, false);

        mDefaultMinWidth = a.getDimensionPixelSize(
                R.styleable.VNavigationView_android_minWidth, 0);
        mDefaultMinHeight = a.getDimensionPixelSize(
                R.styleable.VNavigationView_android_minHeight, 0);

        a.recycle();

        // Land-style minimums come from dimension resources rather than the style.
        mDefaultMinWidthLandstyle = VivoUiUtils.getDimensionPixelSafe(mContext,
                R.dimen.torviria_vtoolbar_navigationview_minwidth_landstyle_rom13_5);
        mDefaultMinHeightLandstyle = VivoUiUtils.getDimensionPixelSafe(mContext,
                R.dimen.torviria_vtoolbar_navigationview_minheight_landstyle_rom13_5);
        ensureChild();
    }

    /**
     * Affects only the ImageButton; the icon is reloaded so its drawable is fetched again after
     * night mode is turned off for the button.
     */
    public void disableNightMode() {
        if (mNavigationBtn == null) {
            return;
        }
        ReflectionUtils.setViewNightMode(0, mNavigationBtn);
        setNavigationIcon(navBtnIconRes);
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Any mode other than 1 reports the ImageButton class.
        if (mNavigationViewMode == 1) {
            return VToolbarCheckBox.class.getName();
        }
        return ImageButton.class.getName();
    }

    public Drawable getNavigationIcon() {
        if (mNavigationBtn == null) {
            return null;
        }
        return mNavigationBtn.getDrawable();
    }

    public int getNavigationViewMode() {
        return mNavigationViewMode;
    }

    /**
     * 加载VToolbar色值
     *
     * @param a               属性数组，为空时自行获取
     * @param needUpdateColor 是否立即刷新颜色
     */
    public void loadVToolbarColorFromAttrs(TypedArray a, boolean needUpdateColor) {
        // An array passed in is left for the caller to recycle; only an array obtained here is
        // recycled. When the resolved id is 0, navBtnDefaultTint keeps its previous value.
        boolean isArrayRecycle = a == null;
        if (isArrayRecycle) {
            a = mContext.obtainStyledAttributes(null, R.styleable.VNavigationView,
                    R.attr.vToolbarNavigationButtonStyle,
                    R.color.torviria_vtoolbar_menu_icon_color_rom13_5);
        }
        navBtnTintResId = a.getResourceId(R.styleable.VNavigationView_android_tint, 0);
        navBtnTintResId = VGlobalThemeUtils
                .getResourceIdOrDefault(mContext, navBtnTintResId, mVToolbar.mDarkModeEnable, "window_Title_Color_light", "color", "vivo");
        if (navBtnTintResId != 0) {
            navBtnDefaultTint = ViewUtils.getThemeColorStateList(mContext, navBtnTintResId);
        }

        if (isArrayRecycle)
            a.recycle();
        // With needUpdateColor false only the fields change, and the views keep their current tint
        // until a later update.
        if (needUpdateColor) {
            ToolbarColorUtils.updateNavigationView(mContext, mVToolbar, this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newUiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Reacts only when the toolbar follows the system ui mode and the night bits really
        // changed, such as day to night; other configuration changes leave the tint alone.
        if (mVToolbar.mFollowSystemUiMode && mCurrentUiMode != newUiMode) {
            mCurrentUiMode = newUiMode;
            navBtnDefaultTint = VivoUiUtils.getColorStateListSafe(mContext, navBtnTintResId);
            ToolbarColorUtils.updateNavigationView(mContext, mVToolbar, this);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Runs for visibility changes of this view or any ancestor, refreshing colors each time.
        if (mVToolbar != null) {
            ToolbarColorUtils.updateNavigationView(mContext, mVToolbar, this);
        }
    }

    /**
     * 设置checkbox背景圈颜色
     */
    public void setCustomCheckBackgroundColor(int color) {
        // The color is stored only when the checkbox is currently found under this frame; in
        // ImageButton mode the call is ignored and not remembered for a later switch.
        View checkboxView = ViewUtils.findViewByIdSafe(
                R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0, this);
        if (!(checkboxView instanceof VToolbarCheckBox)) {
            return;
        }
        VToolbarCheckBox checkbox = (VToolbarCheckBox) checkboxView;
        mCustomCheckBackgroundColor = color;
        checkbox.setCustomCheckBackgroundColor(color);
    }

    /**
     * 设置checkbox框颜色
     */
    public void setCustomCheckFrameColor(int color) {
        // Follows the same rule as setCustomCheckBackgroundColor: ignored and not stored unless
        // the checkbox is present.
        View checkboxView = ViewUtils.findViewByIdSafe(
                R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0, this);
        if (!(checkboxView instanceof VToolbarCheckBox)) {
            return;
        }
        VToolbarCheckBox checkbox = (VToolbarCheckBox) checkboxView;
        mCustomCheckFrameColor = color;
        checkbox.setCustomCheckFrameColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the child currently found under this frame is updated; a detached child picks up
        // isEnabled() in ensureChild when it is swapped back in.
        ViewUtils.setViewEnabled(ViewUtils.findViewByIdSafe(
                R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0, this), enabled);
        ViewUtils.setViewEnabled(ViewUtils.findViewByIdSafe(
                R.id.torviria_vtoolbar_navigation_view_btn_rom14_0, this), enabled);
    }

    private void setDefaultNavigationTint(ColorStateList colorStateList) {
        // The default tint applies only when the icon resource, mapped for the toolbar's rom
        // version, is valid, the tint is non-null and no custom tint is set; the icon is reloaded
        // and then tinted with SRC_IN.
        boolean validId = VivoUiUtils.isValidResId(ToolbarIconUtils.getNavigationIconRes(mContext, navBtnIconRes, mVToolbar.getRomVersion()));
        if (validId) {
            if (colorStateList != null) {
                if (navBtnCustomTint == null) {
                    setNavigationIcon(navBtnIconRes);
                    setNavigationIconTintInternal(colorStateList, PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }

    @Override
    public void setMyDynamicColor() {
        // Dynamic color passes the default tint through the same default-tint rules.
        setDefaultNavigationTint(navBtnDefaultTint);
    }

    private void setVNavigationCheckBox(VToolbarCheckBox checkBox) {
        ViewUtils.setTagValue(this,
                R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0, checkBox);
    }

    /**
     * The drawable is replaced but the button keeps whatever tint setNavigationIconTintInternal
     * last applied.
     */
    public void setNavigationIcon(int iconRes) {
        this.navBtnIconRes = iconRes;
        if (mNavigationBtn == null) {
            return;
        }
        mNavigationBtn.setImageDrawable(VivoUiUtils.getDrawableSafe(mContext, iconRes));
    }

    public void setNavigationIconTint(ColorStateList tint, PorterDuff.Mode mode) {
        // Recording the custom tint stops later default-tint callbacks from overwriting it.
        this.navBtnCustomTint = tint;
        setNavigationIconTintInternal(tint, mode);
    }

    /**
     * Applies a tint without recording it, which is how default tinting avoids counting as a
     * custom tint.
     */
    public void setNavigationIconTintInternal(ColorStateList tint, PorterDuff.Mode mode) {
        if (mNavigationBtn == null) {
            return;
        }
        mNavigationBtn.setImageTintList(tint);
        mNavigationBtn.setImageTintMode(mode);
    }

    /**
     * 设置VNavigationView的VCheckBox状态选择监听 {@link CheckTypeChangedListener}.
     */
    public void setNavigationViewCheckTypeChangedListener(CheckTypeChangedListener checkTypeChangedListener) {
        this.mNavigationViewCheckTypeChangedListener = checkTypeChangedListener;
    }

    /**
     * 修改展示类型
     */
    public void setNavigationViewMode(int showMode) {
        // A real mode change first asks an existing checkbox to take select type 30, with a
        // listener that does nothing and no animation delay, then swaps the child. On the first
        // switch to mode 1 no checkbox exists yet, so only ensureChild has an effect.
        if (mNavigationViewMode == showMode) {
            return;
        }
        mNavigationViewMode = showMode;
        setNavigationViewVCheckBoxSelectType(30, new CheckTypeChangedListener() {
            @Override
            public void onStatusChanged(CompoundButton checkbox, int status) {
            }

            @Override
            public long getCheckBoxAnimDelay() {
                return 0;
            }
        });
        ensureChild();
    }

    /**
     * 设置checkbox选择类型.
     *
     * @param checkType 选择类型
     * @param listener  该参数用于VToolbarCheckBox设置状态的状态改变监听处理
     */
    public void setNavigationViewVCheckBoxSelectType(int checkType, CheckTypeChangedListener listener) {
        if (getVNavigationCheckBox() == null) {
            return;
        }
        VToolbarCheckBox ncmb = getVNavigationCheckBox();
        // Nothing happens when the style is unchanged; otherwise the new style is recorded at once
        // and the change itself is posted to the checkbox with the start time and a log buffer, so
        // it runs on a later pass of the message queue rather than inside this call.
        if (checkType != ncmb.checkStyle) {
            ncmb.checkStyle = checkType;
            StringBuffer printInfo = new StringBuffer();
            printInfo.append("selectType = " + checkType + ";");
            long lastTime = System.currentTimeMillis();
            ncmb.postDelayed(new CheckedChangeWrapper(ncmb,printInfo,lastTime,checkType,listener), 0);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The frame keeps the listener as well as handing it to the current child; the other child
        // receives it in ensureChild when swapped in.
        super.setOnClickListener(listener);
        mOnClickListener = listener;

        ViewUtils.setClickListenerSafe(ViewUtils.findViewByIdSafe(
                R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0, this), mOnClickListener);

        ViewUtils.setClickListenerSafe(ViewUtils.findViewByIdSafe(
                R.id.torviria_vtoolbar_navigation_view_btn_rom14_0, this), mOnClickListener);
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] iArr) {

        // Day, night, older-rom and default color callbacks all apply the same default-tint rule
        // and ignore the color values they are passed.
        setDefaultNavigationTint(navBtnDefaultTint);


    }

    @Override
    public void setSystemColorNightModeRom14(int[] iArr) {
        setDefaultNavigationTint(navBtnDefaultTint);
    }

    @Override
    public void setSystemColorRom13AndLess(float f) {

        setDefaultNavigationTint(navBtnDefaultTint);


    }

    @Override
    public void setViewDefaultColor() {
        setDefaultNavigationTint(navBtnDefaultTint);


    }

    public void updateLandStyleNavigationView(boolean isLandStyle) {
        // Land style picks the dimension-resource minimums, otherwise the style minimums; for
        // example with land-style 48 px and style 40 px widths, passing true sets the minimum
        // width to 48 px. Setters run only on a real change.
        int minWidth = isLandStyle ? mDefaultMinWidthLandstyle : mDefaultMinWidth;
        int minHeight = isLandStyle ? mDefaultMinHeightLandstyle : mDefaultMinHeight;
        if (getMinimumHeight() != minHeight) {
            setMinimumHeight(minHeight);
        }
        if (getMinimumWidth() != minWidth) {
            setMinimumWidth(minWidth);
        }

        // Whichever child is attached is sized to the frame's new minimums; a detached child is
        // not found here and keeps its old size.
        View checkbox = ViewUtils.findViewByIdSafe(R.id.torviria_vtoolbar_navigation_view_checkbox_rom14_0, this);
        ViewUtils.setSize(getMinimumWidth(), getMinimumHeight(), checkbox);

        View btn = ViewUtils.findViewByIdSafe(R.id.torviria_vtoolbar_navigation_view_btn_rom14_0, this);
        ViewUtils.setSize(getMinimumWidth(), getMinimumHeight(), btn);

    }
}
