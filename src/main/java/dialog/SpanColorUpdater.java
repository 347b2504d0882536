/*
 * Animator update callback that recolors one character range of a Spannable on every frame. It
 * reads the animated "alpha" value, combines it with the view's spanColor through
 * ClickableSpanTextView.applyAlpha, and sets a new ForegroundColorSpan over start..end. All four
 * mode branches perform the same update.
 */
package dialog;

import android.animation.ValueAnimator;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;

import com.torviria.widget.vclickdrawable.ClickableSpanTextView;

public final class SpanColorUpdater implements ValueAnimator.AnimatorUpdateListener {

   public final int mode;
   public final ClickableSpanTextView view;
   public final Spannable text;
   public final int start;
   public final int end;

  public SpanColorUpdater(ClickableSpanTextView view,Spannable text,int start,int end,int mode) {
    this.mode=mode;
    this.view = view;
    this.text = text;
    this.start = start;
    this.end = end;

  }

  public void onAnimationUpdate(ValueAnimator animation) {
    switch (this.mode) {
      case 0 :
        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge takes the color
        // too. The animator must declare a Float property named "alpha", and a new span object is
        // set on each frame.
        this.text.setSpan(new ForegroundColorSpan(ClickableSpanTextView.applyAlpha((Float) animation.getAnimatedValue("alpha"),view.spanColor)), this.start, this.end,18);
        break;
      case 1 :
        this.text.setSpan(new ForegroundColorSpan(ClickableSpanTextView.applyAlpha((Float) animation.getAnimatedValue("alpha"),view.spanColor)), this.start, this.end,18);
        break;
      case 2 :
        this.text.setSpan(new ForegroundColorSpan(ClickableSpanTextView.applyAlpha((Float) animation.getAnimatedValue("alpha"),view.spanColor)), this.start, this.end,18);
        break;
      default:
        this.text.setSpan(new ForegroundColorSpan(ClickableSpanTextView.applyAlpha((Float) animation.getAnimatedValue("alpha"),view.spanColor)), this.start, this.end,18);
    }
  }
}
