/*
 * Watches system UI visibility for the viewer and, when the navigation bar is shown while the main
 * toolbar exists and is active, sets the activity's hideUiOnTouch.
 */
package app.base;

import android.view.View;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;

public final class UiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
	public final ZWDwgViewerActivity activity;

	public UiVisibilityListener(ZWDwgViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSystemUiVisibilityChange(int visibility) {
		final ZWMainToolsbarFragment mainBar = this.activity.mainToolsbarFragment;
		if (mainBar == null) {
			return;
		}

		if (!mainBar.isBarActive()) {
			return;
		}

		// A clear HIDE_NAVIGATION bit means the navigation bar is visible.
		boolean navigationVisible = (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
		if (navigationVisible) {
			activity.hideUiOnTouch = true;
		}
	}

}
