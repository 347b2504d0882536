/*
 * Immutable tension and friction pair; defaultConfig supplies 176 and 26, and toString always
 * reports stiffness and damping as 0.0.
 */
package app.animation.spring;

public final class SpringConfig {

    public static final SpringConfig defaultConfig = new SpringConfig(176.0, 26.0);

    public final double tension;
    public final double friction;

    public SpringConfig(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
    }

    @Override
    public String toString() {
        return "tension,friction=[" + this.tension + "," + this.friction + "]stiffness,damping=[0.0,0.0]";
    }
}
