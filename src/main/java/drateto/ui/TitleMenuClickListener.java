/*
 * Forwards a toolbar menu click to a plain click listener, passing the item's action view, but
 * only for item id 0. Every click is reported as handled.
 */
package drateto.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.VToolbarInternal;

import com.vivo.alldocuments.widget.CommonTitleView;

public final class TitleMenuClickListener implements VToolbarInternal.OnMenuItemClickListener {
    public final View.OnClickListener clickListener;
    public final CommonTitleView titleView;

    public TitleMenuClickListener(CommonTitleView titleView, View.OnClickListener clickListener) {
        this.titleView = titleView;
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menu) {
        int menuId = menu.getItemId();
        if (menuId == 0) {
            // MenuItem.getActionView returns null for items without an action view, so the
            // listener must accept a null view.
            this.clickListener.onClick(menu.getActionView());
        }
        return true;
    }
}
