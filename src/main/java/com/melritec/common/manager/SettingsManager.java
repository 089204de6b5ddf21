package com.melritec.common.manager;

import androidx.core.util.Pair;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/** App-wide settings from the server, here the exchange rates between currencies. */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    /** Rate of one unit of each currency in USD. */
    private final Map<String, BigDecimal> usdRates = new HashMap<>();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public void setUsdRate(String currency, BigDecimal rate) {
        usdRates.put(currency.toUpperCase(), rate);
    }

    /** (from→to rate, to→from rate), or null when either currency has no rate. */
    public Pair<BigDecimal, BigDecimal> getRatePair(String from, String to) {
        BigDecimal fromUsd = "USD".equalsIgnoreCase(from) ? BigDecimal.ONE : usdRates.get(from.toUpperCase());
        BigDecimal toUsd = "USD".equalsIgnoreCase(to) ? BigDecimal.ONE : usdRates.get(to.toUpperCase());
        if (fromUsd == null || toUsd == null || fromUsd.signum() == 0 || toUsd.signum() == 0) {
            return null;
        }
        BigDecimal rate = fromUsd.divide(toUsd, 8, RoundingMode.HALF_UP).stripTrailingZeros();
        BigDecimal negRate = toUsd.divide(fromUsd, 8, RoundingMode.HALF_UP).stripTrailingZeros();
        return new Pair<>(rate, negRate);
    }

    /** The currency's name in the app's language (e.g. "US Dollar" for USD); the code itself when unknown. */
    public String getCurrencyName(String currency) {
        if (currency == null) {
            return "";
        }
        try {
            return java.util.Currency.getInstance(currency.toUpperCase()).getDisplayName(java.util.Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return currency;
        }
    }

    /** The currencies wealth amounts can be shown in (the server's currency list). */
    public java.util.List<com.melritec.common.global.entity.Currency> getSupportWealthCurrency() {
        return CurrencyManager.getInstance().getCurrencies();
    }
}
