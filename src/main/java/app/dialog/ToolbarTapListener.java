/*
 * Animates the document chrome on each confirmed single tap: the title view, the toolbar layout
 * given here and the status bar view. Each branch clears the activity's shared animators list and
 * builds a new 150 ms AnimatorSet stored on that activity. The isFullScreen value at tap time
 * chooses hide or show animations, and the whole list is played together. A tap while the previous
 * set is still running only clears the list and starts nothing new.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.PathInterpolator;
import android.widget.LinearLayout;

import app.base.UiTaskRunnable;

import app.document.FontAndNavBarUtils;

import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.markdown.MarkDownActivity;
import com.vivo.alldocuments.activity.webdoc.WebDocActivity;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.alldocuments.view.topguide.TopGuideView;

/**
 * Tap and scroll handling for the document screens. Kind 0 drives MarkDownActivity, 1 drives
 * WebDocActivity and any other value drives FenbevoActivity; the activity passed in must be of the
 * matching type or the cast throws.
 */
public final class ToolbarTapListener extends GestureDetector.SimpleOnGestureListener {
    public final int kind;
    public final OfficeActivity activity;
    /**
     * The extra view animated alongside the title and status bar in every branch.
     */
    public final LinearLayout layout;

    public ToolbarTapListener(OfficeActivity activity, LinearLayout linearLayout, int i) {
        this.kind = i;
        this.activity = activity;
        this.layout = linearLayout;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.kind) {
            // Only kind 2 answers false here directly; every other kind returns whatever the base
            // implementation gives.
            case 2:
                return false;
            default:
                return super.onScroll(motionEvent, motionEvent2, f, f2);
        }
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        int i = this.kind;
        LinearLayout linearLayout = this.layout;
        OfficeActivity parent = this.activity;
        switch (i) {
            case 0:
                MarkDownActivity markDownActivity = (MarkDownActivity) parent;
                // The list is cleared before the running check, so a tap during an animation drops
                // pending entries but leaves the running set untouched.
                markDownActivity.animators.clear();
                if (markDownActivity.animatorSet == null || !markDownActivity.animatorSet.isRunning()) {
                    markDownActivity.animatorSet = new AnimatorSet();
                    // Ease-in-out cubic curve with control points (0.33, 0) and (0.67, 1), the
                    // same curve used in the other two branches.
                    markDownActivity.animatorSet.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f));
                    markDownActivity.animatorSet.setDuration(150L);
                    // The add helpers' animations reach the set only through the animators list
                    // played below, so the list must be cleared first and filled before
                    // playTogether.
                    if (markDownActivity.isFullScreen) {
                        markDownActivity.addViewDisappearAnimation(markDownActivity.titleView);
                        markDownActivity.addViewDisappearAnimation(linearLayout);
                        markDownActivity.addViewDisappearAnimation(FontAndNavBarUtils.getStatusBarView(markDownActivity));
                    } else {
                        markDownActivity.addViewDisplayAnimation(markDownActivity.titleView);
                        markDownActivity.addViewDisplayAnimation(linearLayout);
                        markDownActivity.addViewDisplayAnimation(FontAndNavBarUtils.getStatusBarView(markDownActivity));
                    }
                    // The whole list goes to playTogether, so all views animate in parallel over
                    // the same 150 ms.
                    markDownActivity.animatorSet.playTogether(markDownActivity.animators);
                    markDownActivity.animatorSet.start();
                }
                // The base result is returned whether or not an animation was started.
                return super.onSingleTapConfirmed(motionEvent);
            case 1:
                WebDocActivity webDocActivity = (WebDocActivity) parent;
                webDocActivity.animators.clear();
                // Same guard as the other branches: a set that is still running is neither
                // replaced nor restarted.
                if (webDocActivity.animatorSet != null && webDocActivity.animatorSet.isRunning()) {
                    return super.onSingleTapConfirmed(motionEvent);
                }
                webDocActivity.animatorSet = new AnimatorSet();
                webDocActivity.animatorSet.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f));
                webDocActivity.animatorSet.setDuration(150L);
                if (webDocActivity.isFullScreen) {
                    webDocActivity.fadeOutView(webDocActivity.imageList.size(), webDocActivity.titleView);
                    webDocActivity.fadeOutView(webDocActivity.imageList.size(), linearLayout);
                    webDocActivity.fadeOutView(webDocActivity.imageList.size(), FontAndNavBarUtils.getStatusBarView(webDocActivity));
                    // The guide view joins only for iWork documents whose preference under
                    // overLimitKey is 1 (0 when absent), and only while it is not dismissed.
                    if (WebDocActivity.isIWorkDocument() && webDocActivity.preferences.getInt(webDocActivity.overLimitKey, 0) == 1) {
                        TopGuideView topGuideView = webDocActivity.topGuideView;
                        if (!topGuideView.dismissed) {
                            webDocActivity.fadeOutView(webDocActivity.imageList.size(), topGuideView);
                        }
                    }
                    // Here applyTheme runs after the fade-outs are queued; in the show branch it
                    // runs before the display animations are added.
                    webDocActivity.applyTheme(true);
                } else {
                    webDocActivity.applyTheme(false);
                    webDocActivity.addViewDisplayAnimation(FontAndNavBarUtils.getStatusBarView(webDocActivity));
                    webDocActivity.addViewDisplayAnimation(webDocActivity.titleView);
                    webDocActivity.addViewDisplayAnimation(linearLayout);
                    if (WebDocActivity.isIWorkDocument() && webDocActivity.preferences.getInt(webDocActivity.overLimitKey, 0) == 1) {
                        TopGuideView topGuideView = webDocActivity.topGuideView;
                        if (!topGuideView.dismissed) {
                            webDocActivity.addViewDisplayAnimation(topGuideView);
                        }
                    }
                }
                webDocActivity.animatorSet.playTogether(webDocActivity.animators);
                // When showing chrome for a non-iWork document, the set is not started here; a
                // UiTaskRunnable holding this listener is posted to the main handler 100 ms later.
                // In every other case the set starts at once.
                if (!webDocActivity.isFullScreen && !WebDocActivity.isIWorkDocument()) {
                    OfficeApplication.mainHandler.postDelayed(new UiTaskRunnable(28, this), 100L);
                } else {
                    webDocActivity.animatorSet.start();
                }
                return super.onSingleTapConfirmed(motionEvent);
            default:
                // Same steps as kind 0, applied to FenbevoActivity's fields.
                FenbevoActivity fenbevoActivity = (FenbevoActivity) parent;
                fenbevoActivity.animators.clear();
                if (fenbevoActivity.animatorSet == null || !fenbevoActivity.animatorSet.isRunning()) {
                    fenbevoActivity.animatorSet = new AnimatorSet();
                    fenbevoActivity.animatorSet.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f));
                    fenbevoActivity.animatorSet.setDuration(150L);
                    if (fenbevoActivity.isFullScreen) {
                        fenbevoActivity.addViewDisappearAnimation(fenbevoActivity.titleView);
                        fenbevoActivity.addViewDisappearAnimation(linearLayout);
                        fenbevoActivity.addViewDisappearAnimation(FontAndNavBarUtils.getStatusBarView(fenbevoActivity));
                    } else {
                        fenbevoActivity.addViewDisplayAnimation(fenbevoActivity.titleView);
                        fenbevoActivity.addViewDisplayAnimation(linearLayout);
                        fenbevoActivity.addViewDisplayAnimation(FontAndNavBarUtils.getStatusBarView(fenbevoActivity));
                    }
                    fenbevoActivity.animatorSet.playTogether(fenbevoActivity.animators);
                    fenbevoActivity.animatorSet.start();
                }
                // As in the other branches, the base result is returned even if the tap was
                // ignored because a set was running.
                return super.onSingleTapConfirmed(motionEvent);
        }
    }
}
