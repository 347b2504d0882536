/*
 * Routes clicks from the viewer's button bars to activity, native and logging calls. Each instance
 * serves one bar, chosen by its action code: 0 leaves full screen, 1 is the top action bar, 2 the
 * floating bar, and any other value the bottom tools bar. Each bar handler turns the clicked view
 * into a small id by comparing it with that bar's button fields, then switches on the id; a view
 * that matches no button gets 0 and does nothing. Most branches also log a usage event.
 */
package app.base;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.ElreVan.Api.Activity.ZWDwgOperationActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ItemPopupWindow;
import com.ElreVan.Api.View.ZWDwgActionView;
import com.ElreVan.Api.View.ZWDwgButtomView;
import com.ElreVan.Api.View.ZWDwgFloatView;
import com.ElreVan.Api.View.ZWDwgView;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

import java.util.ArrayList;
import java.util.HashMap;

import app.convert2.DebugLog;

public final class ViewerClickListener implements View.OnClickListener {

	public final int action;
	public final ZWDwgViewerActivity activity;

	public ViewerClickListener(ZWDwgViewerActivity activity, int action) {
		this.action = action;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		switch (action) {
		case 0:
			activity.exitFullScreen();
			break;
		case 1:
			onActionBarClick(view);
			break;
		case 2:
			onFloatBarClick(view);
			break;
		default:
			onToolsBarClick(view);
			break;
		}
	}

	private void onActionBarClick(View view) {
		ZWDwgViewerActivity activity = this.activity;
		ZWDwgActionView v = activity.actionBarView;
		
		// Back maps to 1 and more to 6; any other view gives 0.
		int viewId = (view == v.backButton) ? 1 : (view == v.moreButton) ? 6
				: 0;

		switch (viewId) {
		case 1:
			activity.requestExit();

			ElreVan_Api_CollectInfo2.logEvent(0, "return",
					null);

			break;
		case 2:
			activity.saveFile();
			HashMap<String, String> hash = new HashMap<String, String>();
			hash.put("postion", "save_button");
			ElreVan_Api_CollectInfo2.logEvent(0, "save", hash);
			break;
		case 3:
			ZWDwgViewerActivity.zoomToExtents();
			break;
		case 4: {
			ZWDwgView dwgView = activity.dwgView;
			if (dwgView != null && dwgView.gestureType == 1) {
				dwgView.gestures.longPressEnabled = false;
			}
			activity.enterFullScreen();

			ElreVan_Api_CollectInfo2.logEvent(0, "full", null);

		}
			break;
		case 6:
			// 判断有无外部更多处理代理
			if (ElreVan_Api_ApplicationContext.getInstance()
					.isExternalImpMoreHandle()) {
				ElreVan_Api_ApplicationContext.getInstance().moreHandle(activity,
						ZWDwgViewerActivity.currentFilePath, -1);
			} else {
				// The popup is created once with callback mode 0, then reused with its items
				// refreshed on each show.
				if (activity.bottomPopupWindow == null) {
					activity.bottomPopupWindow = new ItemPopupWindow(activity);
					activity.bottomPopupWindow.callback = new DwgViewerCallback(activity, 0);
				}
				activity.bottomPopupWindow.setItems(activity.moreMenuItems);
				activity.bottomPopupWindow.showAsDropDown(view);
			}
			ElreVan_Api_CollectInfo2.logEvent(0, "more", null);
			break;
		case 7:
			activity.openShareActivity();
			ElreVan_Api_CollectInfo2.logEvent(0, "share",
					null);
			break;
		default:
			break;
		}

	}

	private void onFloatBarClick(View view) {
		ZWDwgViewerActivity activity = this.activity;
		ZWDwgFloatView v = activity.dwgFloatView;
		// Buttons are checked in order, so the first field equal to the view decides the id.
		int viewId = (view == v.multiFileButton) ? 1
				: (view == v.searchButton) ? 2
						: (view == v.undoButton) ? 3
								: (view == v.redoButton) ? 4
										: (view == v.modeButton) ? 5
												: (view == v.fitButton) ? 6
														: (view == v.zoomButton) ? 7
																: (view == v.panButton) ? 8
																		: (view == v.moreButton) ? 9
																				: 0;

		switch (viewId) {
		case 1:
			activity.isSnapshotForSwitch = true;
			ZWDwgJni.cmdExportScreen();
			break;
		case 2:
			// Search starts only through the premium feature check, which is given an
			// ActionRunnable with code 10.
			ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(
					activity, "SearchTools",
					new ActionRunnable(10));
			break;
		case 3:
			ZWDwgJni.cmdUndo();

			ElreVan_Api_CollectInfo2.logEvent(0,
					"previous_step", null);

			break;
		case 4:
			ZWDwgJni.cmdRedo();

			ElreVan_Api_CollectInfo2.logEvent(0, "next_step",
					null);
			break;
		case 5: {
			PackageManager packageManager = activity.getPackageManager();
			try {
				// The break inside the try leaves the switch when the package is installed; a
				// missing package throws NameNotFoundException and falls through to the store
				// dialog.
				PackageInfo packageInfo = packageManager.getPackageInfo(
						"com.ZWSoft.ZWCAD", 0);
				if (packageInfo != null) {
					ZWDwgViewerActivity.openWithFullEditor(activity);
					break;
				}
			} catch (PackageManager.NameNotFoundException e2) {
				e2.printStackTrace();
			}
			ElreVan_Api_DialogUtility
					.showNormalDialog(
							activity,
							null,
							activity.getResources().getString(
									R.string.JumpToAppStore), "", "",
							13, new Bundle());
			break;
		}
		case 6:
			// Search focus and the keyboard are dropped before another activity covers the viewer.
			if (v.searchEditText.isFocused()) {
				v.searchEditText.clearFocus();
				v.hideKeyboard();
			}
			
			// Opens the operation screen with options 13 and 12 in style 3; its result returns to
			// the viewer under request code 7.
			Intent intent = new Intent(activity, ZWDwgOperationActivity.class);
			ArrayList<Integer> optionIndexArray = new ArrayList<Integer>();
			optionIndexArray.add(13);
			optionIndexArray.add(12);
			intent.putIntegerArrayListExtra("OptionIndexArray",
					optionIndexArray);
			intent.putExtra("OptionStyle",
					3);
			activity.startActivityForResult(intent,
					7);
			break;
		case 7:
			// The zoom button calls searchNext with true and the pan button with false.
			ZWDwgJni.searchNext(true);
			break;
		case 8:
			ZWDwgJni.searchNext(false);
			break;
		case 9: {
			// Leaves search: resets the bar, ends search in the drawing view, turns long press
			// back on for gesture type 1, which full screen turns off, and shows toolbar 0.
			v.resetState();
			ZWDwgView dwgView = activity.dwgView;
			if (dwgView != null) {
				dwgView.setInSearch(false);
				dwgView = activity.dwgView;
				if (dwgView.gestureType == 1) {
					dwgView.gestures.longPressEnabled = true;
				}
			}
			ZWMainToolsbarFragment mainToolsbarFragment = activity
					.getMainToolsbarFragment();
			mainToolsbarFragment.searchActive = false;
			mainToolsbarFragment.showBar(0, null);
		}
			break;
		default:
			break;
		}
	}

	private void onToolsBarClick(View view) {
		ZWDwgViewerActivity activity = this.activity;
		ZWDwgButtomView v = activity.bottomToolsbarView;
		int viewId = (view == v.firstButton) ? 1 : (view == v.secondButton) ? 2
				: (view == v.thirdButton) ? 3 : 0;

		switch (viewId) {
		case 1:
			ElreVan_Api_CollectInfo2.logEvent(0, "edit", null);
			ElreVan_Api_ApplicationContext.getInstance().editFile(activity,
					ZWDwgViewerActivity.currentFilePath);
			break;
		case 2:
			// Add double click avoid.
			long mCurrentMillis = System.currentTimeMillis();
			if (mCurrentMillis - DebugLog.lastClickMillis > 1000) {
				DebugLog.lastClickMillis = mCurrentMillis;
				ElreVan_Api_CollectInfo2.logEvent(0, "share",
						null);
				ElreVan_Api_ApplicationContext.getInstance().shareFile(activity,
						ZWDwgViewerActivity.currentFilePath, -1);
			}
			break;
		case 3:
			ElreVan_Api_CollectInfo2.logEvent(0, "export",
					null);
			if (activity.topPopupWindow == null) {
				activity.topPopupWindow = new ItemPopupWindow(activity);
				activity.topPopupWindow.callback = new DwgViewerCallback(activity, 1);
			}
			activity.topPopupWindow.setItems(activity.exportMenuItems);
			ItemPopupWindow topPopupWindow = activity.topPopupWindow;
			// The content is measured with no constraints to get its natural width and height
			// before the popup is placed.
			topPopupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			int w = topPopupWindow.contentView.getMeasuredWidth();
			topPopupWindow = activity.topPopupWindow;
			topPopupWindow.contentView.invalidate();
			topPopupWindow.contentView.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			int h = topPopupWindow.contentView.getMeasuredHeight();
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];

			// Centers the popup above the button in screen coordinates: a button at x 100, width
			// 80, with w 200 gives x 40; at y 500 with h 300 gives y 200.
			activity.topPopupWindow.showAtLocation(view, 0, x
					+ (view.getWidth() / 2) - (w / 2), y - h);
			break;
		}
	}
}
