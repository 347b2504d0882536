/*
 * Counterpart of the hide listener: at animation start it clears the system UI flags and shows the
 * given view, so they are visible while the animation runs; at the end it marks isFullScreen true
 * and restyles the bars. With three-button navigation CAD documents get a black navigation bar in
 * night mode and white otherwise; when isNavBarUpSide holds, the home indicator state is 1 in
 * night mode and 0 otherwise.
 */
package app.file;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.View;

import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.constant.Constants;

import app.document.FontAndNavBarUtils;
import app.documents.DocumentIntentState;

/**
 * 显示系统栏的动画
 */
public final class ShowBarsAnimatorListener extends AnimatorListenerAdapter {
	public final OfficeActivity activity;
	public final View view;

	public ShowBarsAnimatorListener(OfficeActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		super.onAnimationStart(animator);
		this.activity.contentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		if (this.view != null) {
			this.view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		this.activity.isFullScreen = true;
		if (this.activity != null) {
			if (FontAndNavBarUtils.isThreeButtonNavigation(this.activity)) {
				if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.CAD) {
					int statusSystemBarColor = FontAndNavBarUtils.isNightMode() ? Color.BLACK : Color.WHITE;
					this.activity.getWindow().setNavigationBarColor(statusSystemBarColor);
				}
			} else if (FontAndNavBarUtils.isNavBarUpSide()) {
				FontAndNavBarUtils.setHomeIndicatorState(this.activity, FontAndNavBarUtils.isNightMode() ? 1 : 0);
			}
		}
	}
}
