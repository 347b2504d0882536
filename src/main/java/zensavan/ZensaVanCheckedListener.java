/*
 * Handles the switches on the settings screen; each instance is bound to one switch by its index
 * and to the settings fragment. Most cases push the new state to the native drawing engine and log
 * a setting event named after the option. Some cases also show or hide a dependent row.
 */
package zensavan;

import android.view.View;
import android.widget.CompoundButton;

import app.base.ActionRunnable;
import app.base.UiTaskRunnable;

import com.ElreVan.Api.Activity.ZWDwgViewerActivity;
import com.ElreVan.Api.Fragment.ZWZensaVanFragment;
import com.ElreVan.Api.Jni.ZWDwgJni;
import com.ElreVan.Api.publicApi.ElreVan_Api_User;

public final class ZensaVanCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final ZWZensaVanFragment fragment;

    public ZensaVanCheckedListener(ZWZensaVanFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ZWZensaVanFragment fragment = this.fragment;
        switch (this.index) {
            case 0:
                // The interval row shows only while autosave is on.
                fragment.autosaveRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ZWZensaVanFragment.logSettingEvent(fragment, "autosavetime", isChecked);
                // After the visibility change and the log, a follow-up action is queued to run on
                // the UI thread.
                ZWDwgViewerActivity.sTaskQueue.runOnUiThread2(new ActionRunnable(18));
                return;
            case 1:
                // Turning this switch on is undone at once, and the button is handed to the
                // premium-feature check. setChecked(false) fires this listener again with false,
                // which takes the branch below and logs "multi-map" as off.
                if (isChecked) {
                    compoundButton.setChecked(false);
                    ElreVan_Api_User.shareInstance().checkPremiumFeatureAndRun(fragment.getActivity(), "MarkTools_AnnotationImage", new UiTaskRunnable(6, compoundButton, 0));
                    return;
                }
                ZWZensaVanFragment.logSettingEvent(fragment, "multi-map", Boolean.valueOf(false));
                return;
            case 2:
                ZWZensaVanFragment.logSettingEvent(fragment, "volume", isChecked);
                return;
            case 3:
                // The snap-mode row is shown only while object snap is on.
                fragment.snapRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                ZWDwgJni.setOSnap(isChecked);
                ZWZensaVanFragment.logSettingEvent(fragment, "capture", isChecked);
                return;
            case 4:
                ZWDwgJni.setSimulateMouseEnabled(isChecked);
                ZWZensaVanFragment.logSettingEvent(fragment, "mousee", isChecked);
                return;
            case 5:
                ZWDwgJni.setPositionViewVisible(isChecked);
                ZWZensaVanFragment.logSettingEvent(fragment, "coordinate", isChecked);
                return;
            case 6:
                // Polar tracking and ortho mode exclude each other: switching one on first
                // switches the other row off. The default branch below does the reverse, and it
                // also handles any index outside 0 to 6.
                if (isChecked && fragment.orthoModeRow.switchView.isChecked()) {
                    fragment.orthoModeRow.setChecked(false);
                }
                ZWDwgJni.setPolarTracker(isChecked);
                ZWZensaVanFragment.logSettingEvent(fragment, "polar_axis", isChecked);
                return;
            default:
                if (isChecked && fragment.polarTrackRow.switchView.isChecked()) {
                    fragment.polarTrackRow.setChecked(false);
                }
                ZWDwgJni.setOrthoMode(isChecked);
                ZWZensaVanFragment.logSettingEvent(fragment, "orthogonal", isChecked);
                return;
        }
    }
}
