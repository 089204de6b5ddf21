/*
 * Holds account settings from the server, where switches arrive as strings; the getters turn them
 * into booleans and an int, and serialize = false makes fastjson leave these derived values out
 * when the object is written back to JSON.
 */
package com.melritec.account.mvp.model.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.melritec.core.uitls.NumberUtils;

public class AccountSettingInfo {
    public String setting_updated_at;
    public AccountSetting setting;

    public static class AccountSetting {
        public String trade_2fa_device_totp_auth;
        public String trade_2fa_totp_auth;
        public String p_trade_auth;
        public String trade_expires_in;
        public String two_factors_check;
        public String currency_preference;

        /**
         * Matches "YES" in any letter case; null or any other value gives false, and the two
         * getters below work the same way.
         */
        @JSONField(serialize = false)
        public boolean getAppAuthenticator() {
            return "YES".equalsIgnoreCase(trade_2fa_device_totp_auth);
        }

        @JSONField(serialize = false)
        public boolean getThirdAuthenticator() {
            return "YES".equalsIgnoreCase(trade_2fa_totp_auth);
        }

        @JSONField(serialize = false)
        public boolean getTradeAuthCheckInfo() {
            return "YES".equalsIgnoreCase(p_trade_auth);
        }

        @JSONField(serialize = false)
        public int getTradeExpiresIn() {
            return NumberUtils.toInt(trade_expires_in);
        }

        /**
         * Unlike the other flags, a null or empty value counts as on; otherwise only the exact,
         * case-sensitive "open" is true, so "OPEN" gives false.
         */
        @JSONField(serialize = false)
        public boolean getTwoFactorsCheckInfo() {
            if (TextUtils.isEmpty(two_factors_check)) {
                return true;
            }
            return two_factors_check.equals("open");
        }
    }
}
