/*
 * Forwards each touch on the view to the stored GestureDetector and returns its result as the
 * consumed flag; all three kind branches run the same call, so kind does not change the outcome.
 */
package app.dialog;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final int kind;
    public final GestureDetector detector;

    public GestureTouchListener(GestureDetector gestureDetector, int i) {
        this.kind = i;
        this.detector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                return this.detector.onTouchEvent(motionEvent);
            case 1:
                return this.detector.onTouchEvent(motionEvent);
            default:
                return this.detector.onTouchEvent(motionEvent);
        }
    }
}
