/*
 * Handles a snap-mode switch being toggled in a list row. The new state is stored in the snap-mode
 * fragment's checkedStates, at the slot that entryValues gives for this row's position. An
 * "assist_set" event is then logged with the snap type's name and "on" or "off".
 */
package zensavan;

import android.widget.CompoundButton;

import app.base.MultiTypeAdapter;

import com.ElreVan.Api.Fragment.ZWSnapModeFragment;
import com.ElreVan.Api.publicApi.ElreVan_Api_CollectInfo2;

import java.util.HashMap;

public final class SnapModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MultiTypeAdapter holder;
    public final int index;

    public SnapModeCheckedListener(MultiTypeAdapter holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MultiTypeAdapter adapter = this.holder;
        int position = this.index;
        // The row position and the state slot can differ, because entryValues maps each position
        // to the index used in checkedStates.
        int intValue = ((Integer) ((ZWSnapModeFragment) adapter.source).entryValues.get(position)).intValue();
        ((ZWSnapModeFragment) adapter.source).checkedStates.set(intValue, isChecked);
        ((ZWSnapModeFragment) adapter.source).getClass();
        String str = null;
        // Only positions 0 to 10 have a name, and any other position logs a null "data1". For
        // example, checking position 2 logs data1 "center" and data2 "on".
        switch (position) {
            case 0:
                str = "Endpoint";
                break;
            case 1:
                str = "midpoint";
                break;
            case 2:
                str = "center";
                break;
            case 3:
                str = "intersection";
                break;
            case 4:
                str = "node";
                break;
            case 5:
                str = "drop";
                break;
            case 6:
                str = "cut_off";
                break;
            case 7:
                str = "cut_in";
                break;
            case 8:
                str = "nearest";
                break;
            case 9:
                str = "quadrant";
                break;
            case 10:
                str = "parallel";
                break;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("data1", str);
        hashMap.put("data2", isChecked ? "on" : "off");
        ElreVan_Api_CollectInfo2.logEvent(2, "assist_set", hashMap);
    }
}
