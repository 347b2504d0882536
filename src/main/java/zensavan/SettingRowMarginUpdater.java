/*
 * Finds the fragment tagged "ZensaVanFragment" in the current activity and sets the right margin
 * of the file-unit row's subtitle to the current width of fileUnitGroup. Nothing happens if that
 * fragment or the row is absent.
 */
package zensavan;

import android.app.Fragment;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ElreVan.Api.Activity.ZWZensaVanActivity;
import com.ElreVan.Api.Fragment.ZWZensaVanFragment;
import com.ElreVan.Api.View.ZWSettingRow;

public final class SettingRowMarginUpdater implements Runnable {
    @Override
    public final void run() {
        Fragment findFragmentByTag = ((ZWZensaVanActivity) ZWZensaVanActivity.activityHolder.getActivity()).getFragmentManager().findFragmentByTag("ZensaVanFragment");
        if (findFragmentByTag != null) {
            ZWZensaVanFragment fragment = (ZWZensaVanFragment) findFragmentByTag;
            ZWSettingRow settingRow = fragment.fileUnitRow;
            if (settingRow != null) {
                // The cast requires the subtitle's parent to be a ConstraintLayout.
                // setLayoutParams afterwards makes the view pick up the new margin.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) settingRow.getSubTitleView().getLayoutParams();
                marginLayoutParams.rightMargin = fragment.fileUnitGroup.getWidth();
                fragment.fileUnitRow.getSubTitleView().setLayoutParams(marginLayoutParams);
            }
        }
    }
}
