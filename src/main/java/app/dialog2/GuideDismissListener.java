/*
 * Click handler that closes either the file exit dialog or a guide overlay, depending on mode. The
 * flag decides the extra step: popping the newly added current file, or dismissing the guide.
 */
package app.dialog2;

import android.view.View;

import app.base.DwgViewerCallback;

import com.ElreVan.Api.Fragment.Dialog.ZWFileExitFragment;
import com.ElreVan.Api.View.ViewActionCallback;
import com.ElreVan.Api.View.ZWGuideView;
import com.ElreVan.Api.publicApi.ElreVan_Api_ApplicationContext;

public final class GuideDismissListener implements View.OnClickListener {

    public final Object target;
    public final boolean flag;
    public final int mode;

    public GuideDismissListener(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ZWFileExitFragment fragment = (ZWFileExitFragment) target;
                fragment.getDialog().dismiss();
                ElreVan_Api_ApplicationContext instance = ElreVan_Api_ApplicationContext.getInstance();
                // The current file is popped only when the flag is set and the application context
                // reports a new file.
                if (flag && instance.hasNewFile()) {
                    instance.popCurrentFile();
                }
                break;
            }
            default: {
                ZWGuideView guideView = (ZWGuideView) target;
                ViewActionCallback callback = guideView.actionCallback;
                // The action callback runs before the guide is dismissed, whether or not flag is
                // set.
                if (callback != null) {
                    ((DwgViewerCallback) callback).onAction();
                }
                if (flag) {
                    guideView.dismissGuide();
                }
                break;
            }
        }
    }
}
