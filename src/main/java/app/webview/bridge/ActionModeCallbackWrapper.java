/*
 * Wraps an existing action mode callback for a CommonWebView. Click, create and destroy events
 * pass straight through to the wrapped callback. A content rectangle request reaches the wrapped
 * callback only when it supports one; otherwise the base class default runs. When the menu is
 * prepared, the wrapped callback runs first, and then this class resets every item's visibility,
 * so its choice is the one that shows.
 */
package app.webview.bridge;

import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.vivo.ic.multiwebview.CommonWebView;

public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {
    /**
     * The wrapped callback. Every event is forwarded to it, so it must be non-null before the
     * action mode starts.
     */
    public final ActionMode.Callback callback;
    /**
     * Used only to reach resources when looking up the resource names of menu items.
     */
    public final CommonWebView webView;

    public ActionModeCallbackWrapper(CommonWebView commonWebView, ActionMode.Callback callback) {
        this.webView = commonWebView;
        this.callback = callback;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        return this.callback.onActionItemClicked(actionMode, menuItem);
    }

    @Override
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return this.callback.onCreateActionMode(actionMode, menu);
    }

    @Override
    public final void onDestroyActionMode(ActionMode actionMode) {
        this.callback.onDestroyActionMode(actionMode);
    }

    @Override
    public final void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        ActionMode.Callback delegate = this.callback;
        // A plain Callback has no content rect hook, so Callback2's default fills the rectangle
        // instead.
        if (delegate instanceof ActionMode.Callback2) {
            ((ActionMode.Callback2) delegate).onGetContentRect(mode, view, outRect);
        } else {
            super.onGetContentRect(mode, view, outRect);
        }
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // The wrapped callback's return value is ignored; this method always returns true.
        this.callback.onPrepareActionMode(actionMode, menu);
        int DEFAULT_FLAG = CommonWebView.DEFAULT_FLAG;
        CommonWebView webView = this.webView;
        int size = menu.size();
        // Hide items that have neither an id nor a resource name
        for (int i = 0; i < size; i++) {
            MenuItem mi = menu.getItem(i);
            if (mi != null) {
                int itemId = mi.getItemId();
                String resName = "";
                // Only non-zero ids are looked up, so an item with id 0 keeps the empty name and
                // is hidden. A non-zero id whose lookup throws stays visible, because the id alone
                // already fails the hide check.
                if (itemId != 0) {
                    try {
                        resName = webView.getResources().getResourceEntryName(itemId);
                    } catch (Resources.NotFoundException unused) {
                    }
                }
                if (itemId == 0 && TextUtils.isEmpty(resName)) {
                    mi.setVisible(false);
                } else {
                    // Setting visibility either way undoes any hiding the wrapped callback did for
                    // items that have an id.
                    mi.setVisible(true);
                }
            }
        }
        return true;
    }
}
