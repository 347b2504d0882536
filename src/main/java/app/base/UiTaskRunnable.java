/*
 * Runs one small UI step chosen by the integer taskId, usually posted to the main thread, and
 * casts the payload to whatever type the chosen branch expects. Several branches do not use the
 * payload to find their screen. They read static holders instead (ZWDwgViewerActivity.sTaskQueue,
 * ZWZensaVanActivity.activityHolder, ZWExportActivity.tracker), so those holders must hold a live
 * activity of the cast type when the task runs. Branches for layer-list and swipe-menu clicks pass
 * follow-up work to ElreVan_Api_User.checkPremiumFeatureAndRun. They wrap it in
 * ToolbarActionRunnable or LayerSwitchCallback, each given a numeric action code. Any taskId
 * without its own case falls to the default branch.
 */
package app.base;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.PathInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import com.ElreVan.Api.Activity.ZWAttributeEditorActivity;
import com.ElreVan.Api.Activity.ZWBlockPickerActivity;
import com.ElreVan.Api.Activity.ZWDialogActivity;
import com.ElreVan.Api.Activity.ZWZensaVanActivity;
import com.ElreVan.Api.Activity.ZWDwgOperationWithTitleActivity;
import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Activity.ZWExportActivity;
import com.ElreVan.Api.Activity.ZWTextEditorActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWLayerListToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Fragment.ZWZensaVanFragment;
import com.ElreVan.Api.Fragment.ZWExportViewFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.R;
import com.ElreVan.Api.View.EditTextTouchListener;
import com.ElreVan.Api.View.ZWDwgFloatView;
import com.ElreVan.Api.View.ZWDwgView;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.baoyz.swipemenulistview.SwipeContentView;
import com.baoyz.swipemenulistview.SwipeMenuLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuView;
import com.torviria.widget.components.progress.VProgressBar;
import com.torviria.widget.dialog.VCustomScrollView;
import com.torviria.widget.privacycompliance.VPrivacyComplianceView;
import com.torviria.widget.scrollbar.VFastScrollView;
import com.torviria.widget.tipspopupwindow.VTipsLayout;
import com.torviria.widget.vlinearmenu.VLinearMenuView;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.application.OfficeApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.config.DocumentHelper;
import app.dialog.ToolbarTapListener;
import app.dialog2.ActionClickListener;
import app.menu.MenuScrollListener;
import app.menu.MenuShadowHelper;
import tips.BottomDialog;
import app.tips.TipsAnimListener;
import app.tips.TipsUpdateListener;
import app.toolbar.Action;
import app.toolbar.LayerItemTag;
import app.toolbar.LayerMenuState;
import app.toolbar.LayerSwipeListener;
import app.toolbar.LayerSwitchCallback;
import app.ui2.SwipeCallbackHolder;
import app.ui2.SwipeHolder;
import app.ui2.SwipeMenuAdapterWrapper;
import app.ui2.SwipeStateHolder;
import app.dialog3.DialogUtils;
import alldocs.logging.AllDocsLog;
import zensavan.ZensaVanClickListener;
import fastscroll.FastScroller;
import ui.button.WindowListener;
import progressbar.AnimationEndCallback;
import app.config.PaletteUploadCallback;

/**
 * UI线程任务
 */
public final class UiTaskRunnable implements Runnable
{
    /**
     * Selects the branch in run. Each value pairs with one payload type, and a mismatched payload
     * fails with a ClassCastException at the cast.
     */
    public final int taskId;
    /**
     * The object a branch acts on. Its required type differs per taskId, and several branches
     * reach through it to a field of another object.
     */
    public final Object payload;

    /**
     * Pairs a task kind with its payload; nothing runs until run is called, typically after
     * posting to a Handler or View.
     */
    public UiTaskRunnable(int taskId, Object payload)
    {
        this.taskId = taskId;
        this.payload = payload;
    }

    // the third argument is ignored
    public UiTaskRunnable(int taskId, Object payload, int ignored)
    {
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Dispatches on taskId; each case is self-contained, and no state is kept between runs apart
     * from the payload fields a case clears.
     */
    @Override
    public final void run()
    {
        switch (taskId)
        {
            case 0:
                // The listener's target is an AttributeRowAdapter, whose activity field gives the
                // editor whose keyboard is hidden.
                ZWAttributeEditorActivity attrEditor = ((AttributeRowAdapter) ((EditorActionListener) payload).target).activity;
                attrEditor.hideKeyboard();
                break;
            case 1:
                // Flag 2 is InputMethodManager.SHOW_FORCED, so the keyboard opens for the dialog's
                // input field even without an explicit user tap.
                ZWDialogActivity dialog = (ZWDialogActivity) payload;
                ((InputMethodManager) dialog.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(dialog.inputField, 2);
                break;
            case 2:
                // Colour picking is gated on the premium check; without it the pick is dropped and
                // ZWDwgJni.done() ends the operation instead.
                if (ElreVan_Api_User.shareInstance().canUsePremiumFeature())
                {
                    // The colour comes from the "PickedColor" extra, defaulting to 0 when the
                    // intent lacks it.
                    int pickedColor = ((Intent) payload).getIntExtra("PickedColor", 0);
                    ZWDwgJni.pickColor(pickedColor);
                }
                else
                {
                    ZWDwgJni.done();
                }
                break;
            case 3:
                // Unlike case 0, the listener's target here is the text editor activity itself.
                ZWTextEditorActivity textEditor = (ZWTextEditorActivity) ((EditorActionListener) payload).target;
                textEditor.hideKeyboard();
                break;
            case 4:
                ((ZWMainToolsbarFragment) payload).enqueueBar(3, null);
                break;
            case 5:
                ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).getMainToolsbarFragment().processQueue((Action) payload);
                break;
            case 6:
                // The fragment is looked up by the tag "ZensaVanFragment" and is only passed along
                // for event logging.
                ZWZensaVanFragment draftFragment = (ZWZensaVanFragment) ((ZWZensaVanActivity) ZWZensaVanActivity.activityHolder.getActivity()).getFragmentManager().findFragmentByTag("ZensaVanFragment");
                CompoundButton compoundButton = (CompoundButton) payload;
                // A null button skips both the check and the "multi-map" log entry.
                if (compoundButton != null)
                {
                    compoundButton.setChecked(true);
                    ZWZensaVanFragment.logSettingEvent(draftFragment, "multi-map", Boolean.TRUE);
                }
                break;
            case 7:
                ZWZensaVanActivity settingActivity = (ZWZensaVanActivity) ZWZensaVanActivity.activityHolder.getActivity();
                Intent intent = new Intent(settingActivity, ZWDwgOperationWithTitleActivity.class);
                ArrayList<Integer> precisionList = new ArrayList<>();
                // The option list is 0 through 8, so each option's index equals its value.
                for (int i = 0; i < 9; ++i)
                {
                    precisionList.add(i);
                }
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(settingActivity);
                // The precision is stored as a string under the key resource and defaults to "2".
                // For a saved "2", indexOf gives 2. A value outside 0–8 gives -1, so no option is
                // preselected. A value that is not a number throws in parseInt.
                int savedValue = Integer.parseInt(preferences.getString(((ZensaVanClickListener) payload).fragment.getResources().getString(R.string.ZWPrecisionKey), "2"));
                int selectedIndex = precisionList.indexOf(savedValue);
                intent.putIntegerArrayListExtra("OptionIndexArray", precisionList);
                intent.putExtra("SelectedIndex", selectedIndex);
                intent.putExtra("OptionTitle", R.string.Precision);
                intent.putExtra("OptionSuffix", "");
                intent.putExtra("DissmissWhenSelect", true);
                // Request code 2 lets the settings activity tell this picker's result apart in
                // onActivityResult.
                settingActivity.startActivityForResult(intent, 2);
                break;
            case 8:
                Activity exportActivity = ZWExportActivity.tracker.getActivity();
                Intent resultIntent = new Intent();
                // Only option 0 of the export view's options is returned, as the "ExportDevice"
                // extra.
                resultIntent.putExtra("ExportDevice", ((ZWExportViewFragment) ((ActionClickListener) payload).first).exportOptions.getOption(0));
                exportActivity.setResult(Activity.RESULT_OK, resultIntent);
                // Finishing right after setResult delivers RESULT_OK and the chosen device to the
                // caller.
                exportActivity.finish();
                break;
            case 9:
                Activity hostActivity = ((PaletteUploadCallback) payload).host.getActivity();
                // Any host other than the viewer is assumed to be the block picker, and only its
                // progress view is hidden.
                if (hostActivity instanceof ZWDwgViewerActivity)
                {
                    ((ZWDwgViewerActivity) hostActivity).hideExportingViews();
                }
                else
                {
                    ((ZWBlockPickerActivity) hostActivity).progressView.setVisibility(View.INVISIBLE);
                }
                break;
            case 10:
                // Skips the focus request when no viewer activity is held, leaving the float view
                // untouched.
                if (ZWDwgViewerActivity.sTaskQueue.getActivity() != null)
                {
                    ZWDwgFloatView floatView = (ZWDwgFloatView) payload;
                    // Focus is requested before showing the keyboard so the input method attaches
                    // to the search field.
                    floatView.searchEditText.requestFocus();
                    ((InputMethodManager) ElreVan_Api_Utility.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(floatView.searchEditText, 2);
                }
                break;
            case 11:
                ((ZWDwgViewerActivity) ZWDwgViewerActivity.sTaskQueue.getActivity()).getMainToolsbarFragment().updateUnitValues(null, null, ((EditTextTouchListener) payload).id);
                break;
            case 12:
                // Runs when the long-press delay expires; clearing longPressTask afterwards drops
                // the view's reference to this pending task, since it has now run.
                ZWDwgJni.showMagnifier();
                ((ZWDwgView) payload).longPressTask = null;
                break;
            case 13:
                // A LottieTask of the served library notifies its own listeners on the main
                // thread, so nothing is left to do here.
                break;
            case 14:
                SwipeContentView swipeView = (SwipeContentView) payload;
                // The holder is cast to LayerMenuState for the row's position and owner fragment
                // below.
                SwipeHolder holder = swipeView.a;
                View clickedView = swipeView.b;
                LayerMenuState menuState = (LayerMenuState) holder;
                // With no recorded clicked view, nothing is dispatched and only the reset after
                // the branch runs.
                if (clickedView != null)
                {
                    int viewId = clickedView.getId();
                    int position = menuState.position;
                    Object holderObj = menuState.owner;
                    // The colour button's meaning depends on the fragment's mode. In mode 0 it
                    // queues action 10, in mode 1 action 11, and in mode 2 it switches the current
                    // layer with flag 1. Any other mode does nothing.
                    if (viewId == R.id.LayerColorBtn)
                    {
                        clickedView.playSoundEffect(0);
                        ZWLayerListToolsbarFragment fragment = (ZWLayerListToolsbarFragment) holderObj;
                        if (fragment.mode == 0)
                        {
                            ElreVan_Api_User.shareInstance()
                                    .checkPremiumFeatureAndRun(fragment.getActivity(), "LayerTools_ChangeColor", new ToolbarActionRunnable(position, 10));
                        }
                        else if (fragment.mode == 1)
                        {
                            ElreVan_Api_User.shareInstance()
                                    .checkPremiumFeatureAndRun(fragment.getActivity(), "LayerTools_hide_show", new ToolbarActionRunnable(position, 11));
                        }
                        else if (fragment.mode == 2)
                        {
                            // The row's tag is read from the view held weakly in viewRef; if that
                            // view has been collected, get() returns null and this line throws.
                            LayerItemTag currentTag = (LayerItemTag) ((SwipeContentView) ((WeakReference) menuState.viewRef).get()).getTag();
                            ElreVan_Api_User.shareInstance()
                                    .checkPremiumFeatureAndRun(fragment.getActivity(), "LayerTools_SwitchCLayer", new LayerSwitchCallback(currentTag, position, 1));
                        }
                    }
                    else if (viewId == R.id.LayerStateBtn)
                    {
                        clickedView.playSoundEffect(0);
                        // The state button queues action 12 whatever the mode.
                        ElreVan_Api_User.shareInstance()
                                .checkPremiumFeatureAndRun(((ZWLayerListToolsbarFragment) holderObj).getActivity(), "LayerTools_hide_show", new ToolbarActionRunnable(position, 12));
                    }
                    else if (viewId == R.id.LayerNameText)
                    {
                        clickedView.playSoundEffect(0);
                        ZWLayerListToolsbarFragment fragment = (ZWLayerListToolsbarFragment) holderObj;
                        // In modes 0 and 1 the name text queues action 13; in mode 2 it switches
                        // the current layer like the colour button but with flag 2.
                        if (fragment.mode == 0 || fragment.mode == 1)
                        {
                            ElreVan_Api_User.shareInstance()
                                    .checkPremiumFeatureAndRun(fragment.getActivity(), "LayerTools_hide_show", new ToolbarActionRunnable(position, 13));
                        }
                        else if (fragment.mode == 2)
                        {
                            LayerItemTag currentTag = (LayerItemTag) ((SwipeContentView) ((WeakReference) menuState.viewRef).get()).getTag();
                            ElreVan_Api_User.shareInstance()
                                    .checkPremiumFeatureAndRun(fragment.getActivity(), "LayerTools_SwitchCLayer", new LayerSwitchCallback(currentTag, position, 2));
                        }
                    }
                    else if (viewId == R.id.MoreOperateBtn)
                    {
                        ZWLayerListToolsbarFragment fragment = (ZWLayerListToolsbarFragment) holderObj;
                        SwipeMenuListView listView = fragment.layerList;
                        // The swipe menu can only be opened for a row on screen. For position 7
                        // with first visible 5, the child index is 2. An off-screen row skips the
                        // scroll but still records the open position and hides the more button.
                        if (position >= listView.getFirstVisiblePosition() && position <= listView.getLastVisiblePosition())
                        {
                            View targetView = listView.getChildAt(position - listView.getFirstVisiblePosition());
                            if (targetView instanceof SwipeMenuLayout)
                            {
                                listView.f = position;
                                SwipeMenuLayout lastTouch = listView.g;
                                // The list view's current touch view is checked first and its f()
                                // is called when d() returns true, before the target row becomes
                                // the touch view.
                                if (lastTouch != null && lastTouch.d())
                                {
                                    listView.g.f();
                                }
                                listView.setTouchView((SwipeMenuLayout) targetView);
                                lastTouch = listView.g;
                                lastTouch.d = 1;
                                // Scrolls the row over 350 ms by the width of the lastTouch.b
                                // view, starting from the negated left edge of lastTouch.a.
                                lastTouch.j.startScroll(-lastTouch.a.getLeft(), 0, lastTouch.b.getWidth(), 0, 350);
                                lastTouch.postInvalidate();
                            }
                        }
                        // Recording the position lets the fragment know which row has its menu
                        // open.
                        fragment.openedMenuPosition = menuState.position;
                        LayerItemTag currentTag = (LayerItemTag) ((SwipeContentView) ((WeakReference) menuState.viewRef).get()).getTag();
                        currentTag.moreButton.setVisibility(View.GONE);
                    }
                }
                // Clearing the click makes a later run without a new click find null at the check
                // above and do nothing.
                swipeView.b = null;
                break;
            case 15:
            {
                SwipeMenuView swipeMenuView = (SwipeMenuView) payload;
                swipeMenuView.playSoundEffect(0);
                SwipeStateHolder stateHolder = swipeMenuView.a;
                // The position is the row the menu belongs to; the menu item is identified by
                // targetView's id, 0 to 2.
                int position = swipeMenuView.getPosition();
                View targetView = swipeMenuView.c;
                SwipeMenuAdapterWrapper wrapper = (SwipeMenuAdapterWrapper) stateHolder;
                SwipeCallbackHolder swipeListener = wrapper.listView.j;
                // Without a listener on the list view, no menu action is taken, but the clicked
                // view is still cleared below.
                if (swipeListener != null)
                {
                    SwipeCallbackHolder callbackHandler = swipeListener;
                    if (targetView != null)
                    {
                        int targetId = targetView.getId();
                        LayerSwipeListener layerListener = (LayerSwipeListener) callbackHandler;
                        if (targetId == 0)
                        {
                            targetView.playSoundEffect(0);
                            ZWLayerListToolsbarFragment fragment = layerListener.fragment;
                            // Choosing the layer that is already current does nothing.
                            if (position != fragment.currentLayerIndex)
                            {
                                // The row view is found relative to the first visible position. If
                                // the row is off screen, getChildAt returns null and the switch
                                // proceeds with a null tag.
                                View positionView = fragment.layerList.getChildAt(position - fragment.layerList.getFirstVisiblePosition());
                                LayerItemTag tag = null;
                                if (positionView != null && positionView instanceof SwipeMenuLayout)
                                {
                                    View contentView = ((SwipeMenuLayout) positionView).getContentView();
                                    if (contentView != null)
                                    {
                                        tag = (LayerItemTag) contentView.getTag();
                                    }
                                }
                                // Switch code 0 marks a switch made from the swipe menu, as
                                // opposed to codes 1 and 2 from the row buttons.
                                ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(fragment.getActivity(), "LayerTools_SwitchCLayer", new LayerSwitchCallback(tag, position, 0));
                            }
                        }
                        else if (targetId == 1)
                        {
                            ZWLayerListToolsbarFragment fragment = layerListener.fragment;
                            ZWLayerListToolsbarFragment.logLayerEvent("rename");
                            // Rename is logged before the premium check, so the event is recorded
                            // even if the feature is then refused.
                            ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(fragment.getActivity(), "LayerTools_RenameLayer", new ToolbarActionRunnable(position, 7));
                        }
                        else if (targetId == 2)
                        {
                            ZWLayerListToolsbarFragment fragment = layerListener.fragment;
                            ZWLayerListToolsbarFragment.logLayerEvent("delete");
                            // Delete queues action 8 after logging, in the same order as rename.
                            ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(fragment.getActivity(), "LayerTools_DeleteLayer", new ToolbarActionRunnable(position, 8));
                        }
                    }
                }
                // Cleared so the same menu click is not handled again by a later run.
                swipeMenuView.c = null;
                break;
            }
            case 16:
                ((AnimatedVectorDrawable) ((VProgressBar) ((AnimationEndCallback) payload).target).loadingDrawable).start();
                break;
            case 17:
                ((AnimatedVectorDrawable) ((VProgressBar) payload).loadingDrawable).start();
                break;
            case 18:
                // always throws
                androidx.activity.result.StringLogHelpers.notifyListener(payload);
                throw null;
            case 19:
                DocumentHelper scrollHelper = ((VCustomScrollView) payload).scrollHelper;
                // The scroller's drawables are refreshed only when the helper and its owner both
                // exist, so a view without fast scrolling is ignored.
                if (scrollHelper != null && scrollHelper.owner != null)
                {
                    FastScroller scroller = (FastScroller) scrollHelper.owner;
                    scroller.updateDrawables();
                }
                break;
            case 20:
                ((VFastScrollView) ((VPrivacyComplianceView) payload).mScrollView).setScrollBarShow(true);
                break;
            case 21:
                // The sheet's scroll controller of the kit; nothing creates this kind any more.
                break;
            case 22:
                BottomDialog dialogInstance = (BottomDialog) ((WindowListener) payload).target;
                // When the system animator duration scale is "0", animations are off, so the tip
                // is shown at once instead of animated.
                boolean isAnimationDisabled = TextUtils.equals("0", Settings.Global.getString(dialogInstance.context.getContentResolver(), "animator_duration_scale"));
                VTipsLayout tipsLayout = dialogInstance.tipsLayout;
                if (isAnimationDisabled)
                {
                    if (tipsLayout != null)
                    {
                        tipsLayout.setVisibility(View.VISIBLE);
                    }
                    View anchorView = dialogInstance.contentView;
                    if (anchorView != null)
                    {
                        anchorView.setAlpha(1.0F);
                    }
                    // In the immediate path, onShown is called here directly.
                    dialogInstance.onShown();
                }
                else if (dialogInstance.contentView != null)
                {
                    // Marks the dialog as not dismissing before the entry animation starts.
                    dialogInstance.dismissing = false;
                    PointF anchorPoint = tipsLayout.getArrowTopPoint();
                    View targetView = dialogInstance.contentView;
                    // Pivoting on the arrow's top point makes the content scale out from where the
                    // arrow points.
                    targetView.setPivotX(anchorPoint.x);
                    targetView.setPivotY(anchorPoint.y);
                    // A single 0 to 1 run over 300 ms drives the update listener, and the end
                    // listener finishes showing the dialog.
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                    animator.setDuration(300L);
                    animator.setInterpolator(new PathInterpolator(0.28F, 0.85F, 0.3F, 1.0F));
                    animator.setRepeatCount(0);
                    animator.addUpdateListener(new TipsUpdateListener(dialogInstance, 0));
                    animator.addListener(new TipsAnimListener(dialogInstance, 0));
                    animator.start();
                }
                break;
            case 23:
                // The kit toolbar's hover messenger, which the rewritten VToolbar does not have;
                // nothing creates this kind any more.
                break;
            case 24:
                ((MenuScrollListener) payload).menuView.recyclerViewContainer.requestLayout();
                break;
            case 25:
                VLinearMenuView menuView = (VLinearMenuView) payload;
                menuView.refreshMenuItems();
                break;
            case 26:
                MenuShadowHelper shadowHelper = (MenuShadowHelper) payload;
                // Message code 255 on the helper's handler carries the shadow update.
                Message shadowMsg = shadowHelper.callback.obtainMessage(255);
                if (shadowMsg != null)
                {
                    Handler handler = shadowHelper.callback;
                    // Removing pending messages of the same code before re-sending debounces the
                    // update. Several requests within 300 ms collapse into one delivery 300 ms
                    // after the last.
                    handler.removeMessages(shadowMsg.what);
                    handler.sendMessageDelayed(shadowMsg, 300L);
                }
                break;
            case 27:
                OfficeActivity officeActivity = (OfficeActivity) payload;
                AllDocsLog.debug("OfficeActivity", "handleSelfOpen");
                // Builds the self-open dialog for the office activity and logs the handling first.
                Dialog selfOpenDialog = DialogUtils.buildSelfOpenDialog(officeActivity);
                Window window = selfOpenDialog.getWindow();
                if (window != null)
                {
                    // BOTTOM pins the dialog to the bottom of the screen.
                    window.setGravity(Gravity.BOTTOM);
                }
                // After 1000 ms, a DialogRunnable of kind 6 receives the activity and the dialog
                // on the application's main handler.
                OfficeApplication.mainHandler.postDelayed(new DialogRunnable(6, officeActivity, selfOpenDialog), 1000L);
                break;
            case 28:
                ((WebDocActivity) ((ToolbarTapListener) payload).activity).animatorSet.start();
                break;
            default:
                // Every taskId not listed above is treated as an Fenbevo scroll bar request, so the
                // payload must be an FenbevoActivity.
                FenbevoActivity fenbevoActivity = (FenbevoActivity) payload;
                AllDocsLog.debug("FenbevoActivity", "showScrollBar: ");
                // Calls the page's JavaScript showScrollBar function; the null callback means any
                // result is ignored.
                fenbevoActivity.webView.evaluateJavascript("showScrollBar()", null);
                break;
        }
    }
}
