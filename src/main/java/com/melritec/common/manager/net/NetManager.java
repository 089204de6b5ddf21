/*
 * Tracks whether a default network is up through a connectivity callback that init registers once.
 * Until init runs and the first callback arrives, isAvailable reports true.
 */
package com.melritec.common.manager.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import app.AppContext;

/** Watches the default network once init has run: isAvailable says whether one is up. */
public final class NetManager {
    public static final NetManager instance = new NetManager();
    private volatile boolean available = true;
    /**
     * Read and written only under init's lock. It stays false when the connectivity service is
     * missing, so a later init tries again.
     */
    private boolean registered;

    private NetManager() {
    }

    public synchronized void init() {
        if (registered) return;
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return;
        // Callbacks follow whichever network is the default and arrive on another thread, which is
        // why available is volatile. Losing the default network sets it false until a new one
        // becomes available.
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                available = true;
            }

            @Override
            public void onLost(Network network) {
                available = false;
            }
        });
        registered = true;
    }

    public boolean isAvailable() {
        return available;
    }
}
