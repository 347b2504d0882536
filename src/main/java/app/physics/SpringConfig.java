/*
 * Holds spring parameters; ReboundSpring's simulation reads tension and friction, while in the
 * code here stiffness, damping and flags are only printed by toString.
 */
package app.physics;

public final class SpringConfig {

    public double tension;
    public double friction;
    public double stiffness;
    public double damping;
    public int flags;
    /**
     * Each new ReboundSpring starts with this shared instance, so writing its public fields
     * changes every spring still using it.
     */
    public static final SpringConfig DEFAULT_CONFIG = new SpringConfig(176, 26);

    public SpringConfig() {
    }

    public SpringConfig(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
        flags = 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("tension,friction=[").append(tension).append(",").append(friction).append("]");
        sb.append("stiffness,damping=[").append(
                stiffness).append(",").append(damping).append("]");
        return sb.toString();
    }
}
