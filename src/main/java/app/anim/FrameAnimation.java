package app.anim;

/**
 * An animated float: the host gives it value each frame through applyValue, never below
 * minValue; endAnimation takes it off the host.
 */
public abstract class FrameAnimation implements AnimationItem {
    public long lastFrameTime;
    public float value;
    public float minValue = -Float.MAX_VALUE;
    public AnimationHost host;

    public abstract void applyValue(float value);

    public void endAnimation() {
        lastFrameTime = 0L;
        if (host != null) {
            host.remove(this);
        }
    }
}
