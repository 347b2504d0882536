/*
 * Animator update listener that recolors a fixed range of a Spannable on each frame. It combines
 * the animator's "alpha" value with the text view's span color through applyAlpha. Every mode
 * branch does the same work, so mode does not change the result. The view's spanColor is read on
 * each frame, so a change to it shows on the next update.
 */
package vclick.selector;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.torviria.widget.vclickdrawable.ClickableSpanTextView;

/**
 * 根据动画的alpha值更新Spannable指定区间的前景色。
 */
public final class SpanColorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final ClickableSpanTextView textView;
    public final Spannable spannable;
    public final int start;
    public final int end;

    /**
     * start and end are stored as given and are used as setSpan bounds on every frame.
     */
    public SpanColorUpdater(ClickableSpanTextView view, Spannable result, int spanStart, int spanEnd, int animType) {
        mode = animType;
        textView = view;
        spannable = result;
        start = spanStart;
        end = spanEnd;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Float alpha;
        int color;
        switch (mode) {
            case 0:
                // The animator must carry a property named alpha holding a Float. getAnimatedValue
                // returns null for a name it does not have.
                alpha = (Float) animation.getAnimatedValue("alpha");
                color = ClickableSpanTextView.applyAlpha(alpha, textView.spanColor);
                // Adds a new span on every frame rather than updating the previous one.
                // INCLUSIVE_INCLUSIVE makes text inserted at either edge of the range take the
                // color too.
                spannable.setSpan(new ForegroundColorSpan(color),
                        start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            case 1:
                alpha = (Float) animation.getAnimatedValue("alpha");
                color = ClickableSpanTextView.applyAlpha(alpha, textView.spanColor);
                spannable.setSpan(new ForegroundColorSpan(color),
                        start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            case 2:
                alpha = (Float) animation.getAnimatedValue("alpha");
                color = ClickableSpanTextView.applyAlpha(alpha, textView.spanColor);
                spannable.setSpan(new ForegroundColorSpan(color),
                        start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                break;
            default:
                alpha = (Float) animation.getAnimatedValue("alpha");
                color = ClickableSpanTextView.applyAlpha(alpha, textView.spanColor);
                spannable.setSpan(new ForegroundColorSpan(color),
                        start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                break;
        }
    }
}
