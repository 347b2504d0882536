/*
 * Refuses to start any action mode, because onCreateActionMode returns false and that cancels the
 * mode, so no contextual menu appears.
 */
package app.base;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

// Empty ActionMode.Callback — disables text selection/copy menus
public final class EmptyActionModeCallback implements ActionMode.Callback {
    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        // Returning false reports every item as unhandled.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
    }
}
