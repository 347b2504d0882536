/*
 * Callbacks through which the gesture handler reports state changes, long presses, rotation and
 * gesture ends, and asks about pinch and hot areas.
 */
package app.config;

import android.graphics.PointF;

public abstract interface GestureListener {
    void setGestureState(int state);
    
    void setAnimating(boolean animating);
    
    boolean canStartPinch();
    
    boolean isInHotArea(PointF point);

    void onGestureEnd();

    void onLongPressChanged(boolean enabled);

    void onRotate();

    void onPressCancelled();

    void onLongPressRelease();
}
