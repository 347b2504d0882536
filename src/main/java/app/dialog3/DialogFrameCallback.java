/*
 * Choreographer frame callback that does one of two jobs picked by type. With type 0 its target is
 * a VDialogSlideHelper: each frame advances the helper's spring by the seconds since startTime and
 * moves the dialog window to the resulting y, sending the value to the helper's handler when
 * called off that handler's thread. With any other type its target is a FrameScheduler whose
 * holder carries an AnimationHost; each frame steps every registered spring animation by the
 * elapsed milliseconds, ends those that settle, compacts the list and requests another frame while
 * animations remain.
 */
package app.dialog3;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.WindowManager;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

import app.anim.AnimationHost;
import app.anim.AnimationItem;
import app.anim.FrameAnimation;
import app.anim.FrameScheduler;
import app.anim.SpringItem;
import app.anim.SpringSolver;
import app.anim.StepResult;
import app.holder.ContentHolder;
import com.torviria.core.utils.TorviRiaLog;

public final class DialogFrameCallback implements Choreographer.FrameCallback {
    /**
     * 0 selects the dialog slide path and every other value the spring-list path; the target must
     * be of the matching class or the casts in doFrame fail.
     */
    public final int type;
    public final Object target;

    public DialogFrameCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.type) {
            case 0: {
                // Slide animation of the dialog window
                VDialogSlideHelper helper = (VDialogSlideHelper) this.target;
                // With no spring the callback returns without reposting, so the frame loop stops.
                if (helper.animator == null) {
                    return;
                }
                long now = System.currentTimeMillis();
                // Elapsed milliseconds are converted to seconds, e.g. 250 ms after startTime
                // advances the spring to 0.25 s.
                helper.animator.advance((now - helper.startTime) / 1000.0f);
                int currentYInt = (int) helper.animator.currentState.position;
                if (TorviRiaLog.debugEnabled) {
                    TorviRiaLog.debug("VDialog/VDialogSlideHelper", "doFrame curY:" + currentYInt);
                }
                // Window attributes are set directly only on the handler's looper; elsewhere y
                // travels as arg1 of a message sent to the helper's handler.
                if (Looper.myLooper() == helper.handler.getLooper()) {
                    WindowManager.LayoutParams params = helper.layoutParams;
                    if (params != null && helper.attached) {
                        params.y = currentYInt;
                        helper.window.setAttributes(params);
                    }
                } else {
                    TorviRiaLog.debug("VDialog/VDialogSlideHelper", "post doFrameCallback to UI thread");
                    Message msg = Message.obtain();
                    msg.arg1 = currentYInt;
                    helper.handler.sendMessage(msg);
                }
                // The next frame is requested only while the spring still moves and y differs from
                // the helper's lastY, which this path reads but does not write.
                if (!helper.animator.isAtRest() && currentYInt != helper.lastY) {
                    helper.choreographer.postFrameCallback(this);
                }
                return;
            }
            default: {
                // Advances all running spring animations by one frame
                ContentHolder holder = (ContentHolder) ((FrameScheduler) this.target).holder;
                ((AnimationHost) holder.value).frameTime = SystemClock.uptimeMillis();
                // frameTime is stamped once per frame and shared by every animation stepped below,
                // while now is read separately for the delayed-start check.
                AnimationHost host = (AnimationHost) holder.value;
                long frameTime = host.frameTime;
                long now = SystemClock.uptimeMillis();
                int index = 0;
                ArrayList callbacks;
                // The list is re-read on every pass so callbacks added during the loop are still
                // stepped this frame; null slots are skipped here and removed after the loop.
                while (true) {
                    callbacks = host.callbacks;
                    if (index >= callbacks.size()) {
                        break;
                    }
                    AnimationItem item = (AnimationItem) callbacks.get(index);
                    step: {
                        if (item != null) {
                            SimpleArrayMap delayedStartTimes = host.delayedStartTimes;
                            Long startTime = (Long) delayedStartTimes.get(item);
                            if (startTime != null) {
                                // A delayed animation is skipped until its start time has passed;
                                // on the first frame after that its entry is dropped so the check
                                // is not repeated.
                                if (startTime >= now) {
                                    break step;
                                }
                                delayedStartTimes.remove(item);
                            }
                            FrameAnimation animation = (FrameAnimation) item;
                            long lastFrameTime = animation.lastFrameTime;
                            // A zero lastFrameTime marks the first frame: the time is recorded and
                            // the current value applied unchanged, so stepping begins next frame
                            // with a real delta.
                            if (lastFrameTime == 0L) {
                                animation.lastFrameTime = frameTime;
                                animation.applyValue(animation.value);
                            } else {
                                long delta = frameTime - lastFrameTime;
                                animation.lastFrameTime = frameTime;
                                SpringItem spring = (SpringItem) animation;
                                // Float.MAX_VALUE marks that no pending target is set.
                                if (spring.pendingPosition != Float.MAX_VALUE) {
                                    // Half a step towards the old target, half towards the pending one
                                    SpringSolver solver = spring.solver;
                                    double finalPosition = solver.finalPosition;
                                    double startValue = spring.value;
                                    float startVelocity = spring.velocity;
                                    // A 16 ms delta becomes 8 ms towards the old final position,
                                    // then 8 ms towards the new one; with 17 ms, integer division
                                    // still gives two 8 ms steps.
                                    long halfDelta = delta / 2L;
                                    StepResult half = solver.update(startValue, startVelocity, halfDelta);
                                    SpringSolver pendingSolver = spring.solver;
                                    pendingSolver.finalPosition = spring.pendingPosition;
                                    // Resetting the marker makes the new target take effect once;
                                    // later frames use the single-step branch.
                                    spring.pendingPosition = Float.MAX_VALUE;
                                    StepResult result = pendingSolver.update(half.value, half.velocity, halfDelta);
                                    spring.value = result.value;
                                    spring.velocity = result.velocity;
                                } else {
                                    StepResult result = spring.solver.update(spring.value, spring.velocity, delta);
                                    spring.value = result.value;
                                    spring.velocity = result.velocity;
                                }
                                spring.value = Math.max(spring.value, spring.minValue);
                                spring.value = Math.min(spring.value, Float.MAX_VALUE);
                                float position = spring.value;
                                float velocity = spring.velocity;
                                SpringSolver limits = spring.solver;
                                boolean settled;
                                // Settling needs both speed and distance under the solver's
                                // thresholds, e.g. velocity 0.1 and distance 0.2 against
                                // thresholds 0.5 and 1 pass; the value then snaps to the final
                                // position with zero velocity.
                                if (Math.abs(velocity) < limits.velocityThreshold && Math.abs(position - (float) limits.finalPosition) < limits.valueThreshold) {
                                    spring.value = (float) spring.solver.finalPosition;
                                    spring.velocity = 0.0f;
                                    settled = true;
                                } else {
                                    settled = false;
                                }
                                animation.value = Math.min(animation.value, Float.MAX_VALUE);
                                animation.value = Math.max(animation.value, animation.minValue);
                                animation.applyValue(animation.value);
                                if (settled) {
                                    animation.endAnimation();
                                }
                            }
                        }
                    }
                    index++;
                }
                // Removal runs from the end backwards so indices of entries not yet checked stay
                // valid.
                if (host.listDirty) {
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        if (callbacks.get(i) == null) {
                            callbacks.remove(i);
                        }
                    }
                    host.listDirty = false;
                }
                // Another frame is posted only while the host still has callbacks; the scheduler
                // is created on first need from the host's holder.
                if (((AnimationHost) holder.value).callbacks.size() > 0) {
                    AnimationHost pending = (AnimationHost) holder.value;
                    if (pending.scheduler == null) {
                        pending.scheduler = new FrameScheduler(pending.holder);
                    }
                    pending.scheduler.postFrame();
                }
                return;
            }
        }
    }
}
