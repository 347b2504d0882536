/*
 * Handles clicks on the settings screen's rows; each instance is bound to one row by its index and
 * to the settings fragment. Depending on the index, a click opens an option picker, flips the
 * default drawing unit, shows an about message, closes the screen, opens the snap-mode page, runs
 * a premium-gated action or opens the color picker. Both pickers are started with
 * startActivityForResult, so their results come back to the activity's onActivityResult under
 * request codes 3 and 1.
 */
package zensavan;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import app.base.UiTaskRunnable;
import app.reflect.ReflectionUtils;

import com.ElreVan.Api.Activity.ZWColorPickerActivity;
import com.ElreVan.Api.Activity.ZWZensaVanActivity;
import com.ElreVan.Api.Activity.ZWDwgOperationWithTitleActivity;
import com.ElreVan.Api.Fragment.ZWZensaVanFragment;
import com.ElreVan.Api.Fragment.ZWSnapModeFragment;
import com.ElreVan.Api.R;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;
import com.ElreVan.Api.publicApi.ElreVan_Api_Utility;

import java.util.ArrayList;

public final class ZensaVanClickListener implements View.OnClickListener {
    public final int index;
    public final ZWZensaVanFragment fragment;

    public ZensaVanClickListener(ZWZensaVanFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        boolean isIndexColor = false;
        ZWZensaVanFragment fragment = this.fragment;
        Intent intent;
        switch (i) {
            case 0:
                Intent optionIntent = new Intent(fragment.getActivity(), ZWDwgOperationWithTitleActivity.class);
                // The offered autosave intervals are 1, 5, 15 and 30. The stored string, "5" by
                // default, is parsed and looked up in this list, so "5" preselects index 1 and a
                // value not in the list gives -1. A non-numeric stored string makes parseInt
                // throw.
                ArrayList<Integer> arrayList = new ArrayList<>();
                arrayList.add(Integer.valueOf(1));
                arrayList.add(Integer.valueOf(5));
                arrayList.add(Integer.valueOf(15));
                arrayList.add(Integer.valueOf(30));
                int selectedIndex = arrayList.indexOf(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(fragment.getActivity()).getString(fragment.getResources().getString(R.string.ZWAutosaveIntervalKey), "5")));
                optionIntent.putIntegerArrayListExtra("OptionIndexArray", arrayList);
                optionIntent.putExtra("SelectedIndex", selectedIndex);
                optionIntent.putExtra("OptionTitle", R.string.AutosaveInteval);
                optionIntent.putExtra("OptionSuffix", fragment.getResources().getString(R.string.AutosaveUnit));
                optionIntent.putExtra("DissmissWhenSelect", true);
                fragment.getActivity().startActivityForResult(optionIntent, 3);
                return;
            case 1:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
                SharedPreferences.Editor editor = preferences.edit();
                // When no unit has been stored yet, the default is 0 for zh-CN and 1 otherwise.
                int defaultUnit = !ElreVan_Api_Utility.isZhCN() ? 1 : 0;
                Resources resources = fragment.getResources();
                int unitKeyId = R.string.ZWDefaultDrawingUnitKey;
                int unit = preferences.getInt(resources.getString(unitKeyId), defaultUnit);
                // toggles the stored unit between 0 and 1
                editor.putInt(fragment.getResources().getString(unitKeyId), 1 - unit);
                // commit() writes synchronously, so the new value is stored before
                // updateUnitSelection() and the message run.
                editor.commit();
                fragment.updateUnitSelection();
                ReflectionUtils.showMessage2(R.string.DefaultFileChangedTips);
                // The logged flag comes from the value read before the flip: a stored 0 becomes 1
                // and logs false.
                ZWZensaVanFragment.logSettingEvent(fragment, "unit", unit == 1);
                return;
            case 2:
                ElreVan_Api_Utility.showMessage(fragment.getActivity(), fragment.getString(R.string.About), fragment.getString(R.string.AboutPromt), 0);
                return;
            case 3:
                fragment.getActivity().finish();
                return;
            case 4:
                FragmentTransaction beginTransaction = fragment.getActivity().getFragmentManager().beginTransaction();
                ZWSnapModeFragment snapModeFragment = new ZWSnapModeFragment();
                beginTransaction.replace(R.id.FragmentContainer, snapModeFragment, "SnapModeFragment");
                // Adding the transaction to the back stack lets Back return from the snap-mode
                // page to the page it replaced.
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();
                return;
            case 5:
                ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(fragment.getActivity(), "ZensaVan_Precision", new UiTaskRunnable(7, this));
                return;
            default:
                long color = ((ZWZensaVanActivity) fragment.getActivity()).pickedColorIndex;
                // A pickedColorIndex of -1 sends the RGB value with IsIndexColor false. Any other
                // value is sent as an index color with IsIndexColor true.
                if (color == -1) {
                    color = ((ZWZensaVanActivity) fragment.getActivity()).colorRgb;
                } else {
                    isIndexColor = true;
                }
                intent = new Intent(fragment.getActivity(), ZWColorPickerActivity.class);
                intent.putExtra("PickForEntity", true);
                intent.putExtra("Color", color);
                intent.putExtra("IsIndexColor", isIndexColor);
                fragment.getActivity().startActivityForResult(intent, 1);
                return;
        }
    }
}
