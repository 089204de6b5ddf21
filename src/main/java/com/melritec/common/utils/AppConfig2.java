package com.melritec.common.utils;

import com.melritec.common.manager.RemoteConfigManager;

/** App settings read from the remote configuration. */
public final class AppConfig2 {
    private AppConfig2() {
    }

    /** Feature switches of the remote configuration. */
    public static final class ConfigFlags {
        /** Switch key: options show their extended-session (pre/overnight) price. */
        public static final String OPTION_EXTEND_PRICE = "option_extend_price";

        private ConfigFlags() {
        }

        public static boolean isOptionExtendPriceEnabled() {
            return RemoteConfigManager.getInstance().isSwitchOn(OPTION_EXTEND_PRICE);
        }
    }

    /** Switch key: the portfolio (assets) page and its figures. */
    public static final String PORTFOLIO = "portfolio";

    public static boolean isPortfolioEnabled() {
        return RemoteConfigManager.getInstance().isSwitchOn(PORTFOLIO);
    }
}
