/*
 * Styles the TextView that shows section text during fast scrolling. It sets a minimum size and
 * pins the view to the right, vertically centered, with an end margin. It also applies a tinted
 * background and sets single-line layout, color, size and weight. Sizes and colors come from
 * resources, the background tint comes from PopupDrawables.tintColor, and a TaskHolder built from
 * this styler is passed to ThemeIconUtils.
 */
package fastscroll;

import com.torviria.core.utils.ThemeIconUtils;

import com.torviria.core.utils.TextWeightUtils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Consumer;

import app.base.TaskHolder;

import com.torviria.widget.scrollbar.R;

/**
 * Sets appearance of the view displaying the section text.
 */
public final class PopupViewStyler implements Consumer<TextView> {
    @Override
    public void accept(TextView sectionText) {
        final Resources res = sectionText.getResources();
        final int minWidth = res.getDimensionPixelSize(R.dimen.vfastscroll_popupview_minwidth_size);
        final int minHeight = res.getDimensionPixelOffset(R.dimen.vfastscroll_popupview_minheight_size);
        sectionText.setMinimumWidth(minWidth);
        sectionText.setMinimumHeight(minHeight);

        // Requires the view to sit in a FrameLayout already, since its layout params are cast to
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sectionText.getLayoutParams();
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.setMarginEnd(res.getDimensionPixelOffset(R.dimen.vfastscroll_popupview_margin_end));
        sectionText.setLayoutParams(params);

        // Hands ThemeIconUtils a TaskHolder carrying this styler, the view, the resources and code
        // 6, with mode flag true.
        ThemeIconUtils.applySystemColorWithMode(sectionText.getContext(), true, new TaskHolder(this, sectionText, res, 6), 0);

        // Wrapping lets DrawableCompat apply the tint list. ColorStateList.valueOf gives one
        // color, so every state draws the same tint.
        Drawable backgroundDrawable = DrawableCompat.wrap(res.getDrawable(R.drawable.torviria_scrollbar_vigour_fastscroll_text_bg_rom13_0));
        DrawableCompat.setTintList(backgroundDrawable, ColorStateList.valueOf(PopupDrawables.tintColor));
        sectionText.setBackground(backgroundDrawable);

        // Long section names stay on one line and lose their middle, so both ends stay visible.
        sectionText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        sectionText.setGravity(Gravity.CENTER);
        sectionText.setIncludeFontPadding(false);
        sectionText.setSingleLine(true);
        sectionText.setTextColor(res.getColor(R.color.torviria_vscrollbar_popupView_text_color_rom13_5));
        // The dimension is already in pixels, so the unit is PX to avoid scaling it again.
        sectionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.vfastscroll_popupview_text_size));
        TextWeightUtils.applyTextWeight(sectionText, 70);
    }
}
