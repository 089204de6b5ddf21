package com.melritec.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melritec.common.manager.RemoteConfigManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.AppContext;

/**
 * The trade restrictions of the remote configuration ("trade_restrictions"): which symbols are
 * restricted, which order kinds ("max", "cash", "sell", "empty", "num_and_amount") a restricted
 * symbol still allows, and each restricted symbol's groups, channels, categories, index, rank and
 * sub id. Plus the member's two display choices for restricted symbols, kept on the device.
 * Example: {"allowed":["sell"],"new_rules":true,"symbols":{"AAPL.US":{"groups":["us"],"rank":2}}}
 */
public final class TradeRestrictions {
    private static final TradeRestrictions INSTANCE = new TradeRestrictions();

    public static TradeRestrictions getInstance() {
        return INSTANCE;
    }

    private TradeRestrictions() {
    }

    private JSONObject config() {
        String json = RemoteConfigManager.getInstance().getString("trade_restrictions");
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private JSONObject symbol(String symbol) {
        JSONObject symbols = config().optJSONObject("symbols");
        return symbols == null || symbol == null ? null : symbols.optJSONObject(symbol);
    }

    private List<String> list(String symbol, String key) {
        List<String> values = new ArrayList<>();
        JSONObject entry = symbol(symbol);
        JSONArray array = entry == null ? null : entry.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                values.add(array.optString(i));
            }
        }
        return values;
    }

    /** The symbol has restrictions. */
    public boolean isRestricted(String symbol) {
        return symbol(symbol) != null;
    }

    /** A restricted symbol still allows this kind of order. */
    public boolean isAllowed(String kind) {
        JSONArray allowed = config().optJSONArray("allowed");
        if (allowed != null) {
            for (int i = 0; i < allowed.length(); i++) {
                if (allowed.optString(i).equals(kind)) {
                    return true;
                }
            }
        }
        return false;
    }

    public List<String> getGroups(String symbol) {
        return list(symbol, "groups");
    }

    public List<String> getChannels(String symbol) {
        return list(symbol, "channels");
    }

    public List<String> getCategories(String symbol) {
        return list(symbol, "categories");
    }

    /** -1 for a symbol without restrictions. */
    public int getIndex(String symbol) {
        JSONObject entry = symbol(symbol);
        return entry == null ? -1 : entry.optInt("index", -1);
    }

    /** 0 for a symbol without restrictions. */
    public int getRank(String symbol) {
        JSONObject entry = symbol(symbol);
        return entry == null ? 0 : entry.optInt("rank", 0);
    }

    public String getSubId(String symbol) {
        JSONObject entry = symbol(symbol);
        return entry == null ? "" : entry.optString("sub_id", "");
    }

    /** The configuration applies the new restriction rules. */
    public boolean isNewRules() {
        return config().optBoolean("new_rules", false);
    }

    /** Restrictions apply to members only (visitors see none). */
    public boolean isMemberOnly() {
        return config().optBoolean("member_only", false);
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("trade_restrictions", Context.MODE_PRIVATE);
    }

    /** The member shows restricted symbols in lists. */
    public void setVisible(boolean visible) {
        prefs().edit().putBoolean("visible", visible).apply();
    }

    public boolean isVisible() {
        return prefs().getBoolean("visible", true);
    }

    /** The member lets restricted symbols' quotes refresh on their own. */
    public void setRefreshing(boolean refreshing) {
        prefs().edit().putBoolean("refreshing", refreshing).apply();
    }

    public boolean isRefreshing() {
        return prefs().getBoolean("refreshing", true);
    }
}
