/*
 * Routes many unrelated callback interfaces through one class: the int type picks a branch in each
 * method, and target holds the object that branch casts and acts on. The scroll-delegate getters
 * forward to a ViewGroup target, and the four theme-color methods tint dividers, span text views,
 * list headings and tips containers. run() drives toolbar bar switching, and other methods handle
 * blur results, permission results, palettes, uploads, Gson construction and menu clicks. The
 * static AES helpers read a cipher from LoggerHolder.sink's target, which the no-argument
 * constructor fills with a SecurityKeyCipher. Each branch casts target without checking, so a type
 * paired with the wrong target kind throws ClassCastException.
 */
package app.base;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.blur.BlurResultListener;
import app.callback.ArrayCallback;
import app.dialog.DialogClickListener;
import app.document.FileUtils;
import app.document.FontAndNavBarUtils;
import fastscroll.FastScroller;
import fastscroll.ScrollDelegate;
import fastscroll.ScrollTask;
import alldocs.logging.AllDocsLog;
import app.menu.MenuItem2;
import app.menu.MenuItemListener;
import app.config.BlockInsertTask;
import app.config.PaletteCompleteListener;
import app.reflect.ReflectionUtils;
import app.report.EventReport;
import app.scroll.FloatCallback;
import app.documents.DocumentIntentState;
import app.task.MainThreadTask;
import tips.TipsViewWrap;
import app.toolbar.Action;
import app.toolbar.PendingBarTask;
import app.toolbar.ToolbarAction;
import app.toolbar.ToolsbarCallback;
import app.ui.SnackbarTinter;
import app.util2.LoggerHolder;
import app.util2.VivoUiUtils;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_PermissionResultCallback;
import com.ElreVan.Api.publicApi.ElreVan_Api_UploadFileResultCallback;
import com.google.gson.internal.ObjectConstructor;
import com.torviria.core.blur.VBlurRelativeLayout;
import com.torviria.core.utils.ThemeIconUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.widget.components.divider.VDivider;
import com.torviria.widget.components.switches.VMoveBoolButton;
import com.torviria.widget.dialog.VCustomScrollView;
import com.torviria.widget.vclickdrawable.ClickableSpanTextView;
import com.torviria.widget.listitem.VListHeading;
import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.torviria.widget.tipspopupwindow.R;
import com.torviria.widget.tipspopupwindow.VTipsContainer;
import com.torviria.widget.tipspopupwindow.VTipsLayout;
import com.vivo.alldocuments.activity.markdown.MarkDownActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.seckeysdk.SecurityKeyCipher;
import com.vivo.seckeysdk.utils.SecurityKeyException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

/**
 * Shared callback implementation: {@link #type} selects which behaviour applies to {@link #target}.
 */
public final class CallbackDispatcher implements ElreVan_Api_UploadFileResultCallback, Action, PaletteCompleteListener, ElreVan_Api_PermissionResultCallback, ObjectConstructor, BlurResultListener, VThemeIconUtils.ISystemColorRom14, ScrollDelegate, MenuItemListener, ArrayCallback, FloatCallback {
    /**
     * Chooses the branch in every switch, and a value with no case of its own falls to default.
     * Several methods ignore it entirely: onValueChange, onGranted, onRejected, onFinish,
     * construct, cancelUpload and uploadFileFinish. The theme-color methods use 14, 19, 20, 21 and
     * 24, and onBlurResult uses 13. setCheckedListener uses 15, run() uses 1 to 5, onCompelete
     * uses 7, and toString uses 10.
     */
    public int type;
    /**
     * The object the selected branch works on. Its runtime class must match the current type, for
     * example a VTipsContainer for type 24, a PendingBarTask for types 1 and 4, and a Field for
     * type 10. For type 5 it is another CallbackDispatcher, and for the no-argument constructor it
     * is a SecurityKeyCipher.
     */
    public Object target;

    @Override
    public final ViewGroupOverlay getOverlay2() {
        // There is only a default branch, so every type returns the overlay of the target
        // ViewGroup, and a target of any other class fails the cast.
        switch (this.type) {
            default:
                return ((ViewGroup) this.target).getOverlay();
        }
    }

    @Override
    public final int getVerticalOffset() {
        switch (this.type) {
            default:
                // All six scroll-metric getters follow this pattern. The target must be a
                // ViewGroup, and only a VCustomScrollView reports real offset, extent and range
                // values. Any other ViewGroup reports 0 for all six.
                View view = (ViewGroup) this.target;
                if (view instanceof VCustomScrollView) {
                    return ((VCustomScrollView) view).getVerticalScrollOffset();
                }
                return 0;
        }
    }

    @Override
    public final int getVerticalExtent() {
        switch (this.type) {
            default:
                View view = (ViewGroup) this.target;
                if (view instanceof VCustomScrollView) {
                    return ((VCustomScrollView) view).getVerticalScrollExtent();
                }
                return 0;
        }
    }

    @Override
    public final int getVerticalRange() {
        switch (this.type) {
            default:
                View view = (ViewGroup) this.target;
                if (view instanceof VCustomScrollView) {
                    return ((VCustomScrollView) view).getVerticalScrollRange();
                }
                return 0;
        }
    }

    @Override
    public final int getHorizontalOffset() {
        switch (this.type) {
            default:
                View view = (ViewGroup) this.target;
                if (view instanceof VCustomScrollView) {
                    return ((VCustomScrollView) view).getHorizontalScrollOffset();
                }
                return 0;
        }
    }

    @Override
    public final int getHorizontalExtent() {
        switch (this.type) {
            default:
                View view = (ViewGroup) this.target;
                if (view instanceof VCustomScrollView) {
                    return ((VCustomScrollView) view).getHorizontalScrollOExtent();
                }
                return 0;
        }
    }

    @Override
    public final int getHorizontalRange() {
        switch (this.type) {
            default:
                View view = (ViewGroup) this.target;
                if (view instanceof VCustomScrollView) {
                    return ((VCustomScrollView) view).getHorizontalScrollRange();
                }
                return 0;
        }
    }

    @Override
    public final void addScrollListener(ScrollTask listener) {
        // Every type does nothing here: the listener is not stored, so nothing registered this way
        // ever hears scroll events.
        switch (this.type) {
            default:
                return;
        }
    }

    @Override
    public final void scrollBy2(int distance) {
        // Scrolls vertically only, with x fixed at 0. A distance of 12 adds 12 pixels to the
        // target's vertical scroll position, and -12 moves it back by the same amount.
        switch (this.type) {
            default:
                ((ViewGroup) this.target).scrollBy(0, distance);
                return;
        }
    }

    @Override
    public final void addTouchListener(CallbackDispatcher scrollListener) {
        // Every type ignores the listener, so touch events are not forwarded through this
        // dispatcher.
        switch (this.type) {
            default:
                return;
        }
    }

    public final void setCheckedListener(Object obj) {
        // Type 15 treats the target as a plain CompoundButton, and every other type treats it as a
        // VMoveBoolButton. In both branches a null target, or an obj that is not an
        // OnCheckedChangeListener, is skipped without effect. Because null fails the instanceof
        // test, passing null cannot clear a listener that is already set.
        switch (this.type) {
            case 15:
                CompoundButton bbkMoveBoolButton = (CompoundButton) this.target;
                if (bbkMoveBoolButton != null && (obj instanceof CompoundButton.OnCheckedChangeListener)) {
                    bbkMoveBoolButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) obj);
                    return;
                }
                return;
            default:
                VMoveBoolButton vMoveBoolButton = (VMoveBoolButton) this.target;
                if (vMoveBoolButton != null && (obj instanceof CompoundButton.OnCheckedChangeListener)) {
                    vMoveBoolButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) obj);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onValueChange(float value) {
        // Ignores type, so the target must be a VFastNestedScrollView. The value goes to the
        // scroller's applyOverscroll, and nothing happens while fastScroller is still null.
        FastScroller fastScroller = ((VFastNestedScrollView) this.target).fastScroller;
        if (fastScroller != null) {
            fastScroller.applyOverscroll(value);
        }
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void onGranted() {
        // Both permission callbacks ignore type and need an Activity target. They pass the outcome
        // to ViewerScreenHelper.finishWithResult: true when granted, false when rejected.
        okio.ViewerScreenHelper.finishWithResult((Activity) this.target, true);
    }

    @Override
    public final void onRejected() {
        okio.ViewerScreenHelper.finishWithResult((Activity) this.target, false);
    }

    @Override
    public final void onBlurResult(boolean blurred) {
        switch (this.type) {
            // Type 13 handles a VBlurRelativeLayout and works in a fixed order. It first stores
            // the result on the layout, then applies the layout's material alpha on success. Next
            // it swaps in a transparent background on success, and only after that tells the
            // layout's own listeners.
            case 13:
                ((VBlurRelativeLayout) this.target).mBlurResult = blurred;
                com.torviria.core.utils.TorviRiaLog.debug("VBlurRelativeLayoutBase", "blurBackground-result:" + blurred);
                if (blurred) {
                    VBlurRelativeLayout vBlurRelativeLayout = (VBlurRelativeLayout) this.target;
                    com.torviria.core.utils.VBlurUtils.setMaterialAlpha(vBlurRelativeLayout, vBlurRelativeLayout.mBlurAlpha);
                    VBlurRelativeLayout vBlurRelativeLayout2 = (VBlurRelativeLayout) this.target;
                    // A blurShareGroupId of -1 means the layout is in no share group, so both
                    // reflective calls are skipped. Otherwise forced background update is switched
                    // off first and then the group id is set, both by method name through
                    // ReflectionUtils.
                    if (vBlurRelativeLayout2.blurShareGroupId != -1) {
                        ReflectionUtils.invokeMethod(vBlurRelativeLayout2, "setMaterialForceUpdateBg", new Class[]{boolean.class}, new Object[]{Boolean.FALSE});
                        VBlurRelativeLayout vBlurRelativeLayout3 = (VBlurRelativeLayout) this.target;
                        ReflectionUtils.invokeMethod(vBlurRelativeLayout3, "setMaterialGroupID", new Class[]{int.class}, new Object[]{vBlurRelativeLayout3.blurShareGroupId});
                    }
                }
                if (blurred) {
                    ((VBlurRelativeLayout) this.target).setBackground(new ColorDrawable(0));
                }
                VBlurRelativeLayout blurLayout = (VBlurRelativeLayout) this.target;
                // Listeners are called after the layout's own state is updated, and they receive
                // failures (false) as well as successes.
                for (BlurResultListener listener : blurLayout.mBlurResultListeners) {
                    listener.onBlurResult(blurred);
                }
                return;
            default:
                // Every type other than 13 treats the target as a SnackbarTinter. On failure the
                // snackbar is tinted through ThemeIconUtils.applySystemColorWithMode, with the
                // tinter passed as the color callback. On success the snackbar view is made
                // transparent instead, so the blur shows through.
                if (!blurred) {
                    ThemeIconUtils.applySystemColorWithMode(((SnackbarTinter) this.target).context, true, (SnackbarTinter) this.target, 0);
                    return;
                } else {
                    ((SnackbarTinter) this.target).snackbar.getView().setBackgroundColor(0);
                    return;
                }
        }
    }

    @Override
    public final void onFinish(String[] retainActivities) {
        // The log labels receiverRegistered as mActivityExist and documentPath as mSimpleName, so
        // search log output by those labels rather than by the field names.
        androidx.activity.result.StringLogHelpers.appendAndLogDebug(new StringBuilder("FinishReceiver onFinish mActivityExist:")
                .append(((OfficeApplication) this.target).receiverRegistered).append(" mSimpleName:")
                .append(((OfficeApplication) this.target).documentPath).append(" retainActivities:"),
                Arrays.toString(retainActivities), "OfficeApplication");
        if (TextUtils.isEmpty(((OfficeApplication) this.target).documentPath)) {
            AllDocsLog.debug("OfficeApplication", "FinishReceiver mSimpleName empty return");
            return;
        }
        for (String activityName : retainActivities) {
            if (((OfficeApplication) this.target).documentPath.equals(activityName)) {
                return;
            }
        }
        OfficeApplication.mainHandler.post(new MainThreadTask(0));
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 1 gives the pending action straight to processQueue and leaves the selected bar
            // unchanged.
            case 1: {
                PendingBarTask pendingBarTask = (PendingBarTask) this.target;
                ZWMainToolsbarFragment fragment = pendingBarTask.fragment;
                fragment.processQueue(pendingBarTask.action);
                return;
            }
            case 2: {
                // Type 2 closes the secondary toolbar. When the current bar index is 22, the JNI
                // unit editor is finished first. The secondary bar is then cleared and the index
                // reset to 20 before the optional follow-up action runs, so that action sees the
                // reset state.
                if (((ToolsbarCallback) this.target).fragment.currentBarIndex == 22) {
                    ZWDwgJni.unitEditorDone();
                }
                ToolsbarCallback toolsbarCallback = (ToolsbarCallback) this.target;
                ZWMainToolsbarFragment fragment = toolsbarCallback.fragment;
                fragment.secondaryToolsbar = null;
                fragment.currentBarIndex = 20;
                Action action = toolsbarCallback.action;
                if (action != null) {
                    action.run();
                }
                return;
            }
            case 3: {
                // Type 3 resets the selection to bar 0 and shows that bar with no completion
                // callback.
                ZWMainToolsbarFragment fragment = ((ToolbarAction) this.target).fragment;
                fragment.selectedBarIndex = 0;
                fragment.showBar(0, null);
                return;
            }
            case 4: {
                // Type 4 selects the task's bar before processing its queued action, so the action
                // runs with the new bar already selected.
                PendingBarTask pendingBarTask = (PendingBarTask) this.target;
                ZWMainToolsbarFragment.setSelectedBar(pendingBarTask.fragment, pendingBarTask.barIndex);
                PendingBarTask pendingBarTask2 = (PendingBarTask) this.target;
                pendingBarTask2.fragment.processQueue(pendingBarTask2.action);
                return;
            }
            case 5: {
                // Type 5 is the completion callback built by the default branch. Its target is
                // that default-type dispatcher, whose own target is the PendingBarTask, which is
                // why the task is unwrapped twice. It then does the same two steps as type 4.
                PendingBarTask pendingBarTask = (PendingBarTask) ((CallbackDispatcher) this.target).target;
                ZWMainToolsbarFragment.setSelectedBar(pendingBarTask.fragment, pendingBarTask.barIndex);
                PendingBarTask pendingBarTask2 = (PendingBarTask) ((CallbackDispatcher) this.target).target;
                pendingBarTask2.fragment.processQueue(pendingBarTask2.action);
                return;
            }
            default: {
                // The default branch does not select the bar itself. It gives postShowBar the bar
                // index and a type 5 dispatcher wrapping this one. When that callback runs, it
                // selects the bar and processes the action.
                PendingBarTask pendingBarTask = (PendingBarTask) this.target;
                ZWMainToolsbarFragment fragment = pendingBarTask.fragment;
                CallbackDispatcher afterShow = new CallbackDispatcher(5, this);
                fragment.postShowBar(pendingBarTask.barIndex, afterShow);
                return;
            }
        }
    }

    @Override
    public final void onItemClick(MenuItem2 menuItem2) {
        // Only the menu item whose order is 1 does anything, and a repeated click is dropped
        // before any dialog or share happens. When DocumentIntentState.xspace is set, a
        // confirmation dialog with DialogClickListener(0, this) is shown instead of sharing.
        // Otherwise the activity's intent data URI is shared at once.
        switch (this.type) {
            default:
                if (menuItem2.order == 1) {
                    if (FontAndNavBarUtils.isRepeatedClick()) {
                        return;
                    }
                    if (DocumentIntentState.xspace) {
                        VivoUiUtils.showOfficeDialog((MarkDownActivity) this.target, com.vivo.alldocuments.R.string.share_xspace_file, com.vivo.alldocuments.R.string.xspace_share, com.vivo.alldocuments.R.string.share, new DialogClickListener(0, this));
                    } else {
                        MarkDownActivity markDownActivity = (MarkDownActivity) this.target;
                        FileUtils.shareFile(markDownActivity, markDownActivity.getIntent().getData());
                    }
                    // Reported for both the dialog path and the direct share, but not for an item
                    // of another order or for a repeated click.
                    EventReport.reportClickText(String.valueOf(4));
                }
                return;
        }
    }

    @Override
    public final Object construct() {
        try {
            return ((Constructor) this.target).newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ((Constructor) this.target).getDeclaringClass().getName() + "' with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke constructor '" + ((Constructor) this.target).getDeclaringClass().getName() + "' with no args", e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }

    @Override
    public final void setSystemColorByDayModeRom14(int[] colors) {
        // The colors array is indexed directly with no length check. Type 14 needs at least 13
        // entries (index 12), and type 24 needs at least 7 (index 6). A shorter array throws
        // ArrayIndexOutOfBoundsException.
        switch (this.type) {
            case 14: {
                int dividerColor = colors[12];
                ((VDivider) this.target).setBackgroundColor(dividerColor);
                return;
            }
            case 19:
                ((ClickableSpanTextView) this.target).spanColor = colors[2];
                return;
            case 20: {
                VListHeading vListHeading = (VListHeading) this.target;
                VListHeading.tintArrow(vListHeading, VListHeading.createArrowColorList(vListHeading, colors[2]));
                return;
            }
            case 21:
                ((ClickableSpanTextView) this.target).spanColor = ThemeIconUtils.isValidColorList(colors) ? colors[3] : colors[2];
                return;
            case 24: {
                int backgroundColor = colors[6];
                int accentColor = colors[1];
                VTipsContainer vTipsContainer = (VTipsContainer) this.target;
                // Type 24 branches on tipType. Value 0 fills the layout with colors[6] and takes
                // the stroke from a fixed resource. Value 1 uses fixed tool resources for
                // background, text and close icon whatever the array holds. Any other tipType
                // changes nothing.
                int tipType = vTipsContainer.tipType;
                if (tipType == 0) {
                    // The null check guards only tipType 0. The tipType 1 branch calls tipsLayout
                    // without checking, so the layout must already exist there.
                    VTipsLayout tipsLayout = vTipsContainer.tipsLayout;
                    if (tipsLayout != null) {
                        tipsLayout.setBackgroundColor(backgroundColor);
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        // The stroke comes from a resource and not from the array, so only the
                        // fill follows the system palette in this branch.
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }
                    TipsViewWrap unusedHolder = ((VTipsContainer) this.target).viewWrap;
                    TipsViewWrap unusedHolder2 = ((VTipsContainer) this.target).viewWrap;
                } else if (tipType == 1) {
                    VTipsLayout tipsLayout = vTipsContainer.tipsLayout;
                    Resources resources = vTipsContainer.context.getResources();
                    int toolBackgroundColor = R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0;
                    tipsLayout.setBackgroundColor(resources.getColor(toolBackgroundColor));
                    // The stroke and the parent view are tinted only when VTipsContainer.isAndroid14OrLater()
                    // holds. A container without a parent keeps the parent step skipped.
                    if (VTipsContainer.isAndroid14OrLater()) {
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.context.getResources().getColor(toolBackgroundColor));
                        View parent = (View) ((VTipsContainer) this.target).getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(((VTipsContainer) this.target).context.getResources().getColor(toolBackgroundColor));
                        }
                    }
                    // The title text color and the close icon are each set only when viewWrap and
                    // that particular view exist. A missing view is skipped without error.
                    VTipsContainer vTipsContainer3 = (VTipsContainer) this.target;
                    TipsViewWrap tipsViewHolder = vTipsContainer3.viewWrap;
                    if (tipsViewHolder != null) {
                        TextView titleView = tipsViewHolder.textView;
                        if (titleView != null) {
                            titleView.setTextColor(vTipsContainer3.context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                        }
                    }
                    VTipsContainer vTipsContainer4 = (VTipsContainer) this.target;
                    TipsViewWrap tipsViewHolder2 = vTipsContainer4.viewWrap;
                    if (tipsViewHolder2 != null) {
                        ImageView iconView = tipsViewHolder2.closeButton;
                        if (iconView != null) {
                            iconView.setImageDrawable(vTipsContainer4.context.getResources().getDrawable(R.drawable.torviria_vtipspopupwindow_tool_exit_rom14_0));
                        }
                    }
                }
                return;
            }
            default:
                ((ClickableSpanTextView) this.target).spanColor = colors[2];
                return;
        }
    }

    @Override
    public final void setSystemColorNightModeRom14(int[] colors) {
        switch (this.type) {
            case 14: {
                int dividerColor = colors[6];
                ((VDivider) this.target).setBackgroundColor(dividerColor);
                return;
            }
            case 19:
                ((ClickableSpanTextView) this.target).spanColor = ThemeIconUtils.isValidColorList(colors) ? colors[3] : colors[2];
                return;
            case 20: {
                VListHeading vListHeading = (VListHeading) this.target;
                VListHeading.tintArrow(vListHeading, VListHeading.createArrowColorList(vListHeading, colors[1]));
                return;
            }
            case 21:
                ((ClickableSpanTextView) this.target).spanColor = ThemeIconUtils.isValidColorList(colors) ? colors[0] : colors[2];
                return;
            // Type 24 behaves the same at night as during the day: colors[6] for the help fill,
            // and the same fixed resources for the tool style.
            case 24: {
                int backgroundColor = colors[6];
                int secondaryColor = colors[2];
                int accentColor = colors[1];
                VTipsContainer vTipsContainer = (VTipsContainer) this.target;
                int tipType = vTipsContainer.tipType;
                if (tipType == 0) {
                    VTipsLayout tipsLayout = vTipsContainer.tipsLayout;
                    if (tipsLayout != null) {
                        tipsLayout.setBackgroundColor(backgroundColor);
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }
                    TipsViewWrap unusedHolder = ((VTipsContainer) this.target).viewWrap;
                    TipsViewWrap unusedHolder2 = ((VTipsContainer) this.target).viewWrap;
                } else if (tipType == 1) {
                    VTipsLayout tipsLayout = vTipsContainer.tipsLayout;
                    Resources resources = vTipsContainer.context.getResources();
                    int toolBackgroundColor = R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0;
                    tipsLayout.setBackgroundColor(resources.getColor(toolBackgroundColor));
                    if (VTipsContainer.isAndroid14OrLater()) {
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.context.getResources().getColor(toolBackgroundColor));
                        View parent = (View) ((VTipsContainer) this.target).getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(((VTipsContainer) this.target).context.getResources().getColor(toolBackgroundColor));
                        }
                    }
                    VTipsContainer vTipsContainer3 = (VTipsContainer) this.target;
                    TipsViewWrap tipsViewHolder = vTipsContainer3.viewWrap;
                    if (tipsViewHolder != null) {
                        TextView titleView = tipsViewHolder.textView;
                        if (titleView != null) {
                            titleView.setTextColor(vTipsContainer3.context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                        }
                    }
                    VTipsContainer vTipsContainer4 = (VTipsContainer) this.target;
                    TipsViewWrap tipsViewHolder2 = vTipsContainer4.viewWrap;
                    if (tipsViewHolder2 != null) {
                        ImageView iconView = tipsViewHolder2.closeButton;
                        if (iconView != null) {
                            iconView.setImageDrawable(vTipsContainer4.context.getResources().getDrawable(R.drawable.torviria_vtipspopupwindow_tool_exit_rom14_0));
                        }
                    }
                }
                return;
            }
            default:
                ((ClickableSpanTextView) this.target).spanColor = ThemeIconUtils.isValidColorList(colors) ? colors[3] : colors[2];
                return;
        }
    }

    @Override
    public final void setSystemColorRom13AndLess(float romVersion) {
        switch (this.type) {
            case 14:
                setViewDefaultColor();
                return;
            case 19: {
                ClickableSpanTextView clickableSpanTextView = (ClickableSpanTextView) this.target;
                ThemeIconUtils.initThemeIcon();
                clickableSpanTextView.spanColor = ThemeIconUtils.primaryColor;
                return;
            }
            case 20: {
                VListHeading vListHeading = (VListHeading) this.target;
                ThemeIconUtils.initThemeIcon();
                VListHeading.tintArrow(vListHeading, VListHeading.createArrowColorList(vListHeading, ThemeIconUtils.primaryColor));
                return;
            }
            case 21: {
                ClickableSpanTextView clickableSpanTextView2 = (ClickableSpanTextView) this.target;
                ThemeIconUtils.initThemeIcon();
                clickableSpanTextView2.spanColor = ThemeIconUtils.primaryColor;
                return;
            }
            case 24: {
                VTipsContainer vTipsContainer = (VTipsContainer) this.target;
                int tipType = vTipsContainer.tipType;
                if (tipType == 0) {
                    // For tipType 0, a non-zero backgroundColor on the container is used for both
                    // fill and stroke. Zero means no custom color, and then the help background
                    // and help stroke resources are used. For example, a custom 0xFF202020 gives
                    // both fill and stroke that color.
                    int customBackground = vTipsContainer.backgroundColor;
                    if (customBackground != 0) {
                        vTipsContainer.tipsLayout.setBackgroundColor(customBackground);
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.backgroundColor);
                    } else {
                        vTipsContainer.tipsLayout.setBackgroundColor(vTipsContainer.context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_background_color_rom14_0));
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }
                    Object current = this.target;
                    if (((VTipsContainer) current).textBtnColor != 0) {
                        TipsViewWrap unusedHolder = ((VTipsContainer) current).viewWrap;
                    } else {
                        TipsViewWrap unusedHolder = ((VTipsContainer) current).viewWrap;
                        if (romVersion >= 13.0f) {
                            boolean systemColorEnabled = ThemeIconUtils.isSystemColorEnabled();
                            ThemeIconUtils.initThemeIcon();
                            int systemColor = ThemeIconUtils.primaryColor;
                            if (systemColorEnabled && systemColor != -1) {
                                TipsViewWrap unusedHolder2 = ((VTipsContainer) this.target).viewWrap;
                                TipsViewWrap unusedHolder3 = ((VTipsContainer) this.target).viewWrap;
                            }
                        }
                    }
                } else if (tipType == 1) {
                    // The tipType 1 path matches the two array-based methods, because tool styling
                    // ignores both the palette and romVersion.
                    VTipsLayout tipsLayout = vTipsContainer.tipsLayout;
                    Resources resources = vTipsContainer.context.getResources();
                    int toolBackgroundColor = R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0;
                    tipsLayout.setBackgroundColor(resources.getColor(toolBackgroundColor));
                    if (VTipsContainer.isAndroid14OrLater()) {
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.context.getResources().getColor(toolBackgroundColor));
                        View parent = (View) ((VTipsContainer) this.target).getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(((VTipsContainer) this.target).context.getResources().getColor(toolBackgroundColor));
                        }
                    }
                    VTipsContainer vTipsContainer3 = (VTipsContainer) this.target;
                    TipsViewWrap tipsViewHolder = vTipsContainer3.viewWrap;
                    if (tipsViewHolder != null) {
                        TextView titleView = tipsViewHolder.textView;
                        if (titleView != null) {
                            titleView.setTextColor(vTipsContainer3.context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                        }
                    }
                    VTipsContainer vTipsContainer4 = (VTipsContainer) this.target;
                    TipsViewWrap tipsViewHolder2 = vTipsContainer4.viewWrap;
                    if (tipsViewHolder2 != null) {
                        ImageView iconView = tipsViewHolder2.closeButton;
                        if (iconView != null) {
                            iconView.setImageDrawable(vTipsContainer4.context.getResources().getDrawable(R.drawable.torviria_vtipspopupwindow_tool_exit_rom14_0));
                        }
                    }
                }
                return;
            }
            default: {
                com.torviria.widget.vclickdrawable.ClickableSpanTextView clickableSpanTextView3 = (com.torviria.widget.vclickdrawable.ClickableSpanTextView) this.target;
                ThemeIconUtils.initThemeIcon();
                clickableSpanTextView3.spanColor = ThemeIconUtils.primaryColor;
                return;
            }
        }
    }

    @Override
    public final void setViewDefaultColor() {
        switch (this.type) {
            case 14: {
                VDivider vDivider = (VDivider) this.target;
                vDivider.setBackgroundColor(vDivider.color);
                return;
            }
            case 19: {
                ClickableSpanTextView clickableSpanTextView = (ClickableSpanTextView) this.target;
                clickableSpanTextView.spanColor = clickableSpanTextView.defaultColor;
                return;
            }
            case 20: {
                VListHeading vListHeading = (VListHeading) this.target;
                VListHeading.tintArrow(vListHeading, vListHeading.arrowTintList);
                return;
            }
            case 21: {
                ClickableSpanTextView clickableSpanTextView2 = (ClickableSpanTextView) this.target;
                clickableSpanTextView2.spanColor = clickableSpanTextView2.defaultColor;
                return;
            }
            case 24: {
                VTipsContainer vTipsContainer = (VTipsContainer) this.target;
                int tipType = vTipsContainer.tipType;
                // For tipType 0, each custom value is applied only when set: backgroundColor when
                // non-zero, tipTextColor when non-zero, closeImageDrawable when non-null. Unlike
                // the themed paths, the text color and close icon are left unchanged when no
                // custom value exists.
                if (tipType == 0) {
                    int customBackground = vTipsContainer.backgroundColor;
                    if (customBackground != 0) {
                        vTipsContainer.tipsLayout.setBackgroundColor(customBackground);
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.backgroundColor);
                    } else {
                        vTipsContainer.tipsLayout.setBackgroundColor(vTipsContainer.context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_background_color_rom14_0));
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.context.getResources().getColor(R.color.torviria_vtipspopupwindow_help_stroke_color_rom_14_0));
                    }
                    Object current = this.target;
                    if (((VTipsContainer) current).textBtnColor != 0) {
                        TipsViewWrap unusedHolder = ((VTipsContainer) current).viewWrap;
                    } else {
                        TipsViewWrap unusedHolder = ((VTipsContainer) current).viewWrap;
                    }
                    VTipsContainer container = (VTipsContainer) current;
                    int tipTextColor = container.tipTextColor;
                    if (tipTextColor != 0) {
                        TipsViewWrap tipsViewHolder = container.viewWrap;
                        if (tipsViewHolder != null) {
                            TextView titleView = tipsViewHolder.textView;
                            if (titleView != null) {
                                titleView.setTextColor(tipTextColor);
                            }
                        }
                    }
                    VTipsContainer vTipsContainer3 = (VTipsContainer) this.target;
                    Drawable closeDrawable = vTipsContainer3.closeImageDrawable;
                    if (closeDrawable != null) {
                        TipsViewWrap tipsViewHolder2 = vTipsContainer3.viewWrap;
                        if (tipsViewHolder2 != null) {
                            ImageView iconView = tipsViewHolder2.closeButton;
                            if (iconView != null) {
                                iconView.setImageDrawable(closeDrawable);
                            }
                        }
                    }
                } else if (tipType == 1) {
                    // For tipType 1, background and stroke match the themed paths. The close icon
                    // and title color prefer the container's closeImageDrawable and tipTextColor,
                    // and fall back to the tool resources when these are null or 0.
                    VTipsLayout tipsLayout = vTipsContainer.tipsLayout;
                    Resources resources = vTipsContainer.context.getResources();
                    int toolBackgroundColor = R.color.torviria_vtipspopupwindow_tool_background_color_rom14_0;
                    tipsLayout.setBackgroundColor(resources.getColor(toolBackgroundColor));
                    if (VTipsContainer.isAndroid14OrLater()) {
                        VTipsContainer vTipsContainer2 = (VTipsContainer) this.target;
                        vTipsContainer2.tipsLayout.setStrokeColor(vTipsContainer2.context.getResources().getColor(toolBackgroundColor));
                        View parent = (View) ((VTipsContainer) this.target).getParent();
                        if (parent != null) {
                            parent.setBackgroundColor(((VTipsContainer) this.target).context.getResources().getColor(toolBackgroundColor));
                        }
                    }
                    VTipsContainer vTipsContainer3 = (VTipsContainer) this.target;
                    TipsViewWrap tipsViewHolder = vTipsContainer3.viewWrap;
                    if (tipsViewHolder != null) {
                        ImageView iconView = tipsViewHolder.closeButton;
                        if (iconView != null) {
                            Drawable closeDrawable = vTipsContainer3.closeImageDrawable;
                            if (closeDrawable != null) {
                                iconView.setImageDrawable(closeDrawable);
                            } else {
                                iconView.setImageDrawable(vTipsContainer3.context.getResources().getDrawable(R.drawable.torviria_vtipspopupwindow_tool_exit_rom14_0));
                            }
                        }
                    }
                    VTipsContainer vTipsContainer4 = (VTipsContainer) this.target;
                    TipsViewWrap tipsViewHolder2 = vTipsContainer4.viewWrap;
                    if (tipsViewHolder2 != null) {
                        TextView titleView = tipsViewHolder2.textView;
                        if (titleView != null) {
                            int tipTextColor = vTipsContainer4.tipTextColor;
                            if (tipTextColor != 0) {
                                titleView.setTextColor(tipTextColor);
                            } else {
                                titleView.setTextColor(vTipsContainer4.context.getResources().getColor(R.color.torviria_vtipspopupwindow_tool_text_color_rom14_0));
                            }
                        }
                    }
                }
                return;
            }
            default: {
                com.torviria.widget.vclickdrawable.ClickableSpanTextView clickableSpanTextView3 = (com.torviria.widget.vclickdrawable.ClickableSpanTextView) this.target;
                clickableSpanTextView3.spanColor = clickableSpanTextView3.defaultColor;
                return;
            }
        }
    }

    @Override
    public final void cancelUpload(int index) {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ViewerActionRunnable(this, index, 0));
    }

    @Override
    public final void uploadFileFinish(String path) {
        ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new UiTaskRunnable2(1, this, path));
    }

    @Override
    public final void onCompelete(boolean success) {
        switch (this.type) {
            case 7:
                if (success) {
                    BlockInsertTask blockInsertTask = (BlockInsertTask) this.target;
                    blockInsertTask.manager.paletteNames.add(blockInsertTask.paletteName);
                }
                PaletteCompleteListener paletteCompleteListener = ((BlockInsertTask) this.target).callback;
                if (paletteCompleteListener != null) {
                    paletteCompleteListener.onCompelete(success);
                    return;
                }
                return;
            default:
                // Every type other than 7 closes the palette through JNI when the manager's
                // current palette matches this task's name, ignoring case, even if the operation
                // failed. For example, "Blocks" matches "blocks". currentPalette is reset to ""
                // rather than null, so the next compareToIgnoreCase call still works.
                BlockInsertTask blockInsertTask2 = (BlockInsertTask) this.target;
                if (blockInsertTask2.manager.currentPalette.compareToIgnoreCase(blockInsertTask2.paletteName) == 0) {
                    ZWDwgJni.closePalette();
                    ((BlockInsertTask) this.target).manager.currentPalette = "";
                }
                PaletteCompleteListener paletteCompleteListener2 = ((BlockInsertTask) this.target).callback;
                if (paletteCompleteListener2 != null) {
                    paletteCompleteListener2.onCompelete(success);
                    return;
                }
                return;
        }
    }

    /** The argument is ignored; this builds the cipher holder like the no-argument constructor. */
    public CallbackDispatcher(Object obj) {
        this();
    }

    /**
     * Type 0 has no case of its own in any switch, so every method runs its default branch against
     * the runnable.
     */
    public CallbackDispatcher(Runnable runnable) {
        this.type = 0;
        this.target = runnable;
    }

    /**
     * The general form: the caller must pair type with a target of the class that type's branches
     * cast to.
     */
    public CallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 28 has no case in any switch. The target is replaced by a SecurityKeyCipher obtained
     * from the application instance and the constant configuration string, so
     * OfficeApplication.instance must be set before this constructor runs.
     */
    public CallbackDispatcher() {
        this.type = 28;
        this.target = null;
        this.target = SecurityKeyCipher.getInstance(OfficeApplication.instance,
                "AAAAgQAAAAANpSwvAAEAAAABDmZvckNvbnN0cnVjdG9yFWNvbS52aXZvLmFsbGRvY3VtZW50cxBPelJZMHY0MjlSUm5BTVZOCUVuZm9yY2luZy17InByb3RlY3Rpb25UaHJlYWRNb2RlIjowLCJzZWN1cml0eU1vZGUiOjEyOH0A");
    }

    /**
     * The cipher comes from LoggerHolder.sink's target, which must hold a SecurityKeyCipher or
     * null. The method returns null both when no cipher is present and when decryption throws, the
     * latter being logged, so callers cannot tell the two cases apart.
     */
    public static byte[] aesDecrypt(String text) {
        try {
            SecurityKeyCipher securityKeyCipher = (SecurityKeyCipher) LoggerHolder.sink.target;
            if (securityKeyCipher != null) {
                return securityKeyCipher.aesDecryptString(text);
            }
            return null;
        } catch (SecurityKeyException e) {
            AllDocsLog.error("SecurityManager", "doAesDecrypt fail , e = " + e);
            return null;
        }
    }

    /**
     * Mirrors aesDecrypt: it encrypts through the same shared cipher and returns null either when
     * there is no cipher or when a SecurityKeyException is caught and logged.
     */
    public static String aesEncrypt(byte[] data) {
        try {
            SecurityKeyCipher securityKeyCipher = (SecurityKeyCipher) LoggerHolder.sink.target;
            if (securityKeyCipher != null) {
                return securityKeyCipher.aesEncryptToString(data);
            }
            return null;
        } catch (SecurityKeyException e) {
            AllDocsLog.error("SecurityManager", "doAesEncrypt fail , e = " + e);
            return null;
        }
    }

    /**
     * Returns the viewer to its idle state after an export or save. It hides the exporting views,
     * re-enables the toolbar and clears the pending export path. Only one flag is cleared per
     * call: isExporting when it is set, otherwise isSaving.
     */
    public static void finishViewerAndNotify(CallbackDispatcher callbackDispatcher, ZWDwgViewerActivity zWDwgViewerActivity, Runnable runnable) {
        zWDwgViewerActivity.hideExportingViews();
        zWDwgViewerActivity.setToolbarEnabled(true);
        ZWDwgViewerActivity.pendingExportPath = null;
        if (zWDwgViewerActivity.isExporting) {
            zWDwgViewerActivity.isExporting = false;
        } else {
            zWDwgViewerActivity.isSaving = false;
        }
        // Wakes one thread waiting on the runnable's monitor. notify() may only be called while
        // holding that monitor, so the synchronized block is required, and a null runnable skips
        // the wake-up.
        if (runnable != null) {
            synchronized (runnable) {
                runnable.notify();
            }
        }
    }

    /**
     * Leaves target null, and because the field is public a caller can assign it afterwards.
     */
    public CallbackDispatcher(int type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 10:
                return ((Field) this.target).toString();
            default:
                return super.toString();
        }
    }
}
