/*
 * Delivers network-type changes to registered listeners. The nested NetworkChangeReceiver is a
 * single instance that registers itself for connectivity broadcasts when the first listener is
 * added and unregisters when the last one is removed. On each broadcast it refreshes the network
 * type and drops the broadcast if the type is unchanged. Otherwise it calls every listener on the
 * VCodeThreadPool with a Bundle holding the new type under network_type. The listener set is
 * guarded by synchronizing on the set itself.
 */
package com.vivo.vcodeimpl.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.net.NetworkUtils;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.core.VCodeThreadPool;

import java.util.HashSet;

public interface NetworkChangeListener {

    /**
     * The Bundle's network_type int holds the new type, and a single Bundle is shared by all
     * listeners of one change.
     */
    void onNetworkChanged(@NonNull Bundle bundle);

    class NetworkChangeReceiver extends BroadcastReceiver {
        private static final String TAG = RuleUtil.genTag(NetworkChangeReceiver.class);

        private static final NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
        /**
         * Last type seen; it starts as the type read at construction and is compared in onReceive
         * to drop repeated broadcasts.
         */
        private int networkType;
        /**
         * Lets addListener skip registration when the receiver is already registered, so it is
         * never registered twice.
         */
        private boolean registered;
        private final HashSet<NetworkChangeListener> listeners = new HashSet<>();

        public static NetworkChangeReceiver getInstance() {
            return INSTANCE;
        }

        public boolean addListener(@NonNull NetworkChangeListener listener) {
            boolean added;
            synchronized (listeners) {
                added = listeners.add(listener);
                // A listener already in the set returns false and causes no registration.
                if (added) {
                    if (!registered) {
                        register();
                    }
                }
            }
            return added;
        }

        public boolean removeListener(@NonNull NetworkChangeListener listener) {
            boolean removed;
            synchronized (listeners) {
                removed = listeners.remove(listener);
                // Removing an absent listener returns false; emptying the set unregisters the
                // receiver, and the next add registers it again.
                if (removed) {
                    if (listeners.isEmpty()) {
                        unregister();
                    }
                }
            }
            return removed;
        }

        private NetworkChangeReceiver() {
            NetworkUtils.updateNetWorkType(TrackerConfigImpl.getInstance().getContext());
            networkType = NetworkUtils.getNetWorkType();
        }

        private void register() {
            registered = true;
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.setPriority(1000);
            TrackerConfigImpl.getInstance().getContext().registerReceiver(this, filter);
        }

        private void unregister() {
            TrackerConfigImpl.getInstance().getContext().unregisterReceiver(this);
            registered = false;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The type is re-read from the system rather than taken from the intent, and a
            // broadcast that leaves it equal to the last one notifies no one.
            NetworkUtils.updateNetWorkType(TrackerConfigImpl.getInstance().getContext());
            final int newType = NetworkUtils.getNetWorkType();
            if (newType == networkType) return;
            networkType = newType;
            LogUtil.i(TAG, "on connectivity changed " + newType);
            VCodeThreadPool.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle(1);
                    bundle.putInt("network_type", newType);
                    // Listeners run on the pool thread while the set's lock is held, so a callback
                    // must not add or remove listeners, and a slow listener delays addListener and
                    // removeListener.
                    synchronized (listeners) {
                        for (NetworkChangeListener listener : listeners) {
                            listener.onNetworkChanged(bundle);
                        }
                    }
                }
            });
        }
    }
}
