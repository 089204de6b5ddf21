/*
 * Reads and writes one boolean flag under the key market_bmp_tip in the shared AppSettings
 * preferences.
 */
package com.melritec.common.manager;

import com.melritec.core.preferences.Preferences;

import storage.AppSettings;

public class MarketBmpTipPrefs {

    public static final Preferences preferences = AppSettings.preferences;

    public static boolean isBmpTipShown(){
        return preferences.getBoolean("market_bmp_tip");
    }

    public static void setBmpTipShown(boolean show){
        preferences.putBoolean("market_bmp_tip",show);
    }
}
