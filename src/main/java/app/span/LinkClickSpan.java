/*
 * Clickable text span whose behavior is fixed by a kind code and a host layout given at
 * construction. Kind 0 expects a BottomLoadMoreFooter host and opens a two-button dialog wired to
 * that footer's load-more callback. Any other kind expects a TopGuideView host and asks the web
 * document activity behind its click callback to save as PDF. Both kinds draw the link in the same
 * empty-list text color with no underline.
 */
package app.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listener.DocumentCallback;
import app.listener.SettingsDialogClickListener;
import app.task.DeviceUtils;
import app.util2.VivoUiUtils;
import webdoc.WebDocView;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.view.refreshloadmore.BottomLoadMoreFooter;
import com.vivo.alldocuments.view.topguide.TopGuideView;

public final class LinkClickSpan extends ClickableSpan {
    public final int kind;
    /**
     * Cast to BottomLoadMoreFooter or TopGuideView depending on kind, so a host of the other type
     * makes onClick throw ClassCastException.
     */
    public final ConstraintLayout host;

    public LinkClickSpan(ConstraintLayout constraintLayout, int i) {
        this.kind = i;
        this.host = constraintLayout;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ConstraintLayout constraintLayout = this.host;
        switch (i) {
            case 0:
                LoadMoreClickListener loadMoreListener = ((BottomLoadMoreFooter) constraintLayout).loadMoreCallback;
                // Nothing happens when no load-more callback has been set on the footer.
                if (loadMoreListener != null) {
                    DocumentCallback documentCallback = (DocumentCallback) loadMoreListener;
                    // The two dialog buttons get listeners built with codes 0 and 1 around the
                    // same DocumentCallback.
                    VivoUiUtils.showTwoButtonDialog(documentCallback.activity, new SettingsDialogClickListener(documentCallback, 0), new SettingsDialogClickListener(documentCallback, 1));
                    return;
                }
                return;
            default:
                WebDocView webDocView = ((TopGuideView) constraintLayout).clickCallback;
                if (webDocView != null) {
                    // The callback must be a ScreenCallback whose screen is a WebDocActivity, and
                    // both casts are unchecked.
                    WebDocActivity webDocActivity = (WebDocActivity) ((androidx.constraintlayout.core.state.ScreenCallback) webDocView).screen;
                    int initialFlag = WebDocActivity.DEFAULT_CODE;
                    webDocActivity.saveAsPdf();
                    return;
                }
                return;
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (this.kind) {
            case 0:
                // super applies the default link styling first, so the color and underline set
                // afterwards override it.
                super.updateDrawState(textPaint);
                textPaint.setColor(DeviceUtils.getColorById(R.color.pager_list_empty_text_font));
                textPaint.setUnderlineText(false);
                return;
            default:
                super.updateDrawState(textPaint);
                textPaint.setColor(DeviceUtils.getColorById(R.color.pager_list_empty_text_font));
                textPaint.setUnderlineText(false);
                return;
        }
    }
}
