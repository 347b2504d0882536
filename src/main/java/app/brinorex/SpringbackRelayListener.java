/*
 * Performs the second stage of startSpringback. On each spring update it rounds the position. Once
 * that position passes scroller.relayPosition2 in the direction from startPosition to endPosition,
 * it sets RELAY_CONFIG_2, retargets the spring to scroller.springbackTarget, removes all listeners
 * so this runs once, and stamps scroller.lastRelayTime. When start equals end, neither test holds
 * and the spring stays in its first stage.
 */
package app.brinorex;

import android.os.SystemClock;

import app.debug.SpringKitLog;
import app.physics.ReboundSpring;
import app.physics.SpringConfig;
import app.physics.SpringListener;

public final class SpringbackRelayListener extends SpringListener {
    public final ReboundOverScroller scroller;
    public final int startPosition;
    public final int endPosition;

    public SpringbackRelayListener(ReboundOverScroller scroller, int startPosition, int endPosition) {
        this.scroller = scroller;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    @Override
    public final void onSpringUpdate(ReboundSpring spring) {
        // Rounding matches how update derives currentPosition, so the crossing test sees the same
        // integer offset.
        int position = (int) Math.round(spring.currentState.position);
        ReboundOverScroller scroller = this.scroller;
        int startPosition = this.startPosition;
        int endPosition = this.endPosition;
        // 越过第二中继点后切换到第二段弹簧配置并指向最终目标
        if (startPosition > endPosition && position < scroller.relayPosition2
                || startPosition < endPosition && position > scroller.relayPosition2) {
            ReboundSpring springSystem = scroller.springSystem;
            SpringConfig relayConfig = ReboundOverScroller.RELAY_CONFIG_2;
            springSystem.setSpringConfig(relayConfig);
            scroller.springSystem.setEndValue(scroller.springbackTarget);
            scroller.springSystem.removeAllListeners();
            SpringKitLog.logInfo("ReboundOverScroller", "startSpringback startRelay2, friction = " + relayConfig.friction + ", tension = " + relayConfig.tension);
            scroller.lastRelayTime = SystemClock.elapsedRealtime();
        }
    }
}
