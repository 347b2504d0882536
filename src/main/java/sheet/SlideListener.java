/*
 * Passes slide offsets to the dialog's sheet behavior as absolute positions, and reveals the sheet
 * on any slide that finds it hidden.
 */
package sheet;

import android.view.View;

import app.base.GlobalLayoutListener;
import motion.OffsetListener;

public final class SlideListener implements OffsetListener {

    public final GlobalLayoutListener listener;

    public SlideListener(GlobalLayoutListener listener){
        this.listener=listener;
    }

    /**
     * The position sent is the sheet's top plus the offset, truncated to int: a top of 800 and an
     * offset of -120.6 give 679.
     */
    @Override
    public final void onSlide(float slideOffset) {
        ((BottomSheetDialog) listener.target).getBehavior().dispatchOnSlide((int)(((BottomSheetDialog) listener.target).sheetLayout.getTop() + slideOffset));
        // Only a hidden sheet is made visible, so the extra behavior call runs once per change to
        // visible rather than on every slide.
        if(((BottomSheetDialog) listener.target).sheetLayout.getVisibility()!=View.VISIBLE){
            ((BottomSheetDialog) listener.target).sheetLayout.setVisibility(View.VISIBLE);
            ((BottomSheetDialog) listener.target).getBehavior().d();
        }
    }

}
