package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import com.melritec.common.global.entity.PopupListItemBean;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the stock detail page's chart: the indicators it offers. */
public final class StockDetailUtils {
    private StockDetailUtils() {
    }

    /** Main-chart indicators: save key, name shown and type code. */
    private static final String[][] MAIN = {{"MA", "MA", "1"}, {"EMA", "EMA", "16"}, {"BOLL", "BOLL", "2"}, {"BBI", "BBI", "18"}};
    /** Auxiliary charts under the main chart. */
    private static final String[] SUB = {"VOL", "MACD", "KDJ", "RSI", "DMI", "OBV", "WMSR", "CCI"};

    /** The main-chart indicators, those in selectedKeys marked selected. */
    public static List<PopupListItemBean> getMainIndicatorItems(List<String> selectedKeys) {
        List<PopupListItemBean> items = new ArrayList<>();
        for (String[] m : MAIN) {
            items.add(new PopupListItemBean(m[1], m[0], Integer.parseInt(m[2]), selectedKeys != null && selectedKeys.contains(m[0])));
        }
        return items;
    }

    /** The auxiliary charts, those in selectedKeys marked selected (value: their position). */
    public static List<PopupListItemBean> getSubIndicatorItems(List<String> selectedKeys) {
        List<PopupListItemBean> items = new ArrayList<>();
        for (int i = 0; i < SUB.length; i++) {
            items.add(new PopupListItemBean(SUB[i], SUB[i], i, selectedKeys != null && selectedKeys.contains(SUB[i])));
        }
        return items;
    }
}
