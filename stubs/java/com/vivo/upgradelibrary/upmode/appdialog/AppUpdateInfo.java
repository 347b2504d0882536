// Stand-in for the vendor app-upgrade SDK's query result (not served by any registry): stat 210
// means a newer version exists.
package com.vivo.upgradelibrary.upmode.appdialog;

public class AppUpdateInfo {
    public int stat;
}
