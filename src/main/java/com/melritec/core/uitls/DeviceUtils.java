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
}
