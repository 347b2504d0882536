/*
 * Switches an edge bounce to its return phase. Attached by notifyEdgeReached and by startWithMode
 * mode 2, it copies the spring velocity into scroller.lastVelocity on each update. When that
 * velocity's sign first differs from scroller.startVelocity, it sets BOUNCE_END_CONFIG and removes
 * all spring listeners, itself included, so the switch happens once.
 */
package app.brinorex;

import app.debug.SpringKitLog;
import app.physics.ReboundSpring;
import app.physics.SpringListener;

/**
 * 弹簧滚动速度监听器
 *
 * 监听弹簧动画速度，当速度方向反转时，切换到回弹终态配置并移除所有监听器
 */
public final class ReboundVelocityListener extends SpringListener {

    public final ReboundOverScroller scroller;

    public ReboundVelocityListener(final ReboundOverScroller scroller) {
        this.scroller = scroller;
    }

    /**
     * 在弹簧系统更新时调用此方法
     *
     * @param spring 弹簧系统
     */
    @Override
    public final void onSpringUpdate(final ReboundSpring spring) {
        final float newVelocity = (float) spring.currentState.velocity;
        scroller.lastVelocity = newVelocity;
        // A velocity of exactly 0 has signum 0, so it also triggers the switch.
        if (Math.signum(newVelocity) != Math.signum(scroller.startVelocity)) {
            scroller.springSystem.setSpringConfig(ReboundOverScroller.BOUNCE_END_CONFIG);
            SpringKitLog.logVerbose("ReboundOverScroller", "When velocity begin reverse.");
            scroller.startVelocity = scroller.lastVelocity;
            scroller.springSystem.removeAllListeners();
        }
    }
}
