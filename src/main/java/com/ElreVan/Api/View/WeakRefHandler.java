/*
 * Handler that serves one of three targets, chosen by the constructor overload and recorded in
 * mode. It holds the target only through a WeakReference, so queued messages do not keep the
 * target reachable. Mode 0 steps a ZWGuideView through showing, advancing and fading out its
 * guide. Mode 1 routes button clicks and dismissal for a DialogInterface, and mode 2 moves a
 * VDialogSlideHelper's window vertically. Most branches drop a message once the target is gone.
 */
package com.ElreVan.Api.View;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

import com.torviria.core.utils.TorviRiaLog;

import java.lang.ref.WeakReference;

import app.dialog3.VDialogSlideHelper;

public final class WeakRefHandler extends Handler {
    /**
     * Set only by the constructors: 0 for the guide view, 1 for the dialog, 2 for the slide
     * helper.
     */
    public final int mode;
    public final WeakReference target;

    public WeakRefHandler(VDialogSlideHelper target) {
        this.mode = 2;
        this.target = new WeakReference<>(target);
    }

    public WeakRefHandler(ZWGuideView target) {
        this.mode = 0;
        this.target = new WeakReference<>(target);
    }

    public WeakRefHandler(DialogInterface target) {
        this.mode = 1;
        this.target = new WeakReference<>(target);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(this.mode) {
            case 0:
                ZWGuideView activity = (ZWGuideView)this.target.get();
                super.handleMessage(msg);
                switch(msg.what) {
                    case 0:
                        if (activity != null) {
                            activity.showGuide();
                        }
                        break;
                    case 1:
                        if (activity != null) {
                            ZWGuideView.advanceGuide(activity);
                        }
                        break;
                    case 2:
                        if (activity != null) {
                            int b = ZWGuideView.fadeState;
                            // Fades the guide out linearly from opaque to transparent over 1000
                            // ms. The listener receives the view and 1.
                            AlphaAnimation anim = new AlphaAnimation(1.0F, 0.0F);
                            anim.setInterpolator(new LinearInterpolator());
                            anim.setDuration(1000L);
                            anim.setAnimationListener(new GuideAnimationListener(activity, 1));
                            activity.startAnimation(anim);
                        }
                }
                break;
            case 1:
                if (msg != null) {
                    TorviRiaLog.debug("VDialog/VController", "handleMessage msg = " + msg.what);
                    switch(msg.what) {
                        // -3, -2 and -1 are DialogInterface's neutral, negative and positive
                        // button codes. msg.obj must be the DialogInterface.OnClickListener for
                        // that button.
                        case -3:
                        case -2:
                        case -1:
                            ((DialogInterface.OnClickListener)msg.obj).onClick((DialogInterface)this.target.get(), msg.what);
                            break;
                        case 1:
                            DialogInterface dialog = (DialogInterface)this.target.get();
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                    }
                }
                break;
            default:
                VDialogSlideHelper slideHelper = (VDialogSlideHelper)this.target.get();
                if (slideHelper != null) {
                    // arg1 carries the new window y. It is applied only while the helper has
                    // layout params and is attached.
                    int distance = msg.arg1;
                    if (slideHelper.layoutParams != null && slideHelper.attached) {
                        slideHelper.layoutParams.y = distance;
                        slideHelper.window.setAttributes(slideHelper.layoutParams);
                    }

                    super.handleMessage(msg);
                }
        }

    }
}
