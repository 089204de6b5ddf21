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
}
