/*
 * A single Handler subclass that serves many unrelated owners. kind picks the branch of
 * handleMessage, and target is cast to that branch's owner type, so the two must be passed as a
 * matching pair. The branches insert picked images into a drawing, dismiss dialogs, and repeat
 * accessibility announcements for a loading button. Others refresh popup configuration and menu
 * hover targets, schedule web document page loads, show or hide the soft keyboard, and shut down a
 * worker thread. The two-argument constructor binds to the calling thread's looper, and the
 * three-argument one to the looper it is given.
 */
package app.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.VToolbarInternal;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.Dialog.ZWToastDialogFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.torviria.widget.button.R;
import com.torviria.widget.components.switches.VMoveBoolButton;
import com.torviria.widget.popup.VListPopupWindow;
import com.torviria.widget.toolbar.VEditLayout;
import com.torviria.widget.vlinearmenu.VLinearMenuView;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

import tips.BottomDialog;
import app.menu.MenuShadowHelper;
import app.reflect.ReflectionUtils;
import app.util2.VivoUiUtils;
import app.task.DeviceUtils;
import app.listener.CacheEntry;
import app.listener.PageLoadTask;
import app.document.WorkExecutor;
import android.util.Log;
import app.security.VCodeHolder;
import ui.button.LoadingButton;
import alldocs.logging.AllDocsLog;

import java.util.ArrayList;
import java.util.List;

public final class MessageDispatchHandler extends Handler {
    public final int kind;
    public final Object target;

    public MessageDispatchHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Lets the owner choose the thread on which messages are handled, such as a background looper.
     */
    public MessageDispatchHandler(Object obj, Looper looper, int i) {
        super(looper);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = this.kind;
        // str2 is used only by kind 2; when the button has no context it stays null and
        // StringBuilder appends it as "null" before the percent sign.
        String str2 = null;
        int i3 = 0;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                // Message 106 carries a picked image path in obj. In upload mode a kind 0
                // KindSwitchHandler becomes the upload listener, so the uploaded path later
                // reaches selectImageFilePath; otherwise the local path is selected at once.
                if (message.what == 106) {
                    String str = (String) message.obj;
                    ZWDwgViewerActivity zWDwgViewerActivity = (ZWDwgViewerActivity) obj3;
                    if (zWDwgViewerActivity.pickImageAndUpload) {
                        zWDwgViewerActivity.uploadImageListener = new KindSwitchHandler(0, 0);
                        zWDwgViewerActivity.uploadInsertedImage(str);
                    } else {
                        ZWDwgJni.selectImageFilePath(str);
                    }
                }
                return;
            case 1:
                ((ZWToastDialogFragment) obj3).dismiss();
                return;
            case 2:
                // What 1 sends an accessibility event on the root view and schedules what 2 after
                // progressDuration plus 2000 ms. Each what 2 announces progress and schedules the
                // next what 2 after progressDuration plus 1500 ms, so announcements repeat while
                // that message stays queued.
                int i4 = message.what;
                if (i4 == 1) {
                    LoadingButton loadingButton = (LoadingButton) obj3;
                    loadingButton.rootView.sendAccessibilityEvent(32768);
                    loadingButton.accessibilityHandler.sendEmptyMessageDelayed(2, loadingButton.progressDuration + 2000L);
                    return;
                } else if (i4 == 2) {
                    View view = ((LoadingButton) obj3).rootView;
                    StringBuilder sb = new StringBuilder();
                    LoadingButton loadingButton2 = (LoadingButton) obj3;
                    Context context = loadingButton2.context;
                    int i5 = R.string.torviria_accessibility_downloading;
                    // The cast truncates: a ratio of 0.426 gives 42.6, announced as 42.
                    int i6 = (int) (loadingButton2.progressRatio * 100.0f);
                    if (context != null) {
                        str2 = "";
                        try {
                            // The string is looked up only for a valid resource id; an invalid id
                            // or any exception leaves "" and the announcement is just "%".
                            if (VivoUiUtils.isValidResId(i5)) {
                                str2 = context.getString(i5, Integer.valueOf(i6));
                            }
                        } catch (Exception e) {
                        }
                    }
                    view.announceForAccessibility(sb.append(str2).append("%").toString());
                    ((LoadingButton) obj3).accessibilityHandler.sendEmptyMessageDelayed(2, ((LoadingButton) obj3).progressDuration + 1500L);
                    return;
                } else {
                    return;
                }
            case 3:
                // The kit's VMoveBoolButton is a framework Switch that animates itself; nothing
                // creates this kind any more.
                return;
            case 4:
                // What 100 reapplies the popup's current resource configuration; other codes are
                // ignored.
                if (message.what == 100) {
                    VListPopupWindow vListPopupWindow = (VListPopupWindow) obj3;
                    vListPopupWindow.onConfigurationChanged(vListPopupWindow.context.getResources().getConfiguration());
                    return;
                }
                return;
            case 5:
                super.handleMessage(message);
                if (message.what == 0) {
                    ((BottomDialog) obj3).dismiss();
                    return;
                }
                return;
            case 6:
                // The toolbar's hover targets were kept by the kit's own messenger, which the
                // rewritten VToolbar does not have; nothing creates this kind any more.
                super.handleMessage(message);
                return;
            case 7:
                super.handleMessage(message);
                // What 255 clears the old shadow targets first. Targets are rebuilt only when a
                // shadow target exists, the responsive state reports device 2, and shadows are
                // enabled.
                if (255 == message.what) {
                    MenuShadowHelper menuShadowHelper = (MenuShadowHelper) obj3;
                    menuShadowHelper.clearShadowTargets();
                    if (menuShadowHelper.shadowTarget == null) {
                        return;
                    }
                    VLinearMenuView vLinearMenuView = menuShadowHelper.view;
                    if (vLinearMenuView.getResponsiveState() == null || vLinearMenuView.getResponsiveState().device != 2 || !menuShadowHelper.shadowEnabled) {
                        return;
                    }
                    ArrayList arrayList4 = new ArrayList();
                    ArrayList arrayList5 = new ArrayList();
                    ArrayList arrayList6 = new ArrayList();
                    for (int i12 = 0; i12 < menuShadowHelper.recyclerView.getChildCount(); i12++) {
                        View childAt = menuShadowHelper.recyclerView.getChildAt(i12);
                        View findViewById = childAt.findViewById(R.id.item_root);
                        View findViewById2 = childAt.findViewById(R.id.item_anchorview);
                        if (findViewById2 != null) {
                            arrayList4.add(findViewById2);
                            // Each size is the anchor size plus a margin, capped by the item root
                            // size. An anchor 40 dp wide in a 56 dp root gives min(62, 56) = 56;
                            // children without an anchor view are skipped.
                            int pxToDp = VivoUiUtils.pxToDp(findViewById2.getMeasuredWidth()) + 22;
                            int pxToDp2 = VivoUiUtils.pxToDp(findViewById2.getMeasuredHeight()) + 10;
                            int pxToDp3 = VivoUiUtils.pxToDp(findViewById.getMeasuredWidth());
                            int pxToDp4 = VivoUiUtils.pxToDp(findViewById.getMeasuredHeight());
                            int min2 = Math.min(pxToDp, pxToDp3);
                            int min3 = Math.min(pxToDp2, pxToDp4);
                            arrayList5.add(Integer.valueOf(min2));
                            arrayList6.add(Integer.valueOf(min3));
                        }
                    }
                    // The hover classes are resolved by reflection; if the Scene class cannot be
                    // loaded, no targets are registered. The three lists go to addHoverTargets
                    // position by position.
                    Object newInstanceOf2 = ReflectionUtils.newInstanceOf("com.vivo.widget.hover.scene.SingleScene", new Class[0], new Object[0]);
                    Class<?> cls2;
                    try {
                        cls2 = Class.forName("com.vivo.widget.hover.base.Scene");
                    } catch (Exception e3) {
                        cls2 = null;
                    }
                    if (cls2 != null) {
                        ReflectionUtils.invokeMethod(menuShadowHelper.shadowTarget, "addHoverTargets", new Class[]{List.class, View.class, cls2, List.class, List.class, Integer.TYPE}, new Object[]{arrayList4, menuShadowHelper.shadowParent, newInstanceOf2, arrayList5, arrayList6, 8});
                        ReflectionUtils.invokeMethod(menuShadowHelper.shadowTarget, "updateAllTargetsPosition", new Class[0], new Object[0]);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                WebDocActivity webDocActivity = (WebDocActivity) obj3;
                // Only what 0 is handled, and nothing happens once the activity is destroyed.
                if (message.what != 0 || webDocActivity.isDestroyed) {
                    return;
                }
                // pageMode indexes pendingTasks. The entry is looked up, created when missing, and
                // checked for loaded under the activity's lock, and a page already loaded stops
                // here.
                int i14 = webDocActivity.pageMode;
                if (!DeviceUtils.isCollectionEmpty(webDocActivity.imageList)) {
                    Object obj4 = webDocActivity.lock;
                    synchronized (obj4) {
                        CacheEntry cacheEntry = (CacheEntry) webDocActivity.pendingTasks.get(i14);
                        if (cacheEntry == null) {
                            cacheEntry = new CacheEntry();
                            webDocActivity.pendingTasks.put(i14, cacheEntry);
                        }
                        boolean z2 = cacheEntry.loaded;
                        if (z2) {
                            return;
                        }
                    }
                }
                // An index past the image list stops here; with 5 images, pageMode 5 returns, and
                // with an empty list any non-negative index returns.
                if (webDocActivity.pageMode >= webDocActivity.imageList.size()) {
                    return;
                }
                WorkExecutor workExecutor = WorkExecutor.getInstance();
                PageLoadTask pageLoadTask = new PageLoadTask(webDocActivity, 0);
                // The page load is handed to the executor through its static post, off this
                // handler's thread.
                WorkExecutor.post(pageLoadTask);
                return;
            case 9:
                // What 0 shows the keyboard for the View in obj and what 1 hides it; any other obj
                // type or code is ignored.
                int i15 = message.what;
                if (i15 != 0) {
                    if (i15 == 1) {
                        Object obj5 = message.obj;
                        if (obj5 instanceof View) {
                            View view2 = (View) obj5;
                            AllDocsLog.error("e", "handleMainMsg MSG_HIDE_KEYBOARD view:" + view2);
                            if (view2 != null) {
                                ((InputMethodManager) view2.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                Object obj6 = message.obj;
                if (obj6 instanceof View) {
                    View view3 = (View) obj6;
                    // The keyboard is requested only after the view takes focus; if focus is
                    // refused, the attempt is only logged.
                    if (view3.requestFocus()) {
                        ((InputMethodManager) view3.getContext().getSystemService("input_method")).showSoftInput(view3, 2);
                        return;
                    } else {
                        AllDocsLog.error("e", "showSoftKeyboardDirect cant requestFocus");
                        return;
                    }
                }
                return;
            default:
                // Any kind not matched above belongs to a VCodeHolder, and what 4097 stops its
                // worker thread.
                if (message.what == 4097) {
                    Log.i("SecurityKey", "vcode thread quit");
                    MessageDispatchHandler handler = ((VCodeHolder) obj3).controlHandler;
                    synchronized (handler) {
                        // Under the control handler's lock, pending work is removed, the looper is
                        // quit and the field is nulled, so a repeated 4097 finds null and does
                        // nothing.
                        if (((VCodeHolder) obj3).threadHandler != null) {
                            ((VCodeHolder) obj3).threadHandler.removeCallbacksAndMessages(null);
                            ((VCodeHolder) obj3).threadHandler.getLooper().quitSafely();
                            ((VCodeHolder) obj3).threadHandler = null;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
