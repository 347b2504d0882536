package app.base;

import android.app.Activity;
import android.view.View;

import com.ElreVan.Api.Activity.ZWOptionPopupActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

// Bottom sheet callback used in ZWOptionPopupActivity
// Finishes activity when sheet goes to STATE_HIDDEN
public final class SheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ZWOptionPopupActivity activity;

    public SheetDismissCallback(ZWOptionPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Any hide of the sheet cancels the popup with RESULT_CANCELED and finishes it.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
