/*
 * Reacts to a settings change by rebuilding the inset listener for the task bar. A pageType of 0
 * treats the activity as an OfficeActivity and installs a TaskBarInsetsListener on its decor view.
 * Any other value treats it as a FileExplorerActivity and installs a FileExplorerInsetsListener on
 * its root layout. Both paths read whether the task bar shows and take its height from the
 * pref_task_bar_height system setting, falling back to a class default. A listener is installed
 * only when the navigation bar is on the upper side; otherwise the values are just logged.
 */
package app.file;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import alldocs.logging.AllDocsLog;
import app.document.FontAndNavBarUtils;
import app.explorer.FileExplorerInsetsListener;
import com.vivo.alldocuments.activity.OfficeActivity;
import com.vivo.alldocuments.activity.storage.FileExplorerActivity;
import com.vivo.alldocuments.application.OfficeApplication;

import vivo.util.VLog;

public final class TaskBarObserver extends ContentObserver {
    public final FragmentActivity activity;
    public final int pageType;

    public TaskBarObserver(FragmentActivity activity, Handler handler, int pageType) {
        super(handler);
        this.pageType = pageType;
        this.activity = activity;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        switch (this.pageType) {
            case 0:
                super.onChange(selfChange);
                try {
                    boolean isTaskBarShownForOthers = OfficeActivity.isTaskBarShownForOthers();
                    AllDocsLog.debug("OfficeActivity", "taskbar: show = " + isTaskBarShownForOthers);
                    int taskBarHeight = OfficeActivity.DEFAULT_TASK_BAR_HEIGHT;
                    try {
                        // If the setting is missing or unreadable, the default height is kept; the
                        // exception is swallowed, so the show flag read above still applies.
                        taskBarHeight = Settings.System.getInt(OfficeApplication.instance.getContentResolver(), "pref_task_bar_height");
                    } catch (Exception ignored) {
                    }
                    AllDocsLog.debug("OfficeActivity", "taskbar: height = " + taskBarHeight);
                    // The cast needs pageType 0 to come with an OfficeActivity; a mismatch throws
                    // ClassCastException, which the outer catch logs.
                    OfficeActivity officeActivity = (OfficeActivity) this.activity;
                    if (FontAndNavBarUtils.isNavBarUpSide()) {
                        View decorView = officeActivity.getWindow().getDecorView();
                        // Setting the listener replaces any earlier one, so only the latest state
                        // and height apply to later inset passes.
                        decorView.setOnApplyWindowInsetsListener(new TaskBarInsetsListener(isTaskBarShownForOthers, decorView, taskBarHeight));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    VLog.w("OfficeActivity", "AllDocumentsWarn- taskbar show SettingNotFoundException", e);
                    return;
                }
            default:
                super.onChange(selfChange);
                try {
                    boolean isLauncherTaskBarShown = FileExplorerActivity.isLauncherTaskBarShown();
                    AllDocsLog.debug("FileExplorerActivity", "taskbar: show = " + isLauncherTaskBarShown);
                    // Same steps as above with the file explorer's default height and its root
                    // layout; a wrong activity type is caught and logged below.
                    int taskBarHeight = FileExplorerActivity.SIZE_48DP;
                    try {
                        taskBarHeight = Settings.System.getInt(OfficeApplication.instance.getContentResolver(), "pref_task_bar_height");
                    } catch (Exception ignored) {
                    }
                    AllDocsLog.debug("FileExplorerActivity", "taskbar: height = " + taskBarHeight);
                    FileExplorerActivity explorerActivity = (FileExplorerActivity) this.activity;
                    if (FontAndNavBarUtils.isNavBarUpSide()) {
                        explorerActivity.mRootLayout.setOnApplyWindowInsetsListener(new FileExplorerInsetsListener(explorerActivity, isLauncherTaskBarShown, taskBarHeight));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    VLog.w("FileExplorerActivity", "AllDocumentsWarn- taskbar show SettingNotFoundException", e);
                    return;
                }
        }
    }
}
