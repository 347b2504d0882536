/*
 * Handles taps on the settings screen's rows, with the behavior fixed by the action code given at
 * construction: 0 checks for an app upgrade, 1 opens the info screen, and any other value opens
 * help and feedback. Each branch first reports a click event with its own target code. It then
 * shows a toast, queries the upgrade library or starts another activity from the owning settings
 * activity. Action 0 and the default branch ignore taps that FontAndNavBarUtils flags as repeated,
 * while action 1 runs on every tap.
 */
package app.settings;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.convert2.ViewportHolder;
import app.document.FontAndNavBarUtils;
import app.documents.DocumentIntentState;
import app.report.EventReport;
import app.update.UpgradeManager;
import app.update.UpgradeResultHandler;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.settings.OfficeSettingsActivity;
import com.vivo.alldocuments.activity.settings.help.HelpAndFeedbackActivity;
import com.vivo.alldocuments.activity.settings.info.OfficeInfoActivity;
import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.upgradelibrary.UpgradeConfigure;
import com.vivo.upgradelibrary.UpgrageModleHelper;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch; every value other than 0 and 1 falls to the help branch.
     */
    public final int action;
    public final OfficeSettingsActivity activity;

    public SettingsClickListener(OfficeSettingsActivity officeSettingsActivity, int action) {
        this.action = action;
        this.activity = officeSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        OfficeSettingsActivity officeSettingsActivity = this.activity;
        switch (action) {
            case 0:
                int upgradeDefault = OfficeSettingsActivity.DEFAULT_VALUE;
                officeSettingsActivity.getClass();
                if (!FontAndNavBarUtils.isRepeatedClick()) {
                    EventReport.reportClickTarget("3");
                    // A last height of zero from ViewportHolder.helper is treated as no network:
                    // the error toast is shown and no upgrade query is sent.
                    if (ViewportHolder.helper.getLastHeight() == 0) {
                        Toast.makeText(officeSettingsActivity, officeSettingsActivity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Initialize the upgrade library lazily, then query for an update
                        if (!UpgradeManager.initialized) {
                            UpgradeManager.initUpgrade(OfficeApplication.instance);
                        }
                        // The flag is checked again rather than assumed after initUpgrade, so the
                        // query is skipped whenever initialization left it false.
                        if (UpgradeManager.initialized) {
                            UpgrageModleHelper.getInstance()
                                    .doQueryProgress(UpgradeConfigure.getConfigure(67108864), new UpgradeResultHandler(0), null);
                        }
                        return;
                    }
                }
                return;
            case 1:
                int infoDefault = OfficeSettingsActivity.DEFAULT_VALUE;
                officeSettingsActivity.getClass();
                EventReport.reportClickTarget("4");
                Intent intent = new Intent(officeSettingsActivity, OfficeInfoActivity.class);
                // Forwards the data URI from the settings activity's own launch intent, together
                // with its isCad flag under "is_cad", so the info screen receives the same
                // document data.
                DocumentIntentState.writeIntent(intent, officeSettingsActivity.getIntent().getData());
                intent.putExtra("is_cad", officeSettingsActivity.isCad);
                officeSettingsActivity.startActivity(intent);
                return;
            default:
                int helpDefault = OfficeSettingsActivity.DEFAULT_VALUE;
                officeSettingsActivity.getClass();
                if (!FontAndNavBarUtils.isRepeatedClick()) {
                    EventReport.reportClickTarget("2");
                    officeSettingsActivity.startActivity(new Intent(officeSettingsActivity, HelpAndFeedbackActivity.class));
                    return;
                }
                return;
        }
    }
}
