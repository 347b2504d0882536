/*
 * Reacts to a blur result for one VCustomRoundRectLayout: when the blur failed and the layout is
 * not blurring its window, it refreshes the layout's system color instead. Every mode value takes
 * this same action.
 */
package sheet;

import app.blur.BlurResultListener;
import com.torviria.widget.sheet.VCustomRoundRectLayout;

public final class RoundRectLayoutListener implements BlurResultListener {
    public final int mode;
    public final VCustomRoundRectLayout layout;

    public RoundRectLayoutListener(VCustomRoundRectLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onBlurResult(boolean success) {
        switch (mode) {
            case 0:
                if (!success && !layout.blurWindow) {
                    layout.updateSystemColor();
                }
                break;
            default:
                if (!success && !layout.blurWindow) {
                    layout.updateSystemColor();
                }
                break;
        }
    }
}
