package com.melritec.market.mvp.ui.fragment.market.entity;

/** A tab of the market's options lists: the list's key, its name and the name of the value it ranks by. */
public class MarketOptionsListIndexItem {
    public String key;
    public String name;
    public String indicator_name;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MarketOptionsListIndexItem)) return false;
        MarketOptionsListIndexItem that = (MarketOptionsListIndexItem) o;
        return java.util.Objects.equals(key, that.key) && java.util.Objects.equals(name, that.name)
                && java.util.Objects.equals(indicator_name, that.indicator_name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(key, name, indicator_name);
    }
}
