/*
 * Carries the stroke background settings for one VEditText and works on the StrokeDrawable that
 * StrokeController installs. The style is valid only when it is not suppressed and stateIndex
 * equals one drawable resource id. applyCornerRadius, updateInsets, setStrokeRadius and
 * setStrokeColor each return silently when the style is invalid, so stateIndex must hold that id
 * before any of them has an effect. resolveStrokeWidth picks one width, which serves both as the
 * painted stroke and as the hidden-side offset. updateInsets, setStrokeRadius and setStrokeColor
 * finish by recomputing the drawable's bounds, and that recomputation only changes bounds once the
 * drawable is attached to its view.
 */
package widget.edittext.stroke;

import com.torviria.core.utils.ViewUtils;

import com.torviria.core.utils.ThemeIconUtils;

import com.torviria.core.utils.RoundRectOutlineProvider;

import com.torviria.core.utils.RoundRectDrawable;

import android.content.Context;
import android.graphics.Rect;

import com.torviria.widget.edittext.R;
import com.torviria.widget.edittext.VEditText;
import app.util2.VivoUiUtils;

/**
 * Stroke background state of a VEditText.
 */
public final class StrokeStyle extends BaseStrokeState {

    public boolean enabled;

    /**
     * applyBackground only checks the sign: a value greater than 0 rounds that pair of corners.
     */
    public int radiusTop;
    public int radiusBottom;


    /**
     * Radius for the filled RoundRectDrawable and for all eight clip radii; in applyCornerRadius
     * it acts only as a gate.
     */
    public int cornerRadius;

    public int defaultStrokeWidth;
    /**
     * When non-null this wins over defaultStrokeWidth in resolveStrokeWidth, even when its value is 0.
     */
    public Integer strokeWidthOverride;
    /**
     * Mask of hidden sides read by applyBackground: 8 left, 4 top, 2 right, 1 bottom.
     */
    public int strokeSides;

    public StrokeDrawable strokeDrawable;
    /**
     * Set by StrokeAnimatorListener. When non-null, applyBackground uses it instead of
     * strokeColorRes.
     */
    public Integer animatedColor;

    public int strokeColorRes;
    public int fillColorRes;
    public int alternateColorRes;
    public Integer tintColor;

    /**
     * Used as both the top and the bottom inset in updateInsets.
     */
    public int verticalInset;

    /**
     * Integer.MIN_VALUE means the view's own start or end padding is used; these values are read
     * only when hasPaddingOverride is true.
     */
    public int paddingStartOverride;
    public int paddingEndOverride;
    public boolean hasPaddingOverride;

    public StrokeStyle(final Context context) {
        super(context);
    }

    @Override
    public boolean isValid() {
        return !suppressed && stateIndex == R.drawable.torviria_vedittext_default_background_rom13_5;
    }

    /**
     * Does nothing unless the view is non-null, enabled is set, the style is valid, the wrapped
     * drawable is an RoundRectDrawable and cornerRadius is positive.
     */
    public void applyCornerRadius(VEditText editText) {
        if (editText != null) {
            if (enabled) {
                if (!isValid()) {
                    return;
                }
                final var drawable = getStrokeDrawable();
                if (drawable == null) {
                    return;
                }
                if (!(drawable.getDrawable() instanceof RoundRectDrawable)) {
                    return;
                }
                // A positive cornerRadius only allows the call. The radius actually applied comes
                // from one of four dimens chosen by fillet level, not from cornerRadius.
                if (cornerRadius <= 0) {
                    return;
                }
                int radiusDimen = ThemeIconUtils.pickByFilletLevel(
                        R.dimen.torviria_vedittext_corner_radius_leve0_rom13_5,
                        R.dimen.torviria_vedittext_corner_radius_leve1_rom13_5,
                        R.dimen.torviria_vedittext_corner_radius_leve2_rom13_5,
                        R.dimen.torviria_vedittext_corner_radius_leve3_rom13_5
                );
                int radius = VivoUiUtils.getDimensionPixelSafe(context, radiusDimen);
                setStrokeRadius(radius, editText);
            }
        }
    }

    public int resolveStrokeWidth() {
        return strokeWidthOverride != null ? strokeWidthOverride : defaultStrokeWidth;
    }

    public StrokeDrawable getStrokeDrawable() {
        if (!isValid()) {
            return null;
        }
        return strokeDrawable;
    }

    public void updateInsets(VEditText editText) {
        if (strokeDrawable == null) {
            return;
        }
        if (!isValid()) {
            return;
        }

        final int[] newInsets = {0, 0};
        final StrokeDrawable d = strokeDrawable;
        if (d != null && isValid() && hasPaddingOverride) {
            // Without hasPaddingOverride, both horizontal insets stay 0 whatever the view's
            // padding is.
            newInsets[0] = paddingStartOverride == Integer.MIN_VALUE ? editText.getPaddingStart() : paddingStartOverride;
            newInsets[1] = paddingEndOverride == Integer.MIN_VALUE ? editText.getPaddingEnd() : paddingEndOverride;
        }
        // For example, a start override of MIN_VALUE, an end override of 8, a view start padding
        // of 16 and verticalInset 4 give insets (16, 4, 8, 4).
        this.strokeDrawable.insets.set(new Rect(newInsets[0], verticalInset, newInsets[1], verticalInset));
        this.strokeDrawable.updateBounds();
    }

    /**
     * 设置圆角大小
     */
    public void setStrokeRadius(int cornerRadiusPx, VEditText view) {
        if (view != null) {
            if (enabled) {
                if (!isValid()) {
                    return;
                }
                final var drawable = getStrokeDrawable();
                if (drawable == null) {
                    return;
                }
                final var background = drawable.getDrawable();
                if (!(background instanceof RoundRectDrawable)) {
                    return;
                }
                final var roundRectDrawable = (RoundRectDrawable) background;
                // mutate() keeps the radius change from reaching drawables that share this one's
                // constant state.
                roundRectDrawable.mutate();
                float radius = cornerRadiusPx;
                roundRectDrawable.cornerRadius = radius;
                roundRectDrawable.invalidateSelf();
                drawable.mutate();
                // Updates the clip radii that draw uses, so the clip matches the filled shape.
                drawable.setCornerRadius(radius);
                float[] r = {radius};
                // A negative radius clamps to 0, and 0 also turns off clipping the view to its
                // outline.
                r[0] = Math.max(r[0], 0.0f);
                boolean canClip = r[0] > 0.0f;
                ViewUtils.setDrawableCornerRadii(view.getBackground(), r);
                view.setOutlineProvider(new RoundRectOutlineProvider(r));
                view.setClipToOutline(canClip);
            }
        }
    }


    /**
     * Returns silently unless the style is valid and wraps an RoundRectDrawable. The first argument also becomes
     * strokeRect.strokeWidth, so it moves the bounds of hidden sides.
     */
    public void setStrokeColor(int strokeWidthPx, int color) {
        RoundRectDrawable roundRectDrawable = null;
        final StrokeDrawable drawable = getStrokeDrawable();
        if (drawable != null) {
            final var background = drawable.getDrawable();
            if (background instanceof RoundRectDrawable) {
                roundRectDrawable = (RoundRectDrawable) background;
            }
        }

        if (roundRectDrawable == null) {
            return;
        }
        if (drawable == null) {
            return;
        }
        roundRectDrawable.mutate();
        roundRectDrawable.strokeColor = ColorStateHelper.buildColorStateList(color);
        // StrokeAnimatorListener passes resolveStrokeWidth() here, so during an animation only the
        // color changes.
        roundRectDrawable.strokeWidth = strokeWidthPx;
        roundRectDrawable.updatePaints();
        roundRectDrawable.invalidateSelf();
        // Keeping strokeRect.strokeWidth equal to the painted width moves hidden sides out by
        // exactly the visible stroke.
        drawable.strokeRect.strokeWidth = strokeWidthPx;
        drawable.updateBounds();
        drawable.invalidateSelf();
    }
}
