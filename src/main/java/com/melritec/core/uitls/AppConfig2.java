package com.melritec.core.uitls;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed app's own build facts. */
public final class AppConfig2 {
    private AppConfig2() {
    }

    /** The version name of the installed package ("" when the package manager does not know it). */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the device reaches the servers from the mainland (set by the region check), and the two regions' server addresses. */
    public static volatile boolean isMainland;
    public static volatile String bjIp = "";
    public static volatile String hkIp = "";
}
