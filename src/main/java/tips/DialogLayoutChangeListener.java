package tips;

import android.view.View;

/**
 * Kind 1: when the tips text is laid out again while the popup shows, the popup is resized to its
 * new content.
 */
public final class DialogLayoutChangeListener implements View.OnLayoutChangeListener {
    public final BottomDialog dialog;
    public final int kind;

    public DialogLayoutChangeListener(BottomDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (kind == 1 && dialog.isShowing() && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
            dialog.update();
        }
    }
}
