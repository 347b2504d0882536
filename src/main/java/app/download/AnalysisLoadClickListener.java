/*
 * Routes a view click to one of two exit paths chosen by the action code given at construction,
 * and the target object is cast to a different type on each path. Action 0 expects an
 * AnalysisLoadHolder: in most analysis states it asks the user to confirm before cancelling, while
 * in the four listed states it ends the process at once. Any other action expects a
 * ZWLoadingActivity and finishes its task.
 */
package app.download;

import android.view.View;

import app.util2.VivoUiUtils;

import com.vivo.alldocuments.business.load.OfficeAnalysisLoadHolder$Analysis;
import com.vivo.alldocuments.zw.ZWLoadingActivity;

public final class AnalysisLoadClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public AnalysisLoadClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                AnalysisLoadHolder analysisLoadHolder = (AnalysisLoadHolder) target;
                OfficeAnalysisLoadHolder$Analysis analysisState = analysisLoadHolder.analysisState;
                // In any state outside these four, the confirmation dialog decides; its action-0
                // listener releases the converter and exits only if the user confirms.
                if (analysisState != OfficeAnalysisLoadHolder$Analysis.FIVE_ANALYZING &&
                        analysisState != OfficeAnalysisLoadHolder$Analysis.DOC_LARGE_ERROR &&
                        analysisState != OfficeAnalysisLoadHolder$Analysis.DOC_ENCRYPT_ERROR &&
                        analysisState != OfficeAnalysisLoadHolder$Analysis.ANALYSIS_LIMIT_ERROR) {
                    ExitDialogClickListener exitDialogClickListener = new ExitDialogClickListener(analysisLoadHolder, 0);
                    VivoUiUtils.showCancelDialog(analysisLoadHolder.activity, exitDialogClickListener);
                    return;
                }
                analysisLoadHolder.activity.finishAndRemoveTask();
                // The process is killed here, so the return below is never reached.
                System.exit(0);
                return;
            default:
                ZWLoadingActivity loadingActivity = (ZWLoadingActivity) target;
                loadingActivity.finishAndRemoveTask();
                // The flag is set after finishAndRemoveTask has been called on the same activity.
                loadingActivity.backPressed = true;
                return;
        }
    }
}
