/*
 * Receives an upgrade query result and starts the library's download flow when the result's stat
 * equals 210; any other stat is ignored. The mode given at construction picks a switch branch, but
 * both branches do the same thing, so mode 0 and every other mode behave alike.
 */
package app.update;

import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

public final class UpgradeResultHandler implements OnUpgradeQueryListener {
    public final int mode;

    public UpgradeResultHandler(int i) {
        this.mode = i;
    }

    @Override
    public final void onUpgradeQueryResult(AppUpdateInfo appUpdateInfo) {
        switch (this.mode) {
            case 0:
                if (appUpdateInfo.stat == 210) {
                    UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo);
                    return;
                }
                return;
            default:
                if (appUpdateInfo.stat == 210) {
                    UpgrageModleHelper.getInstance().doDownloadProgress(appUpdateInfo);
                    return;
                }
                return;
        }
    }
}
