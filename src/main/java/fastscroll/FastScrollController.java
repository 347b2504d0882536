/*
 * Builds a FastScroller for a scrollable container and supplies its scroll delegate, padding rect,
 * thumb drawables and popup text styler. The constructor runs initDrawables, so drawables and
 * styler are ready before any build. Callers may set scrollDelegate or padding before calling
 * createController, which uses them as they are. When no delegate was set, createController picks
 * one by testing the container against RecyclerView, VFastListView, VFastScrollView and
 * VFastNestedScrollView, in that order.
 */
package fastscroll;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.config.DocumentHelper;

import com.torviria.widget.scrollbar.R;
import com.torviria.widget.scrollbar.VFastListView;
import com.torviria.widget.scrollbar.VFastNestedScrollView;
import com.torviria.widget.scrollbar.VFastScrollView;

public final class FastScrollController {
    public final ViewGroup container;
    /**
     * Optional; when null, createController chooses a delegate from the container's type.
     */
    public ScrollDelegate scrollDelegate;
    /**
     * Passed to the FastScroller as is; stays null until resetPadding runs or a caller assigns it.
     */
    public Rect padding;
    public LayerDrawable thumbDrawable;
    public Drawable thumbLightDrawable;
    public PopupViewStyler popupStyler;

    public FastScrollController(ViewGroup container) {
        this.container = container;
        initDrawables();
    }

    public FastScroller createController() {
        // Makes sure FastScroller is initialized first.
        final Object leftEdge = FastScroller.LEFT_EDGE;

        ScrollDelegate delegate = scrollDelegate;
        final ViewGroup contentView = container;
        if (delegate == null) {
            boolean isRecyclerView = false;
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                if (RecyclerView.class.isInstance(contentView)) {
                    isRecyclerView = true;
                }
            } catch (ClassNotFoundException _cnfe) {
            }
            // Types are tested in order; if none matches, delegate stays null and is passed to
            // FastScroller as null.
            if (isRecyclerView) {
                delegate = new RecyclerViewScroller(contentView);
            } else if (contentView instanceof VFastListView) {
                // A ListView that is not a VFastListView matches no branch here.
                final VFastListView view = (com.torviria.widget.scrollbar.VFastListView) contentView;
                // DocumentHelper gets code 11 here and code 12 for the scroll view below, with
                // null as the third argument in both cases.
                delegate = new DocumentHelper(11, view, null);
            } else if (contentView instanceof VFastScrollView) {
                final VFastScrollView scrollView = (VFastScrollView) contentView;
                delegate = new DocumentHelper(12, scrollView, null);
            } else if (contentView instanceof VFastNestedScrollView) {
                final VFastNestedScrollView nestedScrollView = (VFastNestedScrollView) contentView;
                delegate = new NestedScrollViewScroller(nestedScrollView);
            }
        }
        final Rect padding = this.padding;
        // Each call creates a new ViewVisibilityAnimator over the container, so every FastScroller
        // gets its own show/hide flags.
        FastScroller fastScroll = new FastScroller(contentView, delegate, padding, thumbDrawable, thumbLightDrawable, popupStyler,
                new ViewVisibilityAnimator(container));
        return fastScroll;
    }

    /**
     * Creates the rect on first use and then zeroes all four sides, so repeated calls reuse one
     * Rect instance.
     */
    public void resetPadding() {
        if (padding == null) {
            padding = new Rect();
        }
        padding.set(0, 0, 0, 0);
    }

    /**
     * The thumb background is a rounded bar from createBackground with tailPos 0, which insets its
     * end side. It is colored from a resource.
     */
    public void initDrawables() {
        final Context context = container.getContext();
        final LayerDrawable thumbDrawableValue = PopupDrawables.createBackground(context, 0, context.getResources().getColor(R.color.torviria_vscrollbar_thumbDrawable_color_rom13_5));
        this.thumbDrawable = thumbDrawableValue;
        final Drawable thumbLightDrawableValue = context.getResources().getDrawable(R.drawable.torviria_scrollbar_vigour_fastscroll_thumb_light_rom13_0);
        this.thumbLightDrawable = thumbLightDrawableValue;
        // The styler is a static instance, so every controller shares the same one.
        final PopupViewStyler styler = PopupDrawables.styler;
        this.popupStyler = styler;
    }
}
