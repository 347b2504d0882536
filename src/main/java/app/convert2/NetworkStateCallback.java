/*
 * Relays connectivity changes to listeners held by a ViewportHelper. A capability change cancels
 * the holder's pending loss runnable. It then pushes 2 for cellular or 1 for Wi-Fi to every
 * listener, but only when the value differs from the last one. A lost network schedules that
 * runnable on the main handler after 2000 ms.
 */
package app.convert2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import alldocs.logging.AllDocsLog;
import com.vivo.alldocuments.application.OfficeApplication;

import java.util.ArrayList;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Supplies the lock object, the listener list, the last pushed value and the delayed runnable.
     */
    public final ViewportHelper callbackHolder;

    public NetworkStateCallback(ViewportHelper callbackHolder) {
        this.callbackHolder = callbackHolder;
    }

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        AllDocsLog.debug("NetWorkState", "onAvailable: 1 " + network);

    }

    //有网状态变更时调用
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities);
        // If both transports are present, listeners get 2 and then 1, so the stored value ends at
        // 1.
        boolean hasTransportWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        boolean hasTransportCell = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
        AllDocsLog.debug("NetWorkState", "onCapabilitiesChanged: wifi = " + hasTransportWifi + " cell = " + hasTransportCell);
        // A capability change within 2000 ms of onLost stops the scheduled runnable from running.
        OfficeApplication.mainHandler.removeCallbacks((Runnable) this.callbackHolder.activityRef);
        synchronized (this.callbackHolder.view) {
            if (hasTransportCell) {
                ViewportHelper viewportHelper = this.callbackHolder;
                // Repeated callbacks for the same transport stay silent; listeners are called
                // while the lock is held.
                if (viewportHelper.lastHeight != 2) {
                    viewportHelper.lastHeight = 2;
                    ArrayList<StateListener> arrayList = (ArrayList<StateListener>) viewportHelper.listeners;
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        StateListener stateListener = arrayList.get(i);
                        if (stateListener != null) {
                            stateListener.onResult(this.callbackHolder.lastHeight);
                        }
                    }
                }
            }
            if (hasTransportWifi) {
                ViewportHelper viewportHelper2 = this.callbackHolder;
                if (viewportHelper2.lastHeight != 1) {
                    viewportHelper2.lastHeight = 1;
                    ArrayList<StateListener> arrayList2 = (ArrayList<StateListener>) viewportHelper2.listeners;
                    int size2 = arrayList2.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        StateListener stateListener2 = arrayList2.get(i2);
                        if (stateListener2 != null) {
                            stateListener2.onResult(this.callbackHolder.lastHeight);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onLost(Network network) {
        super.onLost(network);
        AllDocsLog.debug("NetWorkState", "onLost: 1 " + network);

        OfficeApplication.mainHandler.postDelayed((Runnable) this.callbackHolder.activityRef, 2000L);
    }
}
