/*
 * Handles window attach and detach for one of three targets chosen by a kind code: 0 a VButton, 1
 * a VProgressBar, anything else a BottomDialog. On attach the progress bar is redrawn, while a
 * showing dialog with a parent container has that container made transparent and, on API 34 and
 * newer, clipped to a rounded outline; the dialog branch then posts a UiTaskRunnable 36 ms later
 * in every case. On detach each kind first removes this listener from the observer it watches,
 * after which the progress bar clears its animation and the dialog is dismissed.
 */
package ui.button;

import com.torviria.core.utils.ThemeIconUtils;

import app.layout.DisplayUtils;


import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.button.VButton;
import com.torviria.widget.components.progress.VProgressBar;

import app.base.UiTaskRunnable;
import app.reflect.ReflectionUtils;
import sheet.ShapeOutlineProvider;
import tips.BottomDialog;

public final class WindowListener implements ViewTreeObserver.OnWindowAttachListener {
    /**
     * Cast on each callback to the class matching kind, so a mismatch throws ClassCastException.
     */
    public final Object target;

    public final int kind;

    public WindowListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onWindowAttached() {
        switch (kind) {
            case 0:
                break;
            case 1:
                TorviRiaLog.debug("vcomponents_5.0.0.2_VProgressBar", "onWindowAttached");
                VProgressBar pb = (VProgressBar) target;
                Context context2 = pb.getContext();
                pb.invalidate();
                break;
            default:
                BottomDialog dialog = (BottomDialog) target;
                // The content view's parent is the container whose alpha and outline change; it is
                // null while the content has no parent.
                View parent = (View) dialog.getContentView().getParent();
                View parentView = parent;
                if (parent != null && dialog.isShowing()) {
                    parent.setAlpha(0.0f);
                    View view = parentView;
                    // Outline clipping is applied only from API 34 (Android 14); older releases
                    // keep the default outline.
                    if (Build.VERSION.SDK_INT >= 34) {
                        view.invalidateOutline();
                        // Radius stays 12 dp unless the dialog follows the system radius and
                        // getMergedRomVersion reports at least 14.0; then fillet level 0 gives 4
                        // dp, 2 gives 17 dp, 3 gives 24 dp and any other level 12 dp.
                        float defaultRadius = 12;
                        int radius = DisplayUtils.dpToPx(defaultRadius);
                        if (dialog.followSystemRadius && ReflectionUtils.getMergedRomVersion(dialog.context) >= 14.0f) {
                            ThemeIconUtils.initThemeIcon();
                            int filletLevel = ThemeIconUtils.filletLevel;
                            //根据系统圆角等级设置圆角半径
                            if (filletLevel == 0) {
                                radius = DisplayUtils.dpToPx(4);
                            } else if (filletLevel == 2) {
                                radius = DisplayUtils.dpToPx(17);
                            } else if (filletLevel == 3) {
                                radius = DisplayUtils.dpToPx(24);
                            } else {
                                radius = DisplayUtils.dpToPx(defaultRadius);
                            }
                        }
                        parentView.setOutlineProvider(new ShapeOutlineProvider(dialog, radius, 2));
                        // Clipping makes the parent's drawing follow the rounded outline, not just
                        // its shadow.
                        parentView.setClipToOutline(true);
                    }
                }
                // Posted even when the parent is missing or the dialog is not showing; the
                // runnable receives this listener.
                dialog.getContentView().postDelayed(new UiTaskRunnable(22, this), 36L);
                return;
        }
    }

    @Override
    public final void onWindowDetached() {
        switch (kind) {
            case 0:
                TorviRiaLog.debug("vbutton_5.0.1.1_VButton", "onWindowDetached");
                VButton vbutton = (VButton) target;
                // Removing itself means a later reattach of the button gets no callbacks from this
                // listener.
                vbutton.getViewTreeObserver().removeOnWindowAttachListener(this);
                LoadingButton lb = null;
                if (lb != null) {
                    Handler handler = lb.accessibilityHandler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                return;
            case 1:
                TorviRiaLog.debug("vcomponents_5.0.0.2_VProgressBar", "onWindowDetached");
                VProgressBar vpb = (VProgressBar) target;
                vpb.getViewTreeObserver().removeOnWindowAttachListener(this);
                // Stops any view Animation still set on the bar once it leaves the window.
                vpb.clearAnimation();
                return;
            default:
                BottomDialog dialog = (BottomDialog) target;
                dialog.getContentView().getViewTreeObserver().removeOnWindowAttachListener(this);
                // The listener is removed before dismissing, so the dialog's detach is handled
                // once here.
                dialog.dismiss();
                return;
        }
    }
}
