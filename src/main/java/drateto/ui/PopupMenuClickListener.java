/*
 * Forwards a toolbar menu click to a plain click listener, passing the title view's popup view as
 * the clicked view, but only for item id 65521.
 */
package drateto.ui;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.VToolbarInternal;

import com.vivo.alldocuments.widget.CommonTitleView;

public final class PopupMenuClickListener implements VToolbarInternal.OnMenuItemClickListener {
    public final View.OnClickListener clickListener;
    public final CommonTitleView titleView;

    public PopupMenuClickListener(CommonTitleView titleView, View.OnClickListener clickListener) {
        this.titleView = titleView;
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menu) {
        if (menu.getItemId() == 65521) {
            View popupView = this.titleView.getPopupView();
            this.clickListener.onClick(popupView);
        }
        // True is returned for every item, so the toolbar treats all clicks as handled, even
        // unmatched ones.
        return true;
    }
}
