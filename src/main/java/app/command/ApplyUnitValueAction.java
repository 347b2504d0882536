/*
 * Pushes one value and unit code into the unit toolbars of the main toolbar fragment. It first
 * queues toolbar changes through enqueueBar. It then calls setValue on unitViewToolsbar, on the
 * measure toolbar's unitFragment only while the measure toolbar is current, and on
 * unitEditorToolsbar, skipping any that are null.
 */
package app.command;

import com.ElreVan.Api.Fragment.ToolsBar.ZWAbstractUnitEditorToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWMainToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWToolsbarFragment;
import com.ElreVan.Api.Fragment.ToolsBar.ZWUnitToolsbarFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;

/** 切换到“单位编辑”工具条，并把数值与单位同步到相关工具条。 */
public final class ApplyUnitValueAction extends ActionTask {
    public final double value;
    public final int unit;

    public ApplyUnitValueAction(double value, int unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public final void execute() {
        ZWMainToolsbarFragment mainToolsbarFragment = ZWDwgJni.getActivity().getMainToolsbarFragment();
        // With selectedBarIndex 3 and a non-empty pick-first set, bar 10 is queued before the
        // check below.
        if (mainToolsbarFragment.selectedBarIndex == 3 && !ZWDwgJni.isPickFistEmpty()) {
            mainToolsbarFragment.enqueueBar(10, null);
        }
        int barIndex = mainToolsbarFragment.currentBarIndex;
        // Bar 21 is queued unless the current bar is already 21 or 22.
        if (barIndex != 21 && barIndex != 22) {
            mainToolsbarFragment.enqueueBar(21, null);
        }
        ZWUnitToolsbarFragment unitViewToolsbar = mainToolsbarFragment.unitViewToolsbar;
        double value = this.value;
        int unit = this.unit;
        if (unitViewToolsbar != null) {
            unitViewToolsbar.setValue(value, unit);
        }
        ZWToolsbarFragment currentToolsbar = mainToolsbarFragment.currentToolsbar;
        // Identity comparison: only the exact measureToolsbar instance counts as current.
        if (currentToolsbar != null && currentToolsbar == mainToolsbarFragment.measureToolsbar) {
            ZWUnitToolsbarFragment measureUnitToolsbar = mainToolsbarFragment.measureToolsbar.unitFragment;
            if (measureUnitToolsbar != null) {
                measureUnitToolsbar.setValue(value, unit);
            }
        }
        ZWAbstractUnitEditorToolsbarFragment unitEditorToolsbar = mainToolsbarFragment.unitEditorToolsbar;
        if (unitEditorToolsbar != null) {
            unitEditorToolsbar.setValue(value, unit);
        }
    }
}
