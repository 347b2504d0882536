/*
 * Handles a dialog button for an AnalysisLoadHolder, choosing what to do by the action code.
 * Action 0 tears down the conversion and kills the process, while any other value records that the
 * notification hint was shown and may send the task to the background.
 */
package app.download;

import app.convert2.AnnexRequest;
import app.convert2.DebugLog;

import app.document.SharedConfig;

import android.content.DialogInterface;
import android.view.View;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final AnalysisLoadHolder holder;

    public ExitDialogClickListener(AnalysisLoadHolder analysisLoadHolder, int action) {
        this.action = action;
        this.holder = analysisLoadHolder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        AnalysisLoadHolder analysisLoadHolder = this.holder;
        switch (action) {
            case 0:
                // The converter is released only if one exists, then the shared holder's
                // conversion is cancelled, all before the process exits.
                AnnexRequest converter = analysisLoadHolder.converter;
                if (converter != null) {
                    converter.release();
                }
                DebugLog.defaultHolder.cancelConvert();
                analysisLoadHolder.activity.finishAndRemoveTask();
                System.exit(0);
                return;
            default:
                // The flag is stored on every call, but the task moves to the back only while
                // loadingLayout is VISIBLE or INVISIBLE, not GONE.
                SharedConfig.preferences.putBoolean("has_show_lead_to_notification", true);
                if (analysisLoadHolder.loadingLayout.getVisibility() != View.GONE) {
                    analysisLoadHolder.activity.moveTaskToBack(true);
                    return;
                }
                return;
        }
    }
}
