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

    /** A tablet: the smallest screen width is 600dp or more. */
    public static boolean isTablet(android.content.Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Whether the device runs a 64-bit ABI. */
    public static boolean is64Bit() {
        return android.os.Build.SUPPORTED_64_BIT_ABIS.length > 0;
    }

    /** The device's language tag, e.g. "zh-CN". */
    public static String getLanguage() {
        return java.util.Locale.getDefault().toLanguageTag();
    }

    /** The advertising id (iOS idfa): Android devices have none, so the app's device id stands for it. */
    public static String getIdfa() {
        return getDeviceId();
    }

    /** The name of the process with pid (the package name for the main process), or null when it is not running. */
    public static String getProcessName(android.content.Context context, int pid) {
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return pid == android.os.Process.myPid() ? context.getPackageName() : null;
    }
}
