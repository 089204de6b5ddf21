package com.melritec.market.mvp.ui.widget.setting;

import storage.AppSettings;

/** The chart type (period code) last shown per counter, kept in the settings store; the day's minutes (0) until one is chosen. */
public final class KlineTypeSetting {
    private static final String PREFIX = "kline_type_";

    private KlineTypeSetting() {
    }

    public static int getKlineType(String counterId) {
        return AppSettings.preferences().getInt(PREFIX + counterId, 0);
    }

    public static void saveKlineType(String counterId, int klineType) {
        AppSettings.preferences().edit().putInt(PREFIX + counterId, klineType).apply();
    }
}
