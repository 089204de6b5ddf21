/*
 * Answers connectivity questions from Android's ConnectivityManager and the JVM's network
 * interface list: whether a network is connected, whether a VPN-like interface is up, and what
 * kind the active network is, as a label. The methods share no state; isNetworkAvailable delegates
 * to isConnected, and getNetworkType reads the application context itself instead of taking one.
 */
package com.melritec.core.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** Whether the device has a connected network. */
    public static boolean isConnected(Context context) {
        // A missing ConnectivityManager counts as offline rather than throwing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether traffic goes through a VPN: an interface that is up and named tun/ppp/ipsec. */
    public static boolean isVpnUsed() {
        try {
            // getNetworkInterfaces may return null when there are no interfaces, which is handled
            // below; a SocketException while listing or reading isUp also ends in false.
            java.util.Enumeration<java.net.NetworkInterface> all = java.net.NetworkInterface.getNetworkInterfaces();
            if (all == null) {
                return false;
            }
            for (java.net.NetworkInterface nif : java.util.Collections.list(all)) {
                String name = nif.getName();
                // Only the name prefix and the up state decide: an interface named tun0 that is up
                // counts, and a down one does not.
                if (nif.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("ipsec"))) {
                    return true;
                }
            }
        } catch (java.net.SocketException ignored) {
        }
        return false;
    }

    /** Same as isConnected. */
    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    /** "Wi-Fi", "2G", "3G", "4G", "5G" or null when unknown or offline. */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) app.AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "Wi-Fi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return null;
        }
        // Any mobile subtype not named here, such as HSPA or an unknown subtype, falls to "3G";
        // only GPRS, EDGE, CDMA and 1xRTT give "2G".
        switch (info.getSubtype()) {
            case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
            case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2G";
            case android.telephony.TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case android.telephony.TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "3G";
        }
    }
}
