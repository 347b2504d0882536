/*
 * Routes bottom-sheet events to one of two targets chosen by field. For the dialog, settling
 * resets the hover pointer, ends a running content spring and fades the scrim out, and the fade's
 * end listener then cancels the dialog. For the dialog, state changes also update the handle bar
 * and hover targets, and visibility changes show or hide the divider. For the VBottomSheet, the
 * only action is hide() on state 5.
 */
package sheet;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.view.animation.PathInterpolator;

import anim.SheetSpring;
import app.reflect.ReflectionUtils;
import com.torviria.widget.sheet.VBottomSheet;
import com.torviria.widget.sheet.VSheetHandleBar;

/**
 * When field is 0, target is a VBottomSheet; otherwise it is a BottomSheetDialog.
 */
public final class SheetEventCallback extends SheetStateCallback {

    /**
     * 0 selects the VBottomSheet branches; any other value selects the BottomSheetDialog ones.
     */
    public final int field;

    public final Object target;

    public SheetEventCallback(int i, Object obj) {
        this.field = i;
        this.target = obj;
    }

    @Override
    public final void onSettled() {
        int i = this.field;
        Object obj = this.target;
        switch (i) {
            case 0:
                VBottomSheet vBottomSheet = (VBottomSheet) obj;
                int i2 = VBottomSheet.DEFAULT_MODE;
                vBottomSheet.getClass();
                vBottomSheet.getClass();
                return;
            default:
                BottomSheetDialog dialog = (BottomSheetDialog) obj;
                if (dialog.hoverActive) {
                    // The hover helper is reached by reflection, so the method names and parameter
                    // types must match what its class declares.
                    Object hoverTarget = dialog.hoverHolder.hoverTarget;
                    if (hoverTarget != null) {
                        Class<?>[] parameterTypes = {Boolean.TYPE};
                        Object[] parameters = {Boolean.FALSE};
                        ReflectionUtils.invokeMethod(hoverTarget, "resetPointer", parameterTypes, parameters);
                    }
                }
                SheetSpring spring = dialog.contentHolder;
                // A running spring is ended before the fade starts; doing this off the main thread
                // throws AndroidRuntimeException instead.
                if (spring != null && spring.running) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        if (spring.running) {
                            spring.endAnimation();
                        }
                    } else {
                        throw new AndroidRuntimeException("Animations may only be canceled on the main thread");
                    }
                }
                ValueAnimator valueAnimator = dialog.hideAnimator;
                // A hide animation that is already running is left alone, so repeated settle
                // events start no second fade.
                if (valueAnimator == null || !valueAnimator.isRunning()) {
                    if (dialog.showAnimator != null && dialog.showAnimator.isRunning()) {
                        dialog.showAnimator.cancel();
                    }
                    // With dimFixed set, no fade starts, so this path neither changes the scrim
                    // nor cancels the dialog.
                    if (!dialog.dimFixed) {
                        // The fade starts from whatever dimAlpha holds now; e.g. 120 falls to 0
                        // over 300 ms, and each frame is copied to the scrim.
                        dialog.hideAnimator = ValueAnimator.ofInt(dialog.dimAlpha, 0x0);
                        dialog.hideAnimator.setDuration(300L);
                        dialog.hideAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
                        dialog.hideAnimator.addUpdateListener(animation -> {
                            dialog.dimAlpha = (int) animation.getAnimatedValue();
                            dialog.scrimDrawable.setAlpha(dialog.dimAlpha);
                        });
                        // StateAnimatorListener with field 1 sets cancelling while the fade runs
                        // and cancels the dialog when it ends.
                        dialog.hideAnimator.addListener(new StateAnimatorListener(1, dialog));
                        dialog.hideAnimator.start();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStateChanged(int i) {
        final int m = this.field;
        Object obj = this.target;
        switch (m) {
            case 0:
                // State 5 hides the VBottomSheet; nothing else runs for this target.
                if (i == 5) {
                    ((VBottomSheet) obj).hide();
                }
                VBottomSheet vBottomSheet = (VBottomSheet) obj;
                int i1 = VBottomSheet.DEFAULT_MODE;
                vBottomSheet.getClass();
                break;
            default:
                // For the dialog, state 5 cancels it, and the handle bar and hover updates below
                // still run.
                if (i == 5) {
                    ((BottomSheetDialog) obj).cancel();
                }
                BottomSheetDialog dialog = (BottomSheetDialog) obj;
                VSheetHandleBar vSheetHandleBar = dialog.handleBar;
                if (vSheetHandleBar != null) {
                    vSheetHandleBar.setState(i);
                }
                // Both hover updates need hoverActive, and the handle bar is passed as their View
                // argument.
                if (dialog.hoverActive) {
                    VSheetHandleBar vSheetHandleBar2 = dialog.handleBar;
                    Object hoverTarget = dialog.hoverHolder.hoverTarget;
                    if (hoverTarget != null) {
                        Class<?>[] parameterTypes = {View.class};
                        Object[] parameters = {vSheetHandleBar2};
                        ReflectionUtils.invokeMethod(hoverTarget, "updateTargetsPosition", parameterTypes, parameters);
                    }
                    Object hoverTarget2 = dialog.hoverHolder.hoverTarget;
                    if (hoverTarget2 != null) {
                        Class<?>[] parameterTypes = new Class[0];
                        Object[] parameters = new Object[0];
                        ReflectionUtils.invokeMethod(hoverTarget2, "updateAllTargetsPosition", parameterTypes, parameters);
                    }
                }
                // State 1 also resets the hover pointer, even when hoverActive is false.
                if (i == 1) {
                    Object hoverTarget = dialog.hoverHolder.hoverTarget;
                    if (hoverTarget != null) {
                        Class<?>[] parameterTypes = {Boolean.TYPE};
                        Object[] parameters = {Boolean.FALSE};
                        ReflectionUtils.invokeMethod(hoverTarget, "resetPointer", parameterTypes, parameters);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onVisibilityChanged(boolean z) {
        int i = this.field;
        Object obj = this.target;
        switch (i) {
            case 0:
                VBottomSheet vBottomSheet = (VBottomSheet) obj;
                int i2 = VBottomSheet.DEFAULT_MODE;
                vBottomSheet.getClass();
                return;
            default:
                BottomSheetDialog dialog = (BottomSheetDialog) obj;
                View view = dialog.divider;
                if (view == null) {
                    return;
                }
                // Nothing changes while the dialog is dismissing, so the divider keeps its last
                // visibility.
                if (dialog.dismissing) {
                    return;
                }
                // BottomSheetScrollListener passes whether the view can still scroll up.
                // INVISIBLE keeps the layout space.
                if (z) {
                    view.setVisibility(View.VISIBLE);
                    return;
                } else {
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
        }
    }
}
