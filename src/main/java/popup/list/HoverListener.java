package popup.list;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks a popup row selected while a pointer hovers over it, so its selector drawable (which
 * shows selected like pressed) highlights the row. The event is left to the view as well.
 */
public final class HoverListener implements View.OnHoverListener {
    @Override
    public boolean onHover(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_ENTER) {
            v.setSelected(true);
        } else if (action == MotionEvent.ACTION_HOVER_EXIT) {
            v.setSelected(false);
        }
        return false;
    }
}
