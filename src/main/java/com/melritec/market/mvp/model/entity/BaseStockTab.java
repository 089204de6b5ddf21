package com.melritec.market.mvp.model.entity;

import java.util.HashMap;
import java.util.Map;

/** The stock detail's tabs by key (DynamicStockDetailTabs.json): each tab's name, as a string resource name. */
public class BaseStockTab {

    public static class TabConfig {
        public String nameRes;
    }

    public Map<String, TabConfig> config = new HashMap<>();
}
