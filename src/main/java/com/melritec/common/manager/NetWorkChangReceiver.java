/*
 * Keeps one process-wide online flag, which each connectivity broadcast rewrites from the active
 * network's state and isConnected reads.
 */
package com.melritec.common.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Follows connectivity broadcasts and keeps whether the device is online now. */
public class NetWorkChangReceiver extends BroadcastReceiver {
    /**
     * Starts as true, so before the first broadcast the device counts as online. It is volatile so
     * readers on other threads see the receiver's latest write.
     */
    private static volatile boolean connected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing connectivity service or no active network counts as offline.
        connected = info != null && info.isConnected();
    }

    public static boolean isConnected() {
        return connected;
    }
}
