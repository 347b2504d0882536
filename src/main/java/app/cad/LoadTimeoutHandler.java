/*
 * Keeps one value whose type depends on the constructor. The int constructor makes a LinkedHashSet
 * for kind 5 and a ConcurrentHashMap for any other kind; the Object constructor stores the value
 * it is given. onCancel casts the value to ZWLoadingActivity and removeCall casts it to Set, so
 * each method works only on an instance built with a matching value.
 */
package app.cad;

import drateto.ui.LoadingCallback;
import com.vivo.alldocuments.zw.ZWLoadingActivity;
import com.vivo.ic.webkit.DownloadListener;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Route;

public final class LoadTimeoutHandler implements LoadingCallback, DownloadListener {
    
    public final Object value;

    public LoadTimeoutHandler(int kind) {
        if (kind != 5) {
            this.value = new ConcurrentHashMap<>();
        } else {
            this.value = new LinkedHashSet<>();
        }
    }

    @Override
    public void onCancel() {
        // When checkAndLoadSo returns false, the activity's lastTime is reset, which sets the 1100
        // ms error delay in LoadingProgressCallback, and the network check and load run again.
        if (!ManagerHolder.shared.checkAndLoadSo()) {
            ((ZWLoadingActivity) this.value).lastTime = System.currentTimeMillis();
            ZWLoadingActivity.checkNetworkAndLoad(((ZWLoadingActivity) this.value));
        }

    }

    @Override
    public void onRetry() {

    }


    public LoadTimeoutHandler(Object value) {
        this.value = value;
    }

    /**
     * Synchronized because a LinkedHashSet is not thread-safe on its own.
     */
    public synchronized void removeCall(Route route) {
        ((Set) this.value).remove(route);
    }

}
