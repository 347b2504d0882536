/*
 * Saves a switch's checked state to the default SharedPreferences under the row's prefKey, then
 * forwards the change to an optional wrapped listener.
 */
package com.ElreVan.Api.View;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

public final class PreferenceCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton.OnCheckedChangeListener listener;
    public final ZWSettingRow row;

    public PreferenceCheckListener(ZWSettingRow row, CompoundButton.OnCheckedChangeListener listener) {
        this.row = row;
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(button.getContext()).edit();
        editor.putBoolean(this.row.prefKey, isChecked);
        // commit writes synchronously, so the stored value is already in place when the wrapped
        // listener runs.
        editor.commit();
        CompoundButton.OnCheckedChangeListener listener = this.listener;
        if (listener != null) {
            listener.onCheckedChanged(button, isChecked);
        }

    }
}
