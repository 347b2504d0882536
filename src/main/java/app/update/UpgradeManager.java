/*
 * Runs an update query through the upgrade library and initializes the library first if needed.
 * queryUpgrade calls initUpgrade while the initialized flag is unset. initUpgrade sets night mode
 * and global theme support on the builder before initialize, then sets the flag. The query result
 * goes to an UpgradeResultHandler with mode 1.
 */
package app.update;

import com.vivo.alldocuments.application.OfficeApplication;
import com.vivo.upgradelibrary.UpgrageModleHelper;
import com.vivo.upgradelibrary.common.interfaces.NightMode;

public abstract class UpgradeManager {
    public static boolean initialized;

    public static void queryUpgrade() {
        if (!initialized) {
            initUpgrade(OfficeApplication.instance);
        }
        if (initialized) {
            UpgrageModleHelper.getInstance().doQueryProgress(null, new UpgradeResultHandler(1), null);
        }
    }

    public static void initUpgrade(OfficeApplication applicationContext) {
        UpgrageModleHelper.getInstance().getBuilder().setNightMode(NightMode.CUSTOM_NIGHT_MODE);
        UpgrageModleHelper.getInstance().getBuilder().setIsSupportGlobalTheme(false);
        UpgrageModleHelper.getInstance().initialize(applicationContext, new VaidIdentifier(applicationContext));
        initialized = true;
    }
}
