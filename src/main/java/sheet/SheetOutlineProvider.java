/*
 * Gives a view a rounded-rectangle outline across its full width, from the top down to behavior.C
 * minus bottomOffset minus behavior.S.
 */
package sheet;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.widget.sheet.VBottomSheetBehavior;

public final class SheetOutlineProvider extends ViewOutlineProvider {

    public final int bottomOffset;
    public final int cornerRadius;
    public final VBottomSheetBehavior behavior;

    public SheetOutlineProvider(VBottomSheetBehavior vBottomSheetBehavior, int topOffset, int radius) {
        super();
        this.behavior = vBottomSheetBehavior;
        this.bottomOffset = topOffset;
        this.cornerRadius = radius;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        int width = view.getWidth();
        VBottomSheetBehavior vBottomSheetBehavior = this.behavior;
        // The height is read from the behavior on each call, so the outline follows changes only
        // when it is requested again. For example, C 2000, bottomOffset 100 and S 50 put the
        // bottom edge at 1850.
        outline.setRoundRect(0, 0, width, (vBottomSheetBehavior.C - this.bottomOffset) - vBottomSheetBehavior.S, this.cornerRadius);
    }
}
