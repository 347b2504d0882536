/*
 * Builds a rounded stroke background for one VEditText and installs it. The constructor creates a
 * StrokeStyle with transparent color resources, unset radii and unset padding overrides, plus four
 * base states. applyBackground runs while holding the style's monitor and changes nothing unless
 * the style is valid. It builds a RoundRectDrawable with stroke and fill color lists and wraps it
 * in a StrokeDrawable whose hidden sides come from strokeSides. It then makes that drawable the
 * view's background and recomputes its insets. StrokeAnimatorListener later reaches the same style
 * through this controller to repaint the stroke color.
 */
package widget.edittext.stroke;

import com.torviria.core.utils.ViewUtils;

import com.torviria.core.utils.RoundRectDrawable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.animation.PathInterpolator;

import com.torviria.widget.edittext.VEditText;
import app.util2.VivoUiUtils;

/**
 * 每 VEditText 一个
 */
public final class StrokeController {

    public final VEditText editText;
    public final Context context;
    public final float romVersion;
    public final boolean romStyle;
    /**
     * Owns the colors, widths, sides and the installed StrokeDrawable. applyBackground reads it,
     * and StrokeAnimatorListener writes to it through this field.
     */
    public final StrokeStyle strokeStyle;
    /**
     * Each of these starts with stateIndex -1, so each stays invalid until an index is assigned.
     */
    public final BaseStrokeState focusStyle;
    public final BaseStrokeState hoverStyle;
    public final BaseStrokeState disabledStyle;
    public final BaseStrokeState errorStyle;

    public ObjectAnimator animator;
    /**
     * Cubic Bézier easing with control points (0.25, 0.1) and (0.25, 1), running from (0, 0) to
     * (1, 1).
     */
    public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);

    public StrokeController(VEditText editText) {
        this.context = editText.getContext();
        this.editText = editText;

        romVersion = editText.getRomVersion();
        romStyle = false;

        strokeStyle = new StrokeStyle(editText.getContext());
        init(strokeStyle);
        focusStyle = new BaseStrokeState(editText.getContext());
        hoverStyle = new BaseStrokeState(editText.getContext());
        disabledStyle = new BaseStrokeState(editText.getContext());
        errorStyle = new BaseStrokeState(editText.getContext());
    }

    /**
     * Sentinel defaults. A radius of -1 leaves both corner pairs square, because applyBackground
     * tests for > 0. strokeSides 0 hides no side. Integer.MIN_VALUE padding overrides tell
     * updateInsets to use the view's own padding. With hasPaddingOverride false, both horizontal
     * insets stay 0.
     */
    private void init(StrokeStyle s) {
        s.enabled = true;
        s.radiusTop = -1;
        s.radiusBottom = -1;
        s.strokeSides = 0;
        s.strokeColorRes = android.R.color.transparent;
        s.fillColorRes = android.R.color.transparent;
        s.alternateColorRes = android.R.color.transparent;
        s.paddingStartOverride = Integer.MIN_VALUE;
        s.paddingEndOverride = Integer.MIN_VALUE;
        s.hasPaddingOverride = false;
    }

    public void applyBackground() {
        final var s = strokeStyle;
        final var view = editText;

        synchronized (s) {
            // Valid only when not suppressed and stateIndex equals one drawable resource id;
            // otherwise the view's current background is left untouched.
            if (s.isValid()) {
                var rectDrawable = new RoundRectDrawable(0, 0, 0);
                rectDrawable.cornerRadius = s.cornerRadius;
                rectDrawable.invalidateSelf();
                // Chained assignment: a positive radiusTop rounds both top corners together, and
                // the same holds for radiusBottom with the bottom corners.
                rectDrawable.roundTopLeft = rectDrawable.roundTopRight = s.radiusTop > 0;
                rectDrawable.roundBottomLeft = rectDrawable.roundBottomRight = s.radiusBottom > 0;
                rectDrawable.invalidateSelf();
                int strokeWidth = s.resolveStrokeWidth();
                // A non-null animatedColor wins over the color resource, so a rebuild after an
                // animation ended on some color keeps that color.
                rectDrawable.strokeColor = ColorStateHelper.buildColorStateList(s.animatedColor != null ? s.animatedColor : VivoUiUtils.getColorSafe(s.context, s.strokeColorRes));
                rectDrawable.strokeWidth = strokeWidth;
                rectDrawable.updatePaints();
                rectDrawable.invalidateSelf();

                ColorStateList fillColor;
                if (s.tintColor != null) {
                    fillColor = ColorStateHelper.buildColorStateList(s.tintColor);
                } else {
                    int alternateColor = VivoUiUtils.getColorSafe(s.context, s.alternateColorRes);
                    int solidColor = VivoUiUtils.getColorSafe(s.context, s.fillColorRes);
                    // tintColor overrides both resources. An alternate colour of 0 gives a
                    // single-colour list built from solidColor alone.
                    fillColor = alternateColor == 0
                            ? ColorStateHelper.buildColorStateList(solidColor)
                            : ViewUtils.createColorStateList(solidColor, alternateColor, solidColor, solidColor, solidColor);
                }

                rectDrawable.fillColor = fillColor;
                rectDrawable.updatePaints();
                rectDrawable.invalidateSelf();

                StrokeDrawable strokeDrawable = new StrokeDrawable(rectDrawable, 0, 0, 0, 0);
                // 1：水平方向，2：垂直方向
                strokeDrawable.sideFlags = 3;
                // The constructor leaves these fields null, and updateBounds, setCornerRadius and
                // draw all dereference them, so they must be created here before any of those
                // calls.
                strokeDrawable.strokeRect = new StrokeRect();
                strokeDrawable.insets = new Rect();
                strokeDrawable.cornerRadii = new float[8];
                strokeDrawable.clipPath = new Path();
                s.strokeDrawable = strokeDrawable;
                strokeDrawable.sideFlags = 3;
                strokeDrawable.invalidateSelf();
                // 隐藏的边：8 左，4 上，2 右，1 下
                int sides = s.strokeSides;
                // For example, strokeSides 9 (8 | 1) hides the left and bottom sides and keeps the
                // top and right strokes.
                boolean left = (8 & sides) != 0;
                boolean top = (4 & sides) != 0;
                boolean right = (2 & sides) != 0;
                boolean bottom = (1 & sides) != 0;
                final StrokeRect strokeRect = strokeDrawable.strokeRect;
                strokeRect.hideLeft = left;
                strokeRect.hideTop = top;
                strokeRect.hideRight = right;
                strokeRect.hideBottom = bottom;
                // The drawable has no View callback until setBackground, so this call returns
                // early without changing bounds.
                strokeDrawable.updateBounds();
                strokeDrawable.invalidateSelf();

                // Fills all eight clip radii with the same value, which draw passes to
                // Path.addRoundRect.
                s.strokeDrawable.setCornerRadius(s.cornerRadius);
                int strokeRectWidth = s.resolveStrokeWidth();
                // Uses the same resolved width as the painted stroke, so each hidden side is
                // pushed out by exactly one stroke width.
                s.strokeDrawable.strokeRect.strokeWidth = strokeRectWidth;
                s.strokeDrawable.updateBounds();
                s.strokeDrawable.invalidateSelf();
                // setBackground makes the view the drawable's callback, and updateBounds needs
                // that callback to read the view's size.
                view.setBackground(s.strokeDrawable);
                // updateInsets returns early on a suppressed style, so the flag is cleared before
                // it runs.
                BaseStrokeState.unsuppressAll(s);
                s.updateInsets(view);
                BaseStrokeState.unsuppressAll(s);
            }
        }
    }
}
