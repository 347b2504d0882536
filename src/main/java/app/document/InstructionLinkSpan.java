/*
 * A clickable text span that opens the user instruction screen, passing a page number chosen from
 * the span's own pageType.
 */
package app.document;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.activity.settings.info.UserInstructionActivity;

public final class InstructionLinkSpan extends ClickableSpan {

	public final int pageType;
	public final BaseActivity activity;

	public InstructionLinkSpan(BaseActivity activity, int pageType) {
		this.pageType = pageType;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// A pageType of 0 opens instruction page 2, and every other value opens page 1.
		switch (this.pageType) {
			case 0:
				Intent intent = new Intent(this.activity, UserInstructionActivity.class);
				intent.putExtra("pageType", 2);
				this.activity.startActivity(intent);
				return;
			default:
				Intent intent2 = new Intent(this.activity, UserInstructionActivity.class);
				intent2.putExtra("pageType", 1);
				this.activity.startActivity(intent2);
				return;
		}
	}

	@Override
	public final void updateDrawState(TextPaint textPaint) {
		// Both branches only clear the underline. Because super is not called, the paint color
		// also stays as it is instead of switching to the link color.
		switch (this.pageType) {
			case 0:
				textPaint.setUnderlineText(false);
				return;
			default:
				textPaint.setUnderlineText(false);
				return;
		}
	}
}
