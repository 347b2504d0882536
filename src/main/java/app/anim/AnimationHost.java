package app.anim;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;

import app.holder.ContentHolder;

/**
 * Steps its animations once per frame (DialogFrameCallback does the stepping). Ended animations
 * leave a null slot and set listDirty; the slots are compacted after the pass.
 */
public final class AnimationHost {
    public long frameTime;
    public final ArrayList callbacks = new ArrayList();
    public final SimpleArrayMap delayedStartTimes = new SimpleArrayMap();
    public boolean listDirty;
    public FrameScheduler scheduler;
    public final ContentHolder holder = new ContentHolder(this);

    /** Adds an animation, started now or after delay milliseconds, and makes sure frames come. */
    public void add(FrameAnimation animation, long delay) {
        if (!callbacks.contains(animation)) {
            callbacks.add(animation);
        }
        animation.host = this;
        if (delay > 0) {
            delayedStartTimes.put(animation, android.os.SystemClock.uptimeMillis() + delay);
        }
        if (scheduler == null) {
            scheduler = new FrameScheduler(holder);
        }
        scheduler.postFrame();
    }

    public void remove(AnimationItem item) {
        delayedStartTimes.remove(item);
        int index = callbacks.indexOf(item);
        if (index >= 0) {
            callbacks.set(index, null);
            listDirty = true;
        }
    }
}
