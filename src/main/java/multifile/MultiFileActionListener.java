/*
 * Click handler for the multi-file screen whose action code, fixed at construction, selects the
 * behavior. Code 0 closes all files and finishes with RESULT_OK, code 1 returns the tapped
 * snapshot's file, and any other code removes the tapped entry. Positions in the activity's
 * snapshotListView are used directly as indices into the multi-file manager, so the list and the
 * manager must stay in the same order.
 */
package multifile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ElreVan.Api.MultiFile.ZWMultiFileActivity;
import com.ElreVan.Api.publicApi.ElreVan_Api_MultiFileManager;

public final class MultiFileActionListener implements View.OnClickListener {
    public final int action;
    public final ZWMultiFileActivity activity;

    public MultiFileActionListener(ZWMultiFileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ZWMultiFileActivity activity = this.activity;
        switch (action) {
            // Closes all files, then finishes with RESULT_OK and no data.
            case 0:
                ElreVan_Api_MultiFileManager.shareInstance().closeAllFile();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                return;
            case 1:
                // Child 0 of the snapshot list finishes with RESULT_CANCELED. Any other child
                // returns the path and metadata type that the manager holds at that same position.
                int indexOfChild = activity.snapshotListView.indexOfChild(view);
                if (indexOfChild == 0) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                } else {
                    String fileAtIndex = ElreVan_Api_MultiFileManager.shareInstance().fileAtIndex(indexOfChild);
                    int metaDataTypeAtIndex = ElreVan_Api_MultiFileManager.shareInstance().metaDataTypeAtIndex(indexOfChild);
                    Intent intent = new Intent();
                    intent.putExtra("FilePath", fileAtIndex);
                    intent.putExtra("MetaDataType", metaDataTypeAtIndex);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
                return;
            default:
                // For removal, the clicked view sits inside a RelativeLayout row. The row's index
                // is read before either removal, then the manager entry at that index is removed
                // and the row is taken out of the list, so both shrink together.
                RelativeLayout relativeLayout = (RelativeLayout) view.getParent();
                int parentIndex = activity.snapshotListView.indexOfChild(relativeLayout);
                ElreVan_Api_MultiFileManager.shareInstance().removeFileAtIndex(parentIndex);
                activity.snapshotListView.removeView(relativeLayout);
                return;
        }
    }
}
