/*
 * Click handler for an RVCommonAdapter row: it reads the holder's adapter position when the click
 * happens and forwards the view and that position to the adapter's callback.
 */
package app.ui.adapter;

import android.view.View;

import com.vivo.alldocuments.activity.storage.adapter.RVCommonAdapter;
import com.vivo.alldocuments.activity.storage.adapter.RVCommonViewHolder;

public final class AdapterClickListener implements View.OnClickListener {
    public final RVCommonAdapter adapter;
    public final RVCommonViewHolder viewHolder;

    public AdapterClickListener(RVCommonAdapter adapter, RVCommonViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        RVCommonAdapter adapter = this.adapter;
        RVCommonViewHolder viewHolder = this.viewHolder;
        // Clicks are ignored while no callback is registered.
        if (adapter.callback == null) {
            return;
        }
        // Read at click time, so it reflects the holder's position then, not when the listener was
        // made.
        int adapterPosition = viewHolder.getAdapterPosition();
        adapter.callback.onItemClick(view, adapterPosition);
    }
}
