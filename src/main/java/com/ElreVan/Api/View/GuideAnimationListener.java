/*
 * Animation listener for the guide view that acts only when an animation ends, choosing by kind:
 * kind 0 posts message 2 to the guide's handler after a two-second delay, and any other kind
 * dismisses the guide at once.
 */
package com.ElreVan.Api.View;

import android.view.animation.Animation;

public final class GuideAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final ZWGuideView guideView;

    public GuideAnimationListener(ZWGuideView guideView, int kind) {
        this.kind = kind;
        this.guideView = guideView;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        int kind = this.kind;
        ZWGuideView guideView = this.guideView;
        switch (kind) {
            case 0:
                guideView.messageHandler.sendEmptyMessageDelayed(2, 2000L);
                return;
            default:
                guideView.dismiss();
                return;
        }
    }

    /**
     * Repeat and start events need no action, since only the end of an animation drives the guide.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }
}
