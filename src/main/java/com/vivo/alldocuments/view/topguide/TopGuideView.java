/*
 * Banner shown above document content, holding a guide message with a tappable export link and a
 * close icon. onFinishInflate binds the text, wires both click targets and sets horizontal padding
 * for the current orientation. onConfigurationChanged reapplies the text color, the background and
 * that padding, so they follow theme and orientation changes. Clicks go through
 * ViewClickDispatcher and LinkClickSpan, each given this view and a number, and
 * setTopGuideClickCallback stores a WebDocView in clickCallback.
 */
package com.vivo.alldocuments.view.topguide;

import app.document.DeviceInfoUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import webdoc.WebDocView;

import app.docopen.ViewClickDispatcher;
import app.span.LinkClickSpan;
import app.task.DeviceUtils;
import app.util2.VivoUiUtils;
import alldocs.logging.AllDocsLog;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.application.OfficeApplication;

public class TopGuideView extends ConstraintLayout {

    public static final int DEFAULT_MODE = 0;

    public TextView guideText;

    public WebDocView clickCallback;

    public boolean dismissed = false;

    public TopGuideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopGuideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // guideText is null until onFinishInflate has found it, so a configuration change before
        // that skips the recolor.
        if (this.guideText != null) {
            this.guideText.setTextColor(DeviceUtils.getColorById(R.color.common_text_color_secondary));
        }
        setBackgroundColor(DeviceUtils.getColorById(R.color.top_guide_background));
        // Landscape windows get landscape_padding_horizontal and all other windows get
        // portrait_padding_horizontal.
        VivoUiUtils.setHorizontalPadding(DeviceInfoUtils.isLandscapeWindow() ?
                DeviceUtils.getDimenPixelSize(getContext(), R.dimen.landscape_padding_horizontal):
                DeviceUtils.getDimenPixelSize(getContext(),R.dimen.portrait_padding_horizontal),this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animation is cancelled inside a try block, so a failure is logged with its message
        // and does not interrupt detaching.
        try {
            Animation animation = getAnimation();
            if (animation != null) {
                animation.cancel();
            }
        } catch (Exception e) {
            AllDocsLog.error("TopGuideView", "cancel animation error: " + e.getMessage());
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.guideText = findViewById(R.id.top_guide_text);
        ImageView guideClose = findViewById(R.id.top_guide_close);
        // The close icon gets dispatch number 2 and the export link below gets 1, each paired with
        // this view.
        guideClose.setOnClickListener(new ViewClickDispatcher(this, 2));
        TextView textView = this.guideText;
        // Without the text view the link setup is skipped, but the padding below is still applied.
        if (textView != null) {
            SpannedString spannedString = (SpannedString) OfficeApplication.instance
                    .getText(R.string.top_guide_text);
            Annotation[] annotations =
                    spannedString.getSpans(0, spannedString.length(), Annotation.class);
            SpannableString spannableString = new SpannableString(spannedString);
            int length = annotations.length;
            for (int indexOne = 0; indexOne < length; indexOne++) {
                Annotation annotation = annotations[indexOne];
                // Only a click annotation with value export becomes a link. Its start and end come
                // from the source SpannedString, whose positions the copy keeps, and 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                if (annotation.getKey().equals("click")
                        && annotation.getValue().equals("export")) {
                    spannableString.setSpan(new LinkClickSpan(this, 1),
                            spannedString.getSpanStart(annotation), spannedString.getSpanEnd(annotation), 33);
                }
            }
            // As in the load-more footer, the movement method lets the span receive taps and
            // highlight color 0 hides the pressed tint.
            this.guideText.setMovementMethod(LinkMovementMethod.getInstance());
            this.guideText.setText(spannableString);
            this.guideText.setHighlightColor(0);
        }
        VivoUiUtils.setHorizontalPadding(DeviceInfoUtils.isLandscapeWindow()
                ? DeviceUtils.getDimenPixelSize(getContext(), R.dimen.landscape_padding_horizontal) :
                DeviceUtils.getDimenPixelSize(getContext(), R.dimen.portrait_padding_horizontal), this);
    }

    public void setTopGuideClickCallback(WebDocView callback) {
        this.clickCallback = callback;
    }
}
