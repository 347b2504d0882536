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

import app.dialog.BottomDialog;
import app.layout.ResponsiveState;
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

/**
 * `kind` selects the target's type and how each message is read. The one-argument-pair constructor
 * binds to the creating thread's Looper.
 */
public final class MessageDispatchHandler extends Handler {
    public final int kind;
    public final Object target;

    public MessageDispatchHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public MessageDispatchHandler(Object obj, Looper looper, int i) {
        super(looper);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = this.kind;
        String str2 = null;
        int i3 = 0;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                // Message 106 carries a file path. When `u0` is set, `z0` becomes a kind-0 upload
                // callback, so the later upload result is routed to `selectImageFilePath`.
                if (message.what == 106) {
                    String str = (String) message.obj;
                    ZWDwgViewerActivity zWDwgViewerActivity = (ZWDwgViewerActivity) obj3;
                    if (zWDwgViewerActivity.u0) {
                        zWDwgViewerActivity.z0 = new KindSwitchHandler(0, 0);
                        zWDwgViewerActivity.K(str);
                    } else {
                        ZWDwgJni.selectImageFilePath(str);
                    }
                }
                return;
            case 1:
                ((ZWToastDialogFragment) obj3).dismiss();
                return;
            case 2:
                int i4 = message.what;
                // 32768 is the accessibility-focused event type. The first progress announcement
                // follows after `progressDuration` plus 2000 ms.
                if (i4 == 1) {
                    LoadingButton loadingButton = (LoadingButton) obj3;
                    loadingButton.rootView.sendAccessibilityEvent(32768);
                    loadingButton.mHandler.sendEmptyMessageDelayed(2, loadingButton.progressDuration + 2000L);
                    return;
                } else if (i4 == 2) {
                    View view = ((LoadingButton) obj3).rootView;
                    StringBuilder sb = new StringBuilder();
                    LoadingButton loadingButton2 = (LoadingButton) obj3;
                    Context context = loadingButton2.context;
                    int i5 = R.string.torviria_accessibility_downloading;
                    // The ratio becomes a truncated percent, so 0.426 is read as 42.
                    int i6 = (int) (loadingButton2.progressRatio * 100.0f);
                    if (context != null) {
                        str2 = "";
                        // The resource lookup falls back to an empty string when the id is invalid
                        // or the lookup throws.
                        try {
                            if (VivoUiUtils.isValidResId(i5)) {
                                str2 = context.getString(i5, Integer.valueOf(i6));
                            }
                        } catch (Exception e) {
                        }
                    }
                    view.announceForAccessibility(sb.append(str2).append("%").toString());
                    ((LoadingButton) obj3).mHandler.sendEmptyMessageDelayed(2, ((LoadingButton) obj3).progressDuration + 1500L);
                    return;
                } else {
                    return;
                }
            case 3:
                int i7 = message.what;
                if (i7 == 0) {
                    VMoveBoolButton vMoveBoolButton = (VMoveBoolButton) obj3;
                    // No animation step runs while `v0` is set, or when `k` is at least 11 with
                    // `u1` nonzero.
                    if (vMoveBoolButton.v0 || (vMoveBoolButton.k >= 11.0f && vMoveBoolButton.u1 != 0)) {
                        return;
                    }
                    // Animation progress over a 250 ms run
                    float f = (SystemClock.elapsedRealtime() - vMoveBoolButton.t1) / 250.0f;
                    // Progress is clamped to 0..1 before interpolation. For example, 125 ms gives
                    // 0.5 and anything past 250 ms gives 1.
                    float max = Math.max(Math.min(f, 1.0f), 0.0f);
                    float interpolation = vMoveBoolButton.m1.getInterpolator().getInterpolation(max);
                    int i9 = vMoveBoolButton.r1;
                    vMoveBoolButton.o1 = i9 + ((int) ((vMoveBoolButton.s1 - i9) * interpolation));
                    if (f > 0.27f) {
                        float max1 = Math.max(Math.min(f - 0.27f, 1.0f), 0.0f);
                        vMoveBoolButton.m1.getInterpolator().getInterpolation(max1);
                    }
                    // Frames keep posting until `f` reaches 1.27, about 317.5 ms. Step 4 then
                    // follows after 20 ms, or after 200 ms when accessibility is on.
                    if (f - 0.27f < 1.0f) {
                        i3 = 1;
                    }
                    vMoveBoolButton.invalidate();
                    if (i3 != 0) {
                        vMoveBoolButton.Q0.sendEmptyMessage(0);
                        return;
                    }
                    if (!((AccessibilityManager) vMoveBoolButton.a.getSystemService("accessibility")).isEnabled()) {
                        vMoveBoolButton.Q0.sendEmptyMessageDelayed(4, 20L);
                        return;
                    } else {
                        vMoveBoolButton.Q0.sendEmptyMessageDelayed(4, 200L);
                        return;
                    }
                } else if (i7 == 1) {
                    VMoveBoolButton vMoveBoolButton2 = (VMoveBoolButton) obj3;
                    if (vMoveBoolButton2.v0 || (vMoveBoolButton2.k >= 11.0f && vMoveBoolButton2.u1 != 0)) {
                        return;
                    }
                    // Halves the remaining gap every 20 ms and snaps once it is 2 or less. Going
                    // from 0 to 100 gives 50, 75, 87, 93, 96, 98, 100, then `e()` runs on the next
                    // message.
                    if (vMoveBoolButton2.r1 != vMoveBoolButton2.s1) {
                        if (Math.abs(vMoveBoolButton2.r1 - vMoveBoolButton2.s1) <= 2) {
                            vMoveBoolButton2.r1 = vMoveBoolButton2.s1;
                        } else {
                            int i10 = vMoveBoolButton2.r1;
                            vMoveBoolButton2.r1 = ((vMoveBoolButton2.s1 - i10) / 2) + i10;
                        }
                        vMoveBoolButton2.o1 = vMoveBoolButton2.r1;
                        vMoveBoolButton2.invalidate();
                        vMoveBoolButton2.Q0.sendEmptyMessageDelayed(1, 20L);
                        return;
                    }
                    vMoveBoolButton2.e();
                    vMoveBoolButton2.invalidate();
                    return;
                } else if (i7 == 3) {
                    VMoveBoolButton vMoveBoolButton3 = (VMoveBoolButton) obj3;
                    // The frame loop ends when `t` is cleared or `l` is set, and any queued frame
                    // is dropped.
                    if (!vMoveBoolButton3.t || vMoveBoolButton3.l) {
                        vMoveBoolButton3.Q0.removeMessages(3);
                        return;
                    }
                    if (!(vMoveBoolButton3.k >= 11.0f) || vMoveBoolButton3.u1 == 0) {
                        // `b1` advances by `d1` each 16 ms frame and resets to 0 before it can
                        // overflow.
                        float f2 = vMoveBoolButton3.b1 + vMoveBoolButton3.d1;
                        vMoveBoolButton3.b1 = f2;
                        if (f2 >= Float.MAX_VALUE - vMoveBoolButton3.d1) {
                            vMoveBoolButton3.b1 = 0.0f;
                        }
                        // Fading out lowers alpha by 15 per frame, so 255 reaches 0 in 17 frames
                        // and `t` is then cleared. Fading in raises it by 20, reaching the 255 cap
                        // in 13 frames.
                        if (vMoveBoolButton3.s) {
                            int max2 = Math.max(vMoveBoolButton3.c1.getAlpha() - 15, 0);
                            vMoveBoolButton3.c1.setAlpha(max2);
                            if (max2 == 0) {
                                vMoveBoolButton3.t = false;
                                vMoveBoolButton3.r = false;
                                vMoveBoolButton3.s = false;
                            }
                        } else if (vMoveBoolButton3.r) {
                            int min = Math.min(vMoveBoolButton3.c1.getAlpha() + 20, 255);
                            vMoveBoolButton3.c1.setAlpha(min);
                            if (min == 255) {
                                vMoveBoolButton3.r = false;
                                vMoveBoolButton3.s = false;
                            }
                        }
                        vMoveBoolButton3.postInvalidate();
                        vMoveBoolButton3.Q0.sendEmptyMessageDelayed(3, 16L);
                        return;
                    }
                    return;
                } else if (i7 == 4) {
                    VMoveBoolButton vMoveBoolButton4 = (VMoveBoolButton) obj3;
                    boolean z = VMoveBoolButton.x1_2;
                    vMoveBoolButton4.e();
                    return;
                } else {
                    return;
                }
            case 4:
                if (message.what == 100) {
                    VListPopupWindow vListPopupWindow = (VListPopupWindow) obj3;
                    // Reapplies the current configuration to the popup.
                    vListPopupWindow.onConfigurationChanged(vListPopupWindow.f.getResources().getConfiguration());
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
                super.handleMessage(message);
                if (255 == message.what) {
                    com.torviria.widget.toolbar.f_2 toolbarMessenger = (com.torviria.widget.toolbar.f_2) obj3;
                    // `c()` runs before any early return, so it happens even when no hover targets
                    // are rebuilt.
                    toolbarMessenger.c();
                    if (toolbarMessenger.a == null) {
                        return;
                    }
                    ResponsiveState responsiveState = toolbarMessenger.e.mResponsiveState;
                    // Targets are registered only in responsive mode 2 with `b` set. The order is
                    // nav button, logo, menu children, then edit layout buttons.
                    if (responsiveState == null || responsiveState.mode != 2 || !toolbarMessenger.b) {
                        return;
                    }
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    VToolbarInternal vToolbarInternal = toolbarMessenger.e;
                    if (vToolbarInternal != null) {
                        com.torviria.widget.toolbar.f_2.a(arrayList, arrayList2, arrayList3, vToolbarInternal.getNavButtonView());
                        com.torviria.widget.toolbar.f_2.a(arrayList, arrayList2, arrayList3, toolbarMessenger.e.getLogoView());
                        ViewGroup menuLayout = toolbarMessenger.e.getMenuLayout();
                        int childCount = menuLayout.getChildCount();
                        for (int i11 = 0; i11 < childCount; i11++) {
                            com.torviria.widget.toolbar.f_2.a(arrayList, arrayList2, arrayList3, menuLayout.getChildAt(i11));
                        }
                    }
                    VEditLayout vEditLayout = toolbarMessenger.f;
                    if (vEditLayout != null) {
                        com.torviria.widget.toolbar.f_2.a(arrayList, arrayList2, arrayList3, vEditLayout.getLeftButton());
                        com.torviria.widget.toolbar.f_2.a(arrayList, arrayList2, arrayList3, toolbarMessenger.f.getRightButton());
                    }
                    // The hover framework is optional, so it is reached through reflection
                    Object newInstanceOf = ReflectionUtils.newInstanceOf("com.vivo.widget.hover.scene.SegmentScene", new Class[0], new Object[0]);
                    Class<?> cls;
                    try {
                        cls = Class.forName("com.vivo.widget.hover.base.Scene");
                    } catch (Exception e2) {
                        cls = null;
                    }
                    // Without the Scene class nothing is registered and the message is otherwise a
                    // no-op.
                    if (cls != null) {
                        ReflectionUtils.invokeMethod(toolbarMessenger.a, "addHoverTargets", new Class[]{List.class, View.class, cls, List.class, List.class, Integer.TYPE}, new Object[]{arrayList, toolbarMessenger.c, newInstanceOf, arrayList2, arrayList3, 8});
                        ReflectionUtils.invokeMethod(toolbarMessenger.a, "updateAllTargetsPosition", new Class[0], new Object[0]);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                super.handleMessage(message);
                if (255 == message.what) {
                    MenuShadowHelper menuShadowHelper = (MenuShadowHelper) obj3;
                    menuShadowHelper.clearShadowTargets();
                    if (menuShadowHelper.hoverEffect == null) {
                        return;
                    }
                    VLinearMenuView vLinearMenuView = menuShadowHelper.view;
                    if (vLinearMenuView.getResponsiveState() == null || vLinearMenuView.getResponsiveState().mode != 2 || !menuShadowHelper.hoverEnabled) {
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
                            // The hover area is the anchor plus 22 dp in width and 10 dp in
                            // height, capped by the item root. An anchor of 40x24 dp inside a
                            // 56x48 root gives 56x34.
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
                    Object newInstanceOf2 = ReflectionUtils.newInstanceOf("com.vivo.widget.hover.scene.SingleScene", new Class[0], new Object[0]);
                    Class<?> cls2;
                    try {
                        cls2 = Class.forName("com.vivo.widget.hover.base.Scene");
                    } catch (Exception e3) {
                        cls2 = null;
                    }
                    if (cls2 != null) {
                        ReflectionUtils.invokeMethod(menuShadowHelper.hoverEffect, "addHoverTargets", new Class[]{List.class, View.class, cls2, List.class, List.class, Integer.TYPE}, new Object[]{arrayList4, menuShadowHelper.menuView, newInstanceOf2, arrayList5, arrayList6, 8});
                        ReflectionUtils.invokeMethod(menuShadowHelper.hoverEffect, "updateAllTargetsPosition", new Class[0], new Object[0]);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                WebDocActivity webDocActivity = (WebDocActivity) obj3;
                // Only message 0 acts, and never after the activity is destroyed.
                if (message.what != 0 || webDocActivity.isDestroyed) {
                    return;
                }
                int i14 = webDocActivity.pageMode;
                // Under the lock, a page already in progress is not loaded again. An empty image
                // list skips this and is stopped by the size check below.
                if (!DeviceUtils.isCollectionEmpty(webDocActivity.imageList)) {
                    Object obj4 = webDocActivity.lock;
                    synchronized (obj4) {
                        CacheEntry cacheEntry = (CacheEntry) webDocActivity.pendingTasks.get(i14);
                        if (cacheEntry == null) {
                            cacheEntry = new CacheEntry();
                            webDocActivity.pendingTasks.put(i14, cacheEntry);
                        }
                        boolean z2 = cacheEntry.inProgress;
                        if (z2) {
                            return;
                        }
                    }
                }
                if (webDocActivity.pageMode >= webDocActivity.imageList.size()) {
                    return;
                }
                WorkExecutor workExecutor = WorkExecutor.getInstance();
                PageLoadTask pageLoadTask = new PageLoadTask(webDocActivity, 0);
                WorkExecutor.post(pageLoadTask);
                return;
            case 9:
                int i15 = message.what;
                // Message 0 shows the keyboard and message 1 hides it. Both expect a View in `obj`
                // and ignore anything else.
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
                // Message 4097 stops the worker looper. Holding `controlHandler` makes the check,
                // quit and clear one step. Pending work is dropped first, and nulling the
                // reference makes a repeated quit a no-op.
                if (message.what == 4097) {
                    Log.i("SecurityKey", "vcode thread quit");
                    MessageDispatchHandler handler = ((VCodeHolder) obj3).controlHandler;
                    synchronized (handler) {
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
