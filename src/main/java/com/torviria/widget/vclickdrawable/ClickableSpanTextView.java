/*
 * TextView that colours its ClickableSpans with a theme or system colour and animates the alpha of
 * the span under the finger. dispatchTouchEvent keeps touches inside the view bounds and sends one
 * synthetic cancel when the finger leaves. onTouchEvent finds the span on ACTION_DOWN, keeps it in
 * mLinks, and fades it to 0.3 alpha. On ACTION_UP or ACTION_CANCEL it fades the same span back to
 * full alpha. The press and release animators are created lazily and reused, and each starts from
 * the other's current alpha when they overlap.
 */
package com.torviria.widget.vclickdrawable;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import app.base.CallbackDispatcher;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;

import vclick.selector.SpanColorUpdater;

public class ClickableSpanTextView extends TextView {
    /**
     * Spans found under the last ACTION_DOWN, reused by the following UP or CANCEL. It is null
     * when the touch landed past the end of the text.
     */
    public ClickableSpan[] mLinks;
    public int defaultColor;
    public int spanColor;
    /**
     * Makes sure only one synthetic ACTION_CANCEL is sent per exit from the bounds. It is reset as
     * soon as an event falls back inside.
     */
    public boolean cancelSent;
    public boolean followSystemColor = true;
    public ValueAnimator pressAnimator;
    public ValueAnimator releaseAnimator;

    // 按下动画插值器
    public final PathInterpolator enterInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);
    // 抬起动画插值器
    public final PathInterpolator releaseInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f);

    public ClickableSpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickableSpanTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // LinkMovementMethod makes ClickableSpan clicks fire, and the transparent highlight hides
        // the default selection tint so only the alpha animation shows.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
        defaultColor = ThemeIconUtils.getThemeIconColor(getContext());
        spanColor = defaultColor;
        setSpanColor(spanColor);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Re-reads the system colour on every visibility change and re-applies it to all clickable
        // ranges.
        setSpanColor(getSystemColor());
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        int imageX = getWidth();
        int imageY = getHeight();
        // The bounds are strict, so a touch exactly on an edge counts as outside. For example, x =
        // 0, or x = 100 on a 100-pixel-wide view.
        if (event.getX() > 0 && event.getX() < imageX && event.getY() > 0 && event.getY() < imageY) {
            cancelSent = false;
            return super.dispatchTouchEvent(event);
        } else {
            if (!cancelSent) {
                // A copy is made so the caller's event keeps its action. Feeding the cancel
                // through super lets onTouchEvent run its release animation.
                MotionEvent event1 = MotionEvent.obtain(event);
                event1.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(event1);
                cancelSent = true;
            }
            // Events outside the bounds are never consumed.
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean ret = false;
        // Super runs first so the movement method still handles the click whatever this method
        // returns.
        boolean res = super.onTouchEvent(event);
        int action = event.getAction();
        CharSequence text = getText();
        if (!(text instanceof Spannable)) {
            return res;
        }

        Spannable buffer = (Spannable) text;
        if (action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates. For example, touch x 50 with total
            // left padding 10 and scrollX 0 gives layout x 40.
            x -= getTotalPaddingLeft();
            y -= getTotalPaddingTop();

            x += getScrollX();
            y += getScrollY();

            Layout layout = getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // If the offset is at or past the text length and stays the same one text size further
            // left, the touch is in empty space after the last character. mLinks is cleared so
            // nothing highlights.
            if (off >= getText().length() && off == layout.getOffsetForHorizontal(line, x - getTextSize())) {
                mLinks = null;
                return res;
            }
            mLinks = buffer.getSpans(off, off, ClickableSpan.class);
            TorviRiaLog.debug("vclickdrawable_5.0.0.3", "OffsetForHorizontal off=" + off);

        }

        // Moves and other actions get no animation; only down, up and cancel go on.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_CANCEL) {
            return res;
        }
        if (mLinks != null && mLinks.length > 0) {
            ClickableSpan clickableSpan = mLinks[0];
            int spanStart = buffer.getSpanStart(clickableSpan);
            int spanEnd = buffer.getSpanEnd(clickableSpan);
            // A negative start or end means the span is no longer attached to the buffer.
            if (spanStart < 0 || spanEnd < 0 || spanEnd < spanStart) {
                return res;
            }
            ForegroundColorSpan pressedSpan;
            ForegroundColorSpan releaseSpan;
            if (action == MotionEvent.ACTION_DOWN) {
                pressedSpan = new ForegroundColorSpan(applyAlpha(0.3f, spanColor));
                // Each press replaces the update listeners so that only the span just touched is
                // recoloured.
                if (pressAnimator == null) {
                    pressAnimator = new ValueAnimator();
                    pressAnimator.setDuration(200);
                    pressAnimator.setInterpolator(enterInterpolator);
                    pressAnimator.removeAllUpdateListeners();
                    pressAnimator.addUpdateListener(new SpanColorUpdater(this, buffer, spanStart, spanEnd, 0));
                } else {
                    pressAnimator.removeAllUpdateListeners();
                    pressAnimator.addUpdateListener(new SpanColorUpdater(this, buffer, spanStart, spanEnd, 1));
                }
                float pressAlpha1 = 1f;
                // Starts from the release animation's current alpha to avoid a jump. For example,
                // a release at 0.6 makes the press run from 0.6 to 0.3.
                if (releaseAnimator != null && releaseAnimator.isRunning()) {
                    pressAlpha1 = (float) releaseAnimator.getAnimatedValue("alpha");
                    releaseAnimator.cancel();
                }
                PropertyValuesHolder pressAlpha = PropertyValuesHolder.ofFloat("alpha", pressAlpha1, 0.3f);
                pressAnimator.setValues(pressAlpha);
                pressAnimator.start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                releaseSpan = new ForegroundColorSpan(spanColor);
                if (releaseAnimator == null) {
                    releaseAnimator = new ValueAnimator();
                    releaseAnimator.setDuration(250);
                    releaseAnimator.setInterpolator(releaseInterpolator);
                    releaseAnimator.removeAllUpdateListeners();
                    releaseAnimator.addUpdateListener(new SpanColorUpdater(this, buffer, spanStart, spanEnd, 2));
                } else {
                    releaseAnimator.removeAllUpdateListeners();
                    releaseAnimator.addUpdateListener(new SpanColorUpdater(this, buffer, spanStart, spanEnd, 3));
                }

                // Defaults to 0.3, the fully pressed value. If the press is still running, the
                // release starts from its alpha instead, so a press cut at 0.5 releases from 0.5
                // to 1.
                float pressAlpha1 = 0.3f;
                if (pressAnimator != null && pressAnimator.isRunning()) {
                    pressAlpha1 = (float) pressAnimator.getAnimatedValue("alpha");
                    pressAnimator.cancel();
                }
                PropertyValuesHolder pressAlpha = PropertyValuesHolder.ofFloat("alpha", pressAlpha1, 1f);
                releaseAnimator.setValues(pressAlpha);
                releaseAnimator.start();
            }
        }
        // True whenever ACTION_DOWN hit a span, so the whole gesture is consumed; ret itself stays
        // false.
        return (mLinks != null && mLinks.length != 0) || ret;
    }

    @ColorInt
    public static int applyAlpha(float alpha, @ColorInt int color) {
        // Scales the colour's existing alpha and keeps its RGB. For example, 0xFF336699 with 0.3
        // gives 255 × 0.3 = 76.5, truncated to 76 (0x4C), so the result is 0x4C336699.
        int alphaByte = (int) (Color.alpha(color) * alpha);
        return (color & 0x00FFFFFF) | (alphaByte << 24);
    }

    public int getSystemColor() {
        // Returns the spanColor field as it stands once applySystemColorWithMode returns.
        ThemeIconUtils.applySystemColorWithMode(getContext(), followSystemColor, new CallbackDispatcher(25, this), 0);
        return spanColor;
    }

    public void setSpanColor(@ColorInt int color) {
        spanColor = color;
        ForegroundColorSpan pressedSpan = new ForegroundColorSpan(spanColor);
        // Precondition: the text must be a SpannableString, or the cast fails. Each ClickableSpan
        // range gets a new inclusive ForegroundColorSpan in the given colour.
        SpannableString buffer = (SpannableString) getText();
        ClickableSpan[] links = buffer.getSpans(0, buffer.length(), ClickableSpan.class);
        for (ClickableSpan linkURLSpan : links) {
            buffer.setSpan(new ForegroundColorSpan(spanColor),
                    buffer.getSpanStart(linkURLSpan), buffer.getSpanEnd(linkURLSpan), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public void setDefaultColor(@ColorInt int color) {
        defaultColor = color;
    }

    public void setFollowSystemColor(boolean b) {
        // Passed to applySystemColorWithMode the next time getSystemColor runs, which is on the
        // next visibility change.
        followSystemColor = b;
    }
}
