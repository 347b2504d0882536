/*
 * Holds the shared state and drawing logic for a custom button whose root view is either a
 * LinearLayout or a plain Button. For a LinearLayout root, the class builds an icon followed by a
 * vertical text container with a title and an optional subtitle; for a Button root, the Button
 * itself serves as the title. setRootView must run first to create or adopt these views, and
 * initButtonAttr then reads the VButton attributes into the colour, radius, font and animation
 * fields before calling updateFontScale, initStateButton and setupTouchListener. After that,
 * drawBackground paints from those fields according to drawType, the press and release animators
 * interpolate scale, stroke width, alpha and shadow, and refreshNightModeColor and
 * applyFollowedColorAndRadius recompute colours and corner radii from the current theme.
 */
package ui.button;

import com.torviria.core.utils.VGlobalThemeUtils;

import com.torviria.core.utils.ThemeIconUtils;

import com.torviria.core.utils.TextWeightUtils;

import com.torviria.core.utils.SmoothCornerPath;

import app.layout.DisplayUtils;


import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.button.R;
import com.torviria.widget.button.VBaseButton;

import app.base.ViewTouchListener;
import app.reflect.ReflectionUtils;
import app.toolbar.MultiTargetCallback;
import app.util2.VivoUiUtils;
import androidx.activity.result.StringLogHelpers;

import java.lang.reflect.Method;
import java.util.Locale;

import okio.ViewerScreenHelper;

public abstract class ButtonBase {
    /**
     * Values for animType. BUTTON_ANIM_TYPE_STATE switches the button to the selectable state
     * colours and makes both startPressAnimation and startReleaseAnimation do nothing. JELLY and
     * ELASTIC are the two defaults that initButtonAttr chooses between by ROM version.
     */
    protected static final int BUTTON_ANIM_TYPE_ELASTIC = 1;
    protected static final int BUTTON_ANIM_TYPE_JELLY = 2;
    protected static final int BUTTON_ANIM_TYPE_STATE = 5;
    /**
     * Values for drawType, which drawBackground reads. STROKE (1) paints no shape and only sets
     * the title colour, FILL (2) paints an outline in strokeColor, DERIVATION (3) paints a solid
     * fill and TEXT_PROGRESS (4) paints a grey track with a partly filled progress shape.
     */
    protected static final int BUTTON_DRAW_TYPE_DERIVATION = 3;
    protected static final int BUTTON_DRAW_TYPE_FILL = 2;
    protected static final int BUTTON_DRAW_TYPE_STROKE = 1;
    protected static final int BUTTON_DRAW_TYPE_TEXT_PROGRESS = 4;
    private static final String TAG = "vbutton_5.0.1.1";
    /**
     * Both interpolators use the same cubic curve; the press animation runs it over 200 ms and the
     * release animation over 250 ms.
     */
    public static final PathInterpolator PRESS_INTERPOLATOR = new PathInterpolator(0.25F, 0.45F, 0.3F, 1.0F);
    public static final PathInterpolator RELEASE_INTERPOLATOR = new PathInterpolator(0.25F, 0.45F, 0.3F, 1.0F);

    /**
     * When true, setupTouchListener installs the state-button touch listener whatever the locale's
     * country is.
     */
    public boolean isCoverCn;
    public ValueAnimator pressAnimator;
    public boolean followNightSystemColor;
    public ValueAnimator releaseAnimator;
    public String contentDescription;
    /**
     * Target horizontal scale of the press animation, read from VButton_scaleX with a default of
     * 0.9; the release animation always returns the scale to 1.
     */
    public float scaleX;
    public CharSequence subText;
    public float scaleY;
    public int subFontWeight;
    public boolean shadowAuto;
    public boolean enableAnim;
    public boolean followFillet;
    public Context context;
    public View rootView;
    public boolean followColorAlpha;
    public int maxLines;
    public int fillColorDefault;
    public int stateSelectedFillColor;
    public int stateDefaultTextColor;
    public int stateSelectedTextColor;
    public int stateFillDefault;
    public int stateFillSelected;
    public int stateTextDefault;
    public int stateTextSelected;
    public ImageView iconView;
    public int iconMargin;
    public View customView;
    /**
     * Pixel size that updateIconLayout writes to both the width and the height of the icon's
     * layout params; -1 leaves the existing size alone.
     */
    public int iconSize;
    public TextView titleView;
    public boolean isDefaultSelected;
    /**
     * Child position the icon held before setCustomIconView removed it, so that the custom view is
     * inserted at that same position.
     */
    public int iconIndex;
    public int mainColor;
    public TextView subTitleView;
    public LinearLayout textContainer;
    /**
     * Either -1 for no limit or a 1-based index into VivoUiUtils.getFontSizeLevels(), as read from
     * VButton_vlimitFontSize.
     */
    public int fontScaleLimit;
    public float strokeWidth;
    /**
     * Stroke width the press animation moves toward; the release animation moves back to
     * strokeWidth.
     */
    public float strokeScaleWidth;
    public Resources resources;
    public float defaultStrokeWidth;
    public float maxWidth;
    public int strokeColor;
    public float textSize;
    public int defaultStrokeColor;
    public boolean isRightIcon;
    public int strokeColorResId;
    /**
     * The non-default corner radii are what drawBackground uses. Each default* counterpart keeps
     * the value read from attributes or set by setRadius, and the fillet levels compare against
     * those defaults and the fallback level restores them.
     */
    public int leftTopRadius;
    public int iconResId;
    public int defaultLeftTopRadius;
    public int fillColor;
    public int leftBottomRadius;
    public int defaultFillColor;
    public int defaultLeftBottomRadius;
    public int fillColorResId;
    public int rightTopRadius;
    public int defaultTextColor;
    public int defaultRightTopRadius;
    public int textColorResId;
    public int rightBottomRadius;
    public int textColor;
    public int defaultRightBottomRadius;
    /**
     * When downloadTextColorList is non-null, drawBackground applies it to the title in place of
     * textColor for the STROKE, DERIVATION and TEXT_PROGRESS draw types.
     */
    public ColorStateList mainTextColorList;
    public ColorStateList downloadTextColorList;
    public int gravity;
    public int radius;
    public int subTextColor;
    /**
     * Pixel width of the TEXT_PROGRESS track; progressRatio, which starts at 1, is the fraction of
     * that width shown as filled.
     */
    public int progressWidth;
    public int defaultRadius;
    public String labelText;
    public int animType;
    /**
     * One dp is subtracted from each corner radius of the outline that drawType FILL draws.
     */
    public final int INSET = DisplayUtils.dpToPx(1.0F);
    /**
     * Defaults to FILL (2) when VButton_drawType is absent, because initButtonAttr passes the
     * current value as the attribute default.
     */
    public int drawType = 2;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Path path = new Path();
    /**
     * Rebuilt on every TEXT_PROGRESS draw; clipPath then receives its intersection with the
     * progress shape.
     */
    public Path downloadPath = new Path();
    public final Path clipPath;
    /**
     * Recomputed on every drawBackground call from dark mode (0.4 in dark mode, 0.3 otherwise)
     * unless shadowAuto is set.
     */
    public float shadowAlpha;
    public float alpha;
    public boolean followColor;
    public boolean isDialogButton;
    public float fontScale;
    /**
     * Multiplies the fill alpha in drawBackground, but only when the root is a Button and the text
     * colour is white.
     */
    public float pressedAlpha;
    public float progressRatio;
    public long progressDuration;
    public boolean isProgressMode;
    /**
     * Thirty dp in pixels; initButtonAttr recomputes it with the mapped context. It is the default
     * fillet and one of the preset sizes that applyFollowedColorAndRadius matches.
     */
    public int maxRadius;
    /**
     * Taken from the default locale once, at construction, rather than from the view's layout
     * direction, so a later locale change does not update it.
     */
    public final boolean isRtl;

    static {
        new PathInterpolator(0.25F, 0.1F, 0.25F, 1.0F);
    }

    /**
     * Sets only field defaults; context stays null until initButtonAttr assigns it, so every
     * method that reads resources needs initButtonAttr to have run first.
     */
    public ButtonBase() {
        new Path();
        clipPath = new Path();
        new RectF();
        shadowAlpha = 0.3F;
        alpha = 1.0F;
        // The local is only read and not used further.
        boolean followSystemColor = ThemeIconUtils.dayNightSupported;
        followColor = true;
        isDialogButton = false;
        fontScale = 1.0F;
        pressedAlpha = 1.0F;
        progressRatio = 1.0F;
        progressDuration = 2000L;
        isProgressMode = false;
        maxRadius = DisplayUtils.dpToPx(30.0F);
        // A value of 1 is View.LAYOUT_DIRECTION_RTL, which is what
        // TextUtils.getLayoutDirectionFromLocale returns for right-to-left scripts.
        isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }

    /**
     * Calls setTextColor through the VBaseButton type when the view is one, and otherwise through
     * the plain TextView method; the ColorStateList overload below follows the same rule.
     */
    public static void setTextColorCompat(TextView titleView, int color) {
        if (titleView instanceof VBaseButton) {
            ((VBaseButton) titleView).setTextColor(color);
        } else {
            titleView.setTextColor(color);
        }
    }

    public static void setTextColorListCompat(TextView titleView, ColorStateList color) {
        if (titleView instanceof VBaseButton) {
            ((VBaseButton) titleView).setTextColor(color);
        } else {
            titleView.setTextColor(color);
        }
    }

    /**
     * The alpha argument is a percentage from 0 to 100. It is scaled to 0..255 and then multiplied
     * by the colour's own alpha, so a translucent input comes out even more translucent while RGB
     * is kept. Example: alpha 10 gives round(25.5) = 26; for an opaque colour round(26/255×255) =
     * 26, and for a colour with alpha 128 round(13.05) = 13.
     */
    public static int withAlpha(int color, int alpha) {
        int newAlpha = (int) Math.round(alpha * 2.55);
        newAlpha = (int) Math.round(newAlpha / 255.0 * Color.alpha(color));
        return Color.argb(newAlpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Rounds to the nearest pixel. Example: at density 3.0, 30 dp gives 90 px and 2.5 dp gives
     * round(7.5) = 8 px.
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return Math.round(scale * dpValue);
    }

    /**
     * Returns true only when the service exists, accessibility is enabled and touch exploration is
     * on; accessibility enabled without touch exploration yields false.
     */
    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    public abstract void onAnimationUpdate(ValueAnimator animation);

    /**
     * Stores the text first so that ensureSubTextView can see it. The subtitle view is created
     * lazily, and only for a LinearLayout root with non-empty text.
     */
    public final void setSubText(CharSequence subText) {
        this.subText = subText;
        ensureSubTextView();
        if (rootView instanceof LinearLayout && subTitleView != null) {
            // A null subtitle hides the view and returns, leaving the old text on the hidden view.
            // An empty string makes an already created subtitle visible with no text.
            subTitleView.setVisibility(subText == null ? View.GONE : View.VISIBLE);
            if (subText == null) {
                return;
            }
        }
        if (subTitleView != null) {
            // Colour and weight are reapplied on every call, so changes to subTextColor or
            // subFontWeight take effect on the next setSubText.
            subTitleView.setText(subText);
            subTitleView.setTextColor(subTextColor);
            TextWeightUtils.applyTextWeight(subTitleView, subFontWeight);
        }
    }

    public final void setText(CharSequence charSequence) {
        // With a LinearLayout root, null hides the title and returns before setText, so the old
        // text stays on the hidden view. With a Button root, null passes straight to the TextView.
        if (rootView instanceof LinearLayout) {
            titleView.setVisibility(charSequence == null ? View.GONE : View.VISIBLE);
            if (charSequence == null) {
                return;
            }
        }
        titleView.setText(charSequence);
        // Title visibility feeds into the icon margin, so the layout is recomputed after the text
        // changes.
        updateIconLayout();
    }

    public final void setTextColor(int color) {
        // Updates both the default and the current colour, so that refreshNightModeColor and the
        // state comparisons start from the new value.
        defaultTextColor = color;
        textColor = color;
        setTextColorCompat(titleView, color);
    }

    /**
     * fontScaleLimit -1 means no limit. Otherwise it is a 1-based index into
     * VivoUiUtils.getFontSizeLevels(). The effective scale is the lower of that level and the
     * application's font scale.
     */
    public final void updateFontScale() {
        // Example: fontScaleLimit 2 with a level value of 1.1, and textSize 48 px read at a system
        // scale of 1.3. If the application scale is 1.3, the limit stays 1.1 because 1.3 > 1.1,
        // and the title becomes 48 / 1.3 × 1.1 ≈ 40.6 px. If the application scale is 1.0, the
        // limit drops to 1.0 and the title becomes ≈ 36.9 px. fontScaleLimit must lie between 1
        // and the array length.
        if (fontScaleLimit != -1) {
            Configuration configuration = context.getResources().getConfiguration();
            resources = context.getResources();
            // The original scale is saved here so that it can be written back after the temporary
            // change below; it also decides whether the density check runs.
            fontScale = configuration.fontScale;
            float limitFontScale = VivoUiUtils.getFontSizeLevels()[fontScaleLimit - 1];
            if (!(context.getApplicationContext().getResources().getConfiguration().fontScale > limitFontScale)) {
                limitFontScale = context.getApplicationContext().getResources().getConfiguration().fontScale;
            }
            // Dividing by the current fontScale removes the scale the system had already applied
            // to an sp text size, and multiplying applies the capped scale instead.
            float newTextSize = textSize / configuration.fontScale * limitFontScale;
            // Writes the capped scale into the Resources configuration temporarily; the saved
            // fontScale is restored right after the title size is set.
            configuration.fontScale = limitFontScale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
            Configuration configuration2 = context.getResources().getConfiguration();
            configuration2.fontScale = fontScale;
            resources.updateConfiguration(configuration2, resources.getDisplayMetrics());
        }
        // fontScale stays at its constructor value 1.0 when no limit is set, or equals 1.0 when
        // the system scale is 1.0. In that case reflection reads the initial density of display 0
        // and returns early unless the real current density is higher; any reflection failure also
        // returns early, so the radius change below is skipped.
        if (fontScale == 1.0f) {
            try {
                Class<?> packClass = Class.forName("android.view.WindowManagerGlobal");
                Method getWmService = packClass.getMethod("getWindowManagerService");
                getWmService.setAccessible(true);
                Object iWm = getWmService.invoke(packClass);
                Method getIDD = iWm.getClass().getMethod("getInitialDisplayDensity", Integer.TYPE);
                getIDD.setAccessible(true);
                int defaultDensityDpi = (int) getIDD.invoke(iWm, 0);
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                Display display = wm.getDefaultDisplay();
                display.getRealMetrics(dm);
                int currentDensity = dm.densityDpi;
                if (TorviRiaLog.debugEnabled) {
                    TorviRiaLog.debug(TAG, "currentDensity=" + currentDensity + ",defaultDensityDpi=" + defaultDensityDpi);
                }
                // Example: a current density of 480 against an initial 440 continues to the radius
                // check, while 440 against 440 returns here.
                if (currentDensity <= defaultDensityDpi) {
                    return;
                }
            } catch (Exception e) {
                TorviRiaLog.warn(TAG, "getDefaultDisplayDensity," + e);
                return;
            }
        }
        // When leftTop equals rightBottom and leftBottom equals maxRadius, every corner and radius
        // are set to DisplayUtils.dpToPx(100).
        if (leftTopRadius == rightBottomRadius && leftBottomRadius == maxRadius) {
            // Only the live radii change; the default* fields keep their attribute values, so the
            // fallback fillet level can restore them later.
            int radius = DisplayUtils.dpToPx(100.0f);
            this.radius = radius;
            leftBottomRadius = radius;
            leftTopRadius = radius;
            rightTopRadius = radius;
            rightBottomRadius = radius;
        }
    }

    public final int resolveTextColor(int themeColor, int fillColor, int textColor) {
        // Because && binds tighter than ||, the theme colour is considered when the default fill
        // is visible and drawType is not STROKE, or when the text colour differs from the state
        // default text colour. Color.rgb rebuilds each fill colour as opaque, so alpha is ignored;
        // for example, a fill of 0x80FFFFFF counts as white.
        if (Color.alpha(defaultFillColor) != 0 && drawType != BUTTON_DRAW_TYPE_STROKE || textColor != stateDefaultTextColor) {
            if (Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#ffffff")
                    && Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#333333")
                    && Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#000000")) {
                // Fills other than white, #333333 and black apply the theme colour to the title
                // and return it; for those three fills, the given textColor is returned and the
                // title is left unchanged.
                setTextColorCompat(titleView, themeColor);
            } else {
                themeColor = textColor;
            }
            return themeColor;
        }
        return textColor;
    }

    public final int resolveDefaultColor(int fillColor, int textColor1, int[] themeColors) {
        // Makes the same decision as resolveTextColor but without touching the title, and returns
        // themeColors[2]; themeColors therefore needs at least three entries.
        if (Color.alpha(defaultFillColor) != 0 && drawType != BUTTON_DRAW_TYPE_STROKE || textColor1 != stateDefaultTextColor) {
            int resolvedTextColor = Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#ffffff") &&
                    Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#333333") &&
                    Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#000000") ?
                    themeColors[2] : textColor1;
            return resolvedTextColor;
        }
        return textColor1;
    }

    public final int resolveStateTextColor(int[] themeColors, int fillColor, int textColor, int strokeColor) {
        // This uses themeColors[1]. A white fill with a white stroke also takes the theme color,
        // but only when ThemeIconUtils.isValidColorList(themeColors) holds.
        if (Color.alpha(defaultFillColor) != 0 && drawType != BUTTON_DRAW_TYPE_STROKE || textColor != stateDefaultTextColor) {
            // Example: any fill other than the three listed colours gives themeColors[1]. A white
            // fill with a white stroke also gives themeColors[1] when the list is valid, while a
            // white fill with a coloured stroke returns textColor unchanged.
            if (Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#ffffff")
                    && Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#333333")
                    && Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#000000")) {
                setTextColorCompat(titleView, themeColors[1]);
                textColor = themeColors[1];
            } else if (Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) == Color.parseColor("#ffffff")
                    && Color.rgb(Color.red(strokeColor), Color.green(strokeColor), Color.blue(strokeColor)) == Color.parseColor("#ffffff")
                    && Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#000000")
                    && ThemeIconUtils.isValidColorList(themeColors)) {
                textColor = themeColors[1];
                setTextColorCompat(titleView, textColor);
            }
            return textColor;
        }
        return textColor;
    }

    /** Shows the current fill and text colours: the title takes textColor and the root redraws. */
    public final void updateView() {
        // Both steps are skipped when their view is null; nothing is recomputed here, and the
        // current textColor and the next draw are simply pushed out.
        if (titleView != null) {
            setTextColorCompat(titleView, textColor);
        }
        if (rootView != null) {
            rootView.invalidate();
        }
    }

    public final void applyFollowedColorAndRadius() {
        boolean debug = TorviRiaLog.debugEnabled;
        if (debug) {
            boolean followSystemColor = ThemeIconUtils.dayNightSupported;
            TorviRiaLog.debug(TAG, "mFollowColor=" + followColor + ",getFollowSystemColor=true,mFollowNightSystemColor=" + followNightSystemColor);
        }
        ThemeIconUtils.initThemeIcon();
        // The colour mode is captured before the system colour is applied, and it is passed to the
        // callback together with this instance; followNightSystemColor becomes mode flag 1 or 0.
        int colorMode = ThemeIconUtils.systemColorMode;
        ThemeIconUtils.initThemeIcon();
        ThemeIconUtils.applySystemColorWithMode(context, followColor, new MultiTargetCallback(colorMode, this), followNightSystemColor ? 1 : 0);
        ThemeIconUtils.initThemeIcon();
        // The fillet level is read after the system colour has been applied, and it selects one of
        // the preset radius maps below.
        int level = ThemeIconUtils.filletLevel;
        if (debug) {
            TorviRiaLog.debug(TAG, titleView.getText() + " mDefaultFillet=" + defaultRadius + ",dp2Px(mContext,30)=" + maxRadius + ",level=" + level
                    + ",mFollowFillet=" + followFillet);
        }
        // Each updateRadiusByFillet call replaces only the radii whose default equals its first
        // argument, and the match is by exact pixel value. Example: at level 2 on a non-state
        // button, defaults of maxRadius (30 dp) become 42 dp and defaults of 12 dp become 17 dp,
        // while a 16 dp default matches nothing and keeps its current value. Since the matches
        // compare default* fields, one call's result is never picked up by a later call.
        if (followFillet) {
            switch (level) {
                case 0:
                    // State buttons use their own pair of preset sizes, 18 dp and 8 dp, in place
                    // of the 30, 23 and 12 dp sizes of other buttons.
                    if (animType == BUTTON_ANIM_TYPE_STATE) {
                        updateRadiusByFillet(dpToPx(context, 18.0F), dpToPx(context, 6.0F));
                        updateRadiusByFillet(dpToPx(context, 8.0F), dpToPx(context, 4.0F));
                    } else {
                        updateRadiusByFillet(maxRadius, dpToPx(context, 10.0F));
                        updateRadiusByFillet(dpToPx(context, 23.0F), dpToPx(context, 7.0F));
                        updateRadiusByFillet(dpToPx(context, 12.0F), dpToPx(context, 4.0F));
                    }
                    break;
                case 2:
                    if (animType == BUTTON_ANIM_TYPE_STATE) {
                        updateRadiusByFillet(dpToPx(context, 18.0F), dpToPx(context, 25.0F));
                        updateRadiusByFillet(dpToPx(context, 8.0F), dpToPx(context, 11.0F));
                    } else {
                        updateRadiusByFillet(maxRadius, dpToPx(context, 42.0F));
                        updateRadiusByFillet(dpToPx(context, 23.0F), dpToPx(context, 32.0F));
                        updateRadiusByFillet(dpToPx(context, 12.0F), dpToPx(context, 17.0F));
                    }
                    break;
                case 3:
                    if (animType == BUTTON_ANIM_TYPE_STATE) {
                        updateRadiusByFillet(dpToPx(context, 18.0F), dpToPx(context, 35.0F));
                        updateRadiusByFillet(dpToPx(context, 8.0F), dpToPx(context, 16.0F));
                    } else {
                        updateRadiusByFillet(maxRadius, dpToPx(context, 59.0F));
                        updateRadiusByFillet(dpToPx(context, 23.0F), dpToPx(context, 45.0F));
                        updateRadiusByFillet(dpToPx(context, 12.0F), dpToPx(context, 24.0F));
                    }
                    break;
                // Level 1 and any level outside 0, 2 and 3 restore the attribute radii saved in
                // initButtonAttr or setRadius.
                default:
                    leftTopRadius = defaultLeftTopRadius;
                    leftBottomRadius = defaultLeftBottomRadius;
                    rightTopRadius = defaultRightTopRadius;
                    rightBottomRadius = defaultRightBottomRadius;
                    radius = defaultRadius;
                    TorviRiaLog.debug(TAG, titleView.getText() + " mLeftTopRadius=" + leftTopRadius + ",mLeftBottomRadius=" + leftBottomRadius + ",mRightTopRadius="
                            + rightTopRadius + ",mRightBottomRadius=" + rightBottomRadius);
                    break;
            }
            // A GradientDrawable background receives only the single radius value, not the
            // per-corner radii. mutate() gives the drawable its own state, so other views that
            // share the same drawable are not changed.
            if (rootView != null && rootView.getBackground() instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) rootView.getBackground().mutate();
                if (gradientDrawable != null) {
                    gradientDrawable.setCornerRadius(radius);
                    rootView.setBackground(gradientDrawable);
                }
            } else if (titleView != null && titleView.getBackground() instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) titleView.getBackground().mutate();
                if (gradientDrawable != null) {
                    gradientDrawable.setCornerRadius(radius);
                    rootView.setBackground(gradientDrawable);
                }
            }
        }
        // Invalidation runs even when followFillet is false, so drawBackground repaints with the
        // newly applied colours; rootView must not be null here.
        rootView.invalidate();
    }

    public final void updateIconLayout() {
        // Only a LinearLayout root has a separate icon view to lay out. When a custom icon view is
        // present, its visibility is used in place of the ImageView's.
        if (rootView instanceof LinearLayout) {
            boolean showIcon = iconView.getVisibility() == View.VISIBLE;
            boolean showTip = titleView.getVisibility() == View.VISIBLE;
            LinearLayout.LayoutParams tipMarginParam = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            if (customView != null) {
                showIcon = customView.getVisibility() == View.VISIBLE;
            }
            // When both the icon and the title show, the margin goes on the side facing the text:
            // the start side for a right-hand icon and the end side otherwise. With only the icon
            // showing, the end margin is zeroed and the start margin is left as it was.
            if (showIcon && showTip) {
                if (isRightIcon) {
                    tipMarginParam.setMarginStart(iconMargin);
                } else {
                    tipMarginParam.setMarginEnd(iconMargin);
                }
            } else if (showIcon) {
                tipMarginParam.setMarginEnd(0);
            }
            if (iconSize != -1) {
                tipMarginParam.height = tipMarginParam.width = iconSize;
            }
            // The same LayoutParams object is given to both iconView and customView, so they share
            // their margins and size.
            iconView.setLayoutParams(tipMarginParam);
            if (customView != null) {
                customView.setLayoutParams(tipMarginParam);
            }
        }
    }

    public final void startPressAnimation() {
        // State buttons get no press animation. The animator is created on first use, and its
        // listeners are attached only at that point.
        if (animType != BUTTON_ANIM_TYPE_STATE) {
            if (pressAnimator == null) {
                pressAnimator = new ValueAnimator();
                pressAnimator.setDuration(200);
                pressAnimator.setInterpolator(PRESS_INTERPOLATOR);
                pressAnimator.addUpdateListener(new ButtonScaleUpdateListener(this, 0));
                pressAnimator.addListener(new ButtonAnimationAdapter(this, 0));
            }
            float currentStrokeWidth = strokeWidth;
            float currentAlpha = 1f;
            float currentScaleX = 1f;
            float currentScaleY = 1f;
            int currentShadow = 0xFFFFFF;
            // When a release is still running, the press starts from the release's live values and
            // cancels it, so the press continues from the current look without a jump. Otherwise
            // it starts from rest: scale 1, strokeWidth, alpha 1 and shadow 0xFFFFFF.
            if (releaseAnimator != null && releaseAnimator.isRunning()) {
                currentScaleX = (float) releaseAnimator.getAnimatedValue("scaleX");
                currentScaleY = (float) releaseAnimator.getAnimatedValue("scaleY");
                currentStrokeWidth = (float) releaseAnimator.getAnimatedValue("strokeWidth");
                currentAlpha = (float) releaseAnimator.getAnimatedValue("alpha");
                currentShadow = (int) releaseAnimator.getAnimatedValue("shadow");
                releaseAnimator.cancel();
            }

            final PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", currentScaleX, scaleX);
            final PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", currentScaleY, scaleY);
            final PropertyValuesHolder holderStrokeWidth = PropertyValuesHolder.ofFloat("strokeWidth", currentStrokeWidth, strokeScaleWidth);
            final PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", currentAlpha, 0.3f);
            final PropertyValuesHolder holderShadow = PropertyValuesHolder.ofInt("shadow", currentShadow, 0xB2B2B2);
            // ArgbEvaluator interpolates each colour channel separately instead of treating the
            // packed int as a single number.
            holderShadow.setEvaluator(new ArgbEvaluator());
            // setValues replaces the holders on each call, so every start uses the endpoints
            // computed just above.
            pressAnimator.setValues(holderScaleX, holderScaleY, holderStrokeWidth, holderAlpha, holderShadow);
            pressAnimator.start();
        }
    }

    public final void startReleaseAnimation() {
        // State buttons get no release animation; the release runs over 250 ms, somewhat longer
        // than the 200 ms press.
        if (animType != BUTTON_ANIM_TYPE_STATE) {
            if (releaseAnimator == null) {
                releaseAnimator = new ValueAnimator();
                releaseAnimator.setDuration(250);
                releaseAnimator.setInterpolator(RELEASE_INTERPOLATOR);
                releaseAnimator.addUpdateListener(new ButtonScaleUpdateListener(this, 1));
                releaseAnimator.addListener(new ButtonAnimationAdapter(this, 1));
            }
            float currentScaleX = scaleX;
            float currentScaleY = scaleY;
            float currentStrokeWidth = strokeScaleWidth;
            float currentAlpha;
            int currentShadow;
            // When the press has already finished, the release starts from the fully pressed
            // values: the scale targets, strokeScaleWidth, alpha 0.3 and shadow 0xB2B2B2.
            if (pressAnimator != null && pressAnimator.isRunning()) {
                currentScaleX = (float) pressAnimator.getAnimatedValue("scaleX");
                currentScaleY = (float) pressAnimator.getAnimatedValue("scaleY");
                currentStrokeWidth = (float) pressAnimator.getAnimatedValue("strokeWidth");
                currentAlpha = (float) pressAnimator.getAnimatedValue("alpha");
                currentShadow = (int) pressAnimator.getAnimatedValue("shadow");
                pressAnimator.cancel();
            } else {
                currentAlpha = 0.3f;
                currentShadow = 0xB2B2B2;
            }
            final PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", currentScaleX, 1f);
            final PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", currentScaleY, 1f);
            final PropertyValuesHolder holderStrokeWidth = PropertyValuesHolder.ofFloat("strokeWidth",
                    currentStrokeWidth, strokeWidth);
            final PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", currentAlpha, 1f);
            final PropertyValuesHolder holderShadow = PropertyValuesHolder.ofInt("shadow", currentShadow, 0xFFFFFF);
            holderShadow.setEvaluator(new ArgbEvaluator());
            releaseAnimator.setValues(holderScaleX, holderScaleY, holderStrokeWidth, holderAlpha, holderShadow);
            releaseAnimator.start();
        }
    }

    public final int resolveStrokeColor(int strokeColor, int referenceColor, int fallbackColor) {
        // The field receives the unmodified input before any check; only the return value carries
        // the alpha change or the fallback.
        this.strokeColor = strokeColor;
        // A transparent reference colour, or one equal to the grey fill resource, returns
        // fallbackColor.
        if (Color.alpha(referenceColor) != 0) {
            Resources res = context.getResources();
            int grayColorRes = R.color.torviria_button_fill_gray_color_rom13_0;
            if (referenceColor != res.getColor(grayColorRes)
                    && referenceColor != context.getResources().getColor(grayColorRes)) {
                // A translucent reference that is not the stroke preset reduces the stroke to 10 %
                // of its alpha when followColorAlpha is set; an opaque stroke gives alpha 26. An
                // opaque reference returns strokeColor unchanged.
                if (referenceColor != context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0)
                        && Color.alpha(referenceColor) != 255 && followColorAlpha) {
                    strokeColor = withAlpha(strokeColor, 10);
                }
                return strokeColor;
            }
        }
        return fallbackColor;
    }

    public final int resolveStateFillColor(int fillColor, int[] themeColors) {
        // Reads themeColors at indices 2, 5 and 12, so the array needs at least thirteen entries.
        // A fully transparent fill is returned unchanged.
        int themeFillColor = themeColors[2];
        if (Color.alpha(fillColor) != 0) {
            // The grey fill, the state fill preset and #1FFFFFFF skip to the last branch. There,
            // state buttons get themeColors[5] at 4 %, which is alpha 10 for an opaque colour
            // because round(10.2) = 10, and other buttons get themeColors[12] as is.
            if (fillColor != this.context.getResources().getColor(R.color.torviria_button_fill_gray_color_rom13_0) && fillColor != this.context.getResources().getColor(R.color.torviria_button_state_fill_color_rom14_0) && fillColor != Color.parseColor("#1FFFFFFF")) {
                // A translucent custom fill with followColorAlpha set takes themeColors[2] at 10
                // %, which is alpha 26 for an opaque colour. A state button whose themeColors[2]
                // equals the listed constant takes 30 % instead.
                if (fillColor != this.context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0) && Color.alpha(fillColor) != 255 && this.followColorAlpha) {
                    if (this.animType == BUTTON_ANIM_TYPE_STATE && themeColors[2] == -12304834) {
                        fillColor = withAlpha(themeColors[2], 30);
                    } else {
                        fillColor = withAlpha(themeColors[2], 10);
                    }
                } else if (this.animType == BUTTON_ANIM_TYPE_STATE && themeColors[2] == -12304834) {
                    fillColor = withAlpha(themeColors[2], 30);
                } else {
                    fillColor = themeFillColor;
                }
            } else if (this.animType == BUTTON_ANIM_TYPE_STATE) {
                fillColor = withAlpha(themeColors[5], 4);
            } else {
                fillColor = themeColors[12];
            }
        }
        return fillColor;
    }

    public final int resolveStateStrokeColor(int strokeColor, int[] themeColors) {
        // A transparent stroke is returned unchanged; themeColors needs at least thirteen entries.
        int themeStrokeColor = themeColors[1];
        if (Color.alpha(strokeColor) != 0) {
            if (strokeColor != this.context.getResources().getColor(R.color.torviria_button_fill_gray_color_rom13_0) && strokeColor != this.context.getResources().getColor(R.color.torviria_button_state_fill_color_rom14_0) && strokeColor != Color.parseColor("#1FFFFFFF")) {
                // The stroke preset, its darkened form and darkened #579CF8 are kept out of the
                // alpha branch. Translucent strokes otherwise take themeColors[1] at 30 % for
                // state buttons or 20 % for others when the list is valid, and themeColors[2] at
                // 10 % when it is not.
                if (strokeColor != this.context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0) && strokeColor != ThemeIconUtils.darkenColor(this.context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0)) && strokeColor != ThemeIconUtils.darkenColor(Color.parseColor("#579CF8")) && Color.alpha(strokeColor) != 255 && this.followColorAlpha) {
                    if (ThemeIconUtils.isValidColorList(themeColors)) {
                        if (this.animType == BUTTON_ANIM_TYPE_STATE) {
                            strokeColor = withAlpha(themeColors[1], 30);
                        } else {
                            strokeColor = withAlpha(themeColors[1], 20);
                        }
                    } else {
                        strokeColor = withAlpha(themeColors[2], 10);
                    }
                } else if (this.animType == BUTTON_ANIM_TYPE_STATE && ThemeIconUtils.isValidColorList(themeColors)) {
                    strokeColor = withAlpha(themeColors[1], 30);
                } else {
                    strokeColor = themeStrokeColor;
                }
            } else {
                // The grey-like presets take themeColors[12] at 12 %, which is alpha 31 for an
                // opaque colour because round(30.6) = 31.
                strokeColor = withAlpha(themeColors[12], 12);
            }
        }
        return strokeColor;
    }

    public final boolean isSelectedState() {
        // The comparison is exact and compares the current fill with the selected fill;
        // stateSelectedFillColor defaults to 0 when its attribute is absent.
        return fillColor == stateSelectedFillColor;
    }

    /**
     * Expects setRootView to have run, because titleView and rootView are dereferenced from the
     * attribute reads onward. Every later resource lookup goes through this.context, which is the
     * raw context when the global theme is adapted and the ResMapManager mapping otherwise.
     */
    public final void initButtonAttr(Context mContext, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta;
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug(TAG, "initButtonAttr");
        }
        boolean isAdaptedGlobalTheme = VGlobalThemeUtils.isAdaptedGlobalThemeWhole(mContext);
        if (isAdaptedGlobalTheme) {
            this.context = mContext;
        } else {
            this.context = ResMapManager.byRomVer(mContext);
        }
        // maxRadius is recomputed with the chosen context because the fillet default and the
        // preset matching both depend on it.
        maxRadius = dpToPx(this.context, 30.0F);
        if (isAdaptedGlobalTheme) {
            ta = mContext.obtainStyledAttributes(attrs, R.styleable.VButton, defStyleAttr, 0);
        } else {
            ta = ResMapManager.obtainTypedArray(this.context, attrs, R.styleable.VButton, defStyleAttr, 0);
        }
        // The attribute defaults to true, but it only takes effect when VGlobalThemeUtils.isAdaptedGlobalThemeWhole(mContext) is true.
        boolean isAutoApplyTheme = ta.getBoolean(R.styleable.VButton_vAutoApplyTheme, true) & isAdaptedGlobalTheme;
        isRightIcon = ta.getBoolean(R.styleable.VButton_vIsRightIcon, false);
        followNightSystemColor = ta.getBoolean(R.styleable.VButton_vFollowNightSystemColor, false);
        fontScaleLimit = ta.getInt(R.styleable.VButton_vlimitFontSize, -1);
        // The press scale targets default to 0.9 on both axes.
        scaleX = ta.getFloat(R.styleable.VButton_scaleX, 0.9f);
        scaleY = ta.getFloat(R.styleable.VButton_scaleY, 0.9f);
        maxWidth = ta.getDimension(R.styleable.VButton_android_maxWidth, -1f);
        alpha = ta.getFloat(R.styleable.VButton_android_alpha, 1.0f);
        // The rest stroke width defaults to 3 dp and the pressed width to 2 dp. defaultStrokeWidth
        // also sets the paint width of the FILL outline, while strokeWidth is the value the
        // animators change.
        defaultStrokeWidth = strokeWidth = ta.getDimensionPixelSize(R.styleable.VButton_strokeWidth, dpToPx(this.context, 3));
        strokeScaleWidth = ta.getDimensionPixelSize(R.styleable.VButton_strokeScaleWidth, dpToPx(this.context, 2));
        // A fillet attribute that is absent gives maxRadius, which the pre-13 check below and the
        // fillet presets both test for.
        defaultRadius = radius = ta.getDimensionPixelSize(R.styleable.VButton_fillet, maxRadius);
        maxLines = ta.getInt(R.styleable.VButton_android_maxLines, 2);
        subTextColor = ta.getColor(R.styleable.VButton_vSubTextColor,
                this.context.getResources().getColor(R.color.torviria_button_sub_title_rom15_0));
        if (ta.hasValue(R.styleable.VButton_android_contentDescription)) {
            contentDescription = ta.getString(R.styleable.VButton_android_contentDescription);
        }
        // Each title option is applied only when its attribute is present, so the TextView
        // defaults remain otherwise.
        if (titleView != null) {
            titleView.setMaxLines(maxLines);
            if (ta.hasValue(R.styleable.VButton_android_singleLine)) {
                titleView.setSingleLine(ta.getBoolean(R.styleable.VButton_android_singleLine, false));
            }
            if (ta.hasValue(R.styleable.VButton_android_marqueeRepeatLimit)) {
                titleView.setMarqueeRepeatLimit(ta.getInt(R.styleable.VButton_android_marqueeRepeatLimit, -1));
            }
            if (ta.hasValue(R.styleable.VButton_android_focusable)) {
                titleView.setFocusable(ta.getBoolean(R.styleable.VButton_android_focusable, false));
            }
            if (ta.hasValue(R.styleable.VButton_android_focusable)) {
                titleView.setFocusableInTouchMode(ta.getBoolean(R.styleable.VButton_android_focusableInTouchMode, false));
            }

            if (ta.hasValue(R.styleable.VButton_android_ellipsize)) {
                // The ellipsize enum maps 1 to 4 onto START, MIDDLE, END and MARQUEE, and any
                // other value leaves the title as it is. MARQUEE also selects the title, because a
                // TextView only scrolls a marquee while it is selected or focused.
                switch (ta.getInt(R.styleable.VButton_android_ellipsize, 0)) {
                    case 1:
                        titleView.setEllipsize(TextUtils.TruncateAt.START);
                        break;
                    case 2:
                        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        break;
                    case 3:
                        titleView.setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    case 4:
                        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        titleView.setSelected(true);
                        break;
                }
            }
        }
        // On a domestic ROM below 13 with the default fillet, the radius becomes 12 dp, which is
        // one of the preset sizes the fillet levels match, and a minimum height above 40 dp is
        // reduced to 40 dp.
        if (!ReflectionUtils.isOverseas() && ReflectionUtils
                .getMergedRomVersion(this.context) < 13.0F
                && defaultRadius == maxRadius) {
            defaultRadius = radius = dpToPx(this.context, 12);
            if (rootView.getMinimumHeight() > dpToPx(this.context, 40)) {
                int height = dpToPx(this.context, 40);
                if (rootView != null) {
                    rootView.setMinimumHeight(height);
                }
            }
        }
        // Each corner attribute falls back to defaultRadius, and a copy of each is kept for the
        // fillet fallback and matching.
        leftTopRadius = ta.getDimensionPixelSize(R.styleable.VButton_vLeftTopRadius, defaultRadius);
        defaultLeftTopRadius = leftTopRadius;
        leftBottomRadius = ta.getDimensionPixelSize(R.styleable.VButton_vLeftBottomRadius, defaultRadius);
        defaultLeftBottomRadius = leftBottomRadius;
        rightTopRadius = ta.getDimensionPixelSize(R.styleable.VButton_vRightTopRadius, defaultRadius);
        defaultRightTopRadius = rightTopRadius;
        rightBottomRadius = ta.getDimensionPixelSize(R.styleable.VButton_vRightBottomRadius, defaultRadius);
        defaultRightBottomRadius = rightBottomRadius;
        TorviRiaLog.debug(TAG, titleView.getText() + "======mDefaultLeftTopRadius+" + defaultLeftTopRadius
                + ",mDefaultLeftBottomRadius=" + defaultLeftBottomRadius + ",mDefaultRightTopRadius=" + defaultRightTopRadius
                + ",mDefaultRightBottomRadius=" + defaultRightBottomRadius);
        // The resource id is kept so that refreshNightModeColor can resolve the colour again under
        // a new configuration; 0 means the attribute was absent or given as a literal colour.
        strokeColorResId = ta.getResourceId(R.styleable.VButton_strokeColor, 0);
        drawType = ta.getInt(R.styleable.VButton_drawType, drawType);
        int t;
        // Overseas builds take the stroke colour resource whatever the drawType is, and domestic
        // builds take the theme icon colour; an auto-applied theme then overrides both with the
        // stroke resource.
        if (ReflectionUtils.isOverseas()) {
            if (drawType == BUTTON_DRAW_TYPE_STROKE) {
                t = this.context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0);
            } else {
                t = this.context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0);
            }
        } else {
            t = ThemeIconUtils.getThemeIconColor(this.context);
        }
        if (isAutoApplyTheme) {
            t = this.context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0);
        } else {
            boolean followSystemColor = ThemeIconUtils.dayNightSupported;
        }
        mainColor = t;
        // With an auto-applied theme, the strokeColor attribute is ignored and the stroke uses
        // mainColor.
        defaultStrokeColor = strokeColor = isAutoApplyTheme ? mainColor : ta.getColor(R.styleable.VButton_strokeColor, mainColor);
        fillColor = defaultFillColor = ta.getColor(R.styleable.VButton_fillColor, mainColor);
        // With an auto-applied theme, the fill is forced to mainColor unless it is the grey, alpha
        // blue or blue preset.
        if (isAutoApplyTheme
                && fillColor != this.context.getResources().getColor(R.color.torviria_button_fill_gray_color_rom13_0)
                && defaultFillColor != this.context.getResources().getColor(R.color.torviria_button_fill_alpha_blue_color_rom13_0)
                && defaultFillColor != this.context.getResources().getColor(R.color.torviria_button_fill_blue_color_rom13_0)) {
            defaultFillColor = fillColor = mainColor;
        }
        fillColorResId = ta.getResourceId(R.styleable.VButton_fillColor, 0);
        enableAnim = ta.getBoolean(R.styleable.VButton_enableAnim, true);
        int defaultTextFont = VivoUiUtils.getIntegerSafe(this.context, R.integer.torviria_button_text_font_rom13_0);
        int defaultSubTextFont = VivoUiUtils.getIntegerSafe(this.context, R.integer.torviria_button_sub_text_font_rom13_0);
        int fontWeight = ta.getInteger(R.styleable.VButton_fontWeight, defaultTextFont);
        TextWeightUtils.applyTextWeight(titleView, fontWeight);
        subFontWeight = ta.getInteger(R.styleable.VButton_subFontWeight, defaultSubTextFont);
        iconMargin = ta.getDimensionPixelSize(R.styleable.VButton_vbuttonIconMargin, dpToPx(this.context, 8));
        iconSize = ta.getDimensionPixelSize(R.styleable.VButton_iconSize, -1);
        // The fallback of 16 is in pixels, not sp. textSize keeps the value as read so that
        // updateFontScale can compute a capped size from it.
        textSize = ta.getDimensionPixelSize(R.styleable.VButton_android_textSize, 16);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.VButton_android_textSize, 16));
        //可见文本随系统字体大小变化
        updateFontScale();
        titleView.setIncludeFontPadding(ta.getBoolean(R.styleable.VButton_android_includeFontPadding, true));
        //语言为中文时不使用字体内边距
        if (TextUtils.equals(this.context.getResources().getConfiguration().locale.getLanguage(), "zh")) {
            titleView.setIncludeFontPadding(false);
        }
        // Overseas builds, ROM 14 and above, and STROKE buttons default to JELLY, while a domestic
        // ROM at 13.5 or below defaults to ELASTIC. A domestic non-stroke button on a ROM between
        // 13.5 and 14 keeps its earlier animType, which is 0 unless set before.
        if ((ReflectionUtils.getMergedRomVersion(this.context) >= 14.0F || drawType == BUTTON_DRAW_TYPE_STROKE) || ReflectionUtils
                .isOverseas()) {
            animType = ta.getInt(R.styleable.VButton_vButtonAnimType, BUTTON_ANIM_TYPE_JELLY);
        } else if (ReflectionUtils.getMergedRomVersion(this.context) <= 13.5f && drawType != BUTTON_DRAW_TYPE_STROKE) {
            animType = ta.getInt(R.styleable.VButton_vButtonAnimType, BUTTON_ANIM_TYPE_ELASTIC);
        }

        iconResId = ta.getResourceId(R.styleable.VButton_icon, 0);
        // A layout resource is inflated as a custom icon view; any other resource type, or a
        // failure while inflating, falls back to loading it as a drawable.
        if (iconResId != 0) {
            try {
                String type = this.context.getResources().getResourceTypeName(iconResId);
                if ("layout".equals(type)) {
                    final LayoutInflater inflater = LayoutInflater.from(this.context);
                    final View view = inflater.inflate(iconResId, null, false);
                    setCustomIconView(view);
                } else {
                    setIconDrawable(ta.getDrawable(R.styleable.VButton_icon));
                }
            } catch (Exception e) {
                if (TorviRiaLog.debugEnabled) {
                    TorviRiaLog.errorWithException(TAG, "setCustomIconView error " + this.context.getResources()
                            .getResourceName(iconResId), e);
                }
                setIconDrawable(ta.getDrawable(R.styleable.VButton_icon));
            }
        }
        // Both setters run updateIconLayout or the lazy subtitle creation, so the root children
        // built by setRootView must already exist.
        setText(ta.getString(R.styleable.VButton_android_text));
        setSubText(ta.getString(R.styleable.VButton_vSubText));
        isDialogButton = ta.getBoolean(R.styleable.VButton_isDialogButton, false);
        // Dialog buttons get 1 dp of extra bottom padding on the title.
        if (isDialogButton) {
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(),
                    titleView.getPaddingRight(), titleView.getPaddingBottom() + dpToPx(this.context, 1));
        }
        int defaultColor;
        textColorResId = ta.getResourceId(R.styleable.VButton_android_textColor, 0);
        // The fallback text colour is the stroke preset for STROKE buttons and the grey fill text
        // colour otherwise; dialog buttons use mainColor instead.
        if (drawType == BUTTON_DRAW_TYPE_STROKE) {
            defaultColor = this.context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0);
        } else {
            defaultColor = this.context.getResources()
                    .getColor(R.color.torviria_button_fill_gray_text_color_rom13_0);
        }
        int fallbackTextColor = isDialogButton ? mainColor : defaultColor;
        boolean followSystemColor = ThemeIconUtils.dayNightSupported;
        int attrTextColor = ta.getColor(R.styleable.VButton_android_textColor, fallbackTextColor);
        defaultTextColor = attrTextColor;
        textColor = attrTextColor;
        // An auto-applied theme replaces the text colour with that fallback unless it is one of
        // the three blue or grey text presets.
        if (isAutoApplyTheme
                && attrTextColor != this.context.getResources().getColor(R.color.torviria_button_fill_blue_text_color_rom13_0)
                && defaultTextColor != this.context.getResources().getColor(R.color.torviria_button_fill_alpha_blue_text_color_rom13_0)
                && defaultTextColor != this.context.getResources().getColor(R.color.torviria_button_fill_gray_text_color_rom13_0)) {
            defaultTextColor = defaultColor;
            textColor = defaultColor;
        }
        setTextColor(defaultTextColor);
        followColor = ta.getBoolean(R.styleable.VButton_followColor, true);
        followFillet = ta.getBoolean(R.styleable.VButton_followFillet, true);
        followColorAlpha = ta.getBoolean(R.styleable.VButton_vfollowColorAlpha, true);
        rootView.setEnabled(ta.getBoolean(R.styleable.VButton_android_enabled, true));
        // State colours fall back to the normal fill and text defaults, the selected fill to 0 and
        // the selected text to mainColor; each is kept in two paired fields.
        fillColorDefault = ta.getColor(R.styleable.VButton_stateButtonDefaultColor, defaultFillColor);
        stateFillDefault = fillColorDefault;
        stateSelectedFillColor = ta.getColor(R.styleable.VButton_stateButtonSelectedColor, 0);
        stateFillSelected = stateSelectedFillColor;
        stateDefaultTextColor = ta.getColor(R.styleable.VButton_stateButtonDefaultTextColor, defaultTextColor);
        stateTextDefault = stateDefaultTextColor;
        stateSelectedTextColor = ta.getColor(R.styleable.VButton_stateButtonSelectedTextColor, mainColor);
        stateTextSelected = stateSelectedTextColor;
        // State buttons start from the state default colours instead of the normal ones.
        if (animType == BUTTON_ANIM_TYPE_STATE) {
            defaultFillColor = stateFillDefault;
            fillColor = defaultFillColor;
            defaultTextColor = stateTextDefault;
            textColor = stateTextDefault;
            setTextColor(stateTextDefault);
            setFillColor(fillColor);
        }
        // Read before initStateButton, which uses it a few lines below.
        isDefaultSelected = ta.getBoolean(R.styleable.VButton_stateButtonDefaultSelected, false);
        ta.getBoolean(R.styleable.VButton_isInterceptFastClick, false);
        ta.getBoolean(R.styleable.VButton_isInterceptStateColorComp, false);
        isCoverCn = ta.getBoolean(R.styleable.VButton_vIsCoverCN, false);
        gravity = ta.getInt(R.styleable.VButton_android_gravity, -1);
        // Recycled only after the last attribute read; the TypedArray is not used after this
        // point.
        ta.recycle();
        // A ViewGroup skips its own drawing by default, so this is required for a LinearLayout
        // root to draw its background.
        rootView.setWillNotDraw(false);
        initStateButton();
        setupTouchListener(isCoverCn);
        // setRootView adds the icon before the text container, so swapping the first two children
        // places the icon after the text.
        if (isRightIcon && rootView instanceof LinearLayout) {
            View textView = ((LinearLayout) rootView).getChildAt(0);
            View iconViewChild = ((LinearLayout) rootView).getChildAt(1);
            ((LinearLayout) rootView).removeViewAt(0);
            ((LinearLayout) rootView).removeViewAt(0);
            ((LinearLayout) rootView).addView(iconViewChild, 0);
            ((LinearLayout) rootView).addView(textView, 1);
        }

        // Gravity is applied only when the attribute was set, because -1 marks it as absent.
        if (gravity != -1 && rootView instanceof LinearLayout) {
            ((LinearLayout) rootView).setGravity(gravity);
        }
    }

    public final void setRootView(View rootView) {
        // A LinearLayout root gets a centred horizontal row. Children are created only when their
        // field is null, so calling this again does not duplicate them.
        this.rootView = rootView;
        if (rootView instanceof LinearLayout) {
            ((LinearLayout) rootView).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout) this.rootView).setGravity(Gravity.CENTER);
            if (iconView == null) {
                iconView = new ImageView(((LinearLayout) this.rootView).getContext());
                iconView.setId(R.id.vbutton_icon);
                iconView.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A failure while adding the icon is only logged, and iconView keeps the new
                // instance.
                try {
                    if (iconView != null) {
                        ((LinearLayout) this.rootView).addView(iconView,
                                layoutParams);
                    }
                } catch (Exception e) {
                    TorviRiaLog.debug(TAG, "mIconView init error:" + e.toString());
                }
            }

            if (textContainer == null) {
                textContainer = new LinearLayout(((LinearLayout) this.rootView).getContext());
                textContainer.setOrientation(LinearLayout.VERTICAL);
                textContainer.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ((LinearLayout) this.rootView).addView(textContainer, layoutParams);
            }

            // The title is placed inside the vertical text container so that a subtitle can stack
            // beneath it. It starts out hidden until setText shows it.
            if (titleView == null) {
                titleView = new TextView(((LinearLayout) this.rootView).getContext());
                titleView.setMaxLines(2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setId(R.id.vbutton_title);
                titleView.setVisibility(View.GONE);
                titleView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textContainer.addView(titleView, layoutParams);
            }
        } else if (rootView instanceof Button) {
            // With a Button root, the Button itself is the title, and there is no icon or text
            // container.
            titleView = (Button) rootView;
        }

        ButtonBase button = (LoadingButton) this;
        // Installs a ButtonAccessibilityDelegate on the root view.
        button.rootView.setAccessibilityDelegate(new ButtonAccessibilityDelegate(0, button));
    }

    /**
     * 当mIsDefaultSelected为true时，默认为选中状态
     */
    public final void initStateButton() {
        // Only a state button with the default-selected flag switches to the selected fill and
        // text. refreshNightModeColor calls this again, so the selection is reapplied after its
        // colours are reset.
        if (TorviRiaLog.debugEnabled) {
            TorviRiaLog.debug(TAG, "initStateButton mIsDefaultSelected=" + isDefaultSelected + ",text=" + titleView.getText());
        }
        if (isDefaultSelected && animType == BUTTON_ANIM_TYPE_STATE) {
            fillColor = stateSelectedFillColor;
            textColor = stateSelectedTextColor;
            setTextColorCompat(titleView, textColor);
        }
    }

    public final void setupTouchListener(boolean isCoverCn) {
        // State buttons are limited to one ellipsized line. Since && binds tighter than ||, the
        // touch listener is set for a LinearLayout root outside the CN country, or whenever
        // isCoverCn is true.
        if (animType == BUTTON_ANIM_TYPE_STATE && titleView != null) {
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            if (!TextUtils.equals(context.getResources().getConfiguration().locale.getCountry(), "CN") && rootView instanceof LinearLayout || isCoverCn) {
                rootView.setOnTouchListener(new ViewTouchListener(6, this));
            }
        }
    }

    public final void ensureSubTextView() {
        // textContainer must already exist, so this only works after setRootView with a
        // LinearLayout root. The view starts hidden, and setSubText makes it visible.
        if (rootView instanceof LinearLayout && subTitleView == null && !TextUtils.isEmpty(subText)) {
            subTitleView = new TextView(((LinearLayout) rootView).getContext());
            subTitleView.setMaxLines(1);
            subTitleView.setEllipsize(TextUtils.TruncateAt.END);
            subTitleView.setId(R.id.vbutton_sub_title);
            subTitleView.setVisibility(View.GONE);
            subTitleView.setGravity(Gravity.CENTER);
            // The size is fixed at 12 sp and is not read from the attributes.
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            subTitleView.setFocusableInTouchMode(false);
            subTitleView.setFocusable(false);
            subTitleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DisplayUtils.dpToPx(2.0f);
            textContainer.addView(subTitleView, layoutParams);
            // -1 means no gravity was set in the attributes
            if (gravity != 0 && gravity != -1) {
                textContainer.setGravity(gravity);
            }
        }
    }

    /**
     * The drawType branches exclusive of each other. Most of them also push a colour onto the
     * title, so the title colour is reset on each draw from textColor, strokeColor or
     * downloadTextColorList.
     */
    public final void drawBackground(Canvas canvas, int width, int height) {
        Path p = path;
        if (!shadowAuto) {
            Context ctx = context;
            boolean followSystemColor = ThemeIconUtils.dayNightSupported;
            shadowAlpha = VivoUiUtils.isDarkMode(ctx) ? 0.4F : 0.3F;
        }
        // Android strokes straddle the path, so insetting the outline by half the stroke width
        // keeps it within the view's bounds.
        float inInset = strokeWidth / 2;
        //填充
        if (drawType == BUTTON_DRAW_TYPE_DERIVATION) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(0f);
            int tf = fillColor;
            if (rootView instanceof Button && textColor == Color.parseColor("#ffffff")) {
                // For a Button with white text, the low 24 bits keep the RGB and the alpha becomes
                // alpha × pressedAlpha. Example: alpha 255 with pressedAlpha 0.3 gives (int) 76.5
                // = 76.
                tf = tf & 16777215 | ((int) ((float) Color.alpha(tf) * pressedAlpha) << 24);
            }
            if (downloadTextColorList != null) {
                setTextColorListCompat(this.titleView, downloadTextColorList);
            } else {
                setTextColorCompat(this.titleView, textColor);
            }
            paint.setColor(tf);
            p.reset();
            // Radii are listed as top-left, top-right, bottom-right and bottom-left. In RTL the
            // left and right values swap, so leftTop 20 with rightTop 0 puts 20 on the top-right
            // corner.
            float[] rs = new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius};
            final float[] r = isRtl ? new float[]{rightTopRadius, rightTopRadius, leftTopRadius, leftTopRadius, leftBottomRadius, leftBottomRadius, rightBottomRadius, rightBottomRadius} : rs;
            p.addRoundRect(new RectF(0, 0, width, height), r, Path.Direction.CW);
            canvas.drawPath(p, paint);
        }
        //描边
        if (drawType == BUTTON_DRAW_TYPE_FILL) {
            int stroke = strokeColor;
            if (TorviRiaLog.debugEnabled) {
                TorviRiaLog.debug(TAG, titleView.getText() + ",color=" + Integer.toHexString(stroke));
            }
            // In this branch the title takes the stroke colour, not textColor.
            setTextColorCompat(titleView, stroke);
            paint.setStyle(Paint.Style.STROKE);
            // The paint width comes from defaultStrokeWidth, while the inset comes from the
            // animated strokeWidth.
            paint.setStrokeWidth(defaultStrokeWidth);
            paint.setColor(stroke);
            p.reset();
            float lt = leftTopRadius - INSET;
            float rt = rightTopRadius - INSET;
            float rb = rightBottomRadius - INSET;
            float lb = leftBottomRadius - INSET;
            float[] rs = new float[]{lt, lt, rt, rt, rb, rb, lb, lb};
            p.addRoundRect(new RectF(inInset, inInset, width - inInset, height - inInset), rs, Path.Direction.CW);
            canvas.drawPath(p, paint);
        }
        if (drawType == BUTTON_DRAW_TYPE_STROKE) {
            // STROKE paints no shape here and only sets the title colour.
            if (downloadTextColorList != null) {
                setTextColorListCompat(titleView, downloadTextColorList);
            } else {
                setTextColorCompat(titleView, textColor);
            }
        }

        if (drawType == BUTTON_DRAW_TYPE_TEXT_PROGRESS) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0f);
            // This computes the same pressed-alpha rule as the DERIVATION branch, written with the
            // operands reversed.
            int bgWhite = rootView instanceof Button && textColor == Color.parseColor("#ffffff") ? ((int) ((float) Color.alpha(fillColor) * pressedAlpha) << 24) | 16777215 & fillColor : fillColor;
            if (downloadTextColorList != null) {
                setTextColorListCompat(titleView, downloadTextColorList);
            } else {
                setTextColorCompat(titleView, textColor);
            }
            // The full grey track is drawn first across the whole view, and the progress fill is
            // drawn over it.
            paint.setColor(context.getResources().getColor(R.color.torviria_button_fill_gray_color_rom13_0));
            p.reset();
            float lt = leftTopRadius;
            float rt = rightTopRadius;
            float rb = rightBottomRadius;
            float lb = leftBottomRadius;
            float[] rs = new float[]{lt, lt, rt, rt, rb, rb, lb, lb};
            float bgHeight = height;
            p.addRoundRect(new RectF(0, 0, width, bgHeight), rs, Path.Direction.CW);
            canvas.drawPath(p, paint);
            paint.setColor(bgWhite);
            p.reset();

            float bgRight = progressWidth;
            float right = progressRatio * bgRight;
            // The clip shape spans the track from 0 to progressWidth, not the whole view width.
            downloadPath = SmoothCornerPath.fillG2RoundCornerPath(null, 0, 0, bgRight, bgHeight, radius, leftTopRadius != 0, rightTopRadius != 0, rightBottomRadius != 0, leftBottomRadius != 0);
            // Example: progressWidth 300 and ratio 0.4 give right = 120 and left = 180. In LTR,
            // left becomes −180, so [−180, 120] intersected with [0, 300] fills [0, 120]. In RTL,
            // right becomes 600 − 120 = 480, so [180, 480] intersected gives [180, 300] and fills
            // from the right edge.
            float left = progressWidth - right;
            if (!isRtl) {
                left = -left;
            }
            if (isRtl) {
                right = progressWidth * 2 - right;
            }
            Path mDownloadPathProgress = SmoothCornerPath.fillG2RoundCornerPath(null, left, 0, right, bgHeight, radius, leftTopRadius != 0, rightTopRadius != 0, rightBottomRadius != 0, leftBottomRadius != 0);
            // op replaces clipPath's contents with the intersection, so what remains from earlier
            // frames does not matter.
            clipPath.op(downloadPath, mDownloadPathProgress, Path.Op.INTERSECT);
            canvas.drawPath(clipPath, paint);
            if (TorviRiaLog.debugEnabled) {
                TorviRiaLog.debug(TAG, "mDownloadPathBg bgLeft:" + 0 + ",bgRight:" + progressWidth + ",mDownloadPathProgress progressLeft:"
                        + left + ",progressRight:" + right + " progress:" + progressRatio);
            }
        }
    }

    public final void refreshNightModeColor() {
        TorviRiaLog.debug(TAG, titleView.getText() + "refreshNightModeColor");
        int oldMainColor = mainColor;
        int t;
        // mainColor is recomputed the same way initButtonAttr does it, but without the auto-apply
        // override.
        if (ReflectionUtils.isOverseas()) {
            t = context.getResources().getColor(R.color.torviria_button_stroke_color_rom13_0);
        } else {
            t = ThemeIconUtils.getThemeIconColor(context);
        }
        // An explicit text colour resource is resolved again under the new configuration. Without
        // one, the text colour changes only if it still equals the old mainColor, so a text colour
        // set from code stays as it is.
        if (textColorResId != 0) {
            defaultTextColor = textColor = context.getResources().getColor(textColorResId);
            if (TorviRiaLog.debugEnabled) {
                StringBuilder builder = new StringBuilder();
                builder.append((Object) titleView.getText());
                builder.append(" mDefaultTextColorResourceId=");
                StringLogHelpers.appendHex(defaultTextColor, builder, ",=");
                TorviRiaLog.debug(TAG, builder.append(context.getResources().getResourceName(textColorResId)).toString());
            }
            setTextColor(defaultTextColor);
        } else if (oldMainColor == textColor) {
            Context ctx = context;
            boolean followSystemColor = ThemeIconUtils.dayNightSupported;
            mainColor = t;
            if (isDialogButton) {
                defaultTextColor = textColor = t;
            } else {
                defaultTextColor = textColor = ctx.getResources().getColor(R.color.torviria_button_fill_gray_text_color_rom13_0);
            }
            if (TorviRiaLog.debugEnabled) {
                StringBuilder builder = new StringBuilder();
                builder.append((Object) titleView.getText());
                builder.append(" mTextColor=");
                StringLogHelpers.appendHex(textColor, builder, ",mButtonMainColor=");
                StringLogHelpers.appendHex(mainColor, builder, ",isDialogButton=");
                TorviRiaLog.debug(TAG, builder.append(isDialogButton).toString());
            }
            setTextColor(defaultTextColor);
        }
        // The stroke colour follows the same rule: an explicit resource is resolved again,
        // otherwise it changes only while the stroke still tracks the old mainColor.
        if (strokeColorResId != 0) {
            defaultStrokeColor = strokeColor = context.getResources().getColor(strokeColorResId);
            setStrokeColor(defaultStrokeColor);
        } else if (oldMainColor == defaultStrokeColor) {
            boolean followSystemColor = ThemeIconUtils.dayNightSupported;
            mainColor = t;
            defaultStrokeColor = strokeColor = t;
            setStrokeColor(defaultStrokeColor);
        }
        // setIconResId returns early for an unchanged id, so the id is cleared briefly to force
        // the drawable to reload under the new configuration; custom icon views are left alone.
        if (iconResId != 0 && customView == null) {
            int resId = iconResId;
            iconResId = 0;
            setIconResId(resId);
            iconResId = resId;
        }
        // The fill colour follows the same rule; setFillColor also resets defaultFillColor and
        // invalidates when the colour changes.
        if (fillColorResId != 0) {
            setFillColor(context.getResources().getColor(fillColorResId));
        } else if (oldMainColor == defaultFillColor) {
            boolean followSystemColor = ThemeIconUtils.dayNightSupported;
            mainColor = t;
            setFillColor(t);
        }
        initStateButton();
    }

    public final void setCustomIconView(View view) {
        // Passing the view that is already set does nothing. Icons are only swapped when there is
        // an ImageView and a LinearLayout root.
        if (customView == view) {
            return;
        }
        if (iconView != null && rootView instanceof LinearLayout) {
            // The icon's position is recorded before it is removed, so the custom view takes over
            // its slot; a negative index keeps the previously recorded one.
            int index = ((LinearLayout) rootView).indexOfChild(iconView);
            if (index >= 0) {
                iconIndex = index;
            }
            ((LinearLayout) rootView).removeView(iconView);
            // Null clears an existing custom view; a non-null view is added at the recorded index.
            if (view == null && customView != null) {
                ((LinearLayout) rootView).removeView(customView);
                customView = null;
            } else {
                customView = view;
                ((LinearLayout) rootView).addView(customView, iconIndex);
            }
        }
        updateIconLayout();
    }

    public final void setFillColor(int color) {
        // The default fill is updated too, so the refresh and state logic treat the new colour as
        // the baseline. The root is invalidated only when the colour actually changes.
        if (fillColor != color) {
            defaultFillColor = fillColor = color;
            rootView.invalidate();
        }
    }

    public final void setRadius(int r) {
        // Nothing happens when radius already equals r, even if the corners differ. Otherwise
        // every radius and every default is set to r, so fillet matching and the fallback level
        // both use r afterward.
        if (radius != r) {
            leftBottomRadius = leftTopRadius = rightTopRadius = rightBottomRadius = radius = r;
            leftBottomRadius = leftTopRadius = rightTopRadius = rightBottomRadius = defaultRadius = r;
            defaultLeftTopRadius = defaultLeftBottomRadius = defaultRightTopRadius = defaultRightBottomRadius = r;
            rootView.invalidate();
        }
    }

    public final void setIconResId(int iconResId) {
        // Passing the current id returns early, and refreshNightModeColor relies on this. Nothing
        // happens without an icon view, which is the case for a Button root.
        if (iconResId == this.iconResId) {
            return;
        }
        if (iconView == null) {
            return;
        }
        // -1 hides the icon without storing it, so the previous id is kept.
        if (iconResId == -1) {
            iconView.setVisibility(View.GONE);
        } else {
            this.iconResId = iconResId;
            iconView.setVisibility(View.VISIBLE);
            // The image is set before the type check; for a layout resource, an inflated custom
            // view then replaces the ImageView.
            iconView.setImageResource(this.iconResId);
            String type = context.getResources().getResourceTypeName(this.iconResId);
            if ("layout".equals(type)) {
                final LayoutInflater inflater = LayoutInflater.from(context);
                final View autoApplyView = inflater.inflate(this.iconResId, null, false);
                this.setCustomIconView(autoApplyView);
            }
        }
        updateIconLayout();
    }

    public final void setIconDrawable(Drawable drawable) {
        // Does nothing without an icon view. A null drawable hides the icon, and iconResId is not
        // changed.
        if (iconView == null) {
            return;
        }
        if (drawable == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(drawable);
        }
        updateIconLayout();
    }

    public final void updateRadiusByFillet(int defaultValue, int newValue) {
        // Compares the saved default* values, never the live ones. Applying the same level again
        // therefore gives the same result, and a level change is always computed from the
        // attribute radii. Example: defaultLeftTopRadius of 30 dp with the call (maxRadius, 42 dp)
        // sets leftTopRadius to 42 dp.
        if (defaultRadius == defaultValue) {
            radius = newValue;
        }
        if (defaultLeftTopRadius == defaultValue) {
            leftTopRadius = newValue;
        }
        if (defaultLeftBottomRadius == defaultValue) {
            leftBottomRadius = newValue;
        }
        if (defaultRightTopRadius == defaultValue) {
            rightTopRadius = newValue;
        }
        if (defaultRightBottomRadius == defaultValue) {
            rightBottomRadius = newValue;
        }
        TorviRiaLog.debug(TAG, titleView.getText() + " mLeftTopRadius=" + leftTopRadius + ",mLeftBottomRadius=" + leftBottomRadius + ",mRightTopRadius="
                + rightTopRadius + ",mRightBottomRadius=" + rightBottomRadius);
    }

    public final void setStrokeColor(int color) {
        // The default stroke is updated too, so the refresh logic compares against the new colour.
        // The root is invalidated only when the colour changes.
        if (strokeColor != color) {
            defaultStrokeColor = strokeColor = color;
            rootView.invalidate();
        }
    }
}
