/*
 * Click listener shared by three kinds of target, with mode deciding what the target is and what a
 * click does. The three actions are calling DeviceUtils.openAppStoreDetail, triggering the
 * activity's back handling, or fading out a TopGuideView. The target must be the type its mode
 * casts to, or the click throws ClassCastException.
 */
package app.docopen;

import android.animation.ObjectAnimator;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.PathInterpolator;

import app.task.DeviceUtils;

import com.vivo.alldocuments.activity.launch.CadTipActivity;
import com.vivo.alldocuments.activity.launch.LaunchActivity;
import com.vivo.alldocuments.view.topguide.TopGuideView;

import vclick.selector.SelectorAnimatorListener;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int mode;

    public ViewClickDispatcher(KeyEvent.Callback callback, int flags) {
        this.mode = flags;
        this.target = callback;
    }

    @Override
    public final void onClick(View v) {
        KeyEvent.Callback callback = this.target;
        switch (this.mode) {
            case 0:
                CadTipActivity cadTipActivity = (CadTipActivity) callback;
                int i = CadTipActivity.INITIAL_CODE;
                DeviceUtils.openAppStoreDetail(cadTipActivity);
                return;
            case 1:
                LaunchActivity launchActivity = (LaunchActivity) callback;
                int i2 = LaunchActivity.DEFAULT_FLAG;
                launchActivity.onBackPressed();
                return;
            default:
                TopGuideView topGuideView = (TopGuideView) callback;
                int i3 = TopGuideView.DEFAULT_MODE;
                // Forcing visible and full alpha first makes the fade always start from fully
                // shown, even if an earlier fade stopped part way.
                topGuideView.setVisibility(View.VISIBLE);
                topGuideView.setAlpha(1.0f);
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(topGuideView, "alpha", 1.0f, 0.0f);
                ofFloat.setInterpolator(new PathInterpolator(0.15f, 0.22f, 0.57f, 1.0f));
                // A 150 ms fade from alpha 1 to 0 along a cubic bezier curve.
                ofFloat.setDuration(150L);
                ofFloat.addListener(new SelectorAnimatorListener(1, topGuideView));
                ofFloat.start();
                // dismissed is set as soon as the fade starts, not when it ends.
                topGuideView.dismissed = true;
                return;
        }
    }
}
