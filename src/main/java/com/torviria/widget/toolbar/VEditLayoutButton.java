/*
 * A TextView that serves as a toolbar edit button and shows either a text label or an image
 * drawable. The image is drawn over the text layer in onDraw, using a matrix that
 * updateImageMatrix derives from the scale type after each setFrame. setText and setImageDrawable
 * keep text and image exclusive. Animated swaps reuse one two-phase animator built lazily by
 * initAnimators, and the static apply methods fade the text, background and image of a given
 * button. Whether an animatable image runs follows the attach and visibility state that
 * updateVisibilityState combines. Colours come from theme resources at construction and are
 * refreshed by the system-colour callbacks, configuration changes and view-mode changes; modes 2
 * and 3 get lazily built inset backgrounds.
 */
package com.torviria.widget.toolbar;

import android.view.Gravity;
import graphics.DrawableUtils;

import app.util2.VivoUiUtils;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.RemotableViewMethod;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.widget.drawable.VToolbarInsetDrwable;

import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.ViewUtils;
import com.torviria.core.utils.TextWeightUtils;
import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.AnimatedVectorEndCallback;
import com.torviria.core.utils.AnimatorRestartListener;

import app.reflect.ReflectionUtils;
import app.config.PlotOptions;
import app.convert2.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class VEditLayoutButton extends TextView implements VThemeIconUtils.ISystemColorRom14 {
    // A cubic-bezier ease curve shared by every show and hide phase that initAnimators configures.
    public static final PathInterpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f);
    // Colour resource used for the text in view mode 3, read from the button style with a built-in
    // default.
    public final int bgSolidColorRes;
    // Stays true until setButtonBackground supplies a custom background; only while it is true
    // does setButtonViewUIMode install the view-mode inset drawable.
    public boolean defaultBackground;
    // Resolved once in the constructor; setViewDefaultColor and setSystemColorRom13AndLess reset
    // primaryColor and secondaryColor to these two values.
    public final int defaultPrimaryColor;
    public final int defaultSecondaryColor;
    // Starts at 1. Modes 2 and 3 each select their own inset background, and mode 3 also switches
    // the text to bgSolidColorRes.
    public int editButtonViewMode;
    // Drawn in onDraw on top of the text; while it is set, this view is registered as its
    // callback.
    public Drawable imageDrawable;
    public AnimCallback imageHideCallback;
    // Size used for the matrix and layout checks, taken from getDrawableSize; both values are -1
    // when there is no image.
    public int imageIntrinsicHeight;
    public int imageIntrinsicWidth;
    // Created once by initAnimators and shared by text and image swaps; its kind holds the
    // CacheManager whose callbacks each call overwrites.
    public PlotOptions imageAnimator;
    public AnimCallback imageShowCallback;
    public AnimCallback textHideCallback;
    public TextAnimCallback textAnimCallback;
    public final Context context;
    // Last colours set through the public setTextColor overloads. Fades derive their colour from
    // it and restore it, so fades must go through superSetTextColor, or the faded colour would
    // replace it.
    public ColorStateList currentTextColors;

    // Both overloads record the resulting colour list so that later fades can return to it.
    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
        this.currentTextColors = getTextColors();
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        this.currentTextColors = getTextColors();
    }

    // A negative f marks the end of a hide: the text is cleared and the full colours come back. An
    // f of 1 or more restores the full colour list. Between those, a single colour built from the
    // default colour and f replaces the list, so state variants such as pressed are not shown
    // until the fade ends. setText(null) passes empty text, so the overridden setText leaves the
    // image alone.
    public static void applyAlphaAnim(VEditLayoutButton button, float f) {
        int defaultColor = button.currentTextColors.getDefaultColor();
        if (f < 0.0f) {
            button.setText(null);
            button.superSetTextColor(button.currentTextColors);
        } else {
            if (f >= 1.0f) {
                button.superSetTextColor(button.currentTextColors);
            } else {
                button.superSetTextColor(ViewUtils.applyAlpha(f, defaultColor));
            }
        }
        // Runs for every f, including the negative end marker.
        ViewUtils.setDrawableAlpha(button.getBackground(), f);
    }

    // Goes through superSetText, so new text set during an animation does not clear the image the
    // way the overridden setText would.
    public static void applyTextAnim(VEditLayoutButton button, CharSequence charSequence, TextView.BufferType bufferType) {
        button.superSetText(charSequence, bufferType);
    }

    public static void applyDrawableAlphaAnim(VEditLayoutButton button, float f) {
        button.setDrawableAlpha(f);
    }

    // A negative f ends an image hide: the animation stops, the image is removed and the removed
    // drawable gets its saved alpha back. An f of exactly 0 starts the drawable's own animation at
    // the start of a fade-in. Any other f scales the saved alpha, e.g. imageAlpha 255 and f 0.5
    // give (int) 127.5 = 127.
    private void setDrawableAlpha(float f) {
        Drawable drawable = this.imageDrawable;
        if (drawable == null) {
            return;
        }
        if (f < 0.0f) {
            stopImageAnim();
            // Read again before setImageDrawable(null) clears the field. Because the drawable is
            // null, that call does not touch the text.
            Drawable drawable2 = this.imageDrawable;
            setImageDrawable(null);
            drawable2.setAlpha(this.imageAlpha);
            return;
        }
        if (f == 0.0f) {
            startImageAnim();
        }
        drawable.setAlpha((int) (this.imageAlpha * f));
    }
    // Owning toolbar; it supplies the theme flags, ROM version and UI mode, and it is passed to
    // ToolbarColorUtils.updateButtonColor.
    public final VToolbar toolbar;
    public ColorStateList defaultTextColors;
    public int primaryColor;
    public int secondaryColor;
    public boolean isToolbarStyle;
    // Left and right both hold the style's start padding. They set the horizontal padding when the
    // background is not an inset drawable, and they set the image's content width and x offset.
    public final Rect textPaddingRect;
    // Passed to createViewModeBg; left and top hold negated dimension values, right and bottom
    // positive ones.
    public final Rect bgPaddingRect;
    // Night bits of the last configuration that was applied, compared in onConfigurationChanged.
    public int uiModeNight;
    public VToolbarInsetDrwable viewModeBgDrawableLevel3;
    public VToolbarInsetDrwable viewModeBgDrawableLevel2;
    // Built on the first mode change from the toolbar style and reused by both backgrounds and
    // setViewDefaultColor.
    public ColorStateList viewModeBgTint;
    // Cleared by setButtonAppearance; it gates text recolouring by the system-colour callbacks and
    // by configuration changes.
    public boolean followSystemColor;

    // Null means the drawable is drawn at its bounds with no transform; otherwise it refers to
    // imageMatrixBase.
    public Matrix imageMatrix;
    // One matrix reused and rewritten in place for the centre and fit scale types.
    public final Matrix imageMatrixBase;
    // False until the first setFrame; updateImageMatrix does nothing before that, because the view
    // has no size yet.
    public boolean frameReady;
    // Values above 0 override the drawable's intrinsic height and width in getDrawableSize.
    public int customImageHeight;
    public int customImageWidth;
    public ScaleType imageScaleType;
    // Chooses which visibility rule is handed to the drawable's setVisible.
    public boolean targetSdkBelow24;

    // Scratch rectangles for setRectToRect, reused on every matrix update.
    public final RectF contentRect;
    public final RectF imageRect;
    // Once either flag is true, each later image is mutated and tinted when it is set, and both
    // flags stay true.
    public boolean mutated;
    public boolean tintApplied;
    // Alpha the drawable had before setImageDrawableByAnim set it to 0; fades scale this value,
    // and it is restored when the image is removed.
    public int imageAlpha;
    // Keys in the map that applyDrawableColors builds, tinting one part of the image with
    // secondaryColor and another with primaryColor.
    public final String pointPathName;
    public final String circlePathName;
    public boolean attachedToWindow;
    public int windowVisibility;
    // Visibility result last applied; updateVisibilityState acts only when the new result differs.
    public boolean animatingFlag;
    // Set by startImageAnim and cleared by stopImageAnim; it decides whether visibility changes
    // start or stop the image animation.
    public boolean animationRequested;


    // updateImageMatrix branches on these constants; each one also carries a numeric code in
    // nativeInt.
    public enum ScaleType {
        MATRIX(0),
        FIT_XY(1),
        FIT_START(2),
        FIT_START_CENTER_NOSCALE(3),
        FIT_CENTER(4),
        FIT_END(5),
        FIT_END_CENTER_NOSCALE(6),
        CENTER_NOSCALE(7),
        CENTER_CROP(8),
        CENTER_INSIDE(9);

        final int nativeInt;

        private ScaleType(int i) {
            this.nativeInt = i;
        }

    }
    // An explicit appearance turns off system colours, so later theme callbacks do not override
    // the appearance's text colour.
    public void setButtonAppearance(int i) {
        this.followSystemColor = false;
        setTextAppearance(this.context, i);
    }

    public int getCurEditButtonViewMode() {
        return this.editButtonViewMode;
    }

    // Does nothing if the mode is unchanged. Modes 2 and 3 build and cache their own inset
    // background on first use. Any other mode yields null, which removes the inset background
    // while defaultBackground holds. The horizontal padding then comes from getFinalPadding, and
    // the top and bottom padding are forced to 0.
    public void setButtonViewUIMode(int i) {
        if (this.editButtonViewMode == i) {
            return;
        }
        this.editButtonViewMode = i;
        if (this.viewModeBgTint == null) {
            this.viewModeBgTint = ViewUtils.createDefaultColorStateList(ToolbarColorUtils.getViewModeBgColor(this.context, this.isToolbarStyle));
        }
        int i2 = this.editButtonViewMode;
        VToolbarInsetDrwable vToolbarInsetDrwable = null;
        Rect rect = this.bgPaddingRect;
        Rect rect2 = this.textPaddingRect;
        if (i2 == 2) {
            if (this.viewModeBgDrawableLevel2 == null) {
                this.toolbar.getResponsiveState();
                this.viewModeBgDrawableLevel2 = ToolbarColorUtils.createViewModeBg(this.editButtonViewMode, this.viewModeBgTint, rect);
                // Gives the inset drawable the text padding, which it can report back through
                // getPadding.
                this.viewModeBgDrawableLevel2.setViewGropOriginPadding(rect2);
            }
            vToolbarInsetDrwable = this.viewModeBgDrawableLevel2;
        } else if (i2 == 3) {
            if (this.viewModeBgDrawableLevel3 == null) {
                this.toolbar.getResponsiveState();
                this.viewModeBgDrawableLevel3 = ToolbarColorUtils.createViewModeBg(this.editButtonViewMode, this.viewModeBgTint, rect);
                this.viewModeBgDrawableLevel3.setViewGropOriginPadding(rect2);
            }
            vToolbarInsetDrwable = this.viewModeBgDrawableLevel3;
        }
        // With a custom background, the mode change still updates padding and colours but keeps
        // the background.
        if (this.defaultBackground) {
            setBackground(vToolbarInsetDrwable);
        }
        // E.g. with textPaddingRect (16,0,16,0) and a plain background, the left and right padding
        // are both 16.
        Rect finalPadding = getFinalPadding();
        ViewUtils.setPaddings(this, finalPadding.left, 0, finalPadding.right, 0);
        ToolbarColorUtils.updateButtonColor(this.context, this.toolbar, this);
    }

    // Starts from a copy of the text padding. An inset background then overwrites the whole rect
    // with its own padding through Drawable.getPadding, and any other background leaves the copy
    // as it is.
    public Rect getFinalPadding() {
        Rect rect = new Rect(this.textPaddingRect);
        Drawable background = getBackground();
        if (!(background instanceof VToolbarInsetDrwable)) {
            return rect;
        }
        background.getPadding(rect);
        return rect;
    }

    // Counts only the text padding and ignores any padding the background reports.
    public int getViewPaddingLeftRight() {
        return this.textPaddingRect.left + this.textPaddingRect.right;
    }

    // Runs the hide phase of the shared animator, with the text callback first and the text-hide
    // callback second.
    public void setTextByAnim(CharSequence charSequence) {
        // The callback stays bound to the shared animator, so it is kept and only its text replaced.
        if (this.textAnimCallback == null) {
            this.textAnimCallback = new TextAnimCallback(this, charSequence);
        }
        // The text is replaced even on a kept callback, so a call made mid-animation shows the
        // latest text.
        this.textAnimCallback.text = charSequence;
        if (this.textHideCallback == null) {
            this.textHideCallback = new AnimCallback(this, 2);
        }
        // Must run before imageAnimator is read. The cast below relies on the kind being the
        // CacheManager that initAnimators stored.
        initAnimators();
        PlotOptions animator = this.imageAnimator;
        CacheManager params = (CacheManager) animator.kind;
        params.hideFirstCallback = this.textAnimCallback;
        params.hideSecondCallback = this.textHideCallback;
        animator.startHideAnimation();
    }

    // Null removes the image at once, with no animation. Otherwise the drawable is tinted, made
    // transparent and installed without clearing the text, and the show phase then runs with the
    // image callbacks. Passing the drawable already shown leaves it installed, with alpha 0 and
    // imageAlpha overwritten.
    public void setImageDrawableByAnim(Drawable drawable) {
        if (drawable == null) {
            setImageDrawable(null);
            return;
        }
        applyDrawableColors(drawable);
        // Saved before the alpha is set to 0, so fades scale back to it, e.g. a saved 200 comes
        // back as 200 at f = 1.
        this.imageAlpha = drawable.getAlpha();
        drawable.setAlpha(0);
        setImageDrawableOnly(drawable);
        if (this.imageShowCallback == null) {
            this.imageShowCallback = new AnimCallback(this, 0);
        }
        if (this.imageHideCallback == null) {
            this.imageHideCallback = new AnimCallback(this, 1);
        }
        initAnimators();
        PlotOptions animator = this.imageAnimator;
        CacheManager params = (CacheManager) animator.kind;
        params.showFirstCallback = this.imageShowCallback;
        params.showSecondCallback = this.imageHideCallback;
        animator.startShowAnimation(true);
    }

    // Built only once. Every phase gets zero delay, 250 ms and the shared ease curve, so text and
    // image swaps run with the same timing.
    public final void initAnimators() {
        if (this.imageAnimator != null) {
            return;
        }
        CacheManager cacheManager = new CacheManager();
        cacheManager.showFirstDelay = 0L;
        cacheManager.showSecondDelay = 0L;
        long duration = 250;
        cacheManager.showFirstDuration = duration;
        cacheManager.showSecondDuration = duration;
        cacheManager.showFirstInterpolator = DEFAULT_INTERPOLATOR;
        cacheManager.showSecondInterpolator = DEFAULT_INTERPOLATOR;
        cacheManager.hideFirstDelay = 0L;
        cacheManager.hideSecondDelay = 0L;
        cacheManager.hideFirstDuration = duration;
        cacheManager.hideSecondDuration = duration;
        cacheManager.hideFirstInterpolator = DEFAULT_INTERPOLATOR;
        cacheManager.hideSecondInterpolator = DEFAULT_INTERPOLATOR;
        this.imageAnimator = new PlotOptions(cacheManager);
    }

    // Values of 0 or less fall back to the drawable's intrinsic height in getDrawableSize.
    public void setImageDrawableHeight(int i) {
        if (this.customImageHeight != i) {
            this.customImageHeight = i;
            requestLayout();
            invalidate();
        }
    }

    // Values of 0 or less fall back to the drawable's intrinsic width in getDrawableSize.
    public void setImageDrawableWidth(int i) {
        if (this.customImageWidth != i) {
            this.customImageWidth = i;
            requestLayout();
            invalidate();
        }
    }

    public String getCirclePathName() {
        return this.circlePathName;
    }

    public String getPointPathName() {
        return this.pointPathName;
    }

    // Accessibility services announce this view as a Button rather than as plain text.
    @Override
    public CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }

    // Each dimension is handled on its own, e.g. customImageWidth 24, customImageHeight 0 and a
    // 48x48 drawable give {24, 48}. A drawable that reports -1 passes -1 through.
    public final int[] getDrawableSize(Drawable drawable) {
        int[] size = new int[2];
        if (this.customImageWidth > 0) {
            size[0] = this.customImageWidth;
        } else {
            size[0] = drawable.getIntrinsicWidth();
        }
        if (this.customImageHeight > 0) {
            size[1] = this.customImageHeight;
        } else {
            size[1] = drawable.getIntrinsicHeight();
        }
        return size;
    }

    public final void updateVisibilityState() {
        // Animates only when attached and the last reported visibility is VISIBLE.
        // windowVisibility is written by setVisibility, onVisibilityChanged and
        // onWindowVisibilityChanged, so whichever reports last wins.
        boolean visible = this.attachedToWindow && this.windowVisibility == View.VISIBLE;
        // The lock covers only the comparison with animatingFlag and the work that follows it. The
        // drawable is told about visibility only when the target SDK is 24 or higher.
        synchronized (this) {
            if (this.animatingFlag != visible) {
                this.animatingFlag = visible;
                Drawable drawable = this.imageDrawable;
                if (drawable != null && !this.targetSdkBelow24) {
                    drawable.setVisible(visible, false);
                }
                // A requested animation follows visibility: it starts when the button becomes
                // visible and stops when it is hidden.
                if (this.animationRequested) {
                    Drawable drawable2 = this.imageDrawable;
                    if (drawable2 instanceof Animatable) {
                        if (visible) {
                            startImageAnim();
                        } else {
                            stopImageAnim();
                        }
                        this.animationRequested = true;
                    }
                }
            }
        }
    }

    // For drawables that ViewUtils treats as animated vectors, running means a listener or
    // animator set is stored under the listener tag, not what the drawable reports itself.
    // stopImageAnim clears that tag, so afterwards this returns false.
    public final boolean isImageAnimRunning() {
        Drawable drawable = this.imageDrawable;
        if (!(drawable instanceof Animatable)) {
            return false;
        }
        if (ViewUtils.isAnimatedVectorDrawable(drawable)) {
            return ViewUtils.isAnimatedVectorDrawable(this.imageDrawable) && (ViewUtils.getTagValue(com.torviria.core.R.id.torviria_vcore_animatedvectordrawable_listener_rom14, this) != null);
        }
        return ((Animatable) this.imageDrawable).isRunning();
    }

    // Offscreen rendering for alpha is needed only when a background exists with a current state;
    // otherwise the view reports no overlapping content.
    @Override
    public final boolean hasOverlappingRendering() {
        return (getBackground() == null || getBackground().getCurrent() == null) ? false : true;
    }

    @Override
    public final void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        updateVisibilityState();
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        this.windowVisibility = i;
        updateVisibilityState();
        if (this.toolbar != null) {
            ToolbarColorUtils.updateButtonColor(this.context, this.toolbar, this);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        this.windowVisibility = visibility;
        updateVisibilityState();
    }

    // setText(null) passes empty text, so the overridden setText does not call back into this
    // method.
    public void setImageDrawable(@Nullable Drawable drawable) {
        if (drawable != null) {
            setText(null);
        }
        setImageDrawableOnly(drawable);
    }

    // Maps each path name to its colour and applies the map through DrawableUtils.
    public final void applyDrawableColors(Drawable drawable) {
        HashMap map = new HashMap();
        map.put(this.circlePathName, Integer.valueOf(this.primaryColor));
        map.put(this.pointPathName, Integer.valueOf(this.secondaryColor));
        DrawableUtils.applySolidTintMap(drawable, map, 1);
    }

    public Drawable getImageDrawable() {
        return this.imageDrawable;
    }

    // Detaches the old drawable and attaches the new one, with its callback, layout direction,
    // state and visibility. It then recomputes the size, mutates and tints the drawable if earlier
    // images were, and updates the matrix. Setting the same drawable again returns at once. Null
    // sets both sizes to -1.
    private void setImageDrawableOnly(@Nullable Drawable drawable) {
        if (this.imageDrawable == drawable) {
            return;
        }
        stopImageAnim();
        int i = this.imageIntrinsicWidth;
        int i2 = this.imageIntrinsicHeight;
        boolean sameDrawable = false;
        Drawable drawable2 = this.imageDrawable;
        if (drawable2 != null) {
            if (drawable2 == drawable) {
                sameDrawable = true;
            }
            // Clearing the callback and unscheduling stop the old drawable from invalidating or
            // scheduling frames on this view.
            this.imageDrawable.setCallback(null);
            unscheduleDrawable(this.imageDrawable);
            if (!this.targetSdkBelow24 && !sameDrawable && isAttachedToWindow()) {
                this.imageDrawable.setVisible(false, false);
            }
        }
        this.imageDrawable = drawable;
        Drawable drawable3 = this.imageDrawable;
        if (drawable3 != null) {
            drawable3.setCallback(this);
            // Called reflectively by name with an int parameter, passing the view's current layout
            // direction.
            ReflectionUtils.invokeMethod(drawable3, "setLayoutDirection", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(getLayoutDirection())});
            if (drawable3.isStateful()) {
                drawable3.setState(getDrawableState());
            }
            if (!sameDrawable || this.targetSdkBelow24) {
                // Below target SDK 24 the view's own visibility decides. Otherwise the drawable
                // counts as visible only when the view is attached, its window is visible and it
                // is shown. The true argument restarts the drawable.
                drawable3.setVisible(this.targetSdkBelow24 ? getVisibility() == View.VISIBLE : isAttachedToWindow() && getWindowVisibility() == View.VISIBLE && isShown(), true);
            }
            int[] size = getDrawableSize(drawable3);
            this.imageIntrinsicWidth = size[0];
            this.imageIntrinsicHeight = size[1];
            if (this.imageDrawable != null && (this.mutated || this.tintApplied)) {
                // mutate() gives this view its own drawable state, so later tinting does not
                // spread to other drawables that share the same constant state. The state is then
                // applied again to the returned drawable.
                this.imageDrawable = this.imageDrawable.mutate();
                this.mutated = true;
                this.tintApplied = true;
                ViewUtils.tintDrawable(this.imageDrawable, null, null);
                if (this.imageDrawable.isStateful()) {
                    this.imageDrawable.setState(getDrawableState());
                }
            }
            updateImageMatrix();
        } else {
            this.imageIntrinsicHeight = -1;
            this.imageIntrinsicWidth = -1;
        }
        // E.g. replacing a 24x24 image with another 24x24 one skips the layout pass and only
        // redraws.
        if (i != this.imageIntrinsicWidth || i2 != this.imageIntrinsicHeight) {
            requestLayout();
        }
        invalidate();
    }

    public void setScaleType(ScaleType scaleType) {
        // Null is rejected with a NullPointerException.
        Objects.requireNonNull(scaleType);
        if (this.imageScaleType != scaleType) {
            this.imageScaleType = scaleType;
            requestLayout();
            invalidate();
        }
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable drawable = this.imageDrawable;
        // Redraws only when setState reports that the drawable actually changed.
        if (drawable != null && drawable.isStateful() && drawable.setState(getDrawableState())) {
            invalidateDrawable(drawable);
        }
    }

    @Override
    public final void drawableHotspotChanged(float f, float f2) {
        // Forwards the touch hotspot to the image so that ripple-like drawables can follow it.
        super.drawableHotspotChanged(f, f2);
        Drawable drawable = this.imageDrawable;
        if (drawable != null) {
            drawable.setHotspot(f, f2);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        // Makes the image skip its state transition animation along with the view's other
        // drawables.
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.imageDrawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final void onRtlPropertiesChanged(int i) {
        // Passes the new layout direction to the image reflectively, as setImageDrawableOnly does.
        super.onRtlPropertiesChanged(i);
        Drawable drawable = this.imageDrawable;
        if (drawable != null) {
            ReflectionUtils.invokeMethod(drawable, "setLayoutDirection", new Class[]{Integer.TYPE}, new Object[]{Integer.valueOf(i)});
        }
    }

    @Override
    public final boolean verifyDrawable(Drawable drawable) {
        // Accepting the image here lets its invalidate and schedule calls reach this view.
        return this.imageDrawable == drawable || super.verifyDrawable(drawable);
    }

    @Override
    public final void invalidateDrawable(Drawable drawable) {
        // For the image, a size change updates the matrix without a new layout pass, and the view
        // redraws either way without calling super. Other drawables, such as the background, go to
        // super.
        if (drawable == this.imageDrawable) {
            if (drawable != null) {
                int[] size = getDrawableSize(drawable);
                int i = size[0];
                int i2 = size[1];
                if (i != this.imageIntrinsicWidth || i2 != this.imageIntrinsicHeight) {
                    this.imageIntrinsicWidth = i;
                    this.imageIntrinsicHeight = i2;
                    updateImageMatrix();
                }
            }
            invalidate();
            return;
        }
        super.invalidateDrawable(drawable);
    }

    @Override
    public final boolean setFrame(int i, int i2, int i3, int i4) {
        boolean frame = super.setFrame(i, i2, i3, i4);
        this.frameReady = true;
        updateImageMatrix();
        return frame;
    }

    // The content box is the view width minus the text padding and the height minus the vertical
    // padding. The drawable is placed in that box according to imageScaleType. A null matrix means
    // the drawable is drawn unchanged at its bounds.
    public final void updateImageMatrix() {
        if (this.imageDrawable == null || !this.frameReady) {
            return;
        }
        int drawableWidth = this.imageIntrinsicWidth;
        int drawableHeight = this.imageIntrinsicHeight;
        int width = getWidth() - (this.textPaddingRect.left + this.textPaddingRect.right);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // the drawable already has the content size in each known dimension
        boolean fits = !((drawableWidth >= 0 && width != drawableWidth) || (drawableHeight >= 0 && height != drawableHeight));
        // E.g. a drawable that reports -1 for its width is stretched to the whole content box.
        if (drawableWidth <= 0 || drawableHeight <= 0 || ScaleType.FIT_XY == this.imageScaleType) {
            this.imageDrawable.setBounds(0, 0, width, height);
            this.imageMatrix = null;
            return;
        }
        // With bounds at the drawable's own size, only the matrix positions and scales it.
        this.imageDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        if (ScaleType.MATRIX == this.imageScaleType) {
            // An identity matrix is dropped to null so that onDraw can skip the concat.
            if (this.imageMatrixBase.isIdentity()) {
                this.imageMatrix = null;
                return;
            } else {
                this.imageMatrix = this.imageMatrixBase;
                return;
            }
        }
        if (fits) {
            this.imageMatrix = null;
            return;
        }
        // E.g. a 24x24 drawable in a 100x40 box is moved by (38, 8) without scaling.
        if (ScaleType.CENTER_NOSCALE == this.imageScaleType) {
            this.imageMatrix = this.imageMatrixBase;
            this.imageMatrix.setTranslate(Math.round((width - drawableWidth) * 0.5f), Math.round((height - drawableHeight) * 0.5f));
            return;
        }
        float scale;
        // Scales up to cover the box and centres the overflow. E.g. a 20x10 drawable in a 40x40
        // box: 800 > 400, so the scale is 4 and dx = (40 - 80) * 0.5 = -20, and the sides are
        // cropped.
        if (ScaleType.CENTER_CROP == this.imageScaleType) {
            this.imageMatrix = this.imageMatrixBase;
            float dx = 0.0f;
            float dy;
            if (drawableWidth * height > width * drawableHeight) {
                scale = (float) height / drawableHeight;
                dy = 0.0f;
                dx = (width - (drawableWidth * scale)) * 0.5f;
            } else {
                scale = (float) width / drawableWidth;
                dy = (height - (drawableHeight * scale)) * 0.5f;
            }
            this.imageMatrix.setScale(scale, scale);
            this.imageMatrix.postTranslate(Math.round(dx), Math.round(dy));
            return;
        }
        // Shrinks only when the drawable is too big. E.g. an 80x20 drawable in a 40x40 box gets a
        // scale of min(0.5, 2) = 0.5 and becomes 40x10, offset by (0, 15).
        if (ScaleType.CENTER_INSIDE == this.imageScaleType) {
            this.imageMatrix = this.imageMatrixBase;
            if (drawableWidth <= width && drawableHeight <= height) {
                scale = 1.0f;
            } else {
                scale = Math.min((float) width / drawableWidth, (float) height / drawableHeight);
            }
            float dx = Math.round((width - (drawableWidth * scale)) * 0.5f);
            float dy = Math.round((height - (drawableHeight * scale)) * 0.5f);
            this.imageMatrix.setScale(scale, scale);
            this.imageMatrix.postTranslate(dx, dy);
            return;
        }
        this.imageMatrix = this.imageMatrixBase;
        Matrix.ScaleToFit scaleToFit;
        if (this.imageScaleType == ScaleType.FIT_XY) {
            scaleToFit = Matrix.ScaleToFit.FILL;
        } else if (this.imageScaleType == ScaleType.FIT_START || this.imageScaleType == ScaleType.FIT_START_CENTER_NOSCALE) {
            scaleToFit = Matrix.ScaleToFit.START;
        } else if (this.imageScaleType == ScaleType.FIT_CENTER) {
            scaleToFit = Matrix.ScaleToFit.CENTER;
        } else if (this.imageScaleType == ScaleType.FIT_END || this.imageScaleType == ScaleType.FIT_END_CENTER_NOSCALE) {
            scaleToFit = Matrix.ScaleToFit.END;
        } else {
            scaleToFit = Matrix.ScaleToFit.FILL;
        }
        this.contentRect.set(0.0f, 0.0f, drawableWidth, drawableHeight);
        this.imageRect.set(0.0f, 0.0f, width, height);
        // The NOSCALE variants target a rect of the drawable's own size, centred vertically at the
        // start or end edge. E.g. a 24x24 drawable in a 100x40 box with FIT_END_CENTER_NOSCALE
        // targets (76, 8, 100, 32).
        if (this.imageScaleType == ScaleType.FIT_START_CENTER_NOSCALE) {
            this.imageRect.set(0, (int) ((height - drawableHeight) * 0.5f), drawableWidth, (int) ((height + drawableHeight) * 0.5f));
        } else if (this.imageScaleType == ScaleType.FIT_END_CENTER_NOSCALE) {
            this.imageRect.set(width - drawableWidth, (int) ((height - drawableHeight) * 0.5f), width, (int) ((height + drawableHeight) * 0.5f));
        }
        this.imageMatrix.setRectToRect(this.contentRect, this.imageRect, scaleToFit);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.imageDrawable == null) {
            return;
        }
        if (this.imageIntrinsicWidth == 0 || this.imageIntrinsicHeight == 0) {
            return;
        }
        if (this.imageMatrix != null || getPaddingTop() != 0 || getPaddingLeft() != 0) {
            int saveCount = canvas.getSaveCount();
            canvas.save();
            canvas.translate(this.textPaddingRect.left, getPaddingTop());
            Matrix matrix = this.imageMatrix;
            if (matrix != null) {
                canvas.concat(matrix);
            }
            this.imageDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
            return;
        }
        this.imageDrawable.draw(canvas);
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
        updateVisibilityState();
        ReflectionUtils.setViewNightMode(VivoUiUtils.isDarkMode(this.context) ? 5 : 6, this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow = false;
        updateVisibilityState();
    }

    // Does nothing if the image is already running or cannot animate. A platform
    // AnimatedVectorDrawable gets one end callback, stored under the listener tag, before it
    // starts. Other drawables that ViewUtils treats as animated vectors are run by an AnimatorSet,
    // built reflectively from the drawable's internal animators and stored under the same tag. Any
    // other Animatable is started directly.
    public final void startImageAnim() {
        if (isImageAnimRunning()) {
            return;
        }
        Drawable drawable = this.imageDrawable;
        if (!(drawable instanceof Animatable)) {
            return;
        }
        this.animationRequested = true;
        if (ViewUtils.isAnimatedVectorDrawable(drawable)) {
            if (ViewUtils.isAnimatedVectorDrawable(this.imageDrawable)) {
                Animatable animatable = (Animatable) this.imageDrawable;
                if (animatable instanceof AnimatedVectorDrawable) {
                    int listenerId = com.torviria.core.R.id.torviria_vcore_animatedvectordrawable_listener_rom14;
                    Object listener = ViewUtils.getTagValue(listenerId, this);
                    // A callback already stored means one is registered, so the drawable is only
                    // restarted rather than given a second callback.
                    if (listener instanceof Animatable2.AnimationCallback) {
                        animatable.start();
                        return;
                    }
                    AnimatedVectorEndCallback animatedVectorEndCallback = new AnimatedVectorEndCallback(this, animatable);
                    ((AnimatedVectorDrawable) animatable).registerAnimationCallback(animatedVectorEndCallback);
                    ViewUtils.setTagValue(this, listenerId, animatedVectorEndCallback);
                    animatable.start();
                    return;
                }
                int listenerId = com.torviria.core.R.id.torviria_vcore_animatedvectordrawable_listener_rom14;
                Object listener = ViewUtils.getTagValue(listenerId, this);
                // A set stored by an earlier start is reused rather than rebuilt.
                if (listener instanceof AnimatorSet) {
                    ((AnimatorSet) listener).start();
                    return;
                }
                // If reflection finds no state or no animator list, nothing starts, although
                // animationRequested is already set.
                Object animatedVectorState = ReflectionUtils.getFieldValue(animatable, "mAnimatedVectorState");
                if (animatedVectorState != null) {
                    Object animators = ReflectionUtils.getFieldValue(animatedVectorState, "mAnimators");
                    if (animators instanceof List) {
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether((ArrayList) animators);
                        // The listener is given the drawable, this view and the set itself, so it
                        // can drive the set again after it ends.
                        animatorSet.addListener(new AnimatorRestartListener(animatable, this, animatorSet));
                        ViewUtils.setTagValue(this, listenerId, animatorSet);
                        animatorSet.start();
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        ((Animatable) this.imageDrawable).start();
    }

    // Mirrors startImageAnim. The listener tag is cleared, so isImageAnimRunning reports false
    // afterwards; a platform callback is unregistered before the stop.
    public final void stopImageAnim() {
        if (!isImageAnimRunning()) {
            return;
        }
        Drawable drawable = this.imageDrawable;
        if (!(drawable instanceof Animatable)) {
            return;
        }
        this.animationRequested = false;
        if (ViewUtils.isAnimatedVectorDrawable(drawable)) {
            if (ViewUtils.isAnimatedVectorDrawable(this.imageDrawable)) {
                Animatable animatable = (Animatable) this.imageDrawable;
                int listenerId = com.torviria.core.R.id.torviria_vcore_animatedvectordrawable_listener_rom14;
                Object listener = ViewUtils.getTagValue(listenerId, this);
                if (listener == null) {
                    animatable.stop();
                    return;
                }
                ViewUtils.setTagValue(this, listenerId, null);
                if (animatable instanceof AnimatedVectorDrawable) {
                    if (!(listener instanceof Animatable2.AnimationCallback)) {
                        animatable.stop();
                        return;
                    } else {
                        ((AnimatedVectorDrawable) animatable).unregisterAnimationCallback((Animatable2.AnimationCallback) listener);
                        animatable.stop();
                        return;
                    }
                }
                if (!(listener instanceof AnimatorSet)) {
                    animatable.stop();
                    return;
                } else {
                    ((AnimatorSet) listener).pause();
                    return;
                }
            }
            return;
        }
        ((Animatable) this.imageDrawable).stop();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Colours refresh only when the toolbar follows the system UI mode and the night bit
        // actually changed.
        int i = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // uiModeNight changes only while the toolbar follows the system UI mode, so other changes
        // are ignored.
        if (this.toolbar.followSystemUiMode && this.uiModeNight != i) {
            this.uiModeNight = i;
            if (this.followSystemColor) {
                this.defaultTextColors = ViewUtils.createDefaultColorStateList(ThemeIconUtils.getThemeIconColor(this.context));
            }
            ToolbarColorUtils.updateButtonColor(this.context, this.toolbar, this);
        }
    }

    // A custom background turns off the view-mode inset backgrounds in setButtonViewUIMode.
    public void setButtonBackground(int i) {
        this.defaultBackground = false;
        setBackgroundResource(i);
    }

    // Sets the field defaults, links the toolbar and reads the night bits. It then resolves the
    // colours, reads the style attributes and paddings, and finally sets up the text colours,
    // gravity, weight and touch handling.
    public VEditLayoutButton(Context context, int defStyleAttr, VToolbar vToolbar) {
        super(context, null, defStyleAttr, 0);
        this.imageDrawable = null;
        this.customImageWidth = 0;
        this.customImageHeight = 0;
        this.targetSdkBelow24 = false;
        this.frameReady = false;
        this.imageMatrix = null;
        this.contentRect = new RectF();
        this.imageRect = new RectF();
        this.mutated = false;
        this.tintApplied = false;
        this.imageAlpha = 255;
        boolean initialized = ThemeIconUtils.initialized;
        this.followSystemColor = true;
        this.defaultBackground = true;
        this.isToolbarStyle = false;
        this.textPaddingRect = new Rect();
        this.bgPaddingRect = new Rect();
        new Rect();
        this.editButtonViewMode = 1;
        this.circlePathName = "_R_G_L_1_G_D_0_P_0";
        this.pointPathName = "_R_G_L_0_G_L_0_G_D_0_P_0";
        this.attachedToWindow = false;
        // Starts as GONE, so nothing animates before attach and a visibility report.
        this.windowVisibility = View.GONE;
        this.animatingFlag = false;
        this.animationRequested = false;
        this.context = context;
        this.isToolbarStyle = vToolbar.applyGlobalTheme;
        this.toolbar = vToolbar;
        vToolbar.getRomVersion();
        this.uiModeNight = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        float romVersion = vToolbar.getRomVersion();
        int materialUIMode = vToolbar.getMaterialUIMode();
        int[] colorRes = new int[2];
        // materialUIMode 0, 2, -1 and 1 each pick a circle and point colour pair, with separate
        // resources below ROM 15. Any other mode leaves both ids at 0.
        if (materialUIMode == 0) {
            colorRes[0] = ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_circle_color_black_style_rom14_0 : R.color.torviria_vtoolbar_circle_color_black_style_rom15_0;
            colorRes[1] = ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_point_color_black_style_rom14_0 : R.color.torviria_vtoolbar_point_color_black_style_rom15_0;
        } else if (materialUIMode == 2) {
            colorRes[0] = ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_circle_color_black_style_nonight_rom14_0 : R.color.torviria_vtoolbar_circle_color_black_style_nonight_rom15_0;
            colorRes[1] = ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_point_color_black_style_nonight_rom14_0 : R.color.torviria_vtoolbar_point_color_black_style_nonight_rom15_0;
        } else if (materialUIMode == -1) {
            colorRes[0] = ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_circle_color_white_style_rom14_0 : R.color.torviria_vtoolbar_circle_color_white_style_rom15_0;
            colorRes[1] = ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_point_color_white_style_rom14_0 : R.color.torviria_vtoolbar_point_color_white_style_rom15_0;
        } else if (materialUIMode == 1) {
            colorRes[0] = ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_circle_color_white_style_nonight_rom14_0 : R.color.torviria_vtoolbar_circle_color_white_style_nonight_rom15_0;
            colorRes[1] = ReflectionUtils.isRomBelow15(romVersion) ? R.color.torviria_vtoolbar_point_color_white_style_nonight_rom14_0 : R.color.torviria_vtoolbar_point_color_white_style_nonight_rom15_0;
        }
        // The style's ids are looked up through the global theme identifier, which receives
        // isToolbarStyle and the given resource name.
        int circleColorRes = VGlobalThemeUtils.getGlobalIdentifier(context, colorRes[0], this.isToolbarStyle, "torviria_progressbar_circle_color_rom14_0", "color", context.getPackageName());
        int pointColorRes = VGlobalThemeUtils.getGlobalIdentifier(context, colorRes[1], this.isToolbarStyle, "torviria_progressbar_point_color_rom14_0", "color", context.getPackageName());
        if (this.isToolbarStyle) {
            this.defaultPrimaryColor = VivoUiUtils.getColorSafe(context, circleColorRes);
            this.primaryColor = this.defaultPrimaryColor;
            this.defaultSecondaryColor = VivoUiUtils.getColorSafe(context, pointColorRes);
            this.secondaryColor = this.defaultSecondaryColor;
        } else {
            this.defaultPrimaryColor = VivoUiUtils.getColorSafe(context, circleColorRes);
            this.primaryColor = this.defaultPrimaryColor;
            this.defaultSecondaryColor = VivoUiUtils.getColorSafe(context, pointColorRes);
            this.secondaryColor = this.defaultSecondaryColor;
        }
        // attrs is null, so values come only from the default style attribute or the built-in
        // defaults.
        TypedArray typedArray = context.obtainStyledAttributes(null, R.styleable.VEditLayoutButton, R.attr.vToolBarEditButtonStyle, 0);
        this.bgSolidColorRes = typedArray.getResourceId(R.styleable.VEditLayoutButton_vtextColorViewModeBgSolid, R.color.torviria_vtoolbar_menu_text_color_white_style_bgsolid_rom13_5);
        int startPadding = VivoUiUtils.getDimensionPixelSafe(context, typedArray.getResourceId(R.styleable.VEditLayoutButton_android_paddingStart, R.dimen.torviria_vtoolbar_edit_start_padding_rom13_5));
        this.textPaddingRect.set(startPadding, 0, startPadding, 0);
        int bgPaddingStartEnd = VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_startend_rom14_0);
        // Left and top are negated, e.g. a start/end dimension of 8 and a top dimension of 4 give
        // (-8, -4, 8, bottom).
        this.bgPaddingRect.set(-bgPaddingStartEnd, -VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_top_rom14_0), bgPaddingStartEnd, VivoUiUtils.getDimensionPixelSafe(context, R.dimen.torviria_vtoolbar_menu_uimode_bg_padding_bottom_rom14_0));
        typedArray.recycle();
        // The matrix base and scale type are set before the first setFrame can call
        // updateImageMatrix.
        this.imageMatrixBase = new Matrix();
        this.imageScaleType = ScaleType.FIT_CENTER;
        this.targetSdkBelow24 = getContext().getApplicationInfo().targetSdkVersion < 24;
        int globalTextColor = 0;
        if (this.isToolbarStyle) {
            globalTextColor = VivoUiUtils.getColorSafe(context, VGlobalThemeUtils.getGlobalColorIdentifier(context, -1, true, "title_btn_text_defualt_normal_light"));
        }
        // A global colour of 0 counts as absent, so outside toolbar style the text always uses the
        // theme icon colour.
        ColorStateList textColors = ViewUtils.createDefaultColorStateList(globalTextColor == 0 ? ThemeIconUtils.getThemeIconColor(context) : globalTextColor);
        this.defaultTextColors = textColors;
        ViewUtils.setTextColorSafe(this, textColors);
        setGravity(Gravity.CENTER);
        TextWeightUtils.setTextWeightMedium(this);
        ViewUtils.installTouchListener(this);
        DebugUtils.postDebugInfo(this, "5.0.0.5");
    }

    @Override
    public final void setMyDynamicColor() {
        boolean initialized = ThemeIconUtils.initialized;
        boolean initialized2 = ThemeIconUtils.initialized;
        setTextColorByFollowSystemColor(ViewUtils.createDefaultColorStateList(0));
    }

    @Override
    public final void setMyDynamicColorNightMode() {
        boolean initialized = ThemeIconUtils.initialized;
        boolean initialized2 = ThemeIconUtils.initialized;
        setTextColorByFollowSystemColor(ViewUtils.createDefaultColorStateList(0));
    }

    // Does nothing after an explicit appearance. Modes 1 and 2 take the given list, mode 3 uses
    // bgSolidColorRes, and any other mode keeps the text colour. Both cached backgrounds are
    // tinted with the given list in every mode, including ones not built yet.
    public void setTextColorByFollowSystemColor(ColorStateList colorStateList) {
        if (!this.followSystemColor) {
            return;
        }
        int mode = this.editButtonViewMode;
        if (mode == 1) {
            ViewUtils.setTextColorSafe(this, colorStateList);
        } else if (mode == 2) {
            ViewUtils.setTextColorSafe(this, colorStateList);
        } else if (mode == 3) {
            ViewUtils.setTextColorSafe(this, ViewUtils.getThemeColorStateList(this.context, this.bgSolidColorRes));
        }
        VToolbarInsetDrwable.tintViewModeBg(this.viewModeBgDrawableLevel3, colorStateList);
        VToolbarInsetDrwable.tintViewModeBg(this.viewModeBgDrawableLevel2, colorStateList);
    }

    @Override
    public void setSystemColorRom13AndLess(float f) {
        ThemeIconUtils.refreshThemeIconResource();
        setTextColorByFollowSystemColor(ViewUtils.createDefaultColorStateList(ThemeIconUtils.primaryColor));
        this.primaryColor = this.defaultPrimaryColor;
        this.secondaryColor = this.defaultSecondaryColor;
        applyDrawableColors(getImageDrawable());
    }

    @Override
    public void setSystemColorByDayModeRom14(int[] colors) {
        setTextColorByFollowSystemColor(ViewUtils.createDefaultColorStateList(DebugLog.getArrayValue(2, -1, colors)));
        this.primaryColor = DebugLog.getArrayValue(0, -1, colors);
        this.secondaryColor = DebugLog.getArrayValue(2, -1, colors);
        applyDrawableColors(getImageDrawable());
    }

    @Override
    public void setSystemColorNightModeRom14(int[] colors) {
        setTextColorByFollowSystemColor(ViewUtils.createDefaultColorStateList(DebugLog.getArrayValue(1, -1, colors)));
        this.primaryColor = DebugLog.getArrayValue(3, -1, colors);
        this.secondaryColor = DebugLog.getArrayValue(1, -1, colors);
        applyDrawableColors(getImageDrawable());
    }

    @Override
    public final void setText(CharSequence text, TextView.BufferType type) {
        if (!TextUtils.isEmpty(text)) {
            setImageDrawable(null);
        }
        super.setText(text, type);
    }

    @Override
    public final void setViewDefaultColor() {
        if (this.followSystemColor) {
            int i = this.editButtonViewMode;
            ViewUtils.setTextColorSafe(this, i == 1 ? this.defaultTextColors : i == 2 ? this.defaultTextColors : i == 3 ? ViewUtils.getThemeColorStateList(this.context, this.bgSolidColorRes) : this.defaultTextColors);
            VToolbarInsetDrwable.tintViewModeBg(this.viewModeBgDrawableLevel3, this.viewModeBgTint);
            VToolbarInsetDrwable.tintViewModeBg(this.viewModeBgDrawableLevel2, this.viewModeBgTint);
        }
        this.primaryColor = this.defaultPrimaryColor;
        this.secondaryColor = this.defaultSecondaryColor;
        applyDrawableColors(getImageDrawable());
    }

    @Override
    @RemotableViewMethod
    public void setVisibility(int i) {
        super.setVisibility(i);
        this.windowVisibility = i;
        updateVisibilityState();
    }

    // Sets the text color without updating currentTextColors.
    private void superSetTextColor(ColorStateList colors) {
        super.setTextColor(colors);
    }

    // The int counterpart, which also leaves currentTextColors unchanged.
    private void superSetTextColor(int color) {
        super.setTextColor(color);
    }

    // Sets the text without clearing the image drawable.
    private void superSetText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
    }
}
