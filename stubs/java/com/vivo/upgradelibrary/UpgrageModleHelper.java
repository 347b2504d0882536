// Stand-in for the vendor app-upgrade SDK's entry point (com.vivo.upgradelibrary, not served by
// any registry). There is no upgrade server here: a query always answers "no update" (stat 0),
// so the app never downloads or installs anything.
package com.vivo.upgradelibrary;

import android.content.Context;

import com.vivo.upgradelibrary.common.bean.Identifier;
import com.vivo.upgradelibrary.common.interfaces.OnUpgradeQueryListener;
import com.vivo.upgradelibrary.upmode.appdialog.AppUpdateInfo;

public final class UpgrageModleHelper {
    private static final UpgrageModleHelper INSTANCE = new UpgrageModleHelper();
    private final Builder builder = new Builder();
    private Context context;
    private Identifier identifier;

    public static UpgrageModleHelper getInstance() {
        return INSTANCE;
    }

    public Builder getBuilder() {
        return builder;
    }

    public void initialize(Context context, Identifier identifier) {
        this.context = context;
        this.identifier = identifier;
    }

    /** Answers at once with stat 0: no newer version is known. */
    public void doQueryProgress(Object mode, OnUpgradeQueryListener listener, Object extra) {
        if (listener != null) {
            AppUpdateInfo info = new AppUpdateInfo();
            info.stat = 0;
            listener.onUpgradeQueryResult(info);
        }
    }

    /** Nothing to download without an upgrade server. */
    public void doDownloadProgress(AppUpdateInfo info) {
    }

    public static final class Builder {
        public int nightMode;
        public boolean supportGlobalTheme = true;

        public Builder setNightMode(int nightMode) {
            this.nightMode = nightMode;
            return this;
        }

        public Builder setIsSupportGlobalTheme(boolean support) {
            this.supportGlobalTheme = support;
            return this;
        }
    }
}
