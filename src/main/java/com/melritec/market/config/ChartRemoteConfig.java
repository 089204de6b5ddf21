package com.melritec.market.config;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.melritec.common.manager.RemoteConfigManager;

/**
 * The charts' remote settings (remote config key "chart_config", JSON): tradeday_config, the
 * trading-day calendar the engine lays the minute lines on. Reached as ChartRemoteConfig.Companion.getInstance().
 */
public final class ChartRemoteConfig {
    public static final String KEY = "chart_config";
    public static final Companion Companion = new Companion();
    private static final ChartRemoteConfig INSTANCE = new ChartRemoteConfig();

    /** The holder of the one instance. */
    public static final class Companion {
        private Companion() {
        }

        public ChartRemoteConfig getInstance() {
            return INSTANCE;
        }
    }

    /** The charts' settings as the remote config has them. */
    public static class ChartConfig {
        public String tradeday_config;
    }

    private ChartRemoteConfig() {
    }

    /** The current settings; null when the remote config has none or they can't be read. */
    public ChartConfig getChartConfig() {
        String text = RemoteConfigManager.getInstance().getString(KEY);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text, ChartConfig.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
