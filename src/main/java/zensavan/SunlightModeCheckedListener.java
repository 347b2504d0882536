/*
 * Forwards each change of the switch's checked state straight to the native sunlight-mode toggle.
 */
package zensavan;

import android.widget.CompoundButton;

import com.ElreVan.Api.Jni.ZWDwgJni;

public final class SunlightModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ZWDwgJni.changeSunlightMode(isChecked);
    }
}
