/*
 * Finishes hiding the system bars when the animation ends: marks isFullScreen false, applies the
 * fullscreen system UI flag unless the activity is in multi-window mode, and hides the given view
 * if any. It then adjusts bar colour or home indicator: with three-button navigation only CAD
 * documents get a black navigation bar, and when isNavBarUpSide holds it stores barMode in
 * sysLayoutMode and works out whether the home indicator is shown.
 */
package app.file;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.View;

import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.constant.Constants;

import app.document.DeviceInfoUtils;
import app.document.FontAndNavBarUtils;
import app.documents.DocumentIntentState;

/**
 * 隐藏系统栏的动画
 */
public final class HideBarsAnimatorListener extends AnimatorListenerAdapter {
	public final OfficeActivity activity;
	public final View view;
	public final int barMode;


	public HideBarsAnimatorListener(OfficeActivity activity, View view, int barMode) {
		super();
		this.activity = activity;
		this.view = view;
		this.barMode = barMode;
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		super.onAnimationStart(animator);
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		super.onAnimationEnd(animator);
		this.activity.isFullScreen = false;
		if(!this.activity.isInMultiWindowMode()){
			this.activity.contentLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
		if (this.view != null) {
			this.view.setVisibility(View.GONE);
		}

		// isFull holds the value set to false above.
		boolean isFull = this.activity.isFullScreen;
		if (FontAndNavBarUtils.isThreeButtonNavigation(this.activity)) {
			if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.CAD) {
				this.activity.getWindow().setNavigationBarColor(Color.BLACK);
			}
		} else if (FontAndNavBarUtils.isNavBarUpSide()) {
			FontAndNavBarUtils.sysLayoutMode = this.barMode;
			boolean showIndicator = false;
			// The rules below run in order and each may overwrite showIndicator, so the PSD rule
			// at the end always decides for PSD documents.
			switch (DocumentIntentState.documentType) {
				case PSD:
				case CAD:
					showIndicator = true;
					break;
				default:
					showIndicator = false;
			}

			if(this.barMode == 1 &&
					(DocumentIntentState.documentType != Constants.DOCUMENT_TYPE.CAD && DocumentIntentState.documentType != Constants.DOCUMENT_TYPE.PSD && !FontAndNavBarUtils.isIWorkDocument())){
				showIndicator = true;
			}

			if (!isFull && this.barMode > 1 && (
					(FontAndNavBarUtils.isNightMode() && FontAndNavBarUtils.isIWorkDocument()) ||
							(DocumentIntentState.documentType != Constants.DOCUMENT_TYPE.PSD && !FontAndNavBarUtils.isIWorkDocument()))) {
				// 判断隐藏指示器否
				float scrollBound = FontAndNavBarUtils.scrollThreshold;
				// A threshold of zero or less leaves the earlier decision; for example, a
				// threshold of 300 and a nav bar height of 50 show the indicator once
				// scrollPosition passes 250.
				if(scrollBound > 0){
					showIndicator = FontAndNavBarUtils.scrollPosition > (scrollBound - FontAndNavBarUtils.getNavBarHeight());
				}
			}

			if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.MARKDOWN) {
				// MD 文档显示首页指示器
				if (FontAndNavBarUtils.isNightMode()) {
					showIndicator = true;
				}
			}
			if (DocumentIntentState.documentType == Constants.DOCUMENT_TYPE.PSD) {
				boolean isValid = DeviceInfoUtils.isCompactFoldable();
				showIndicator = !isValid;
			}
			FontAndNavBarUtils.setHomeIndicatorState(this.activity, showIndicator ? 1: 0);
		}
	}
}
