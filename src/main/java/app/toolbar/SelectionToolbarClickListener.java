/*
 * Handles clicks on the selection toolbar by ending the active drawing command, resetting the
 * selection and returning to bar 0. The end step depends on both the listener's mode and the
 * fragment's selected button, and the UI reset always follows it.
 */
package app.toolbar;

import android.view.View;

import com.ElreVan.Api.Fragment.ToolsBar.ZWSelectionToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;

public final class SelectionToolbarClickListener implements View.OnClickListener {

    public final int mode;
    public final ZWSelectionToolsbarFragment fragment;

    public SelectionToolbarClickListener(ZWSelectionToolsbarFragment zWSelectionToolsbarFragment, int i) {
        this.mode = i;
        this.fragment = zWSelectionToolsbarFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ZWSelectionToolsbarFragment zWSelectionToolsbarFragment = this.fragment;
        // A selectedButton of 0 clears every current command, in either mode. Otherwise mode 0
        // finishes the active command and any other mode cancels it.
        switch (i) {
            case 0:
                if (zWSelectionToolsbarFragment.selectedButton != 0) {
                    ZWDwgJni.done();
                } else {
                    ZWDwgJni.clearAllCurrentCommand();
                }
                // Runs after the command has ended, whichever branch ran. The selection resets to
                // button 0 and bar 0 is queued with no callback.
                zWSelectionToolsbarFragment.selectButton(0);
                zWSelectionToolsbarFragment.mainToolsbar.enqueueBar(0, null);
                return;
            default:
                if (zWSelectionToolsbarFragment.selectedButton != 0) {
                    ZWDwgJni.cancel();
                } else {
                    ZWDwgJni.clearAllCurrentCommand();
                }
                zWSelectionToolsbarFragment.selectButton(0);
                zWSelectionToolsbarFragment.mainToolsbar.enqueueBar(0, null);
                return;
        }
    }
}
