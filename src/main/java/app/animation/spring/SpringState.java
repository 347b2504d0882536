/*
 * Mutable position and velocity pair, held three times by SpringAnimation.
 */
package app.animation.spring;

/**
 * 描述一个弹簧的状态，包含位置和速度信息
 */
public final class SpringState {

    public double position;
    public double velocity;
}
