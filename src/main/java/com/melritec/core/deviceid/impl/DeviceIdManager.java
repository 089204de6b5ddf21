package com.melritec.core.deviceid.impl;

import android.content.Context;
import android.provider.Settings;

/**
 * The device's open anonymous id (OAID) as the system offers it (the "oaid" secure setting some
 * vendors' systems keep); "" when the system has none.
 */
public final class DeviceIdManager {
    private static final DeviceIdManager INSTANCE = new DeviceIdManager();

    private volatile String oaid;

    private DeviceIdManager() {
    }

    public static DeviceIdManager getInstance() {
        return INSTANCE;
    }

    public String getOaid(Context context) {
        String value = oaid;
        if (value == null) {
            value = Settings.Secure.getString(context.getContentResolver(), "oaid");
            if (value == null) {
                value = "";
            }
            oaid = value;
        }
        return value;
    }
}
