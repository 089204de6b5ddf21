/*
 * Collects facts about the device's network for a diagnosis page. Connectivity and type come from
 * ConnectivityManager, the carrier from TelephonyManager, the local IP from Wi-Fi or the interface
 * list, gateway and DNS from the active network's LinkProperties, and a timed DNS lookup covers a
 * host. Each method reads the system afresh and keeps no state. Most return null, "" or an empty
 * array instead of throwing when a service or a network is absent.
 */
package com.melritec.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** What the device's network looks like, for the network diagnosis page. */
public final class NetworkInfoUtils {
    private NetworkInfoUtils() {
    }

    /**
     * Returns null when the service is unavailable, and every caller checks for that.
     */
    private static ConnectivityManager connectivity(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = connectivity(context);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The mobile carrier's name, "" without one. */
    public static String getOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
    }

    /** "WIFI", "MOBILE", "ETHERNET" … (the active network's type name), null when offline. */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = connectivity(context);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Locale.US makes the upper-casing independent of the device language, so "mobile" always
        // becomes "MOBILE".
        return info == null ? null : info.getTypeName().toUpperCase(Locale.US);
    }

    public static String getWifiLocalIp(Context context) {
        // WifiManager is taken from the application context rather than from the caller's context.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // An address of 0 means Wi-Fi has no IPv4 address, for example on mobile data. In that
        // case the interface scan supplies the address, and it can still be null.
        if (info == null || info.getIpAddress() == 0) {
            return getLocalIp();
        }
        return intToIp(info.getIpAddress());
    }

    /** The default route's gateway of the active network, null when there is none. */
    public static String getGatewayIp(Context context) {
        LinkProperties link = activeLink(context);
        if (link != null) {
            // Only a default route that has a gateway counts. On-link routes with no gateway are
            // skipped, and the first match wins.
            for (RouteInfo route : link.getRoutes()) {
                if (route.isDefaultRoute() && route.getGateway() != null) {
                    return route.getGateway().getHostAddress();
                }
            }
        }
        return null;
    }

    /** The first IPv4 address of an interface that is up and not loopback. */
    public static String getLocalIp() {
        try {
            // getNetworkInterfaces may return null, which makes Collections.list throw
            // NullPointerException. That is caught along with SocketException, and the method
            // falls through to null.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped, and the first IPv4 address is returned in the
                    // order the system lists interfaces and addresses.
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException ignored) {
        }
        return null;
    }

    /** The DNS servers of the active network, null when unknown. */
    public static String[] getLocalDns(Context context) {
        LinkProperties link = activeLink(context);
        if (link == null) {
            return null;
        }
        List<String> servers = new ArrayList<>();
        for (InetAddress address : link.getDnsServers()) {
            servers.add(address.getHostAddress());
        }
        // An active network with no DNS servers gives an empty array, not null.
        return servers.toArray(new String[0]);
    }

    /**
     * Resolves a host: "remoteInet" holds its addresses (empty when it does not resolve),
     * "useTime" the milliseconds the lookup took.
     */
    public static Map<String, Object> getDomainAddress(String host) {
        Map<String, Object> result = new HashMap<>();
        // The timing includes a failed lookup, so a host that fails after 35 ms gives a useTime of
        // 35, boxed as a Long.
        long start = System.currentTimeMillis();
        InetAddress[] addresses;
        try {
            addresses = InetAddress.getAllByName(host);
        } catch (UnknownHostException e) {
            // Resolution failure is reported as an empty address array, so remoteInet is always an
            // array.
            addresses = new InetAddress[0];
        }
        result.put("remoteInet", addresses);
        result.put("useTime", System.currentTimeMillis() - start);
        return result;
    }

    private static LinkProperties activeLink(Context context) {
        ConnectivityManager cm = connectivity(context);
        // Offline, there is no active network, so the link properties are null.
        Network network = cm == null ? null : cm.getActiveNetwork();
        return network == null ? null : cm.getLinkProperties(network);
    }

    private static String intToIp(int ip) {
        // WifiInfo holds the IPv4 address with its first octet in the lowest byte, so 0x0100A8C0
        // becomes 192.168.0.1. Masking with 0xFF undoes the sign extension of >>.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }
}
