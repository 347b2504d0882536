/*
 * Makes a clickable text span that opens UserInstructionActivity on one of two pages and is drawn
 * without an underline. The constructor's pageType picks the page: 0 sends extra pageType 1, and
 * any other value sends 2. Both launches copy the activity's intent data through
 * DocumentIntentState and pass its isCad flag as is_cad.
 */
package officeinfo.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.documents.DocumentIntentState;

import com.vivo.alldocuments.activity.settings.info.OfficeInfoActivity;
import com.vivo.alldocuments.activity.settings.info.UserInstructionActivity;

public final class UserInstructionSpan extends ClickableSpan {
    public final OfficeInfoActivity activity;
    public final int pageType;

    public UserInstructionSpan(OfficeInfoActivity activity, int pageType) {
        this.pageType = pageType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        // For example, a span built with 0 starts the page with extra 1, while 1 or 5 both start
        // it with extra 2.
        switch(pageType) {
            case 0:
                {
                    Intent intent = new Intent(activity, UserInstructionActivity.class);
                    DocumentIntentState.writeIntent(intent, activity.getIntent().getData());
                    intent.putExtra("pageType", 1);
                    intent.putExtra("is_cad", activity.isCad);
                    activity.startActivity(intent);
                    return;
                }
            default:
                {
                    Intent intent = new Intent(activity, UserInstructionActivity.class);
                    DocumentIntentState.writeIntent(intent, activity.getIntent().getData());
                    intent.putExtra("pageType", 2);
                    intent.putExtra("is_cad", activity.isCad);
                    activity.startActivity(intent);
                    return;
                }
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch(pageType) {
            case 0:
                {
                    super.updateDrawState(ds);
                    // The default link styling from super, such as the link color, is kept and
                    // only the underline is removed; both branches do the same.
                    ds.setUnderlineText(false);
                    return;
                }
            default:
                {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    return;
                }
        }
    }
}
