// Stand-in for the vendor app-upgrade SDK's query configuration (not served by any registry): it
// only carries the query flags the app passes to UpgrageModleHelper.doQueryProgress.
package com.vivo.upgradelibrary;

public final class UpgradeConfigure {
    public final int flags;

    private UpgradeConfigure(int flags) {
        this.flags = flags;
    }

    public static UpgradeConfigure getConfigure(int flags) {
        return new UpgradeConfigure(flags);
    }
}
