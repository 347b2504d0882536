/*
 * Hosts a bottom sheet in a FrameLayout that starts GONE. On first need, ensureInflated inflates a
 * container with a CoordinatorLayout and a rounded sheet layout, wraps that layout in a
 * VBottomSheetBehavior and registers the state callback. Settings made earlier wait in fields
 * (hideable, pendingMaxHeight, configListener) and are copied into the new behavior; later calls
 * write to the behavior directly. Configuration changes reach a ResponsiveController first, and a
 * uiMode change then refreshes the sheet's color and blur options. Background setters round or
 * clip the sheet's top corners with the radius from getSystemRadius.
 */
package com.torviria.widget.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.components.divider.VDivider;

import java.lang.reflect.Method;
import java.util.ArrayList;

import app.layout.DisplayUtils;
import app.layout.ResponsiveController;
import app.layout.ResponsiveListener;
import app.layout.ScreenState;

import app.reflect.ReflectionUtils;

import sheet.SheetEventCallback;
import sheet.HoverHolder;

public class VBottomSheet extends FrameLayout implements ResponsiveListener {
    public static final int DEFAULT_MODE = 0;

    /**
     * One opaque black drawable reused for the coordinator background; ensureInflated sets its
     * alpha to 0 on every call, so it starts fully transparent.
     */
    public final ColorDrawable scrimDrawable = new ColorDrawable(0xFF000000);
    /**
     * Null until ensureInflated runs; that null check makes inflation and behavior setup happen
     * only once.
     */
    public FrameLayout containerView;
    public CoordinatorLayout coordinator;
    public VCustomRoundRectLayout bottomSheetView;

    public ResponsiveController configHelper;
    /**
     * Last ScreenState from onLayoutChanged or onStateChanged, kept so ensureInflated can hand it
     * to a behavior created afterwards.
     */
    public ScreenState configListener;

    /**
     * When false, onConfigurationChanged stops after the controller call and also leaves
     * lastUiMode unchanged, so turning it back on compares against the older uiMode.
     */
    public boolean followSystemDarkMode = true;
    public boolean hideable = true;
    public boolean dismissWithAnimation;
    public int blurType;
    /**
     * -1 until setMaxHeight runs before inflation; ensureInflated copies it into
     * behavior.maxHeight. Once the behavior exists, setMaxHeight writes there and this field is
     * not updated.
     */
    public int pendingMaxHeight = -1;
    /**
     * When false, getSystemRadius returns the level-1 corner radius without reading the theme's
     * fillet level.
     */
    public boolean followSystemRadius = true;
    /**
     * 为true时，已隐藏的底部弹窗不会被置为不可见
     */
    public boolean hideLocked = false;
    /**
     * Either the argument context or the one ResMapManager.byRomVer maps it to. Resources, strings
     * and getLayoutInflater use it, while ensureInflated inflates with the view's own
     * getContext().
     */
    public final Context context;
    public final DisplayUtils contentHelper;
    public final HoverHolder hoverManager = new HoverHolder();
    /**
     * uiMode last acted on. The whole uiMode value is compared, so a change in any of its bits,
     * not only night mode, triggers the refresh.
     */
    public int lastUiMode;

    /**
     * The blur fields here are only stored by their setters. They reach the sheet only inside
     * onConfigurationChanged, after a uiMode change, while this is true and the sheet exists.
     */
    public boolean blurEnable = true;

    /**
     * Each *Set flag records that its setter was called, so night-mode blur and content type are
     * pushed only when chosen, while blurWindow, blurType and blurRadius are always pushed.
     */
    public boolean nightModeBlurSet = false;
    public boolean nightModeBlur = false;

    public boolean blurContentTypeSet = false;
    public int blurContentType = 0; // 设置模糊类型，默认0
    public int blurRadius = -1;
    public boolean blurWindow = false;

    /**
     * Single instance per view; ensureInflated adds it to the behavior's callback list only when
     * absent, so it is never registered twice.
     */
    public final SheetEventCallback stateCallback = new SheetEventCallback(DEFAULT_MODE, this);
    /**
     * Null until ensureInflated. Setters either write to it, store a pending field, or call
     * getBehavior to force inflation.
     */
    public VBottomSheetBehavior<LinearLayout> behavior;

    public VBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBottomSheet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);

        TorviRiaLog.debug("vsheet_5.0.1.4", "new instance");
        // When the global theme isn't fully adapted, the context is swapped for the result of
        // ResMapManager.byRomVer.
        this.context = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context) ? context : ResMapManager
                .byRomVer(context);
        VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context);

        contentHelper = new DisplayUtils();
        // Hidden until shown; hide() returns the view to GONE.
        setVisibility(GONE);

        configHelper = new ResponsiveController();
        configHelper.setSubject(this);

        configHelper = new ResponsiveController();
        configHelper.setSubject(this);
        // Baseline for the uiMode comparison, read from the argument context rather than the
        // mapped one.
        lastUiMode = context.getResources().getConfiguration().uiMode;
    }

    private void setColors(Resources resources) {
    }

    private LayoutInflater getLayoutInflater() {
        // Bound to the mapped context, so setContentView(int) inflates with its resources.
        return LayoutInflater.from(context);
    }

    public void setContentView(@LayoutRes int layoutId) {
        // An id of 0 is ignored. The coordinator is given as parent only for layout params
        // (attachToRoot false); before inflation it is null, so the XML root's layout params are
        // dropped.
        if (layoutId != 0) {
            View view = getLayoutInflater().inflate(layoutId, coordinator, false);
            setContentView(view);
        }
    }

    public void setContentView(View view) {
    }

    @Deprecated
    public void setFixedFooterView(View view) {
    }

    public void setFooterView(View view) {
    }

    // 重载
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    // 重载
    public void setTitle(String title) {
    }

    public void setImage(int resId) {
    }

    public void setImage(Drawable drawable) {
    }

    // 重载
    public void setDescription(int resId) {
        setDescription(context.getString(resId));
    }

    // 重载
    public void setDescription(String description) {
    }

    @Override
    public Activity getResponsiveSubject() {
        return ViewUtils.findActivity(context);
    }

    /**
     * Works in two steps. While the behavior is not hidden, this only requests hiding. A call
     * made when it is already hidden makes the sheet INVISIBLE, resets the behavior and sets this view
     * GONE; with hideLocked true nothing changes. getBehavior forces inflation.
     */
    public final void hide() {
        VBottomSheetBehavior<LinearLayout> sheetBehavior = getBehavior();
        if (sheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            if (!hideLocked) {
                bottomSheetView.setVisibility(INVISIBLE);
                getBehavior().reset();
                setVisibility(GONE);
            }
        }
    }

    public void setCancelable(boolean cancelable) {

        // Only a change is applied. Before inflation the field is enough, since ensureInflated
        // copies it into the new behavior.
        if (this.hideable != cancelable) {
            this.hideable = cancelable;
            VBottomSheetBehavior behavior = this.behavior;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    /**
     * Sets whether this dialog is canceled when touched outside the window's
     * bounds. If setting to true, the dialog is set to be cancelable if not
     * already set.
     *
     * @param cancel Whether the dialog should be canceled when touched outside
     *               the window.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        // Can only turn hideable on; false leaves it as is. A behavior that already exists is
        // updated too, otherwise ensureInflated copies the field when it builds the behavior.
        if (cancel && !hideable) {
            hideable = true;
            if (behavior != null) {
                behavior.setHideable(true);
            }
        }
    }

    /**
     * 当构造函数中的BottomSheetBehavior没有被Coordinator初始化时，手动将这个对象初始化
     *
     */
    public final void ensureInflated() {

        if (containerView == null) {
            // With this view as root, the layout is attached here and View.inflate returns this
            // view itself, so containerView is this FrameLayout and the cast holds.
            containerView = (FrameLayout) View.inflate(getContext(),
                    R.layout.torviria_sheet_container_rom14_0, this);
            coordinator = containerView.findViewById(R.id.coordinator);
            bottomSheetView = containerView.findViewById(R.id.design_bottom_sheet);

            // Clips the sheet's children to its outline, so they follow the rounded background
            // shape.
            bottomSheetView.setClipToOutline(true);
            int dialogColor = context.getResources().getColor(R.color.torviria_sheet_shadow_color_rom14_0);
            bottomSheetView.setOutlineSpotShadowColor(dialogColor);

            behavior = VBottomSheetBehavior.from(bottomSheetView);
            ArrayList callbacks = behavior.callbacks;
            if (!callbacks.contains(stateCallback)) {
                callbacks.add(stateCallback);
            }
            // Copy the values collected before inflation into the fresh behavior.
            behavior.setHideable(hideable);
            behavior.maxHeight = pendingMaxHeight;
            behavior.setPeekHeight(-1); // 恢复默认值
            if (configListener != null) {
                behavior.screenState = configListener;
            }
            behavior.flags = 0;
        }

        // Runs on every call, not only the first, so each call resets the shared scrim to alpha 0
        // and reapplies it as the coordinator background.
        Drawable drawable = scrimDrawable;
        drawable.setAlpha(0);

        coordinator.setBackground(drawable);
    }

    public View getTouchOutSide() {
        return null;
    }

    @NonNull
    public VBottomSheetBehavior<LinearLayout> getBehavior() {
        // Any method that goes through getBehavior, such as setState, setDragMode, setDraggable or
        // hide, inflates the sheet as a side effect.
        if (behavior == null) {
            // The content hasn't been set, so the bottom sheet hasn't been inflated/initialized yet. We can't proceed
            // without having the bottom sheet behavior, so inflate it now.
            ensureInflated();
        }
        return behavior;
    }

    /**
     * @return The container in the dialog that has bottom sheet properties.
     */
    public LinearLayout getBottomSheet() {
        // Unlike getBehavior, this does not inflate and returns null before ensureInflated runs;
        // getContainer behaves the same.
        return bottomSheetView;
    }

    public FrameLayout getContainer() {
        return containerView;
    }

    public boolean getDismissWithAnimation() {
        return dismissWithAnimation;
    }

    public void setDismissWithAnimation(boolean dismissWithAnimation) {
        this.dismissWithAnimation = dismissWithAnimation;
    }

    public TextView getTitleTextView() {
        return null;
    }

    public ImageView getTitleImageView() {
        return null;
    }

    public TextView getDescriptionTextView() {
        return null;
    }

    public VDivider getTitleDividerView() {
        return null;
    }

    public VSheetHandleBar getDragHandleBar() {
        return null;
    }

    public VHotspotButton getCloseBtn() {
        return null;
    }

    public VHotspotButton getMainBtn() {
        return null;
    }

    public VHotspotButton getSecondaryBtn() {
        return null;
    }

    /**
     * @return {@link HoverHolder}
     * @hide
     */
    public HoverHolder getHoverManager() {
        return hoverManager;
    }

    public void setCloseButtonClickListener(final View.OnClickListener callback) {

    }

    public void setCloseButtonColor(final int color) {

    }

    /**
     * 设置传入自定义的标题
     *
     * @param titleView {@link View}
     * @hide
     */
    public void setTitleView(View titleView) {
    }

    /**
     * 设置传入自定义的副标题
     *
     * @param subTitle
     * @hide
     */
    public void setSubTitleView(View subTitle) {
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // The controller is told first and unconditionally, even when the uiMode checks below
        // return early.
        configHelper.onConfigurationChanged(newConfig);
        int currentNightMode = newConfig.uiMode;
        if (!followSystemDarkMode) {
            return;
        }
        if (lastUiMode == currentNightMode) {
            return;
        }
        // Recorded before the null check on the sheet, so a uiMode change that arrives before
        // inflation is not replayed. Example: day to night with no sheet stores night; a later
        // night config returns early.
        lastUiMode = currentNightMode;
        Resources res = context.getResources();
        VCustomRoundRectLayout vRoundRectLayout = this.bottomSheetView;
        if (vRoundRectLayout != null) {
            vRoundRectLayout.updateSystemColor();
            if (blurEnable) {
                if (nightModeBlurSet) {
                    this.bottomSheetView.setBlurNightMode(nightModeBlur);
                }
                if (blurContentTypeSet) {
                    this.bottomSheetView.setBlurContentType(blurContentType);
                }
                this.bottomSheetView.setBlurWindow(blurWindow);
                this.bottomSheetView.setBlurType(blurType);
                this.bottomSheetView.setBlurRadius(blurRadius);
                this.bottomSheetView.setBlurEnable(blurEnable);
            }
        }
        setColors(res);
    }

    /**
     * 设置追随系统夜间模式的开关
     * @param isShow 是否追随
     */

    public void setFollowSystemDarkMode(boolean isShow)  {
        followSystemDarkMode = isShow;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches this view, so those touches are not
        // passed on to views behind it.
        return true;
    }

    @Override
    public final void onLayoutChanged(Configuration configuration, ScreenState screenConfig) {
        // Both listener callbacks keep the ScreenState for later behaviors and forward it to the
        // current one if it exists.
        configListener = screenConfig;
        if (behavior != null) {
            behavior.screenState = screenConfig;
        }
    }

    @Override
    public final void onStateChanged(ScreenState screenConfig) {
        configListener = screenConfig;
        if (behavior != null) {
            behavior.screenState = screenConfig;
        }
    }

    /**
     * 设置底部弹框的拖动模式
     */

    public void setDragMode(int mode) {
        // Modes 1 and 2 set the peek height to DisplayUtils.dpToPx(150), and mode 2 also turns
        // fit-to-contents off. Any other mode restores peek height -1, the value ensureInflated
        // uses. No mode here sets fit-to-contents back to true.
        VBottomSheetBehavior<LinearLayout> behavior = getBehavior();
        behavior.dragMode = mode;
        switch (mode) {
            case 1:
                getBehavior().setPeekHeight(DisplayUtils.dpToPx(150));
                break;
            case 2:
                getBehavior().setPeekHeight(DisplayUtils.dpToPx(150));
                getBehavior().setFitToContents(false);
                break;

            default:
                getBehavior().setPeekHeight(-1);
                break;
        }
    }

    /**
     * 设置可拖动
     * @param draggable 是否
     */
    public void setDraggable(boolean draggable) {
        // Forces inflation, then sets the behavior's draggable field directly, without a setter
        // call.
        VBottomSheetBehavior<LinearLayout> behavior = getBehavior();

        behavior.draggable = draggable;
    }

    public int getHandleBarHeightDp() {
        return 0;
    }

    /**
     * 获取系统弹窗圆角
     *
     * @hide
     */
    public int getSystemRadius() {
        // Starts from the level-1 radius, which is returned unchanged when followSystemRadius is
        // false or the merged ROM version is below 14. Example: filletLevel 2 on ROM 14 picks the
        // level-2 dimen; filletLevel 1 or 7 falls to default and gives level 1.
        int radius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1_rom13_5);
        if (followSystemRadius && ReflectionUtils.getMergedRomVersion(context) >= 14.0F) {
            ThemeIconUtils.initThemeIcon();
            switch (ThemeIconUtils.filletLevel) {
                case 0:
                    radius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve0_rom13_5);
                    break;
                case 2:
                    radius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve2_rom13_5);
                    break;
                case 3:
                    radius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve3_rom13_5);
                    break;
                default:
                    radius = context.getResources().getDimensionPixelOffset(R.dimen.torviria_sheet_corner_radius_leve1_rom13_5);
                    break;
            }
        }
        return radius;
    }

    /**
     * @hide
     */
    public void setActivity(Activity context) {
    }

    /**
     * Overload, not override: Java picks it only when the argument's static type is
     * BitmapDrawable; otherwise setBackgroundDrawable(Drawable) runs and no clipping happens.
     */
    public void setBackgroundDrawable(BitmapDrawable drawable) {
        if (bottomSheetView == null) {
            ensureInflated();
        }
        disableNightMode(bottomSheetView);
        int mSystemRadius = getSystemRadius();
        Drawable background;
        try {
            // A null drawable throws here and lands in the fallback. A null bitmap does not,
            // because clipBitmapToRadius then returns null and an empty BitmapDrawable is used.
            Bitmap bitmap = drawable.getBitmap();
            Bitmap clippedBitmap = clipBitmapToRadius(bitmap, mSystemRadius);
            background = new BitmapDrawable(context.getResources(), clippedBitmap);
        } catch (Exception e) {
            TorviRiaLog.error("VBottomSheetDialog", "Exception in clip drawable...");
            // The fallback keeps the resource's own color and only rounds the top corners.
            GradientDrawable gradientDrawable = (GradientDrawable) context.getResources()
                    .getDrawable(R.drawable.torviria_sheet_bg_rom14_0).mutate();
            // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the top corners are rounded. Example: radius 24 gives {24,24,24,24,0,0,0,0}.
            gradientDrawable.setCornerRadii(new float[]{mSystemRadius, mSystemRadius, mSystemRadius, mSystemRadius, 0, 0, 0, 0});
            background = gradientDrawable;
        }
        bottomSheetView.setBackground(background);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Fields are still unset while the super constructor runs, so a background applied from
        // there finds context null and goes to FrameLayout. View.setBackground routes through this
        // method, so later setBackground calls on this view land on the sheet.
        if (context == null) {
            super.setBackgroundDrawable(drawable);
            return;
        }
        if (bottomSheetView == null) {
            ensureInflated();
        }
        disableNightMode(bottomSheetView);
        bottomSheetView.setBackground(drawable);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (bottomSheetView == null) {
            ensureInflated();
        }
        disableNightMode(bottomSheetView);
        int mSystemRadius = getSystemRadius();
        GradientDrawable gradientDrawable = (GradientDrawable) context.getResources()
                .getDrawable(R.drawable.torviria_sheet_bg_rom14_0).mutate();
        gradientDrawable.setCornerRadii(new float[]{mSystemRadius, mSystemRadius, mSystemRadius, mSystemRadius, 0, 0, 0, 0});
        gradientDrawable.setColor(color);
        bottomSheetView.setBackground(gradientDrawable);
    }

    public void setBackgroundCardStyle(boolean cardStyle) {

    }

    /**
     * 设置自定义最大高度
     *
     * @param maxHeight 表示自定义的最大高度，单位为像素。
     */
    public void setMaxHeight(@Px int maxHeight) {
        if (behavior != null) {
            behavior.maxHeight = maxHeight;
        } else {
            pendingMaxHeight = maxHeight;
        }
    }

    public void setState(int state) {
        getBehavior().setState(state);
    }

    public void setFollowSystemRadius(boolean followSystemRadius) {
        // Stored here so later getSystemRadius calls use it, then pushed to both the behavior and
        // the sheet view.
        this.followSystemRadius = followSystemRadius;
        getBehavior().followSystemRadius = followSystemRadius;
        if (bottomSheetView == null) {
            ensureInflated();
        }
        bottomSheetView.setFollowSystemRadius(followSystemRadius);
    }

    public static void disableNightMode(VCustomRoundRectLayout layout) {
        try {
            // getDeclaredMethod finds a method named setNightMode(int) declared on View itself. If
            // it is absent or the call fails, the exception is swallowed and the layout is left as
            // it was.
            Method method = View.class.getDeclaredMethod("setNightMode", int.class);
            method.setAccessible(true);
            method.invoke(layout, 0);
        } catch (Exception e) {

        }
    }

    /**
     * Like the other blur setters below, this only stores the value; it reaches the sheet on the
     * next handled uiMode change.
     */
    public void setBlurEnable(boolean enable) {
        this.blurEnable = enable;
    }

    public void setBlurType(int blurType) {
        this.blurType = blurType;
    }

    public void setNightModeBlur(boolean blur) {
        this.nightModeBlurSet = true;
        this.nightModeBlur = blur;
    }

    public void setBlurContentType(int contentType) {
        this.blurContentTypeSet = true;
        this.blurContentType = contentType;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setBlurWindow(boolean blurWindow) {
        this.blurWindow = blurWindow;
    }

    /**
     * 对bitmap做圆角处理
     *
     * @param bitmap
     * @param radius 圆角的大小
     * @return
     */
    public static Bitmap clipBitmapToRadius(Bitmap bitmap, float radius) {
        // Returns a new ARGB_8888 bitmap of the same size, or null for a null input.
        if (bitmap != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);// 抗锯齿

            Bitmap rbitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(rbitmap);

            // The path rounds only the top corners and keeps the bottom square. Example: for a
            // 100x50 bitmap with radius 10, the top edge runs from x 10 to 90, arcs inside
            // (80,0,100,20) down to (100,10), then goes straight to the bottom corners.
            Path path = new Path();
            float bWidth = bitmap.getWidth();
            float bHeight = bitmap.getHeight();
            path.moveTo(0.0F + radius, 0.0F);
            path.lineTo(bWidth - radius, 0.0F);
            path.arcTo(new RectF(bWidth - radius * 2, 0.0F, bWidth, 0.0F + radius * 2), -90.0F, 90.0F);
            path.lineTo(bWidth, bHeight);
            path.lineTo(0.0F, bHeight);
            path.lineTo(0.0F, 0.0F + radius);
            path.arcTo(new RectF(0.0F, 0.0F, 0.0F + radius * 2, 0.0F + radius * 2), -90.0F, -90.0F);

            path.close();
            // The mask must be drawn before SRC_IN is set. SRC_IN then keeps bitmap pixels only
            // where the mask has alpha, so pixels outside the rounded top become transparent.
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//SRC_IN 取两层绘制交集。显示上层。
            canvas.drawBitmap(bitmap, 0, 0, paint);//绘制图像
            return rbitmap;
        }
        return null;
    }

}
