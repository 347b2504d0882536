/*
 * Loops an AnimatorSet together with an animatable. Every start of the set also starts the
 * animatable, and every end restarts the set, which fires the start callback again.
 */
package com.torviria.core.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.graphics.drawable.Animatable;
import android.view.View;

import com.torviria.core.R;

public final class AnimatorRestartListener extends AnimatorListenerAdapter {
    public final Animatable animatable;
    public final View view;
    public final AnimatorSet animatorSet;

    public AnimatorRestartListener(Animatable animatable, View view, AnimatorSet animatorSet) {
        this.animatable = animatable;
        this.view = view;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A null tag under the listener id means the loop was released, so the set stays stopped.
        if (ViewUtils.getTagValue(R.id.torviria_vcore_animatedvectordrawable_listener_rom14, this.view) == null) {
            return;
        }
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        animatable.start();
    }
}
