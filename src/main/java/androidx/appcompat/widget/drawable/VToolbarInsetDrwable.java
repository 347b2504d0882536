package androidx.appcompat.widget.drawable;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * The "view mode" background of a toolbar button (stroke or solid rounded rect), drawn inset
 * from the button's bounds by the given insets, which may be negative to reach past them.
 */
public class VToolbarInsetDrwable extends InsetDrawable {
    public final Rect insetPadding = new Rect();
    public final Rect originPadding = new Rect();

    public VToolbarInsetDrwable(Drawable drawable, Rect inset) {
        super(drawable, inset.left, inset.top, inset.right, inset.bottom);
        insetPadding.set(inset);
    }

    public void setInsetPadding(Rect inset) {
        if (inset != null) {
            insetPadding.set(inset);
        }
    }

    public void setViewGropOriginPadding(Rect padding) {
        if (padding != null) {
            originPadding.set(padding);
        }
    }

    /** Tints the inner shape of a view-mode background; null arguments are ignored. */
    public static void tintViewModeBg(VToolbarInsetDrwable drawable, ColorStateList tint) {
        if (drawable != null && tint != null && drawable.getDrawable() != null) {
            drawable.getDrawable().mutate().setTintList(tint);
            drawable.invalidateSelf();
        }
    }
}
