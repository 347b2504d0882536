/*
 * Reacts to vertical scrolling of a document view by showing or hiding the title divider. For kind
 * 0 the activity is cast to MarkDownActivity and only the divider changes. Any other kind casts it
 * to WebDocActivity and also writes the scroll limit and position into static fields of
 * FontAndNavBarUtils. It then switches the home indicator state once the view is near the bottom
 * of the content. The activity passed in must match the kind, or the cast throws.
 */
package app.dialog;

import android.view.View;

import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.markdown.MarkDownActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.constant.Constants;

import app.document.FontAndNavBarUtils;
import app.documents.DocumentIntentState;

public final class OfficeScrollListener implements View.OnScrollChangeListener {
    public final int kind;
    public final OfficeActivity activity;

    public OfficeScrollListener(OfficeActivity officeActivity, int i) {
        this.kind = i;
        this.activity = officeActivity;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        int i5 = this.kind;
        OfficeActivity officeActivity = this.activity;
        switch (i5) {
            case 0:
                // i2 is the new scroll Y: any offset below the top shows the divider, while 0 (or
                // a negative overscroll) hides it.
                if (i2 > 0) {
                    ((MarkDownActivity) officeActivity).titleView.setTitleDividerVisibility(true);
                    return;
                } else {
                    ((MarkDownActivity) officeActivity).titleView.setTitleDividerVisibility(false);
                    return;
                }
            default:
                WebDocActivity webDocActivity = (WebDocActivity) officeActivity;
                float f = 0.0f;
                if (webDocActivity.webView2 != null) {
                    // Maximum scroll offset is the content height scaled by the current zoom,
                    // minus the visible height. For example, content 2000 at scale 1.5 in a
                    // 1000-pixel view gives 2000. With no WebView it stays 0.
                    f = (webDocActivity.webView2.getContentHeight() * webDocActivity.webView2.getScale()) - webDocActivity.webView2.getHeight();
                }
                // Both statics are overwritten on every scroll event, so they always hold the
                // latest event's values.
                FontAndNavBarUtils.scrollThreshold = f;
                FontAndNavBarUtils.scrollPosition = i2;
                if (i2 > 0) {
                    webDocActivity.titleView.setTitleDividerVisibility(true);
                } else {
                    webDocActivity.titleView.setTitleDividerVisibility(false);
                }
                // Because && binds tighter than ||, this reads as: the image count is not 1, not
                // full screen, and either night mode with an iWork document or a non-iWork
                // document that is not PSD.
                if (webDocActivity.imageList.size() != 1 && !webDocActivity.isFullScreen
                        && (FontAndNavBarUtils.isNightMode() && WebDocActivity.isIWorkDocument()
                        || DocumentIntentState.documentType != Constants.DOCUMENT_TYPE.PSD && !WebDocActivity.isIWorkDocument())) {
                    // Within one navigation bar height of the bottom the state becomes 1,
                    // elsewhere 0. With limit 2000 and bar 100, Y 1950 gives 1 and Y 1900 gives 0.
                    if (i2 > f - FontAndNavBarUtils.getNavBarHeight()) {
                        FontAndNavBarUtils.setHomeIndicatorState(webDocActivity, 1);
                        return;
                    } else {
                        FontAndNavBarUtils.setHomeIndicatorState(webDocActivity, 0);
                        return;
                    }
                }
                return;
        }
    }
}
