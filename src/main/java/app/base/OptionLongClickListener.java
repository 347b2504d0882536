/*
 * Answers a long press on a popup list row and closes the popup. It returns that row's entry from
 * optionIndexes as the OptionIndex extra, with result code 1.
 */
package app.base;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ElreVan.Api.Activity.ZWOptionPopupActivity;

import java.io.Serializable;

// Long-click on an option item: pass the item's OptionIndex back to caller and finish
public final class OptionLongClickListener implements AdapterView.OnItemLongClickListener {
    public final ZWOptionPopupActivity activity;

    public OptionLongClickListener(ZWOptionPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent();
        intent.putExtra("OptionIndex", (Serializable) activity.optionIndexes.get(i));
        activity.setResult(1, intent);
        activity.finish();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
