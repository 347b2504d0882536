package app.anim;

/** Position and velocity after one spring step. */
public final class StepResult {
    public float value;
    public float velocity;
}
