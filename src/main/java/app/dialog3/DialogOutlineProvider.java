/*
 * Supplies the outline used for shadows and outline clipping, for one of two targets chosen by
 * kind: 0 is a VCustomRoundRectLayout rounded on all four corners by its systemRadius, and any
 * other kind is a VBottomSheetBehavior whose R_2 radius rounds only one edge. On API 33 and above
 * both build a smooth-corner path; older releases use a plain rounded rectangle.
 */
package app.dialog3;

import com.torviria.core.utils.SmoothCornerPath;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.torviria.widget.sheet.VCustomRoundRectLayout;
import com.torviria.widget.sheet.VBottomSheetBehavior;

public final class DialogOutlineProvider extends ViewOutlineProvider {
    public final Object target;
    public final int kind;

    public DialogOutlineProvider(int kind2, Object obj) {
        super();
        this.kind = kind2;
        this.target = obj;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (Build.VERSION.SDK_INT >= 33) {
                    outline.setPath(SmoothCornerPath.fillG2RoundCornerPath(null, 0.0f, 0.0f, view.getWidth(), view.getHeight(), ((VCustomRoundRectLayout) obj).systemRadius, true, true, true, true));
                    return;
                } else {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ((VCustomRoundRectLayout) obj).systemRadius);
                    return;
                }
            default:
                int width = view.getWidth();
                int height = view.getHeight();
                // A view with no size yet gets a plain rectangle instead of a rounded shape.
                if (width <= 0 || height <= 0) {
                    outline.setRect(0, 0, width, height);
                } else if (Build.VERSION.SDK_INT >= 33) {
                    outline.setPath(SmoothCornerPath.fillG2RoundCornerPath(null, 0.0f, 0.0f, view.getWidth(), view.getHeight(), ((VBottomSheetBehavior) obj).R_2, true, true, false, false));
                } else {
                    int i2 = ((VBottomSheetBehavior) obj).R_2;
                    // The shape is extended below the view by the radius, so its lower rounded
                    // corners fall outside the bounds: height 1000 and radius 24 give a shape from
                    // 0 to 1024, leaving only the top corners visibly rounded.
                    outline.setRoundRect(0, 0, width, height + i2, i2);
                }
                return;
        }
    }
}
