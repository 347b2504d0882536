/*
 * Main-thread progress update chosen by kind: kind 0 moves the image export task, kind 1 the save
 * task, and kinds 2 and 3 the PDF export task, each through updateProgress and setHolderProgress
 * with the same value. Any other kind treats owner as a FileExplorerActivity and passes the value
 * to updateLayoutForScreenHeight.
 */
package app.file;

import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;

public final class ProgressUpdater implements Runnable {
    /**
     * A ProgressCallback for kind 0, an OpenCallback for kinds 1 to 3 and a FileExplorerActivity
     * otherwise; a mismatch fails with ClassCastException.
     */
    public final Object owner;
    public final int progress;
    public final int kind;

    public ProgressUpdater(Object object, int n, int n2) {
        this.kind = n2;
        this.owner = object;
        this.progress = n;
    }

    @Override
    public final void run() {
        int n = this.progress;
        switch (this.kind) {
            case 0: {
                OfficeActivity officeActivity = ((ProgressCallback) this.owner).activity;
                // Posted by ProgressCallback.onScrollEnded when its kind is 1.
                officeActivity.exportImageTask.updateProgress(n);
                officeActivity.exportImageTask.setHolderProgress(n);
                return;
            }
            case 1: {
                OfficeActivity officeActivity = ((OpenCallback) this.owner).activity;
                officeActivity.saveTask.updateProgress(n);
                officeActivity.saveTask.setHolderProgress(n);
                return;
            }
            case 2: {
                OfficeActivity officeActivity = ((OpenCallback) this.owner).activity;
                officeActivity.exportPdfTask.updateProgress(n);
                officeActivity.exportPdfTask.setHolderProgress(n);
                return;
            }
            case 3: {
                OfficeActivity officeActivity = ((OpenCallback) this.owner).activity;
                officeActivity.exportPdfTask.updateProgress(n);
                officeActivity.exportPdfTask.setHolderProgress(n);
                return;
            }
            default: {
                FileExplorerActivity fileExplorerActivity = (FileExplorerActivity) this.owner;
                int spaceSize = FileExplorerActivity.SPACE_18DP;
                fileExplorerActivity.updateLayoutForScreenHeight(n);
                return;
            }
        }
    }
}
