package com.melritec.common.manager;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritec.core.network.ApiResponse;
import com.melritec.core.preferences.PlainPreferences;
import com.melritec.core.preferences.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's remote configuration (feature switches, URLs, lists), fetched from the server by
 * fetchConfig() and kept in a local store so the last known values hold until the next fetch.
 * A switch is on when its value is true, "true", "1", "on" or "yes"; a missing key is off.
 */
public class RemoteConfigManager {
    private static final String STORE_NAME = "remote_config";
    private static final String KEY_CONFIGS = "configs";
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    /** Told after a fetch brought new values. */
    public interface OnConfigChangedListener {
        void onConfigChanged();
    }

    private volatile JSONObject configs;
    private Preferences store;
    private final List<OnConfigChangedListener> listeners = new CopyOnWriteArrayList<>();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /** Same as getInstance(). */
    public static RemoteConfigManager instance() {
        return INSTANCE;
    }

    /** Same as getInstance(). */
    public static RemoteConfigManager config() {
        return INSTANCE;
    }

    private synchronized Preferences store() {
        if (store == null) store = new PlainPreferences(STORE_NAME);
        return store;
    }

    private JSONObject configs() {
        JSONObject current = configs;
        if (current == null) {
            String saved = store().getString(KEY_CONFIGS);
            JSONObject parsed = null;
            try {
                parsed = TextUtils.isEmpty(saved) ? null : JSON.parseObject(saved);
            } catch (RuntimeException ignored) {
                // an unreadable saved copy counts as none
            }
            current = parsed == null ? new JSONObject() : parsed;
            configs = current;
        }
        return current;
    }

    /** Fetches the configuration (blocking: call it off the main thread); false when the server could not be asked. */
    public boolean fetchConfig() {
        ApiResponse<JSONObject> response = RemoteConfigApi.api.getConfigs("android").execute();
        if (!response.isSuccess() || response.getData() == null) {
            return false;
        }
        update(response.getData());
        return true;
    }

    /** Replaces the configuration and keeps it for the next start. */
    public void update(JSONObject values) {
        JSONObject copy = new JSONObject(values == null ? Collections.emptyMap() : values);
        configs = copy;
        store().putString(KEY_CONFIGS, copy.toJSONString());
        for (OnConfigChangedListener l : listeners) l.onConfigChanged();
    }

    public void addListener(OnConfigChangedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnConfigChangedListener listener) {
        listeners.remove(listener);
    }

    public boolean contains(String key) {
        return key != null && configs().containsKey(key);
    }

    public boolean isSwitchOn(String key) {
        return getBoolean(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = key == null ? null : configs().get(key);
        if (value == null) return defaultValue;
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        String text = String.valueOf(value).trim().toLowerCase();
        return text.equals("true") || text.equals("1") || text.equals("on") || text.equals("yes");
    }

    /** The value as text ("" when missing; arrays and objects as JSON). */
    public String getString(String key) {
        Object value = key == null ? null : configs().get(key);
        if (value == null) return "";
        return value instanceof String ? (String) value : JSON.toJSONString(value);
    }

    public String getConfig(String key) {
        return getString(key);
    }

    public String getUrl(String key) {
        return getString(key);
    }

    public String getConfigUrl(String key) {
        return getString(key);
    }

    /** A page of the H5 site named by key. */
    public String getH5Url(String key) {
        return getString(key);
    }

    /** The value as a list of strings: an array, or a comma-separated text; empty when missing. */
    public List<String> getStringList(String key) {
        Object value = key == null ? null : configs().get(key);
        List<String> out = new ArrayList<>();
        if (value instanceof JSONArray) {
            for (Object o : (JSONArray) value) if (o != null) out.add(String.valueOf(o));
        } else if (value instanceof String && !((String) value).trim().isEmpty()) {
            String text = ((String) value).trim();
            if (text.startsWith("[")) {
                try {
                    for (Object o : JSON.parseArray(text)) if (o != null) out.add(String.valueOf(o));
                    return out;
                } catch (RuntimeException ignored) {
                    // not a JSON array: read as a comma list
                }
            }
            for (String part : text.split(",")) if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    /** New members are shown the novice guide after their first login (switch "novice_guide"). */
    public boolean isNoviceGuideEnabled() {
        return getBoolean("novice_guide", false);
    }

    /** Whether the market (e.g. "HK", "US") is among the markets the configuration opens. */
    public boolean isMarketEnabled(String market) {
        List<String> markets = getStringList("enabled_markets");
        return markets == null || markets.isEmpty() || markets.contains(market);
    }

    /**
     * A stock detail tab's switch for a template: the key's value is a switch for all templates
     * (true/false) or a list of the template ids it is on for; a missing key leaves the tab on.
     */
    public boolean isDetailTabEnabled(String key, int tpl) {
        Object value = key == null ? null : configs().get(key);
        if (value == null) return true;
        if (value instanceof JSONArray) {
            for (Object id : (JSONArray) value) {
                if (String.valueOf(id).trim().equals(String.valueOf(tpl))) return true;
            }
            return false;
        }
        return getBoolean(key, true);
    }

    public boolean isFinanceTabEnabled(int tpl) {
        return isDetailTabEnabled("stock_detail_finance_tab", tpl);
    }

    public boolean isOverviewTabEnabled(int tpl) {
        return isDetailTabEnabled("stock_detail_overview_tab", tpl);
    }

    public boolean isWikiTabEnabled(int tpl) {
        return isDetailTabEnabled("stock_detail_wiki_tab", tpl);
    }

    public boolean isRelateStockTabEnabled(int tpl) {
        return isDetailTabEnabled("stock_detail_relate_stock_tab", tpl);
    }
}
