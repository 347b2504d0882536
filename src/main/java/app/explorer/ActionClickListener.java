package app.explorer;

import android.view.View;

import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

import app.report.EventReport;

/**
 * The picker's title and path clicks. Mode 0 is the title's back icon: one folder up, or closing
 * at the root, as the back key does. Mode 1 is the "Cancel" text: the picker closes without a
 * result. Mode 2 is the root path text: it goes back to the root folder.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final FileExplorerActivity activity;
    public final int mode;

    public ActionClickListener(FileExplorerActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                EventReport.reportClickAction(String.valueOf(2));
                activity.finish();
                activity.applyCloseAnimation();
                return;
            default:
                if (!activity.dirStack.isEmpty()) {
                    activity.navigateToDirectory(activity.dirStack.get(0));
                }
                return;
        }
    }
}
