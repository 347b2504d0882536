/*
 * Receives the result flag of a blur attempt and, when it is false, puts the round-rect layout
 * back to its default color.
 */
package app.dialog3;

import app.blur.BlurResultListener;

import com.torviria.widget.sheet.VCustomRoundRectLayout;

public final class RoundRectColorListener implements BlurResultListener {
    public final VCustomRoundRectLayout roundRectLayout;

    public RoundRectColorListener(VCustomRoundRectLayout roundRectLayout) {
        this.roundRectLayout = roundRectLayout;
    }

    @Override
    public final void onBlurResult(boolean z) {
        if (!z) {
            this.roundRectLayout.setViewDefaultColor();
        }
    }
}
