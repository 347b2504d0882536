package app.anim;

/**
 * A float that a spring moves towards solver.finalPosition; pendingPosition (Float.MAX_VALUE for
 * none) is a new target taken over on the next frame. Each value goes to the listener.
 */
public class SpringItem extends FrameAnimation {
    public final SpringSolver solver;
    public float velocity;
    public float pendingPosition = Float.MAX_VALUE;
    public OffsetListener listener;

    public SpringItem(SpringSolver solver) {
        this.solver = solver;
    }

    @Override
    public void applyValue(float value) {
        if (listener != null) {
            listener.onOffsetChanged(value);
        }
    }
}
