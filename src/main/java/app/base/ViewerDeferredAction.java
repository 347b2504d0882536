/*
 * Carries one deferred viewer task, chosen by a mode code; the one-argument constructor uses mode
 * 2. Modes 0 and 1 hide and show the mask over the drawing, mode 2 completes a save and deletes
 * the temporary file, mode 3 shows a prompt on the activity from sTaskQueue, and any other mode
 * makes the drawing view visible. The activity is only used through its fields and methods, and
 * each run does one task.
 */
package app.base;

import android.graphics.Color;
import android.view.View;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.View.ZWDwgView;
import com.ElreVan.Api.publicApi.ElreVan_Api_FileManager;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import app.convert2.DebugLog;

public final class ViewerDeferredAction implements Runnable {

	public final int mode;
	public final ZWDwgViewerActivity activity;

	public ViewerDeferredAction(ZWDwgViewerActivity activity) {
		this.mode = 2;
		this.activity = activity;
	}

	public ViewerDeferredAction(ZWDwgViewerActivity activity, int mode) {
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	public void run() {
		switch (mode) {
		case 0:
			DebugLog.log("DwgMaskView GONE");
			activity.maskDwgView.setVisibility(View.GONE);
			// The resizing flag is cleared only together with hiding the mask.
			ZWDwgView.resizing = false;
			break;
		case 1:
			activity.maskDwgView.setVisibility(View.VISIBLE);
			// The native color keeps red in the low byte, then green, then blue: 0x00FF8000 gives
			// red 0x00, green 0x80, blue 0xFF.
			int bgColor = (int) ZWDwgJni.getBgColorAtIndex(ZWDwgJni
					.getDefaultBackGroundColorIndex(ZWDwgJni.isInModelView()));
			int rgbColor = Color.rgb(bgColor & 0XFF, (bgColor & 0XFF00) >> 8,
					(bgColor & 0XFF0000) >> 16);
			activity.maskDwgView.setBackgroundColor(rgbColor);
			DebugLog.log("DwgMaskView VISIBLE, w:"
					+ activity.maskDwgView.getWidth() + ",h:"
					+ activity.maskDwgView.getHeight());
			// A mask that has not been laid out yet has zero size, so it is measured and laid out
			// at the drawing surface size by hand.
			if (activity.maskDwgView.getWidth() == 0
					|| activity.maskDwgView.getHeight() == 0) {
				int w = View.MeasureSpec.makeMeasureSpec(
						ElreVan_Api_Utility.getSurfaceWidth(),
						View.MeasureSpec.EXACTLY);
				int h = View.MeasureSpec.makeMeasureSpec(
						ElreVan_Api_Utility.getSurfaceHeight(),
						View.MeasureSpec.EXACTLY);
				activity.maskDwgView.measure(w, h);
				activity.maskDwgView.layout(0, 0,
						ElreVan_Api_Utility.getSurfaceWidth(),
						ElreVan_Api_Utility.getSurfaceHeight());
			}
			break;
		case 2:
			activity.onSaveFinished(ZWDwgViewerActivity.currentFilePath, null);

			ElreVan_Api_FileManager.deleteFileAtPath(ElreVan_Api_FileManager
					.getTempFilePath());
			break;
		case 3:
			// The prompt goes to the activity held by sTaskQueue, which may differ from this one;
			// null skips it.
			ZWDwgViewerActivity topActivity = (ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue
					.getActivity();
			if (topActivity != null) {
				topActivity.showPrompt(activity.pendingCount);
			}
			break;
		default:
			activity.dwgView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
