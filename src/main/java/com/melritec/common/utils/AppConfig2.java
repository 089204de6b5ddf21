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

        /** The deal screen shows how much can be bought or sold. */
        public static boolean isQuantityEnabled() {
            return !RemoteConfigManager.getInstance().isSwitchOn("deal_quantity_enable_off");
        }

        /** The deal screen shows the position held (the warehouse line). */
        public static boolean isWarehouseEnabled() {
            return RemoteConfigManager.getInstance().isSwitchOn("deal_warehouse");
        }

        public static boolean isOptionExtendPriceEnabled() {
            return RemoteConfigManager.getInstance().isSwitchOn(OPTION_EXTEND_PRICE);
        }

        /** Biometric tokens are kept per member, device and trading account. */
        public static boolean isBiometricKeyWithAccount() {
            return RemoteConfigManager.getInstance().isSwitchOn("biometric_key_with_account");
        }

        /** Remind the member when the login is about to expire. */
        public static boolean isLoginExpireReminderOn() {
            return RemoteConfigManager.getInstance().isSwitchOn("login_expire_reminder");
        }

        /** Cash accounts show the cash buying power on the deal form. */
        public static boolean isCashBuyOn() {
            return RemoteConfigManager.getInstance().isSwitchOn("cash_buy_power");
        }

        public static boolean isFractionalTradeOn() {
            return RemoteConfigManager.getInstance().isSwitchOn("fractional_trade");
        }

        public static boolean isDcaTradeOn() {
            return RemoteConfigManager.getInstance().isSwitchOn("dca_trade");
        }

        /** New members see the guide pages before login. */
        public static boolean isNewGuideOn() {
            return RemoteConfigManager.getInstance().isSwitchOn("new_guide");
        }

        /** The mine tab shows the securities account number (else the member's account id). */
        public static boolean showSecurityAccountNo() {
            return RemoteConfigManager.getInstance().isSwitchOn("show_security_account_no");
        }

        /** The home tabs use the new style: a taller title bar with white icons over the header picture. */
        public static boolean isNewHomeStyle() {
            return RemoteConfigManager.getInstance().isSwitchOn("new_home_style");
        }
    }

    /** Switch key: the portfolio (assets) page and its figures. */
    public static final String PORTFOLIO = "portfolio";

    public static boolean isPortfolioEnabled() {
        return RemoteConfigManager.getInstance().isSwitchOn(PORTFOLIO);
    }
}
