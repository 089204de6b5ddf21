package com.melritec.core.uitls.stutusbar;

import android.content.Context;

/** The system status bar's size. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Height of the status bar in pixels (0 when the system reports none). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A Huawei (or Honor on Huawei's system) device. */
    public static boolean isHuawei() {
        String manufacturer = android.os.Build.MANUFACTURER;
        return manufacturer != null && (manufacturer.equalsIgnoreCase("huawei") || manufacturer.equalsIgnoreCase("honor"));
    }
}
