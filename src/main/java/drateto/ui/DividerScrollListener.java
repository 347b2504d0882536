/*
 * Shows the divider only while the RecyclerView has content scrolled away above its top,
 * re-checking after every scroll event.
 */
package drateto.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.components.divider.VDivider;

public final class DividerScrollListener extends RecyclerView.OnScrollListener {
    public final VDivider divider;

    public DividerScrollListener(VDivider divider) {
        this.divider = divider;
    }

    @Override
    public final void onScrolled(
            RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // canScrollVertically(-1) is true when there is content above, so at the very top the
        // divider becomes GONE and frees its layout space rather than only hiding.
        if (recyclerView.canScrollVertically(-1)) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }
}
