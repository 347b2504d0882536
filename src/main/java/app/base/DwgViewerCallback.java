package app.base;

import android.content.Intent;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Activity.ZWZensaVanActivity;
import com.ElreVan.Api.View.PopupSelectCallback;
import com.ElreVan.Api.View.ViewActionCallback;

/**
 * Viewer callbacks chosen by kind: 0 the more popup and 1 the export popup (onMoreOrExport with
 * the PopupItem id), 2 a tap on the edit-file guide and 3 its dismissal (onAction).
 */
public final class DwgViewerCallback implements PopupSelectCallback, ViewActionCallback {
    public final ZWDwgViewerActivity activity;
    public final int kind;

    public DwgViewerCallback(ZWDwgViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * More popup ids: 0 save as, 1 open with another app, 2 settings. Export popup ids are the
     * export types (0 image, 2 PDF), which start the export flow.
     */
    public final void onMoreOrExport(int id) {
        if (this.kind == 1) {
            this.activity.startExportFlow(true, id, 0);
            return;
        }
        switch (id) {
            case 0:
                this.activity.saveFileAs();
                return;
            case 1:
                this.activity.shareCurrentFile(false, -1);
                return;
            case 2:
                this.activity.startActivity(new Intent(this.activity, ZWZensaVanActivity.class));
                return;
            default:
        }
    }

    /**
     * Kind 2 passes the tap on to the button the guide points at; kind 3 follows the dismissed
     * guide with the edit-file prompt.
     */
    public final void onAction() {
        if (this.kind == 2) {
            if (this.activity.editFileGuide != null && this.activity.editFileGuide.targetView != null) {
                this.activity.editFileGuide.targetView.performClick();
            }
        } else if (this.kind == 3) {
            this.activity.showEditFileGuide();
        }
    }
}
