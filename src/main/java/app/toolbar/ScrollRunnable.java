/*
 * Applies the given scrollbar fading settings to the fragment's scroll view, shifts its scroll
 * position by one pixel, then posts a follow-up ViewerActionRunnable that carries this runnable
 * and the new position.
 */
package app.toolbar;

import app.base.ViewerActionRunnable;

import com.ElreVan.Api.Fragment.ToolsBar.ZWViewmodeToolsbarFragment;

public final class ScrollRunnable implements Runnable {
    public final ZWViewmodeToolsbarFragment fragment;
    public final boolean fadingEnabled;
    public final int fadeDuration;

    public ScrollRunnable(ZWViewmodeToolsbarFragment fragment, boolean fadingEnabled, int fadeDuration) {
        this.fragment = fragment;
        this.fadingEnabled = fadingEnabled;
        this.fadeDuration = fadeDuration;
    }

    @Override
    public final void run() {
        fragment.scrollView.setScrollbarFadingEnabled(fadingEnabled);
        fragment.scrollView.setScrollBarFadeDuration(fadeDuration);
        final int oldScrollY = fragment.scrollView.getScrollY();
        final int newScrollY;
        // The shift is always one pixel: up from any non-zero offset, or down to 1 from the top,
        // so 40 becomes 39 and 0 becomes 1.
        if (oldScrollY != 0) {
            newScrollY = oldScrollY - 1;
        } else {
            newScrollY = 1;
        }
        fragment.scrollView.scrollTo(
                0,
                newScrollY
        );

        fragment.scrollView.post(new ViewerActionRunnable(
                this,
                newScrollY,
                3
        ));
    }
}
