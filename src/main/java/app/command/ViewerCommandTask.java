/*
 * Carries an integer command code and, when executed, performs the matching UI action on the
 * viewer activity returned by ZWDwgJni.getActivity(). Codes 0 to 10 each have their own case; any
 * other value, including a negative one, falls to the default, which enqueues toolbar 20. Some
 * codes work in pairs and must be sent in order: 1 sets the mark toolbar's record prompt and 2
 * restores it, while 3 and 8 show loading and disable the toolbar and 5 and 9 hide the exporting
 * views and re-enable it. Code 4 lays out the inserted-image handles and annotation buttons again
 * from positions read through ZWDwgJni.
 */
package app.command;

import android.view.View;
import android.widget.RelativeLayout;

import app.base.ViewTouchListener;
import app.convert2.DebugLog;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWInsertImageViewGroup;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.ArrayList;

/**
 * Runs one of the viewer's UI commands, selected by {@code code}.
 */
public final class ViewerCommandTask extends ActivityWaitingTask {
    /**
     * Selects the branch taken in execute(); it is final, so one task always runs the same
     * command.
     */
    public final int code;

    public ViewerCommandTask(int code) {
        super(false);
        this.code = code;
    }

    @Override
    public final void execute() {
        switch (this.code) {
            case 0: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                ZWMainToolsbarFragment main = activity.getMainToolsbarFragment();
                // The empty bar is enqueued only when nothing is pre-selected and bar 10 is the
                // selected one; otherwise the current bar is left as it is.
                if (ZWDwgJni.isPickFistEmpty() && main.selectedBarIndex == 10) {
                    main.enqueueBar(0, null);
                }
                return;
            }
            case 1: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                ZWMainToolsbarFragment main = activity.getMainToolsbarFragment();
                // getToolsbar(9) runs before the check, and markToolsbar is still tested for null,
                // so the title is changed only when that fragment exists.
                main.getToolsbar(9);
                if (main.markToolsbar != null) {
                    main.markToolsbar.titleView.setText(R.string.PressToRecord);
                    // ViewTouchListener gets mode 3 and the mark toolbar; code 2 removes this
                    // listener again by passing null.
                    main.markToolsbar.titleView.setOnTouchListener((View.OnTouchListener) new ViewTouchListener(3, main.markToolsbar));
                }
                return;
            }
            case 2: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                ZWMainToolsbarFragment main = activity.getMainToolsbarFragment();
                if (main.markToolsbar != null) {
                    main.markToolsbar.titleView.setText(R.string.SmartVoice);
                    main.markToolsbar.titleView.setOnTouchListener((View.OnTouchListener) null);
                }
                return;
            }
            case 3: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                // progressAnimation is set before the loading view appears; code 5 later hides the
                // views and turns the toolbar back on.
                activity.progressAnimation = true;
                activity.showLoadingView();
                activity.setToolbarEnabled(false);
                return;
            }
            case 4: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                // The in-memory functionCalled flag and stored flag 3 must both be unset, and the
                // magnifier must be showable. Once the flags are set, the activity flag alone
                // keeps this block from running again on this activity.
                if (!activity.functionCalled && !ElreVan_Api_Utility.isFunctionCalled(activity, 3) && ZWDwgJni.canShowMagnifier()) {
                    activity.functionCalled = true;
                    ElreVan_Api_Utility.setFuncitonCalled(activity, 3);
                }
                // Handles are laid out only while the image group is visible.
                if (activity.insertImageViewGroup != null && activity.insertImageViewGroup.getVisibility() == View.VISIBLE) {
                    ZWInsertImageViewGroup group = activity.insertImageViewGroup;
                    // each image is described by four floats: x, y, width, height
                    float[] imageInfo = ZWDwgJni.getImageInfo();
                    // Integer division drops a trailing partial group, so 10 floats give 2 images
                    // and the last 2 values are ignored.
                    int imageCount = imageInfo.length / 4;
                    int offset = 0;
                    for (int i = 0; i < imageCount; ++i) {
                        float handleX = imageInfo[offset];
                        float handleY = imageInfo[offset + 1];
                        float handleW = imageInfo[offset + 2];
                        float handleH = imageInfo[offset + 3];
                        offset += 4;
                        RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams)group.imageView.getLayoutParams();
                        // The last entry drives the main imageView, and each earlier entry i maps
                        // to child i of handleContainer, so the container must hold at least
                        // imageCount - 1 children.
                        RelativeLayout.LayoutParams handleParams = (i == imageCount - 1) ? ((RelativeLayout.LayoutParams)group.imageView.getLayoutParams()) : ((RelativeLayout.LayoutParams)group.handleContainer.getChildAt(i).getLayoutParams());
                        handleParams.leftMargin = (int)handleX;
                        // Height arrives negative, so the top edge is y + h and the height is -h:
                        // y = 300 and h = -100 give topMargin 200 and height 100.
                        handleParams.topMargin = (int)(handleY + handleH);
                        handleParams.width = (int)handleW;
                        handleParams.height = (int)(-handleH);
                        // A view that reaches past the surface's right edge gets a negative right
                        // margin equal to the overflow. For example, surface 1080, left 1000 and
                        // width 200 give rightMargin -120; otherwise the margin is 0.
                        if (handleParams.leftMargin + handleParams.width > ElreVan_Api_Utility.getSurfaceWidth()) {
                            handleParams.rightMargin = ElreVan_Api_Utility.getSurfaceWidth() - handleParams.leftMargin - handleParams.width;
                        }
                        else {
                            handleParams.rightMargin = 0;
                        }
                        // The same rule applies vertically, against the surface height.
                        if (handleParams.topMargin + handleParams.height > ElreVan_Api_Utility.getSurfaceHeight()) {
                            handleParams.bottomMargin = ElreVan_Api_Utility.getSurfaceHeight() - handleParams.topMargin - handleParams.height;
                        }
                        else {
                            handleParams.bottomMargin = 0;
                        }
                        if (i == imageCount - 1) {
                            group.imageView.setLayoutParams(handleParams);
                        }
                        else {
                            group.handleContainer.getChildAt(i).setLayoutParams(handleParams);
                        }
                    }
                    // layoutHandles runs only after every entry's params are assigned, so it sees
                    // all the new positions.
                    group.layoutHandles();
                }
                // Buttons are moved only while the annotation view exists and has not exited.
                if (activity.annotationImageView != null && !activity.annotationImageView.exit) {
                    for (View button : (ArrayList<View>) activity.annotationImageView.annotationButtons) {
                        int buttonId = button.getId();
                        // Button ids are offset by 100 from the index passed to the location
                        // query, so id 103 asks for location 3.
                        float[] loc = ZWDwgJni.getAnnotationImageLocation(buttonId - 100);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)button.getLayoutParams();
                        // Each button is centred on the returned point: width 40 at x 500 gives
                        // leftMargin 480. params.width / 2 is integer division, done before the
                        // float subtraction.
                        params.leftMargin = (int)(loc[0] - params.width / 2);
                        params.topMargin = (int)(loc[1] - params.height / 2);
                        // The right and bottom margins fill the rest of the surface so the button
                        // keeps its size; they go negative when the button overhangs an edge.
                        params.rightMargin = ElreVan_Api_Utility.getSurfaceWidth() - params.leftMargin - params.width;
                        params.bottomMargin = ElreVan_Api_Utility.getSurfaceHeight() - params.topMargin - params.height;
                        button.setLayoutParams(params);
                    }
                }
                return;
            }
            case 5: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                // This is the counterpart of code 3: it hides the exporting views and turns the
                // toolbar back on.
                activity.hideExportingViews();
                activity.setToolbarEnabled(true);
                return;
            }
            case 6: {
                ZWDwgJni.getActivity().closeDwgFile();
                return;
            }
            case 7: {
                // nothing to update for this command
                ZWDwgJni.getActivity();
                return;
            }
            case 8: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                DebugLog.log("\u6267\u884cstartFileHandelerMeter");
                activity.showLoadingView();
                // Upload progress is reset to 0 each time this loading view starts; code 9 is the
                // matching end step.
                activity.uploadProgress = 0;
                activity.setToolbarEnabled(false);
                return;
            }
            case 9: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                DebugLog.log("\u6267\u884cendFileHandelerMeter");
                activity.hideExportingViews();
                activity.setToolbarEnabled(true);
                return;
            }
            case 10: {
                final ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                // The result of closing the sub toolbar is not returned but stored in the static
                // ZWDwgJni.mNeedHideSubBar.
                ZWDwgJni.mNeedHideSubBar = activity.closeSubToolbar();
                return;
            }
            default: {
                final ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                final ZWMainToolsbarFragment main = activity.getMainToolsbarFragment();
                // Every code outside 0 to 10 lands here and enqueues bar 20 with no extra data.
                main.enqueueBar(20, null);
                return;
            }
        }
    }
}
