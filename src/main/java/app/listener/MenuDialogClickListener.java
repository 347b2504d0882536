/*
 * Runs the step that MenuItemClickListener held back behind an xspace dialog. Action 0 opens the
 * document URI in another app, and any other action saves the document in its original format.
 */
package app.listener;

import android.content.DialogInterface;

import com.vivo.alldocuments.activity.webdoc.WebDocActivity;

import app.document.FileUtils;

public final class MenuDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MenuItemClickListener owner;

    public MenuDialogClickListener(MenuItemClickListener menuItemClickListener, int i) {
        this.action = i;
        this.owner = menuItemClickListener;
    }

    /**
     * The button index i is not read, so the fixed action runs for whatever button this listener
     * is attached to.
     */
    public final void onClick(DialogInterface dialogInterface, int i) {
        int action = this.action;
        MenuItemClickListener menuItemClickListener = this.owner;
        switch (action) {
            case 0:
                FileUtils.openWithOtherApps(menuItemClickListener.activity, menuItemClickListener.activity.getIntent().getData());
                return;
            default:
                WebDocActivity.saveAsOrigin(menuItemClickListener.activity);
                return;
        }
    }
}
