package com.melritec.market.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stock detail's tab configuration by template: for each template id (tpl) the tabs shown, in
 * order (the drawer's tabs in DynamicStockDetailDrawerTpl.json; one template's entry of
 * DynamicStockDetailTpl.json is read as a Tabs).
 */
public class StockTabConfigure {

    public static class Tabs {
        public int id;
        public List<String> tabs = new ArrayList<>();
    }

    public List<Tabs> configs = new ArrayList<>();

    /** The tabs of this template, or null when it is not configured. */
    public Tabs getTabsByTpl(int tpl) {
        if (configs == null) {
            return null;
        }
        for (Tabs tabs : configs) {
            if (tabs != null && tabs.id == tpl) {
                return tabs;
            }
        }
        return null;
    }
}
