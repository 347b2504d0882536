/*
 * Handles a tap on one of ItemPopupWindow's options. It looks up the PopupItem at this listener's
 * index, hands that item's id to the popup's callback through onMoreOrExport, then dismisses the
 * popup.
 */
package com.ElreVan.Api.View;

import android.view.View;

import app.base.DwgViewerCallback;

public final class PopupItemClickListener implements View.OnClickListener {
    public final int index;
    public final ItemPopupWindow popup;

    public PopupItemClickListener(ItemPopupWindow popup, int index) {
        this.index = index;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        ItemPopupWindow popup = this.popup;
        // Indexes 0 and 1 read those positions, and any other index reads position 2. The callback
        // must be a DwgViewerCallback.
        switch(index) {
            case 0:
                PopupSelectCallback callback = popup.callback;
                int itemId = ((PopupItem)popup.items.get(0)).id;
                ((DwgViewerCallback)callback).onMoreOrExport(itemId);
                popup.dismiss();
                break;
            case 1:
                callback = popup.callback;
                itemId = ((PopupItem)popup.items.get(1)).id;
                ((DwgViewerCallback)callback).onMoreOrExport(itemId);
                popup.dismiss();
                break;
            default:
                callback = popup.callback;
                itemId = ((PopupItem)popup.items.get(2)).id;
                ((DwgViewerCallback)callback).onMoreOrExport(itemId);
                popup.dismiss();
        }

    }
}
