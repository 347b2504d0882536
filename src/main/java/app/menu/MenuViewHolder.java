/*
 * Carries the five views of one menu row. MenuAdapter.onCreateViewHolder fills the public fields
 * right after construction, and the static getters read them during binding. A holder is therefore
 * usable only after those assignments, and any id missing from the inflated layout leaves its
 * field null.
 */
package app.menu;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
	/**
	 * rootView is the inflated row view itself, the same view passed to the constructor.
	 */
	public View rootView;
	public View itemRoot;
	public View anchorView;
	public ImageButton iconView;
	public TextView titleView;


    public static View getItemRoot(MenuViewHolder holder) {
        return holder.itemRoot;
    }

    public static ImageButton getIcon(MenuViewHolder holder) {
        return holder.iconView;
    }

    public static View getRootView(MenuViewHolder holder) {
        return holder.rootView;
    }

    public static View getAnchorView(MenuViewHolder holder) {
        return holder.anchorView;
    }

    public static TextView getTitle(MenuViewHolder holder) {
        return holder.titleView;
    }

    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
