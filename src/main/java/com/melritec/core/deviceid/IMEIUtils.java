/*
 * Reads the device IMEI through TelephonyManager and returns an empty string whenever it cannot be
 * read, so callers get "" instead of null.
 */
package com.melritec.core.deviceid;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/** The phone's IMEI where the app may read it (phone-state permission granted, system allows it); else "". */
public final class IMEIUtils {
    private static final IMEIUtils INSTANCE = new IMEIUtils();

    private IMEIUtils() {
    }

    public static IMEIUtils getInstance() {
        return INSTANCE;
    }

    public String getImei(Context context) {
        // Without the phone-state permission, the system is not asked at all.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
