/*
 * Handles a tap on a row of the bottom-sheet list held by SheetDialogHelper. It moves the single
 * selected flag from the previously flagged item to the tapped one, asks the web view to switch to
 * the tapped item's id, then cancels the dialog. The helper's adapter and dialog must be set
 * before any click arrives.
 */
package drateto.ui;

import android.view.View;

import alldocs.logging.AllDocsLog;
import app.task.DeviceUtils;
import app.ui.adapter.ItemClickListener;
import app.fenbevo.FenbevoData;
import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.selection.VRadioButton;
import com.vivo.alldocuments.activity.fenbevo.FenbevoActivity;
import com.vivo.alldocuments.activity.fenbevo.adapter.DrateToAdapter;

import java.util.Iterator;
import java.util.List;

public final class DrateToItemClickListener implements ItemClickListener {
    public final SheetDialogHelper helper;

    public DrateToItemClickListener(SheetDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onItemClick(View v, int position) {
        // The item is fetched before any check, so position must index the adapter's items even
        // when the view is not a VListContent.
        FenbevoData fileInfo = (FenbevoData) this.helper.adapter.items.get(position);
        if (v instanceof VListContent) {
            DrateToAdapter adapter = this.helper.adapter;
            VListContent vListContent = (VListContent) v;
            List list = adapter.items;
            if (DeviceUtils.isCollectionEmpty(list)) {
                AllDocsLog.debug("DrateToAdapter", "empty data");
            } else {
                // The loop keeps the index of the last flagged item it meets; -1 means none is
                // flagged, which skips the selection change.
                int selectedIndex = -1;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    FenbevoData item = (FenbevoData) it.next();
                    if (item.flag) {
                        selectedIndex = list.indexOf(item);
                    }
                }
                if (selectedIndex < 0 || selectedIndex >= list.size() || position < 0 || position >= list.size()) {
                    AllDocsLog.debug("DrateToAdapter", "out of index");
                } else if (selectedIndex != position) {
                    ((FenbevoData) list.get(selectedIndex)).flag = false;
                    adapter.notifyItemChanged(selectedIndex);
                    ((FenbevoData) list.get(position)).flag = true;
                    if (vListContent.getCustomWidget() instanceof VRadioButton) {
                        ((VRadioButton) vListContent.getCustomWidget()).setChecked(true);
                    }
                }
            }
        }
        if (this.helper.webBridge != null) {
            // For example an id of a1 builds the script switchSheet('a1'), which runs in the
            // activity's web view with no result callback.
            String str = "switchSheet('" + fileInfo.id + "')";
            // Reads a static field of FenbevoActivity; the value is not used.
            int initFlag = FenbevoActivity.DEFAULT_FLAG;
            this.helper.webBridge.activity.webView.evaluateJavascript(str, null);
        }
        if (this.helper.dialog.isShowing()) {
            this.helper.dialog.cancel();
        }
    }
}
