/*
 * Settings row that inflates a title, subtitle, switch, detail view and separator and configures
 * them from XML attributes. The constructor sets both texts and hides the switch, detail and
 * separator unless their attributes are true. initSwitch then binds the switch to a boolean in the
 * default shared preferences, under a key read from a string resource, wrapping the caller's
 * listener.
 */
package com.ElreVan.Api.View;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ElreVan.Api.R;

public class ZWSettingRow extends ConstraintLayout {
    /**
     * Preference key set by initSwitch; null until then.
     */
    public String prefKey;
    public final View separatorView;
    public final ZWAutofitTextView subTitleView;
    public final View detailView;
    public final CheckBox switchView;
    public final TextView titleView;

    public ZWSettingRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.settingrow, this, true);
        this.titleView = (TextView) findViewById(R.id.settingTitle);
        this.subTitleView = (ZWAutofitTextView) findViewById(R.id.settingSubTitle);
        this.switchView = (CheckBox) findViewById(R.id.settingSwitchButton);
        this.detailView = findViewById(R.id.settingDetailView);
        this.separatorView = findViewById(R.id.settingSeparteView);
        TypedArray settingAttrs = context.obtainStyledAttributes(attrs, R.styleable.ZWSettingRow);
        // Returning here skips all attribute setup and leaves every part visible with empty texts.
        if (settingAttrs == null) {
            return;
        }
        this.titleView.setText(settingAttrs.getString(R.styleable.ZWSettingRow_settingTitle));
        this.subTitleView.setText(settingAttrs.getString(R.styleable.ZWSettingRow_settingSubTitle));
        // Each optional part is hidden when its attribute is absent, since every lookup defaults
        // to false.
        if (!settingAttrs.getBoolean(R.styleable.ZWSettingRow_switchSetting, false)) {
            this.switchView.setVisibility(View.GONE);
        }
        if (!settingAttrs.getBoolean(R.styleable.ZWSettingRow_detailSetting, false)) {
            this.detailView.setVisibility(View.GONE);
        }
        if (!settingAttrs.getBoolean(R.styleable.ZWSettingRow_settingShowSeperate, false)) {
            this.separatorView.setVisibility(View.GONE);
        }
        // The typed array goes back to the pool after the last read and must not be used after
        // this.
        settingAttrs.recycle();
    }

    /**
     * Reads the stored value, using value when the key is missing, and sets it on the switch
     * before attaching the new listener so that initial set does not reach it; returns the value
     * shown.
     */
    public final boolean initSwitch(Activity activity, int id, boolean value, CompoundButton.OnCheckedChangeListener listener) {
        this.prefKey = activity.getResources().getString(id);
        boolean checked = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(this.prefKey, value);
        this.switchView.setChecked(checked);
        this.switchView.setOnCheckedChangeListener(new PreferenceCheckListener(this, listener));
        return checked;
    }

    public void setChecked(boolean checked) {
        this.switchView.setChecked(checked);
    }

    public TextView getSubTitleView() {
        return this.subTitleView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }
}
