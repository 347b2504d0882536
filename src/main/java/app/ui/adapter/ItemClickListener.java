/*
 * Callback that receives a clicked view and its adapter position.
 */
package app.ui.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
