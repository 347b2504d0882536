/*
 * Item-click handler for two kinds of list, picked by the type given at construction: type 0 logs
 * an event named after the tapped row and passes the view to a badge click handler, while any
 * other type logs a layout event and switches the drawing to the tapped layout.
 */
package app.toolbar;

import android.view.View;
import android.widget.AdapterView;

import app.base.ToolbarActionRunnable;

import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;

import java.util.HashMap;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int type;

    public ItemClickListener(int type) {
        this.type = type;
    }


    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        switch (type) {
            case 0:
                String customEvent = null;
                // Rows 0, 1 and 2 map to the event names shown; any later row logs nothing but
                // still reaches the click handler below.
                if (position == 0) {
                    customEvent = "2jpeg";
                } else if (position == 1) {
                    customEvent = "2pdf";
                } else if (position == 2) {
                    customEvent = "2dwf";
                }

                if (customEvent != null) {
                    ElreVan_Api_CollectInfo2.logEvent(
                            0,
                            customEvent,
                            null
                    );
                }

                com.readystatesoftware.viewbadger.BadgeView.handleClick(view, new ToolbarActionRunnable(position, 6));
                return;
            default:
                HashMap<String, String> args = new HashMap<>();
                args.put("data1", "1");
                ElreVan_Api_CollectInfo2.logEvent(
                        2,
                        "layout",
                        args
                );
                // The list position is used directly as the layout index, so tapping row 2 selects
                // layout 2.
                ZWDwgJni.switchLayoutToIndex(position);
        }
    }
}
