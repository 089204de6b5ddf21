package com.melritec.core.uitls;

/** The app's own version, as the page is told it. */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getVersionName() {
        return DeviceUtils.getAppVersionName();
    }

    public static long getVersionCode() {
        return DeviceUtils.getAppVersionCode();
    }
}
