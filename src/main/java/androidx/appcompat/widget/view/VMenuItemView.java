/*
 * Implements a toolbar menu button that shows either an icon or a text title for a VMenuItemImpl.
 * It scales the icon to a size limit and recomputes padding while measuring. Construction reads
 * style attributes and dimensions in init, then ensureFinishedInflate applies font size and colors
 * through ToolbarColorUtils, which runs again after configuration and view-mode changes. Color
 * callbacks from the system-color interface go to seteDefaultIconTint and the text-color setters,
 * which branch on the current menu view mode and on isMenuTextFollowSystemColor. Attach,
 * visibility and window-visibility callbacks feed isAttach and curVisiability, so an animatable
 * icon is started or stopped automatically only after startMenuItemIconAnimation has set its flag.
 */
package androidx.appcompat.widget.view;

import app.convert2.DebugLog;

import com.torviria.widget.toolbar.ToolbarIconUtils;

import com.torviria.widget.toolbar.ToolbarColorUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.RemotableViewMethod;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorRes;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.VToolbarInternal;
import androidx.appcompat.widget.drawable.VToolbarInsetDrwable;

import app.layout.ScreenState;
import app.util2.VivoUiUtils;

import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.widget.toolbar.R;
import com.torviria.widget.toolbar.VToolbar;

/**
 * @hide
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class VMenuItemView extends Button implements VThemeIconUtils.ISystemColorRom14 {
    private static final String TAG = "VMenuItemView";
    /**
     * Read once from the internal toolbar in the constructor. Versions above 14 switch the known
     * icon tint resources to their rom15_0 variants, and 14 or more lets mode 1 text follow the
     * system color.
     */
    private final float mRomversion;
    /**
     * Fixed at construction and passed to every global-theme color lookup, so resource ids can be
     * replaced by theme-provided ones.
     */
    private final boolean isApplyGlobalTheme;
    private final Context mContext;
    /**
     * Smaller of the minimum width and height set in init; caps any size given to
     * setMenuCustomIconSize.
     */
    private int mMaxIconSize;
    private VMenuItemImpl mItemData;
    private Drawable mIcon;
    /**
     * When false, setDefaultTextColor and setTextColorByFollowSystemColor return at once, so
     * whatever text color was set elsewhere stays.
     */
    private boolean isMenuTextFollowSystemColor = true;
    /**
     * Default icon size limits for normal and land-style items; getRealIconSizeLimited picks one
     * unless a custom size is set.
     */
    private int mIconSize;
    private int mIconSizeLandstyle;
    /**
     * Color resource picked in loadVToolbarColorFromAttrs and turned into a ColorStateList by
     * seteDefaultIconTint when the item has no tint of its own.
     */
    private int menuIconTintResId;


    //当前的模式
    private int mCurrentUiMode_dayNight;

    //当前的menu模式
    private int mCurMenuViewMode = 0;

    /**
     * 默认文本颜色值id
     */

    @ColorRes
    private int defaultTextColorViewModeBgNo_ResId;//背景透明情况

    @ColorRes
    private int defaultTextColorViewModeBgSolid_ResId;//背景实底情况

    /**
     * Created on the first view-mode change and shared by both backgrounds; setDefaultTextColor
     * tints them with it, while setTextColorByFollowSystemColor tints them with the system color
     * instead.
     */
    private ColorStateList defaultViewModeBgColor_value;//描边时-笔触/填充时-背景底框

    /**
     * Each background is built at most once and kept, so switching modes back and forth reuses the
     * same drawable.
     */
    private VToolbarInsetDrwable menuItemViewModeBg_stroke;//描边样式ui模式背景
    private VToolbarInsetDrwable menuItemViewModeBg_solid;//填充样式ui模式背景

    //ui模式背景相对视图的偏移
    private final Rect viewModeBG_layerInset = new Rect();
    /**
     * Base text padding from init; onMeasure grows it by the background inset when an inset
     * background is present.
     */
    private final Rect originPaddingRect = new Rect();//view设置的内部边距
    /**
     * Reused on each measure pass; when neither the text nor the icon branch runs, it keeps the
     * values from the previous pass.
     */
    private final Rect toSetPaddingTemp = new Rect();//实际要设置的padding，可由前两个信息计算得到

    private VToolbarInternal mVToolbarInternal;
    private VToolbar mVToolbar;//VMenuItemView所依附的VToolBar

    /**
     * curVisiability starts as GONE, so checkRealVisiable reports hidden until a visibility
     * callback or setVisibility call arrives.
     */
    private boolean isAttach = false;
    private int curVisiability = View.GONE;

    /**
     * 当前view的实际可显示状态：已add到窗口上并且可见
     */
    private boolean isViewRealVisiable = false;

    /**
     * 显示的图片是否有动画正在执行
     */
    private boolean isImageDrawableStart = false;

    /**
     * Uses no XML attributes and the default action button style.
     */
    public VMenuItemView(Context context, VToolbarInternal mVToolbar, VMenuItemImpl itemData) {
        this(context, null, R.attr.vActionButtonStyle, 0, mVToolbar, itemData);
    }

    public VMenuItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, VToolbarInternal vToolbarInternal, VMenuItemImpl itemData) {
        super(context, attrs, defStyleAttr, defStyleRes);
        //menu绑定上当前的view内容
        this.mItemData = itemData;
        this.mContext = context;
        this.mVToolbarInternal = vToolbarInternal;
        //action主题模式参数设定
        mRomversion = mVToolbarInternal.getRomVersion();
        this.isApplyGlobalTheme = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context);

        // Keeps only the night bits of uiMode, so later comparisons in onConfigurationChanged
        // ignore the other mode flags.
        this.mCurrentUiMode_dayNight = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        // init sets the size limits, padding and color resource ids before ensureFinishedInflate
        // does the font and color pass.
        init(attrs, defStyleAttr, defStyleRes);
        ensureFinishedInflate();

        DebugUtils.postDebugInfo(this, "5.0.0.5");
    }

    /**
     * Chooses between the two size limits using the item's land-style flag, so mItemData must be
     * set or this throws NullPointerException.
     */
    public void setIcon(Drawable icon) {
        VMenuItemImpl itemData = getItemData();
        boolean isUseLandStyle = itemData.isCanUseLandStyle();
        setIcon(icon, isUseLandStyle);
    }

    public void setIcon(Drawable icon, boolean isUseLandStyle) {
        if (icon != null) {
            // Bitmap drawables report their minimum size; other drawables report their intrinsic
            // size.
            int w = (icon instanceof BitmapDrawable) ? icon.getMinimumWidth() : icon.getIntrinsicWidth();
            int h = (icon instanceof BitmapDrawable) ? icon.getMinimumHeight() : icon.getIntrinsicHeight();

            int maxSize = getRealIconSizeLimited(isUseLandStyle, w, h);

            int realW = w;
            int realH = h;
            // Scales down to the limit by width. With maxSize 24, a 48x32 icon becomes 24x16. With
            // a custom size set, even a smaller icon is scaled: 12x12 with custom size 20 becomes
            // 20x20.
            if (w > maxSize || isUseCustomIconSize()) {
                //按宽等比缩放
                float scale = (float) maxSize / w;
                realH = (int) (h * scale);
                realW = maxSize;
            }

            //缩放后高度仍超出时按高等比缩放
            if (realH > maxSize || isUseCustomIconSize()) {
                float scale = (float) maxSize / realH;
                realW = (int) (realW * scale);
                realH = maxSize;
            }

            // Bounds must be set here, because setCompoundDrawablesRelative draws the drawable at
            // its existing bounds.
            icon.setBounds(0, 0, realW, realH);

            // Clears padding; onMeasure later recomputes it to center the icon or to frame the
            // text.
            setPaddingRelative(0, 0, 0, 0);
        }
        // A null icon still clears the start drawable and stores null in mIcon.
        setCompoundDrawablesRelative(icon, null, null, null);
        mIcon = icon;
    }

    private void ensureFinishedInflate() {
        // The button keeps no saved instance state across recreation.
        setSaveEnabled(false);//禁掉自身的状态存储

        //字体调节处理
        boolean isDenstityChanged = VivoUiUtils.isLargeDensityMode(mContext);
        if (isDenstityChanged) {
            VivoUiUtils.resetFontSizeIfNeeded(mContext, this, 5);
        } else {
            VivoUiUtils.resetFontSizeIfNeeded(mContext, this, 6);

        }

        VToolbar vToolbar = getVToolBar();
        // The VToolbar may still be null here if the internal toolbar has no VToolbar parent yet.
        ToolbarColorUtils.refreshMenuItemColor(mContext, vToolbar, this);
    }

    /**
     * Caches the VToolbar parent of the internal toolbar once found. While that parent is not a
     * VToolbar, it returns null and tries again on the next call.
     */
    private VToolbar getVToolBar() {
        if (mVToolbar != null) {
            return mVToolbar;
        } else {
            if (mVToolbarInternal != null && mVToolbarInternal.getParent() instanceof VToolbar) {
                mVToolbar = (VToolbar) mVToolbarInternal.getParent();
            }
        }
        return mVToolbar;
    }

    private void init(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Attributes are read with isFromSystemColor false, so no color refresh runs from here.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.VActionMenuItemView, defStyleAttr, defStyleRes);
        loadVToolbarColorFromAttrs(a, false);

        int[] iArry = new int[2];
        iArry[0] = VivoUiUtils.getDimensionPixelSafe(mContext, R.dimen.torviria_vtoolbar_menu_item_width_rom13_5);
        iArry[1] = VivoUiUtils.getDimensionPixelSafe(mContext, R.dimen.torviria_vtoolbar_menu_item_height_rom13_5);
        mMinWidth = iArry[0];
        mMinHeight = iArry[1];
        setMinWidth(mMinWidth);
        setMinHeight(mMinHeight);
        // The icon cap uses the smaller side; for example, 48 wide and 40 high gives 40.
        mMaxIconSize = Math.min(mMinWidth, mMinHeight);

        mIconSize = VivoUiUtils.getDimensionPixelSafe(getContext(), R.dimen.torviria_vtoolbar_menu_item_iconsize_rom13_5);
        mIconSizeLandstyle = VivoUiUtils.getDimensionPixelSafe(getContext(), R.dimen.torviria_vtoolbar_menu_item_iconsize_landstyle_rom13_5);

        //view mode背景层相对视图的偏移
        int offset_startend = VivoUiUtils.getDimensionPixelSafe(mContext, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_startend_rom14_0);
        int offset_top = VivoUiUtils.getDimensionPixelSafe(mContext, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_top_rom14_0);
        int offset_bottom = VivoUiUtils.getDimensionPixelSafe(mContext, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_bottom_rom14_0);
        // Negative left/top and positive right/bottom make the background reach outward. onMeasure
        // subtracts left/top and adds right/bottom to the padding so text stays clear of it. For
        // example, offsets 4, 2 and 3 give the inset (-4,-2,4,3).
        viewModeBG_layerInset.set(
                -offset_startend,
                -offset_top,
                offset_startend,
                offset_bottom);

        // Same horizontal padding on both sides and same vertical padding top and bottom, used as
        // the base padding for text.
        Rect outInfo = new Rect();
        outInfo.right = outInfo.left = VivoUiUtils.getDimensionPixelSafe(mContext, R.dimen.torviria_vtoolbar_menu_item_text_padding_start_end_rom13_5);
        outInfo.bottom = outInfo.top = VivoUiUtils.getDimensionPixelSafe(mContext, R.dimen.torviria_vtoolbar_menu_item_text_padding_top_bottom_rom13_5);
        originPaddingRect.set(outInfo);

        // Recycled only after loadVToolbarColorFromAttrs has read its colors from it.
        a.recycle();

        mVToolbarInternal.getRomVersion();

        int textSize = R.dimen.torviria_vtoolbar_button_text_size_rom13_5;
        if (VivoUiUtils.isValidResId(textSize)) {
            TypedValue value = VivoUiUtils.getTypedValueSafe(getContext(), textSize);
            // If the TypedValue lookup returns null, unit 0 (pixels) is passed.
            setTextSize(value != null ? value.getComplexUnit() : 0, VivoUiUtils.typedValueToFloat(value));
        }
        // 设置加粗
        TextWeightUtils.setTextWeightBold(this);

        // 去掉字体内边距
        setIncludeFontPadding(false);

        // 不显示滚动条
        setVerticalScrollBarEnabled(false);
    }

    /**
     * Defaults to true when no VToolbar parent is found, so night mode tracking follows
     * configuration changes unless the toolbar turns it off.
     */
    private boolean isNightModeFollowwConfigurationChange() {
        VToolbar vToolbar = getVToolBar();
        if (vToolbar == null) {
            return true;
        } else {
            return vToolbar.nightModeFollowConfigurationChange;
        }
    }

    /**
     * 是否设置了自定义的图片size值
     */
    private boolean isUseCustomIconSize() {
        // setMenuCustomIconSize stores a value capped by mMaxIconSize, so calling it switches
        // custom sizing on.
        return mCustomIconSize != Integer.MAX_VALUE;
    }

    /**
     * 自定义图标size值，Integer.MAX_VALUE表示未设置
     */
    private int mCustomIconSize = Integer.MAX_VALUE;

    /**
     * True when ToolbarIconUtils maps the item's icon resource id to a nonzero default icon id for
     * this ROM version, and false with no item. Only such icons get the system tint; others are
     * reloaded from their own resource.
     */
    private boolean isUseDefaultIcon() {
        //检查是否使用默认图标
        VMenuItemImpl vMenuItem = mItemData;
        if (vMenuItem == null) {
            return false;
        }
        int iconResid = vMenuItem.getIconResId();
        int defaultIconResid = ToolbarIconUtils.getDefaultIconResId(mContext, iconResid, mRomversion);

        return defaultIconResid != 0;
    }

    private int mMinWidth;
    private int mMinHeight;

    /**
     * 实际文本内容更新：仅有标题没有图标时显示文字
     */
    private void updateTextButtonVisibility() {
        // Text shows only when the title is non-empty and the item has no icon. For example, title
        // "Save" with an icon shows no text, and "Save" becomes the content description when the
        // item sets none.
        CharSequence title = mItemData.getTitle();
        boolean textVisible = !TextUtils.isEmpty(title) && mItemData.getIcon() == null;
        setText(textVisible ? title : null);

        CharSequence newDescription = mItemData.getContentDescriptionCompat();
        if (TextUtils.isEmpty(newDescription)) {
            setContentDescription(textVisible ? null : mItemData.getTitle());
        } else {
            setContentDescription(newDescription);
        }
    }

    /**
     * 检查实际显示状态，根据显示状态进行动画的处理
     */
    public void checkRealVisiable() {
        //已add到窗口上并且可见
        boolean isRealVisiable = (isAttach && curVisiability == VISIBLE);
        invokeRealVisiableChange(isRealVisiable);
    }

    public int getCurMenuViewMode() {
        return mCurMenuViewMode;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public VMenuItemImpl getItemData() {
        return mItemData;
    }

    /**
     * 获取当前icon的最大边长
     *
     * @param landStyle
     * @param realW
     * @param realH
     * @return
     */
    public int getRealIconSizeLimited(boolean landStyle, int realW, int realH) {
        // A custom size wins over both defaults; realW and realH play no part in the choice.
        if (isUseCustomIconSize()) {
            return mCustomIconSize;
        } else {
            return landStyle ? mIconSizeLandstyle : mIconSize;
        }
    }


    /**
     * 实际显示状态变化时，根据是否要播放动画启动或者停止动画
     *
     * @param isVisiable
     */
    public synchronized void invokeRealVisiableChange(boolean isVisiable) {
        // Returns early on an unchanged state, so repeated visibility callbacks don't start or
        // stop the animation again.
        if (isViewRealVisiable == isVisiable) {
            return;
        }
        isViewRealVisiable = isVisiable;
        //根据是否播放动画进行启动或者停止动画
        {
            // Automatic start and stop apply only after startMenuItemIconAnimation has set the
            // flag. mIcon is read on each call, so an icon replaced through setIcon is the one
            // controlled.
            if (isImageDrawableStart && mIcon instanceof Animatable) {
                Animatable animation = (Animatable) mIcon;
                if (isViewRealVisiable) {
                    if (!animation.isRunning()) {
                        animation.start();
                    }
                } else {
                    if (animation.isRunning()) {
                        animation.stop();
                    }
                }
            }
        }
    }

    public boolean isImageDrawableStart() {
        return isImageDrawableStart;
    }


    public boolean isMenuTextFollowSystemColor() {
        return isMenuTextFollowSystemColor;
    }


    public boolean isRunningMenuItemIconAnimation() {
        if (!(mIcon instanceof Animatable)) {
            return false;
        }
        Animatable animation = (Animatable) mIcon;
        return animation.isRunning();
    }

    /**
     * @param a:                 为null时使用默认样式读取
     * @param isFromSystemColor: 是否需要刷新颜色
     * @hide
     */
    public void loadVToolbarColorFromAttrs(TypedArray a, boolean isFromSystemColor) {
        TypedArray tempTypedArray = null;
        // With no TypedArray given, one is obtained from the default button style and recycled at
        // the end; a passed-in array is left to the caller to recycle.
        if (a == null) {
            tempTypedArray = mContext.obtainStyledAttributes(null, R.styleable.VActionMenuItemView,
                    R.attr.vActionButtonStyle, 0);
            a = tempTypedArray;
        }

        //图标颜色资源id，rom14以上换成rom15的颜色
        {
            float resultRomVersion = mRomversion;
            menuIconTintResId = a.getResourceId(R.styleable.VActionMenuItemView_android_tint, R.color.torviria_vtoolbar_menu_icon_color_rom13_5);

            // Only the four listed rom13_5 ids are swapped for their rom15_0 counterparts, and
            // only when the version is above 14; any other id is kept. For example, version 14
            // keeps the rom13_5 color and 14.5 switches.
            if (menuIconTintResId == R.color.torviria_vtoolbar_menu_icon_color_rom13_5) {
                if (!(resultRomVersion <= 14f)) {
                    menuIconTintResId = R.color.torviria_vtoolbar_menu_icon_color_rom15_0;
                }
            } else if (menuIconTintResId == R.color.torviria_vtoolbar_menu_icon_color_black_style_nonight_rom13_5) {
                if (!(resultRomVersion <= 14f)) {
                    menuIconTintResId = R.color.torviria_vtoolbar_menu_icon_color_black_style_nonight_rom15_0;
                }
            } else if (menuIconTintResId == R.color.torviria_vtoolbar_menu_icon_color_white_style_rom13_5) {
                if (!(resultRomVersion <= 14f)) {
                    menuIconTintResId = R.color.torviria_vtoolbar_menu_icon_color_white_style_rom15_0;
                }
            } else if (menuIconTintResId == R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom13_5) {
                if (!(resultRomVersion <= 14f)) {
                    menuIconTintResId = R.color.torviria_vtoolbar_subtitle_text_color_white_style_nonight_rom15_0;
                }
            }
            // After the version mapping, the id may be replaced by a global theme identifier when
            // the global theme applies.
            menuIconTintResId = VGlobalThemeUtils.getGlobalIdentifier(mContext, menuIconTintResId, isApplyGlobalTheme,
                    "window_Title_Color_light", "color", "vivo");
        }

        //2.获取MenuItem视图模式下默认文本颜色的id值
        {
            {
                //defaultTextColorViewModeBgNo => 透明色背景
                defaultTextColorViewModeBgNo_ResId = a.getResourceId(R.styleable.VActionMenuItemView_vtextColorViewModeBgNo, R.color.torviria_vtoolbar_menu_text_color_rom13_5);
                //defaultTextColorViewModeBgSolid =>实底填充样式
                defaultTextColorViewModeBgSolid_ResId = a.getResourceId(R.styleable.VActionMenuItemView_vtextColorViewModeBgSolid, R.color.torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5);
            }
        }


        // Refreshes only when called from a system color change; during init the refresh happens
        // in ensureFinishedInflate instead.
        if (isFromSystemColor) {
            //刷新颜色
            ToolbarColorUtils.refreshMenuItemColor(mContext, getVToolBar(), this);
        }

        if (tempTypedArray != null) {
            tempTypedArray.recycle();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set after the super call, then rechecked so an icon animation that was started resumes
        // once the view is also visible.
        isAttach = true;
        checkRealVisiable();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputed on each configuration change, which also picks up icon or title changes made
        // to the item since the last call.
        updateTextButtonVisibility();

        // The stored night mode is updated only when the toolbar follows configuration changes;
        // the color refresh below runs either way.
        if (isNightModeFollowwConfigurationChange()) {
            int newuimode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (mCurrentUiMode_dayNight != newuimode) {
                mCurrentUiMode_dayNight = newuimode;
            }
        }

        //刷新菜单项颜色
        ToolbarColorUtils.refreshMenuItemColor(mContext, getVToolBar(), this);
        TorviRiaLog.info(TAG, "onConfigurationChanged: " + this.getText());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isAttach = false;
        checkRealVisiable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whether the title is empty decides the padding branch below. An item with both a title
        // and an icon takes the text branch here, even though updateTextButtonVisibility hides its
        // text.
        final boolean textVisiable = !TextUtils.isEmpty(getItemData().getTitle());
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int oldMeasuredWidth = getMeasuredWidth();
        // Under AT_MOST the target is the smaller of the offered size and the minimum width;
        // otherwise it is the minimum width. For example, AT_MOST 40 with mMinWidth 48 gives 40.
        final int targetWidth = widthMode == MeasureSpec.AT_MOST
                ? Math.min(widthSize, mMinWidth) : mMinWidth;

        // Fix up button width to conform to guidelines.
        if (widthMode != MeasureSpec.EXACTLY && mMinWidth > 0 && oldMeasuredWidth < targetWidth) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(targetWidth, MeasureSpec.EXACTLY),
                    heightMeasureSpec);
        }


        if (textVisiable){
            Drawable bg = getBackground();
            if(bg instanceof VToolbarInsetDrwable){
                //有ui模式背景时，把偏移叠加到内边距上
                VToolbarInsetDrwable vInsetDrawable = (VToolbarInsetDrwable) bg;
                // The inset background gets its offset and base padding, and the text padding
                // grows by the offset. Base 12,6,12,6 with inset (-4,-2,4,3) becomes 16,8,16,9.
                vInsetDrawable.setInsetPadding(viewModeBG_layerInset);
                vInsetDrawable.setViewGropOriginPadding(originPaddingRect);

                toSetPaddingTemp.set(
                        originPaddingRect.left - viewModeBG_layerInset.left,
                        originPaddingRect.top - viewModeBG_layerInset.top,
                        originPaddingRect.right + viewModeBG_layerInset.right,
                        originPaddingRect.bottom + viewModeBG_layerInset.bottom);
            }else{
                toSetPaddingTemp.set(
                        originPaddingRect.left,
                        originPaddingRect.top,
                        originPaddingRect.right,
                        originPaddingRect.bottom);
            }
        }else if (getItemData().getIcon() != null){
            //纯图标时让图标居中
            int offsetX, offsetY = 0;
            // Centers the icon by splitting the spare width equally; measured width 48 and icon
            // width 24 give 12 on each side.
            offsetX = (getMeasuredWidth() - getItemData().getIcon().getBounds().width()) / 2;
            offsetY = (getMeasuredWidth() - getItemData().getIcon().getBounds().height()) / 2;


            toSetPaddingTemp.set(
                    offsetX,
                    offsetY,
                    offsetX,
                    offsetY);
        }

        //内边距有变化，需要重新测量
        if (ViewUtils.setRelativePaddings(this, toSetPaddingTemp.left, toSetPaddingTemp.top, toSetPaddingTemp.right, toSetPaddingTemp.bottom)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // Aggregated visibility does not update curVisiability; it only rechecks using the last
        // recorded value.
        checkRealVisiable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // View visibility, window visibility and setVisibility all write the same field, so the
        // latest of these calls decides what checkRealVisiable sees.
        curVisiability = visibility;
        checkRealVisiable();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        curVisiability = visibility;
        checkRealVisiable();
    }

    /**
     * 设置菜单的ui模式
     *
     * @param mode
     */
    public void setCurMenuViewUIMode(int mode) {
        // A repeated mode returns early, so no background swap or color refresh happens.
        if (mCurMenuViewMode == mode) {
            return;
        }
        mCurMenuViewMode = mode;

        // Built once from the global-theme view mode color and shared by the stroke and solid
        // backgrounds.
        if (defaultViewModeBgColor_value == null) {
            defaultViewModeBgColor_value = ViewUtils.createDefaultColorStateList(
                    ToolbarColorUtils.getViewModeBgColor(mContext, isApplyGlobalTheme));
        }

        //处理ui模式背景设置逻辑：2为描边，3为实底
        if (mCurMenuViewMode == 2) {
            // Built on first use with the shared color and the inset from init, then kept for
            // later switches.
            if (null == menuItemViewModeBg_stroke) {
                ScreenState responsiveState = mVToolbarInternal.mResponsiveState;
                menuItemViewModeBg_stroke = ToolbarColorUtils.createViewModeBg(mCurMenuViewMode, defaultViewModeBgColor_value, viewModeBG_layerInset);
            }
            setBackground(menuItemViewModeBg_stroke);
        } else if (mCurMenuViewMode == 3) {
            if (null == menuItemViewModeBg_solid) {
                ScreenState responsiveState = mVToolbarInternal.mResponsiveState;
                menuItemViewModeBg_solid = ToolbarColorUtils.createViewModeBg(mCurMenuViewMode, defaultViewModeBgColor_value, viewModeBG_layerInset);
            }
            // In any mode other than 2 or 3 the background is cleared below, so onMeasure falls
            // back to the plain base padding for text.
            setBackground(menuItemViewModeBg_solid);
        } else {
            // 默认将背景设置为null
            setBackground(null);
        }

        //视图模式变化后重新刷新颜色
        ToolbarColorUtils.refreshMenuItemColor(mContext, getVToolBar(), this);
    }

    /****** 视图相关颜色 *******start***/

    /**
     * @hide
     */
    public void setDefaultTextColor() {
        // The item's text tint list wins. Otherwise the color depends on the mode: mode 1 and
        // unlisted modes use the menu text color, mode 2 uses the view mode background color so
        // text matches the stroke, and mode 3 uses the solid-background text color.
        if (!isMenuTextFollowSystemColor) {
            return;
        }

        ColorStateList textColor = null;
        if (mItemData != null) {
            textColor = mItemData.getTextTintListCompat();
        }
        if (textColor == null) {
            {
                if (mCurMenuViewMode == 1) {
                    int initValueTextColor = ToolbarColorUtils.getMenuTextColor(mRomversion, defaultTextColorViewModeBgNo_ResId, mContext, mVToolbarInternal.mResponsiveState, isApplyGlobalTheme);
                    textColor = ViewUtils.createDefaultColorStateList(initValueTextColor);
                } else if (mCurMenuViewMode == 2) {//视图模式 描边
                    ScreenState responsiveState = mVToolbarInternal.mResponsiveState;
                    int initValueTextColor = ToolbarColorUtils.getViewModeBgColor(mContext, isApplyGlobalTheme);
                    textColor = ViewUtils.createDefaultColorStateList(initValueTextColor);
                } else if (mCurMenuViewMode == 3) {//视图模式 实底背景
                    ScreenState responsiveState = mVToolbarInternal.mResponsiveState;
                    int initValueTextColor = VivoUiUtils.getColorSafe(mContext, defaultTextColorViewModeBgSolid_ResId);
                    textColor = ViewUtils.createDefaultColorStateList(initValueTextColor);
                } else {
                    int initValueTextColor = ToolbarColorUtils.getMenuTextColor(mRomversion, defaultTextColorViewModeBgNo_ResId, mContext, mVToolbarInternal.mResponsiveState, isApplyGlobalTheme);
                    textColor = ViewUtils.createDefaultColorStateList(initValueTextColor);
                }
            }
        }
        ViewUtils.setTextColorSafe(this, textColor);

        //更新ui模式背景的颜色
        VToolbarInsetDrwable.tintViewModeBg(menuItemViewModeBg_solid, defaultViewModeBgColor_value);
        VToolbarInsetDrwable.tintViewModeBg(menuItemViewModeBg_stroke, defaultViewModeBgColor_value);
    }

    /////////////////////////////////////动画/////////////////////////////////////
    public void setIconLottieDrawable(String iconLottieDrawable, boolean isClear) {
        // Loading and clearing are delegated to ToolbarIconUtils with this view as the target.
        ToolbarIconUtils.setIconLottieDrawable(this, iconLottieDrawable, isClear);
    }

    public void setIconTint(ColorStateList iconTint, PorterDuff.Mode iconTintMode) {
        // Tints the item's own drawable, not mIcon, then shows it through setIcon; does nothing
        // when the item has no icon.
        Drawable icon = getItemData().getIcon();
        if (icon == null) {
            return;
        }
        ViewUtils.tintDrawable(icon, iconTint, iconTintMode);
        setIcon(icon);
    }

    public void setMenuCustomIconSize(int iconSize) {
        // For example, 60 with mMaxIconSize 40 stores 40. The current icon is then given new
        // bounds at that size.
        mCustomIconSize = Math.min(iconSize, mMaxIconSize);
        setIcon(mIcon);
    }

    public void setMenuIconSystemColor(ColorStateList iconTint) {
        // The tint applies only when the item sets neither a tint list nor a tint mode of its own.
        if (!isUseDefaultIcon()) {//不是默认图标，由外部自己更新
            return;
        }
        if (getItemData().getIconTintList() == null
                && getItemData().getIconTintMode() == null) {
            setIconTint(iconTint, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setMenuTextFollowSystemColor(boolean isFollow) {
        isMenuTextFollowSystemColor = isFollow;
    }

    @Override
    public void setMyDynamicColor() {
        String propertyStr = null;

        StringBuilder sb = new StringBuilder();
        sb.append("neutral_N10  = ").append(Integer.toHexString(0)).append(";");

        sb.append("primary_N40  = ").append(Integer.toHexString(0)).append(";");

        propertyStr = sb.toString();
        TorviRiaLog.error(TAG, "setMyDynamicColor: sb = " + propertyStr);
    }

    @Override
    public void setMyDynamicColorNightMode() {
        // Icon tint first, then text color, same order as setViewDefaultColor.
        seteDefaultIconTint();
        setDefaultTextColor();
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] color) {
        seteDefaultIconTint();

        int colorValue = DebugLog.getArrayValue(2, -1, color);
        // A zero color leaves the text color unchanged, but the icon has already been retinted.
        if (colorValue != 0) {//透明时不进行赋值
            setTextColorByFollowSystemColor(ViewUtils.createDefaultColorStateList(colorValue));
        }
    }

    @Override
    public void setSystemColorNightModeRom14(int[] color) {
        seteDefaultIconTint();

        int colorValue = DebugLog.getArrayValue(1, -1, color);
        if (colorValue != 0) {//透明时不进行赋值
            setTextColorByFollowSystemColor(ViewUtils.createDefaultColorStateList(colorValue));
        }
    }

    @Override
    public void setSystemColorRom13AndLess(float romVersion) {
        ThemeIconUtils.initThemeIcon();
        int primaryColor = ThemeIconUtils.primaryColor;
        // -1 and 0 skip both the icon and text updates, unlike the ROM 14 paths, which always
        // retint the icon.
        if (primaryColor == -1 || primaryColor == 0) {//无效或透明时不进行赋值
            return;
        }

        seteDefaultIconTint();
        setTextColorByFollowSystemColor(ViewUtils.createDefaultColorStateList(primaryColor));
    }

    /**
     * 按系统色设置文本颜色
     *
     * @param textColor
     */
    public void setTextColorByFollowSystemColor(ColorStateList textColor) {
        if (!isMenuTextFollowSystemColor) {
            return;
        }

        if (mCurMenuViewMode == 1) {
            // In mode 1 the system color applies only when the device state is 2 or the version is
            // 14 or more; otherwise the default menu text color is used.
            if (mVToolbarInternal.mResponsiveState.device == 2 || mRomversion >= 14f) {
                ViewUtils.setTextColorSafe(this, textColor);
            } else {
                int color = ToolbarColorUtils.getMenuTextColor(mRomversion, defaultTextColorViewModeBgNo_ResId, mContext, mVToolbarInternal.mResponsiveState, isApplyGlobalTheme);
                ViewUtils.setTextColorSafe(this, ViewUtils.createDefaultColorStateList(color));
            }
        } else if (mCurMenuViewMode == 2) {//视图模式 描边
            //跟随系统色
            ViewUtils.setTextColorSafe(this, textColor);
        } else if (mCurMenuViewMode == 3) {//视图模式 实底背景
            // Solid mode ignores the passed color for its text and keeps its own text color. Modes
            // outside 1 to 3 leave the text color as it is.
            int initValueTextColor = VivoUiUtils.getColorSafe(mContext, defaultTextColorViewModeBgSolid_ResId);
            ViewUtils.setTextColorSafe(this, ViewUtils.createDefaultColorStateList(initValueTextColor));
        }

        //边框颜色和填充背景也跟随系统色
        VToolbarInsetDrwable.tintViewModeBg(menuItemViewModeBg_solid, textColor);
        // Both backgrounds take the passed color, even in solid mode where the text kept its own
        // color.
        VToolbarInsetDrwable.tintViewModeBg(menuItemViewModeBg_stroke, textColor);
    }

    @Override
    public void setViewDefaultColor() {
        seteDefaultIconTint();
        setDefaultTextColor();
    }

    /**
     * 可见性变化时同样检测实际的展示状态
     *
     * @param visibility
     */
    @RemotableViewMethod
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Records the value and rechecks, so the animation follows visibility set directly on this
        // view.
        curVisiability = visibility;
        checkRealVisiable();
    }

    public void seteDefaultIconTint() {
        VMenuItemImpl itemImpl = mItemData;
        if (itemImpl == null) {
            return;
        }

        // Non-default icons are reloaded untinted from their resource id; an invalid id leaves the
        // current icon in place.
        if (!isUseDefaultIcon()) {//不是默认图标，重新加载原本的图标
            if (VivoUiUtils.isValidResId(itemImpl.getIconResId())) {
                Drawable iconDrawable = VivoUiUtils.getDrawableSafe(mContext, itemImpl.getIconResId());
                setIcon(iconDrawable);
            }
            return;
        }

        ColorStateList iconTint;
        PorterDuff.Mode iconTintMode;
        //颜色获取匹配处理
        {
            ColorStateList iconTint_vmenuItem = itemImpl.getIconTintList();
            PorterDuff.Mode iconTintMode_vmenuItem = itemImpl.getIconTintMode();

            // The item's tint list is used only when both its list and its mode are set. The mode
            // applied is always SRC_IN, whatever mode the item holds.
            if (iconTint_vmenuItem == null || iconTintMode_vmenuItem == null) {
                iconTint = ViewUtils.getThemeColorStateList(mContext, menuIconTintResId);
            } else {//外部设置了图标颜色
                iconTint = iconTint_vmenuItem;
            }
            iconTintMode = PorterDuff.Mode.SRC_IN;
        }
        setIconTint(iconTint, iconTintMode);
    }

    /**
     * 手动开始动画，动画正在执行时则停止
     */
    public void startMenuItemIconAnimation() {
        // Sets the flag first so later visibility changes restart the animation. A second call
        // while it is running stops it but keeps the flag, so becoming visible again starts it
        // once more.
        isImageDrawableStart = true;
        if (!(mIcon instanceof Animatable)) {
            return;
        }
        Animatable animation = (Animatable) mIcon;
        if (!animation.isRunning()) {
            animation.start();
        } else {
            animation.stop();
        }
    }

    /**
     * 手动停止动画
     */
    public void stopMenuItemIconAnimation() {
        // Clears the flag so visibility changes no longer start the animation, then stops it only
        // if it is running.
        isImageDrawableStart = false;
        if (!(mIcon instanceof Animatable)) {
            return;
        }
        Animatable animation = (Animatable) mIcon;
        if (!animation.isRunning()) {
            return;
        }
        animation.stop();
    }

}
