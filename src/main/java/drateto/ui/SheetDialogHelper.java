/*
 * Holds the state of a bottom-sheet list dialog, which the item click listener reads on each tap.
 * That state is the adapter, items, recycler view, context and web bridge. updateSystemBars
 * recolors the dialog window's status bar for the current theme and goes fullscreen in landscape.
 * It does nothing unless the dialog exists and is showing.
 */
package drateto.ui;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.document.DeviceInfoUtils;
import app.document.FontAndNavBarUtils;
import app.task.FenbevoDownloadCallback;

import com.vivo.alldocuments.R;
import com.vivo.alldocuments.activity.BaseActivity;
import com.vivo.alldocuments.activity.fenbevo.adapter.DrateToAdapter;

import java.util.List;

import sheet.BottomSheetDialog;

public final class SheetDialogHelper {
    public DrateToAdapter adapter;
    public BottomSheetDialog dialog;
    public List filesInfo;
    public RecyclerView recyclerView;
    public Context context;
    public FenbevoDownloadCallback webBridge;

    static {
        // Evaluated for their side effects only; the results are not kept.
        FontAndNavBarUtils.dpToPx(340.0F);
        FontAndNavBarUtils.dpToPx(320.0F);
    }

    public final void updateSystemBars() {
        BottomSheetDialog tempBottomSheetDialog = dialog;
        if (tempBottomSheetDialog != null && tempBottomSheetDialog.isShowing()) {
            Window window = dialog.getWindow();
            window.setStatusBarColor(ContextCompat.getColor(context, R.color.office_background_color));
            int visibility = window.getDecorView().getSystemUiVisibility();
            int lightStatusBar = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // In dark mode (the context is a BaseActivity with isDarkMode set), the
            // light-status-bar bit is cleared for light icons; otherwise it is set for dark icons.
            int newVisibility = context instanceof BaseActivity && ((BaseActivity) context).isDarkMode
                    ? visibility & ~lightStatusBar : visibility | lightStatusBar;
            if (DeviceInfoUtils.isLandscapeWindow()) {
                // Landscape windows also go fullscreen with sticky immersive mode, so bars swiped
                // into view hide again.
                newVisibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            window.getDecorView().setSystemUiVisibility(newVisibility);
        }
    }
}
