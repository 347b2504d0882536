/*
 * Footer for a load-more list that switches between three child views: a progress bar, a
 * no-more-data line and a tappable error message. onFinishInflate binds the views, so the other
 * methods depend on inflation having finished. Every state change starts from resetViews, which
 * clears the flags and hides all three views, and then shows the one it needs. The error text
 * carries a click span built from an annotated string resource.
 */
package com.vivo.alldocuments.view.refreshloadmore;

import android.content.Context;
import android.text.Annotation;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.span.LinkClickSpan;
import app.span.LoadMoreClickListener;

import com.torviria.widget.components.progress.VProgressBar;
import com.vivo.alldocuments.R;
import com.vivo.alldocuments.application.OfficeApplication;

public class BottomLoadMoreFooter extends ConstraintLayout {

    public boolean loading = false;

    /**
     * Read through getResult; resetViews sets it back to true.
     */
    public boolean result = true;

    public LoadMoreClickListener loadMoreCallback;

    public VProgressBar loadingProgress;

    public TextView noMoreText;

    public TextView errorText;

    public BottomLoadMoreFooter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLoadMoreFooter(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final boolean isFooterVisible() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Returns to the neutral state: result true, loading false, and all three child views
     * hidden.
     */
    public final void resetViews() {
        this.result = Boolean.TRUE;
        this.loading = false;
        this.loadingProgress.setVisibility(View.GONE);
        this.noMoreText.setVisibility(View.GONE);
        this.noMoreText.setText("");
        this.errorText.setVisibility(View.GONE);
    }

    public final void showLoadError() {
        resetViews();
        noMoreText.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
        // The cast requires the string resource to contain markup: Resources.getText returns a
        // SpannedString only for styled text and a plain String otherwise.
        SpannedString text = (SpannedString) OfficeApplication.instance
                .getText(R.string.loading_more_error);
        Annotation[] annotations =
                text.getSpans(0, text.length(), Annotation.class);
        SpannableString spannableString = new SpannableString(text);
        // Only an annotation with key click and value try_again gets a LinkClickSpan, over the
        // same range it covered in the resource; other annotations stay ordinary text.
        for (Annotation annotation : annotations) {
            if (annotation.getKey().equals("click")) {
                if (annotation.getValue().equals("try_again")) {
                    spannableString.setSpan(new LinkClickSpan(this, 0),
                            text.getSpanStart(annotation), text.getSpanEnd(annotation),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // LinkMovementMethod lets clickable spans in the text receive taps, and highlight color 0
        // removes the tint shown on the tapped range.
        errorText.setMovementMethod(LinkMovementMethod.getInstance());
        errorText.setText(spannableString);
        errorText.setHighlightColor(0);
    }

    public boolean getResult() {
        return result;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any ViewPropertyAnimator still running on the progress bar once the footer
        // leaves the window.
        this.loadingProgress.animate().cancel();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // These lookups must run before resetViews, showLoadError or setNoMoreData, which use the
        // three views without null checks.
        this.loadingProgress = findViewById(R.id.loading_progress);
        this.noMoreText = findViewById(R.id.no_more_data);
        this.errorText = findViewById(R.id.error_text);
    }

    public void setLoadMoreCallback(LoadMoreClickListener loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    /**
     * The no-more text is always shown afterwards: with the no_more_data string when the argument
     * is true, otherwise empty. resetViews has already cleared this.loading, so it is false
     * when tested, and it is not set from the argument here.
     */
    public void setNoMoreData(boolean noMoreData) {
        resetViews();
        this.noMoreText.setVisibility(View.VISIBLE);
        if (!noMoreData && !this.loading) {
            this.noMoreText.setText("");
        } else if (noMoreData) {
            this.noMoreText.setText(R.string.no_more_data);
        }
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
