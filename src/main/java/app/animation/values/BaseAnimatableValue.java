/*
 * Keeps an animated property's keyframes in an untyped values field, tagged with an int type. It
 * derives keyframe access, static detection and a string form by casting that field to a List.
 * Subclasses add the animation and the float read and write. A static helper dismisses a dialog
 * only while both the dialog and its activity are still live.
 */
package app.animation.values;

import android.app.Activity;
import android.app.Dialog;

import java.util.Arrays;
import java.util.List;

import lottie.keyframe.Keyframe;

public abstract class BaseAnimatableValue implements AnimatableValue {
    public final int type;
    public Object values;

    public BaseAnimatableValue() {
        // Type 1 makes toString fall back to Object's default; values stays null until assigned.
        type = 1;
    }

    public BaseAnimatableValue(int type, Object animatableValue) {
        this.type = type;
        this.values = animatableValue;
    }

    public static void dismissDialogSafely(Dialog dialog, Activity activity) {
        if (dialog == null || !dialog.isShowing() || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        dialog.dismiss();
    }

    public final List getKeyframes() {
        return (List) values;
    }

    public final boolean isStatic() {
        // Static with no keyframes, or with exactly one keyframe marked hold; two or more
        // keyframes always count as animated.
        return ((List) values).isEmpty() ? true : ((List) values).size() != 1 ? false : ((Keyframe) ((List) values).get(0)).isHold();
    }

    public abstract float getFloatValue(Object obj);

    public abstract void setFloatValue(Object obj, float value);

    public final String toString() {
        // Only type 0 lists the keyframes, e.g. "values=[a, b]", and an empty list gives "".
        switch (type) {
            case 0:
                final StringBuilder stringBuilder = new StringBuilder();
                if (!((List) values).isEmpty()) {
                    stringBuilder.append("values=");
                    stringBuilder.append(Arrays.toString(((List) values).toArray()));
                }
                return stringBuilder.toString();
            default:
                return super.toString();
        }
    }
}
