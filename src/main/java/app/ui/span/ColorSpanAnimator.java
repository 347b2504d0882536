/*
 * Fades the color of a fixed character range in a ClickableSpanTextView's text, one animation
 * frame at a time. On each frame it reads the animator's "alpha" value, applies it to the view's
 * current spanColor through applyAlpha, and sets a new ForegroundColorSpan over start..end. Every
 * mode value runs the same steps.
 */
package app.ui.span;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.torviria.widget.vclickdrawable.ClickableSpanTextView;

public final class ColorSpanAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final Spannable spannable;
    public final int start;
    public final ClickableSpanTextView textView;
    public final int end;

    public ColorSpanAnimator(ClickableSpanTextView textView, Spannable spannable, int start, int end, int mode) {
        this.mode = mode;
        this.textView = textView;
        this.spannable = spannable;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // A new span object is attached on every frame, and earlier spans over the range are not
        // removed here.
        int mode = this.mode;
        int start = this.start;
        Spannable spannable = this.spannable;
        switch (mode) {
            case 0: {
                ClickableSpanTextView textView = this.textView;
                // spanColor is read again on every frame, so a change to it takes effect on the
                // next update.
                int baseColor = textView.spanColor;
                int color = ClickableSpanTextView.applyAlpha(
                        (Float) animator.getAnimatedValue("alpha"), baseColor);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                int end = this.end;
                // With INCLUSIVE_INCLUSIVE, text inserted at either edge of the range also takes
                // the color.
                spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return;
            }
            case 1: {
                ClickableSpanTextView textView = this.textView;
                int baseColor = textView.spanColor;
                int color = ClickableSpanTextView.applyAlpha(
                        (Float) animator.getAnimatedValue("alpha"), baseColor);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                int end = this.end;
                spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return;
            }
            case 2: {
                ClickableSpanTextView textView = this.textView;
                int baseColor = textView.spanColor;
                int color = ClickableSpanTextView.applyAlpha(
                        (Float) animator.getAnimatedValue("alpha"), baseColor);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                int end = this.end;
                spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return;
            }
            default: {
                ClickableSpanTextView textView = this.textView;
                int baseColor = textView.spanColor;
                int color = ClickableSpanTextView.applyAlpha(
                        (Float) animator.getAnimatedValue("alpha"), baseColor);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                int end = this.end;
                spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                return;
            }
        }
    }
}
