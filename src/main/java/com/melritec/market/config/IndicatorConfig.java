package com.melritec.market.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import storage.AppSettings;

/**
 * The chart's chosen indicators (main chart and attached charts), kept in the settings store as comma lists.
 */
public class IndicatorConfig {

    private static final String KEY_MAIN = "kline_main_indicator_keys";
    private static final String KEY_ATTACH = "kline_sub_indicator_keys";
    private static final String DEFAULT_MAIN = "MA";
    private static final String DEFAULT_ATTACH = "VOL";

    private static volatile IndicatorConfig instance;

    public static IndicatorConfig getInstance() {
        if (instance == null) {
            synchronized (IndicatorConfig.class) {
                if (instance == null) {
                    instance = new IndicatorConfig();
                }
            }
        }
        return instance;
    }

    public List<String> getMainIndicators() {
        return read(KEY_MAIN, DEFAULT_MAIN);
    }

    public List<String> getAttachIndicators() {
        return read(KEY_ATTACH, DEFAULT_ATTACH);
    }

    public void saveMainIndicatorKeys(List<String> keys) {
        write(KEY_MAIN, keys);
    }

    public void saveSubIndicatorKeys(List<String> keys) {
        write(KEY_ATTACH, keys);
    }

    private List<String> read(String key, String defValue) {
        String value = AppSettings.preferences().getString(key, defValue);
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(value.split(",")));
    }

    private void write(String key, List<String> keys) {
        SharedPreferences.Editor editor = AppSettings.preferences().edit();
        editor.putString(key, TextUtils.join(",", keys));
        editor.apply();
    }

    private static final String KEY_MAIN_TYPE = "kline_main_indicator_type";

    /** The main chart's single indicator as a type code: MA 1 (the default), BOLL 2, EMA 16, BBI 18, none 0. */
    public int getMainIndicatorType() {
        return AppSettings.preferences().getInt(KEY_MAIN_TYPE, 1);
    }

    public void setMainIndicatorType(int type) {
        AppSettings.preferences().edit().putInt(KEY_MAIN_TYPE, type).apply();
    }

    /** At most this many main-chart indicators are shown together. */
    public static final int MAX_MAIN_INDICATORS = 5;

    /**
     * Adds the main-chart indicator, or removes it when chosen; an emptied choice holds "0" (none).
     * A sixth one is refused with a toast. The choice is saved and returned.
     */
    public List<String> toggleMainIndicator(android.content.Context context, String key) {
        List<String> keys = getMainIndicators();
        keys.remove("0");
        if (keys.contains(key)) {
            keys.remove(key);
            if (keys.isEmpty()) {
                keys.add("0");
            }
        } else if (keys.size() < MAX_MAIN_INDICATORS) {
            keys.add(key);
        } else if (context != null) {
            com.melritec.common.utils.ToastUtils.showToast(com.melritec.market.R.string.market_main_indicator_limit, context);
        }
        saveMainIndicatorKeys(keys);
        return keys;
    }

    private static final String KEY_CYQ = "kline_cyq_enabled";

    /** The cost distribution (CYQ) is shown beside the K-line chart. Off until chosen. */
    public boolean isCyqEnabled() {
        return AppSettings.preferences().getBoolean(KEY_CYQ, false);
    }

    public void setCyqEnabled(boolean enabled) {
        AppSettings.preferences().edit().putBoolean(KEY_CYQ, enabled).apply();
    }

    private static final String KEY_MINUTE_AUX = "minute_sub_indicator_keys";

    /** The auxiliary charts under the minute line, in order (volume unless chosen otherwise). */
    public List<String> getMinuteAuxiliaryList() {
        return read(KEY_MINUTE_AUX, DEFAULT_ATTACH);
    }

    public void saveMinuteAuxiliaryList(List<String> keys) {
        write(KEY_MINUTE_AUX, keys);
    }

    // ---- the landscape chart's settings ----

    private static final String KEY_RESTORATION = "kline_restoration_type";
    private static final String KEY_ITEM_WIDTH = "kline_item_width_";
    private static final String KEY_PRE_POST = "kline_show_pre_post";
    private static final String KEY_COST_LINE = "kline_show_cost_line";
    private static final String KEY_ORDER_POINTS = "kline_show_order_points";
    private static final String KEY_CYQ_PERCENT = "kline_cyq_percent_mode";
    /** A bar's width (dp) until the member zooms a type. */
    public static final float DEFAULT_ITEM_WIDTH = 8f;

    /** The adjust type of the bars: 0 none, 1 forward (the default), 2 backward. */
    public int getRestorationType() {
        return AppSettings.preferences().getInt(KEY_RESTORATION, 1);
    }

    public void setRestorationType(int restorationType) {
        AppSettings.preferences().edit().putInt(KEY_RESTORATION, restorationType).apply();
    }

    /** The bar width (dp) the member zoomed the chart of this type to. */
    public float getItemWidth(int klineType) {
        return AppSettings.preferences().getFloat(KEY_ITEM_WIDTH + klineType, DEFAULT_ITEM_WIDTH);
    }

    public void saveItemWidth(int klineType, float itemWidth) {
        if (itemWidth > 0) {
            AppSettings.preferences().edit().putFloat(KEY_ITEM_WIDTH + klineType, itemWidth).apply();
        }
    }

    /** The pre/post-market part of the minute line is drawn (on by default). */
    public boolean isShowPrePost() {
        return AppSettings.preferences().getBoolean(KEY_PRE_POST, true);
    }

    /** The position's cost line is drawn on the chart (on by default). */
    public boolean isShowCostLine() {
        return AppSettings.preferences().getBoolean(KEY_COST_LINE, true);
    }

    /** The member's trade points (B/S) are drawn on the chart (on by default). */
    public boolean isShowOrderPoints() {
        return AppSettings.preferences().getBoolean(KEY_ORDER_POINTS, true);
    }

    /**
     * The chart type is one the chart offers for the counter: the day's minutes (0), five days
     * (50, not for options), minute bars (1-240) and day, week, month, season, year bars.
     */
    public boolean isKlineTypeAvailable(String counterId, int klineType) {
        if (klineType == 0 || (klineType >= 1 && klineType <= 240)) {
            return true;
        }
        if (klineType == 50) {
            return !com.melritec.common.quoteCenter.QuoteUtils.isOption(counterId);
        }
        return klineType == 1000 || klineType == 2000 || klineType == 3000 || klineType == 3500 || klineType == 4000;
    }

    /** A main-chart indicator is chosen (type not 0, none). */
    public boolean isMainIndicatorEnabled() {
        return getMainIndicatorType() != 0;
    }

    /** How the CYQ panel shows its share figures: 0 by price, 1 as percentages. */
    public int getCyqPercentMode() {
        return AppSettings.preferences().getInt(KEY_CYQ_PERCENT, 0);
    }

    public void setCyqPercentMode(int mode) {
        AppSettings.preferences().edit().putInt(KEY_CYQ_PERCENT, mode).apply();
    }
}
