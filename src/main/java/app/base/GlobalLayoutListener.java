package app.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.MultiFile.ZWMultiFileActivity;
import com.ElreVan.Api.View.ZWDwgView;
import com.torviria.widget.privacycompliance.VPrivacyComplianceView;

import sheet.BottomSheetDialog;

/**
 * Layout work that waits for the next layout pass; kind picks the owner type:
 * 0 the viewer (hides the resize mask once a resize has been laid out), 1 the multi-file
 * panel (pads the snapshot row), 3 the privacy view (drops the navigation-bar space when a
 * multi-window window does not reach the bottom of the screen), 4 a bottom sheet (shows it).
 * Kinds 1, 3 and 4 run once and then remove themselves.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public GlobalLayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0: {
                ZWDwgViewerActivity activity = (ZWDwgViewerActivity) this.target;
                if (ZWDwgView.resizing && activity.handler != null && activity.exportRunnable != null) {
                    activity.handler.removeCallbacks(activity.exportRunnable);
                    activity.handler.postDelayed(activity.exportRunnable, 100L);
                }
                return;
            }
            case 1: {
                ZWMultiFileActivity activity = (ZWMultiFileActivity) this.target;
                activity.snapshotListView.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setWidth(activity.snapshotListLeft, ZWMultiFileActivity.snapshotPaddingPx);
                setWidth(activity.snapshotListRight, ZWMultiFileActivity.snapshotPaddingPx);
                return;
            }
            case 3: {
                View space = ((VPrivacyComplianceView) this.target).mNavigationBarSpace;
                space.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                space.getLocationOnScreen(location);
                int screenHeight = space.getResources().getDisplayMetrics().heightPixels;
                if (location[1] + space.getHeight() < screenHeight) {
                    ViewGroup.LayoutParams params = space.getLayoutParams();
                    params.height = 0;
                    space.setLayoutParams(params);
                }
                return;
            }
            case 4: {
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                if (dialog.sheetLayout == null) {
                    return;
                }
                dialog.sheetLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // onStart has set the behaviour's state; the laid-out sheet is now shown in it.
                dialog.sheetLayout.setVisibility(View.VISIBLE);
                return;
            }
            default:
        }
    }

    private static void setWidth(View view, int width) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }
    }
}
