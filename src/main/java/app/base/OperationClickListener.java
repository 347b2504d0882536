/*
 * Handles the button clicks of the titled operation activity. The action code set at construction
 * decides whether the activity is cancelled or closed through its result-producing
 * finishWithResult path.
 */
package app.base;

import android.app.Activity;
import android.view.View;

import com.ElreVan.Api.Activity.ZWDwgOperationWithTitleActivity;

public final class OperationClickListener implements View.OnClickListener {

    public final int action;
    public final ZWDwgOperationWithTitleActivity activity;

    public OperationClickListener(ZWDwgOperationWithTitleActivity zWDwgOperationWithTitleActivity, int i) {
        action = i;
        activity = zWDwgOperationWithTitleActivity;
    }

    @Override
    public final void onClick(View view) {
        // Actions 0 and 1 both close with RESULT_CANCELED. Any other value goes through
        // finishWithResult.
        switch (action) {
            case 0:
                // No result Intent is set, so the caller receives only RESULT_CANCELED with no
                // extras.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            case 1:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            default:
                ZWDwgOperationWithTitleActivity.finishWithResult(activity);
        }
    }
}
