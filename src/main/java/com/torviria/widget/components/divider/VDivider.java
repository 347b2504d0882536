/*
 * A View that draws a divider by filling its whole bounds with a background, sized in onMeasure to
 * the full width by dividerHeight when horizontal or dividerHeight by the full height otherwise.
 * The constructor reads color, height and orientation from styled attributes, with defaults chosen
 * by ReflectionUtils.isRomBelow15, looks up an optional global-theme drawable and then calls
 * updateBackground. updateBackground runs again on each configuration change, on setFollowColor
 * and whenever the view becomes visible, so its priority order decides what is shown.
 */
package com.torviria.widget.components.divider;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.base.CallbackDispatcher;

import com.torviria.core.utils.DebugUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.widget.components.R;

import app.reflect.ReflectionUtils;

import app.util2.VivoUiUtils;

/**
 * 【分割线描述】
 * 1、支持主题色，纯文本：设置分割线背景，纯色，纯图片
 * 2、支持属性声明，代码动态设置生效
 */
public class VDivider extends View {

	/**
	 * Last seen configuration uiMode; onConfigurationChanged compares against it to notice a
	 * dark-mode switch.
	 */
	public int uiMode;
	public boolean followColor = true;
	public final float romVersion;
	public final Context context;

	public VDivider(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VDivider(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TorviRiaLog.debug("vcomponents_5.0.0.2", "new instance");
		ReflectionUtils.setViewNightMode(0, this);
		uiMode = getResources().getConfiguration().uiMode;
		this.context = context;
		this.romVersion = ReflectionUtils.getMergedRomVersion(context);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VDivider,0, R.style.VDivider_Default);
		this.color = a.getColor(R.styleable.VDivider_dividerColor, context.getResources().getColor(ReflectionUtils.isRomBelow15(this.romVersion) ? R.color.torviria_divider_default_rom13_0 :R.color.torviria_divider_default_rom15_0));
		// The resource id is kept so the color can be re-read after a uiMode change; it stays 0
		// when the attribute holds a literal color rather than a reference.
		this.colorResId = a.hasValue(R.styleable.VDivider_dividerColor) ? a.getResourceId(R.styleable.VDivider_dividerColor, 0) : (ReflectionUtils.isRomBelow15(this.romVersion) ? R.color.torviria_divider_default_rom13_0 : R.color.torviria_divider_default_rom15_0);
		this.dividerHeight = a.getDimensionPixelOffset(R.styleable.VDivider_dividerHeight, context.getResources().getDimensionPixelOffset(ReflectionUtils.isRomBelow15(this.romVersion) ? R.dimen.torviria_divider_default_height_rom13_0 : R.dimen.torviria_divider_default_height_rom15_0));
		this.orientation = a.getInt(R.styleable.VDivider_android_orientation, 0);
		a.recycle();
		// A nonzero id here overrides every color setting in updateBackground; 0 is the default
		// when no global theme drawable is found.
		backgroundResId = VGlobalThemeUtils.getResourceIdOrDefault(context, 0,VGlobalThemeUtils.isAdaptedGlobalThemeWhole(context),"vigour_linear_view_divider_light","drawable","vivo");
		updateBackground();
		DebugUtils.postDebugInfo(this,"5.0.0.2");
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (uiMode != newConfig.uiMode) {//暗黑模式变化
			uiMode = newConfig.uiMode;
			// Re-reading by id picks up the resource's variant for the new mode; a literal color
			// kept in color cannot change.
			if (colorResId != 0) {
				this.color = context.getResources().getColor(colorResId);
			}
		}

		updateBackground();
	}

	/**
	 * 纯文本设置分割线颜色
	 */
	public void setDividerColor(int color) {
		// The color is applied at once and also kept, so later updateBackground calls reapply it
		// unless a theme drawable exists; passing 0 makes it count as unset again.
		if (this.dividerColor != color){
			this.dividerColor = color;
			setBackgroundColor(color);
		}
	}

	/**
	 * 设置分割线高度，单位px
	 * */
	public void setDividerHeight(int height) {
		if (this.dividerHeight != height){
			this.dividerHeight = height;
			requestLayout();
		}
	}

	/**
	 * 设置是否跟随主题颜色,默认使用主题色切换背景
	 * */
	public void setFollowColor(boolean followColor) {
		this.followColor = followColor;
		updateBackground();
	}

	/**
	 * 设置分割线是横向还是纵向显示
	 * @param orientation horizontal(0) vertical(1)
	 * */
	public void setOrientation(int orientation) {
		if (this.orientation != orientation){
			this.orientation = orientation;
			requestLayout();
		}
	}


	public int backgroundResId = 0;
	public int dividerColor;
	public final void updateBackground() {
		if (backgroundResId != 0) {
			setBackground(VivoUiUtils.getDrawableSafe(getContext(),backgroundResId));
			return;
		}

		if (dividerColor != 0) {
			setBackgroundColor(dividerColor);
			return;
		}

		// A color equal to either default means no custom color was chosen, so the system theme
		// color is applied, honoring followColor; any other value is set directly.
		if (color == context.getResources().getColor(R.color.torviria_divider_default_rom13_0) || color == context.getResources().getColor(R.color.torviria_divider_default_rom15_0)) {
			ThemeIconUtils.applySystemColorWithMode(getContext(),followColor,new CallbackDispatcher(14,this),0);
		} else {
			setBackgroundColor(color);
		}
	}

	@Override
	public final void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == VISIBLE) {
			updateBackground();
		}
	}

	@Override
	public final void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, heightSpec);
		// Any orientation other than 0 measures as vertical; the spec size is used whatever its
		// mode, so a width spec of 1080 with dividerHeight 2 measures 1080 by 2.
		if(orientation == LinearLayout.HORIZONTAL){
			int w = MeasureSpec.getSize(widthSpec);
			setMeasuredDimension(w, dividerHeight);
		}else{
			int h = MeasureSpec.getSize(heightSpec);
			setMeasuredDimension(dividerHeight, h);
		}
	}

	public int orientation;
	public int dividerHeight;
	public int color;
	private int colorResId;
}
