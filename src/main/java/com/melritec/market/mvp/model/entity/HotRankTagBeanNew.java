package com.melritec.market.mvp.model.entity;

/**
 * A hot ranking's tag: its key (which ranking: "watchlist_heat", "discuss_heat", "trade_heat",
 * "hot_all", "hot_up" … or any other ranking's key) and its shown name.
 */
public class HotRankTagBeanNew {
    public String key = "";
    public String name = "";

    public HotRankTagBeanNew() {
    }

    public HotRankTagBeanNew(String key, String name) {
        this.key = key == null ? "" : key;
        this.name = name == null ? "" : name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
