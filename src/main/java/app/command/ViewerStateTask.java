/*
 * Maps an integer code to one UI state change on the viewer activity; each case fetches the
 * activity from ZWDwgJni.getActivity() and returns after its own work. Codes 0 to 21 have cases,
 * and any other value opens the block picker. Some codes work together: 8 shows and 9 hides the
 * cloud touch view, 1 binds the status text that DrawStatsTask later writes, and 4 wakes a thread
 * waiting on this task's monitor. Code 20 finishes a file load by logging its duration, restoring
 * the toolbars and choosing a guide overlay from the fast-view preference. Code 21 removes the
 * unit toolbar fragments.
 */
package app.command;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ShapeDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.DwgViewerCallback;
import app.config.PlotOptions;
import app.convert2.DebugLog;
import app.reflect.ReflectionUtils;

import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Activity.ZWDwgOperationActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWAbstractUnitEditorToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWDrawToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMeasureToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWModelToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWUnitToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.ZWGuideView;
import com.ElreVan.Api.View.ZWInsertImageViewGroup;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;
import com.ElreVan.Api.publicApi.ElreVan_Api_DialogUtility;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.ArrayList;
import java.util.Date;

/**
 * Updates the viewer's UI state; the update is selected by {@code code}.
 */
public final class ViewerStateTask extends ActionTask {
    /**
     * Selects the branch taken in execute() and is fixed at construction.
     */
    public final int code;

    public ViewerStateTask(int code) {
        super();
        this.code = code;
    }

    @Override
    public final void execute() {
        int cfg = this.code;
        switch (cfg) {
            case 0: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                // The posState flags are cleared along with the views, so the state matches what
                // is shown.
                zWDwgViewerActivity.dwgPromtView.posState.active = false;
                zWDwgViewerActivity.dwgPromtView.updateRelativePosVisibility();
                zWDwgViewerActivity.dwgPromtView.posState.doneVisible = false;
                zWDwgViewerActivity.dwgPromtView.doneBtn.setVisibility(View.GONE);
                return;
            }
            case 1: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                // statusText is looked up and made visible here; DrawStatsTask writes to this
                // field, so this case has to run before any draw statistics are shown.
                zWDwgViewerActivity.statusText = (TextView)zWDwgViewerActivity.findViewById(R.id.fpsTextView);
                zWDwgViewerActivity.statusText.setVisibility(View.VISIBLE);
                return;
            }
            case 2: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                zWDwgViewerActivity.scheduleAutosave();
                return;
            }
            case 3: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                zWDwgViewerActivity.hideLastPoint();
                return;
            }
            case 4: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                if (zWDwgViewerActivity.dwgView != null) {
                    // needRedraw and setWillNotDraw(false) together make the view draw again;
                    // while willNotDraw stays true, Android skips the view's onDraw.
                    zWDwgViewerActivity.dwgView.needRedraw = true;
                    zWDwgViewerActivity.dwgView.setWillNotDraw(false);
                }
                // wake the thread that waits on this task
                synchronized (this) {
                    this.notify();
                }
                return;
            }
            case 5: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                // A failed open is logged with a duration of 0 before the failure dialog is shown.
                zWDwgViewerActivity.dwgViewerBridge.logOpenEvent(false, 0L);
                ElreVan_Api_DialogUtility.showLoadFileFailedDialog(zWDwgViewerActivity);
                return;
            }
            case 6: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                ZWMainToolsbarFragment main = zWDwgViewerActivity.getMainToolsbarFragment();
                // The add button is shown only when the draw toolbar is the one currently
                // displayed.
                if (main.currentToolsbar != null && main.currentToolsbar == main.drawToolsbar) {
                    main.drawToolsbar.addButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 7: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                // INVISIBLE hides the view but keeps its layout space.
                zWDwgViewerActivity.brushTouchView.setVisibility(View.INVISIBLE);
                return;
            }
            case 8: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                // Code 9 reverses this by setting INVISIBLE.
                zWDwgViewerActivity.cloudTouchView.setVisibility(View.VISIBLE);
                return;
            }
            case 9: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                zWDwgViewerActivity.cloudTouchView.setVisibility(View.INVISIBLE);
                return;
            }
            case 10: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                // Flag 4 makes the record tip a one-time message: once the flag is set, later
                // calls skip it.
                if (!ElreVan_Api_Utility.isFunctionCalled(activity, 4)) {
                    ElreVan_Api_Utility.setFuncitonCalled(activity, 4);
                    ReflectionUtils.showMessage2(R.string.RecordTips);
                }
                return;
            }
            case 11: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                // Insert state is cleared on both sides before the group is hidden: first the
                // path, the handle views and the image, then the native image info through
                // cleanImageInfo.
                zWDwgViewerActivity.insertImagePath = "";
                zWDwgViewerActivity.insertImageViewGroup.handleContainer.removeAllViews();
                zWDwgViewerActivity.insertImageViewGroup.imageView.setImageDrawable(null);
                ZWDwgJni.cleanImageInfo();
                zWDwgViewerActivity.insertImageViewGroup.setVisibility(View.INVISIBLE);
                return;
            }
            case 12: {
                Activity cursorViewActivity = ZWDwgJni.getActivity();
                Intent intent = new Intent(cursorViewActivity, ZWDwgOperationActivity.class);
                // Option indices 14, 15 and 16 are passed as an integer list, together with a
                // title resource and style 1.
                ArrayList<Integer> optionIndexArray = new ArrayList<Integer>();
                optionIndexArray.add(14);
                optionIndexArray.add(15);
                optionIndexArray.add(16);
                intent.putIntegerArrayListExtra("OptionIndexArray", optionIndexArray);
                intent.putExtra("OptionTitle", R.string.ChooseAttachType);
                intent.putExtra("OptionStyle", 1);
                // Request code 9 identifies this result when it comes back to the viewer activity.
                cursorViewActivity.startActivityForResult(intent, 9);
                return;
            }
            case 13: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                // PlotOptions is loaded from the activity and slot 5 of its int array is checked.
                // The options are written back only when that slot changes from 2 to 0.
                PlotOptions plotOptions = new PlotOptions(0);
                plotOptions.loadOptions(activity);
                if (((int[])plotOptions.host)[5] == 2) {
                    ((int[])plotOptions.host)[5] = 0;
                    plotOptions.persistOptions(activity);
                }
                ZWModelToolsbarFragment model = activity.getMainToolsbarFragment().modelToolsbar;
                if (model != null) {
                    // The model toolbar's list is refreshed only if that fragment exists.
                    model.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 14: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                zWDwgViewerActivity.dwgFloatView.refreshFileCount();
                return;
            }
            case 15: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                // Undo and redo in the float view are updated first; then the in-command undo
                // button is updated on whichever of the draw or measure toolbars is current.
                zWDwgViewerActivity.dwgFloatView.updateUndoRedoEnabled();
                ZWMainToolsbarFragment model = zWDwgViewerActivity.getMainToolsbarFragment();
                if (model.currentToolsbar != null) {
                    if (model.currentToolsbar == model.drawToolsbar) {
                        ZWDrawToolsbarFragment main = model.drawToolsbar;
                        // canUndoInCommand decides whether the button is shown at all, and
                        // hasUndoInCommand decides whether a shown button is enabled. GONE also
                        // removes the button from the layout.
                        if (ZWDwgJni.canUndoInCommand()) {
                            main.undoButton.setVisibility(View.VISIBLE);
                            main.undoButton.setEnabled(ZWDwgJni.hasUndoInCommand());
                        }
                        else {
                            main.undoButton.setVisibility(View.GONE);
                        }
                    }
                    else if (model.currentToolsbar == model.measureToolsbar) {
                        // The same rule as for the draw toolbar is applied to the measure
                        // toolbar's undo button.
                        ZWMeasureToolsbarFragment markButtonVisibility = model.measureToolsbar;
                        if (ZWDwgJni.canUndoInCommand()) {
                            markButtonVisibility.undoButton.setVisibility(View.VISIBLE);
                            markButtonVisibility.undoButton.setEnabled(ZWDwgJni.hasUndoInCommand());
                        }
                        else {
                            markButtonVisibility.undoButton.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
            case 16: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                // This runs after a failed save: if the save was meant to end with an exit, a
                // pending new file entry is popped from the application context.
                if (zWDwgViewerActivity.exitAfterSave) {
                    ElreVan_Api_ApplicationContext instance = ElreVan_Api_ApplicationContext.getInstance();
                    if (instance.hasNewFile()) {
                        instance.popCurrentFile();
                    }
                }
                ReflectionUtils.showMessage2(R.string.FailSaveFile);
                // All save and exit state is reset so the user can go on working: the toolbar is
                // enabled, isSaving and exitAfterSave are false, exiting is cleared and the static
                // pendingExportPath is nulled.
                zWDwgViewerActivity.setToolbarEnabled(true);
                zWDwgViewerActivity.isSaving = false;
                zWDwgViewerActivity.exitAfterSave = false;
                zWDwgViewerActivity.setExiting(false);
                ZWDwgViewerActivity.pendingExportPath = null;
                return;
            }
            case 17: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                if (zWDwgViewerActivity.brushTouchView.getVisibility() == View.VISIBLE) {
                    zWDwgViewerActivity.brushTouchView.getColor();
                }
                if (zWDwgViewerActivity.insertImageViewGroup.getVisibility() == View.VISIBLE) {
                    ZWInsertImageViewGroup insertImageViewGroup = zWDwgViewerActivity.insertImageViewGroup;
                    // One border is drawn per group of four floats, in the same layout as command
                    // code 4: the last entry borders imageView, and each earlier entry i borders
                    // child i of handleContainer.
                    float[] array = ZWDwgJni.getImageInfo();
                    int length = array.length / 4;
                    for (int i = 0; i < length; ++i) {
                        // A new drawable is created for every view instead of one being shared.
                        ShapeDrawable createBorderDrawable = ZWInsertImageViewGroup.createBorderDrawable();
                        if (i == length - 1) {
                            insertImageViewGroup.imageView.setBackground(createBorderDrawable);
                        }
                        else {
                            insertImageViewGroup.handleContainer.getChildAt(i).setBackground(createBorderDrawable);
                        }
                    }
                }
                return;
            }
            case 18: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                ZWMainToolsbarFragment main = zWDwgViewerActivity.getMainToolsbarFragment();
                // onClick(null) fires only while bar 3 is selected.
                if (main.selectedBarIndex == 3) {
                    main.onClick(null);
                }
                return;
            }
            case 19: {
                ZWDwgViewerActivity zWDwgViewerActivity = ZWDwgJni.getActivity();
                // This is the same file-count refresh as code 14.
                zWDwgViewerActivity.dwgFloatView.refreshFileCount();
                return;
            }
            case 20: {
                ZWDwgViewerActivity activity = ZWDwgJni.getActivity();
                DebugLog.log(activity.getClass().getName() + " didLoadFile");
                // The application context is told about the load before the finishingFromListener
                // check, so this happens even when the activity is finishing.
                ElreVan_Api_ApplicationContext.getInstance().didLoadFile(activity, ZWDwgViewerActivity.currentFilePath);
                if (!activity.finishingFromListener) {
                    long openCloseSpanTime = 0L;
                    // The open duration is measured in milliseconds from openStartTime and stays 0
                    // when no start time was recorded.
                    if (activity.openStartTime != null) {
                        openCloseSpanTime = new Date().getTime() - activity.openStartTime.getTime();
                    }
                    activity.dwgViewerBridge.logOpenEvent(true, openCloseSpanTime);
                    activity.showMainToolsbar();
                    activity.setAnnotationImageVisible(true);
                    if (activity.dwgView != null) {
                        activity.dwgView.touchEnabled = true;
                    }
                    activity.dwgFloatView.resetState();
                    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                    // Fast view defaults to true when the preference is absent.
                    boolean fastView = defaultSharedPreferences.getBoolean(activity.getResources().getString(R.string.ZWFastViewKey), true);
                    activity.actionBarView.setFastView(fastView);
                    // A DWF file forces fast view on the float view and the main toolbar, while
                    // the action bar and the annotation view follow only the preference.
                    activity.dwgFloatView.setFastView(fastView || ZWDwgJni.isDwfFile());
                    if (activity.annotationImageView != null) {
                        activity.annotationImageView.setFastView(fastView);
                    }
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.exitFullscreenButton.getLayoutParams();
                    // The exit-fullscreen button sits 4dp from the right edge in fast view and
                    // 48dp otherwise, converted to pixels.
                    layoutParams.rightMargin = ElreVan_Api_Utility.dip2px(fastView ? 4.0f : 48.0f);
                    activity.exitFullscreenButton.setLayoutParams(layoutParams);
                    ZWMainToolsbarFragment main2 = activity.getMainToolsbarFragment();
                    main2.fastViewMode = (fastView || ZWDwgJni.isDwfFile());
                    main2.updateBarVisibility(null);
                    // The loading text is cleared and the bottom toolbar is shown and made
                    // clickable before a guide is chosen.
                    activity.setLoadingText("");
                    activity.bottomToolsbarView.setVisibility(View.VISIBLE);
                    activity.bottomToolsbarView.setClickable(true);
                    // Fast view on a non-DWF file shows the view-file guide, and fast view on a
                    // DWF file shows no guide; otherwise the edit-file guide path runs.
                    if (fastView) {
                        if (!ZWDwgJni.isDwfFile()) {
                            ZWGuideView editFilePromptGuide = activity.editFilePromptGuide;
                            // An edit guide still on screen is hidden before the view-file guide
                            // is shown.
                            if (editFilePromptGuide.isShowing) {
                                editFilePromptGuide.hide();
                            }
                            View inflate = LayoutInflater.from(activity).inflate(R.layout.guidemutilviewlayout, null, false);
                            ImageView imageView = (ImageView)inflate.findViewById(R.id.guide_image_two);
                            inflate.findViewById(R.id.guide_image_one).setVisibility(View.GONE);
                            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Rules 12 and 14 are RelativeLayout.ALIGN_PARENT_BOTTOM and
                            // CENTER_HORIZONTAL, and -1 is RelativeLayout.TRUE, so the image sits
                            // at the bottom centre.
                            layoutParams2.addRule(12, -1);
                            layoutParams2.addRule(14, -1);
                            int portraitMargin = ElreVan_Api_Utility.dip2px(145.0f);
                            // The bottom margin is 78dp in landscape and 145dp in portrait.
                            layoutParams2.setMargins(0, 0, 0, ElreVan_Api_Utility.isLandscape(activity) ? ElreVan_Api_Utility.dip2px(78.0f) : portraitMargin);
                            imageView.setLayoutParams(layoutParams2);
                            // The Chinese locale gets the cn image, and every other locale gets
                            // the en one.
                            if (ElreVan_Api_Utility.isZhCN()) {
                                imageView.setImageResource(R.drawable.guide_view_dwg_cn);
                            }
                            else {
                                imageView.setImageResource(R.drawable.guide_view_dwg_en);
                            }
                            activity.viewFilePromptGuide.setCustomGuideView(inflate);
                            activity.viewFilePromptGuide.setMatchParent(true);
                            activity.viewFilePromptGuide.setHideTargetView(true);
                            activity.viewFilePromptGuide.setDirection(ZWGuideView.Direction.TOP_WRAP);
                            ZWGuideView viewFilePromptGuide = activity.viewFilePromptGuide;
                            // cancelable is set to false just before show(true).
                            viewFilePromptGuide.cancelable = false;
                            viewFilePromptGuide.show(true);
                        }
                    }
                    else {
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("ZW_GUIDE", Context.MODE_PRIVATE);
                        final String s = "show_guide_on_view_edit_file_guide";
                        // When the stored flag is already true, the activity's own edit guide is
                        // shown instead of a new one being built here.
                        if (sharedPreferences.getBoolean(s, false)) {
                            activity.showEditFileGuide();
                        }
                        else {
                            View inflate = LayoutInflater.from(activity).inflate(R.layout.guidemutilviewlayout, null, false);
                            ImageView imageView4 = (ImageView)inflate.findViewById(R.id.guide_image_one);
                            inflate.findViewById(R.id.guide_image_two).setVisibility(View.GONE);
                            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams3.addRule(12, -1);
                            // Rules 12 and 11 pin the image to the bottom right, 45dp in from the
                            // right edge.
                            layoutParams3.addRule(11, -1);
                            layoutParams3.setMargins(0, 0, ElreVan_Api_Utility.dip2px(45.0f), 0);
                            imageView4.setLayoutParams(layoutParams3);
                            if (ElreVan_Api_Utility.isZhCN()) {
                                imageView4.setImageResource(R.drawable.guide_back_view_cn);
                            }
                            else {
                                imageView4.setImageResource(R.drawable.guide_back_view_en);
                            }
                            activity.editFileGuide.setCustomGuideView(inflate);
                            activity.editFileGuide.setResId(R.drawable.guide_switch_view_bt);
                            activity.editFileGuide.setNeedOffsetX(true);
                            activity.editFileGuide.setDirection(ZWGuideView.Direction.TOP_WRAP);
                            activity.editFileGuide.setShape(ZWGuideView.MyShape.CIRCULAR);
                            // Callback modes 2 and 3 handle clicks on this guide and its
                            // dismissal.
                            activity.editFileGuide.setOnclickListener(new DwgViewerCallback(activity, 2));
                            activity.editFileGuide.setDismissListener(new DwgViewerCallback(activity, 3));
                            ZWGuideView editFileGuide = activity.editFileGuide;
                            editFileGuide.show(false);
                            // Message 0 is posted to the guide's handler 10000 ms, that is 10
                            // seconds, after the guide is shown.
                            editFileGuide.handler.sendEmptyMessageDelayed(0, 10000L);
                            ZWGuideView editFileGuide2 = activity.editFileGuide;
                            // The shown flag is written only when the guide has a target view. Its
                            // key is show_guide_on_view_ plus guideKey, and commit() writes it
                            // synchronously. The check above reads
                            // show_guide_on_view_edit_file_guide, so it finds this flag only when
                            // guideKey is edit_file_guide.
                            if (editFileGuide2.targetView != null) {
                                SharedPreferences.Editor edit = editFileGuide2.context.getSharedPreferences("ZW_GUIDE", Context.MODE_PRIVATE).edit();
                                final StringBuilder obtain = new StringBuilder();
                                obtain.append("show_guide_on_view_");
                                obtain.append(editFileGuide2.guideKey);
                                edit.putBoolean(obtain.toString(), true).commit();
                            }
                        }
                    }
                    // The loading view is hidden last, after the rest of the UI is set up.
                    if (activity.loadingView.getVisibility() == View.VISIBLE) {
                        activity.loadingView.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            }
            case 21: {
                final ZWDwgViewerActivity zwDwgViewerActivity = ZWDwgJni.getActivity();
                final ZWMainToolsbarFragment main3 = zwDwgViewerActivity.getMainToolsbarFragment();
                final FragmentManager fragmentManager = zwDwgViewerActivity.getFragmentManager();
                // One transaction on the activity's fragment manager collects the removals of the
                // unit view toolbar and the unit editor toolbar.
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                final ZWUnitToolsbarFragment unitViewToolsbar = main3.unitViewToolsbar;
                if (unitViewToolsbar != null) {
                    transaction.remove(main3.unitViewToolsbar);
                    main3.unitViewToolsbar = null;
                }
                // The measure toolbar's unit fragment belongs to that fragment's own manager, so
                // it is removed in a separate transaction, which is committed first.
                if (main3.currentToolsbar != null && main3.currentToolsbar == main3.measureToolsbar && main3.measureToolsbar.unitFragment != null) {
                    final FragmentManager fragmentManager2 = main3.measureToolsbar.getFragmentManager();
                    if (fragmentManager2 != null) {
                        final FragmentTransaction beginTransaction = fragmentManager2.beginTransaction();
                        final ZWMeasureToolsbarFragment measureToolsbar = main3.measureToolsbar;
                        if (measureToolsbar.unitFragment != null) {
                            beginTransaction.remove(main3.measureToolsbar.unitFragment);
                            main3.measureToolsbar.unitFragment = null;
                        }
                        beginTransaction.commitAllowingStateLoss();
                    }
                }
                final ZWAbstractUnitEditorToolsbarFragment unitEditorToolsbar = main3.unitEditorToolsbar;
                if (unitEditorToolsbar != null) {
                    transaction.remove(main3.unitEditorToolsbar);
                    main3.unitEditorToolsbar = null;
                }
                // commitAllowingStateLoss lets the commit run even after the activity has saved
                // its state. Each removed field is set to null so that later checks see the
                // fragment as gone.
                transaction.commitAllowingStateLoss();
                return;
            }
            default: {
                Activity activity = ZWDwgJni.getActivity();
                // Any code outside 0 to 21, including a negative one, opens the block picker.
                activity.startActivity(new Intent(activity, ZWBlockPickerActivity.class));
                return;
            }
        }
    }
}
