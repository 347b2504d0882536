/*
 * Holds the suppressed flag and state index shared by stroke states. A state counts as valid only
 * when it is not suppressed and its index has moved away from the unset value -1.
 */
package widget.edittext.stroke;

import android.content.Context;

public class BaseStrokeState {
    public final Context context;
    /**
     * -1 marks an unset index, and isValid rejects it.
     */
    public int stateIndex = -1;
    public boolean suppressed;

    public BaseStrokeState(final Context context) {
        this.context = context;
    }

    /**
     * not suppressed && stateIndex valid
     */
    public boolean isValid() {
        return !suppressed && stateIndex != -1;
    }

    /**
     * reset suppressed for all
     */
    public static void unsuppressAll(final BaseStrokeState... states) {
        if (states.length == 0) return;
        for (final BaseStrokeState state : states) {
            state.suppressed = false;
        }
    }
}
