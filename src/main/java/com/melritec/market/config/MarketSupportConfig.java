package com.melritec.market.config;

import android.text.TextUtils;

import com.melritec.common.manager.RemoteConfigManager;

import java.util.List;

/**
 * What the markets support, from the remote config: tick-by-tick trades are offered in every
 * sub-market except those listed under "ticker_unsupported_sub_markets". Reached as
 * MarketSupportConfig.Companion.getInstance().
 */
public final class MarketSupportConfig {
    public static final String KEY_TICKER_UNSUPPORTED = "ticker_unsupported_sub_markets";
    public static final Companion Companion = new Companion();
    private static final MarketSupportConfig INSTANCE = new MarketSupportConfig();

    public static final class Companion {
        private Companion() {
        }

        public MarketSupportConfig getInstance() {
            return INSTANCE;
        }
    }

    private MarketSupportConfig() {
    }

    public boolean isTickerSupported(String subMarket) {
        if (TextUtils.isEmpty(subMarket)) {
            return false;
        }
        List<String> unsupported = RemoteConfigManager.getInstance().getStringList(KEY_TICKER_UNSUPPORTED);
        return unsupported == null || !unsupported.contains(subMarket);
    }
}
