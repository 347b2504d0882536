/*
 * Stores a checkbox's new state, chosen by kind. Kinds 0 and 1 write the search full-match and
 * match-case flags to the default shared preferences of a ZWDwgOperationActivity. Any other kind
 * only sets autoSaveChecked on a LaunchActivity.
 */
package app.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.ElreVan.Api.Activity.ZWDwgOperationActivity;
import com.vivo.alldocuments.activity.launch.LaunchActivity;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Decides how activity is cast. The activity passed in must be of the type its kind expects,
     * or the cast throws ClassCastException.
     */
    public final int kind;
    public final Activity activity;

    public CheckChangeListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor;
        switch (kind) {
            case 0:
                ZWDwgOperationActivity act0 = (ZWDwgOperationActivity) this.activity;
                editor = PreferenceManager.getDefaultSharedPreferences(act0).edit();
                editor.putBoolean("SearchText_FullMatch", isChecked);
                // commit writes synchronously, so the flag is stored before the listener returns.
                editor.commit();
                return;
            case 1:
                ZWDwgOperationActivity act1 = (ZWDwgOperationActivity) this.activity;
                editor = PreferenceManager.getDefaultSharedPreferences(act1).edit();
                editor.putBoolean("SearchText_MatchCase", isChecked);
                editor.commit();
                return;
            default:
                LaunchActivity activity2 = (LaunchActivity) this.activity;
                activity2.autoSaveChecked = isChecked;
                return;
        }
    }
}
