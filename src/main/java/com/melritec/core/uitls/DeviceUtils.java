package com.melritec.core.uitls;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.AppContext;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    private static PackageInfo packageInfo() {
        try {
            return AppContext.getContext().getPackageManager()
                    .getPackageInfo(AppContext.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's version name, "" when it cannot be read. */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The app's version code, 0 when it cannot be read. */
    public static long getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.getLongVersionCode();
    }

    /** A stable id of this install, kept in the app's preferences. */
    public static String getDeviceId() {
        android.content.SharedPreferences prefs = AppContext.getContext().getSharedPreferences("device", android.content.Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = java.util.UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getVersionName() {
        return getAppVersionName();
    }

    /** Model, Android version and app version, as a one-line description of this device. */
    public static String getDeviceInfo() {
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + "; Android " + android.os.Build.VERSION.RELEASE
                + "; app " + getAppVersionName();
    }

    /** Same as getDeviceId. */
    public static String getId() {
        return getDeviceId();
    }
}
