package com.melritec.lib.lbcharts.configure;

/** The chart's quote settings; OverlayStockModel is one counter drawn over the chart's own line. */
public class ChartsQuoteConfig {

    /** An overlaid counter: its id, name, code and how it is drawn (type). */
    public static class OverlayStockModel {
        public String counter_id;
        public String name;
        public String code;
        public int type;
    }

    public String counter_id;
    public int kline_type;
    public int trade_session;
    public int trade_status;
    public String last_done;
    public String pre_close;
    /** The position's cost price (0 when no cost line is drawn). */
    public float cost;
    public java.util.List<OverlayStockModel> overlay_stocks = new java.util.ArrayList<>();
}
