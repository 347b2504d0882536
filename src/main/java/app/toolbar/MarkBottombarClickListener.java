/*
 * Handles clicks on the mark tools bottom bar. The mode stored at construction picks the branch:
 * mode 0 finishes the current drawing command, and any other value cancels it. The fragment is
 * read at click time, so its own mode decides between finishing and a premium check.
 */
package app.toolbar;

import android.view.View;

import app.base.ActionRunnable;

import com.ElreVan.Api.Fragment.ToolsBar.ZWMarkToolsBottombarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

public final class MarkBottombarClickListener implements View.OnClickListener {

    /**
     * 0 takes the done path in onClick. Any other value takes the cancel path.
     */
    public final int mode;
    public final ZWMarkToolsBottombarFragment fragment;

    public MarkBottombarClickListener(ZWMarkToolsBottombarFragment zWMarkToolsBottombarFragment, int i) {
        this.mode = i;
        this.fragment = zWMarkToolsBottombarFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ZWMarkToolsBottombarFragment zWMarkToolsBottombarFragment = this.fragment;
        switch (i) {
            case 0:
                // A non-zero fragment mode finishes the command through ZWDwgJni.done() and
                // returns the main toolbar to bar 0. Fragment mode 0 runs a premium check for the
                // "MarkTools_SmartVoice_Done" feature instead, and that path switches no bar here.
                if (zWMarkToolsBottombarFragment.mode != 0) {
                    ZWDwgJni.done();
                    zWMarkToolsBottombarFragment.mainToolsbar.enqueueBar(0, null);
                    return;
                } else {
                    ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(zWMarkToolsBottombarFragment.getActivity(), "MarkTools_SmartVoice_Done", new ActionRunnable(17));
                    return;
                }
            default:
                // Cancels the current command and queues bar 0, with no callback.
                ZWDwgJni.cancel();
                zWMarkToolsBottombarFragment.mainToolsbar.enqueueBar(0, null);
                return;
        }
    }
}
