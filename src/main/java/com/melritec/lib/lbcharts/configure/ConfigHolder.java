package com.melritec.lib.lbcharts.configure;

import chartcallback.ConfigUpdateCallback;

/**
 * One config for a chart view (lbChartViewId): its data as the data centre serves it (chartData:
 * {"klines": [...]} or {"minutes": [...]}), and the callback told once the engine has taken it.
 * chartDataType 0 is the chart's own counter, 1 an overlaid one; mainDataType the kind of chart
 * (0 day's minutes, 1 five days, 2 K-line bars) and subDataType its period or trade session;
 * direction 1 means the data extends the bars to the left (earlier bars). pushData is a pushed
 * quote that updates the last bar; uiConfig/quoteConfig replace the chart's settings when set;
 * the other strings are the extras drawn with the bars (CYQ, K-line extras, company actions, trade
 * points), each JSON.
 */
public class ConfigHolder {
    public int lbChartViewId;
    public String chartData;
    public ConfigUpdateCallback mConfigUpdateCallback;
    public int chartDataType;
    public int mainDataType;
    public int subDataType;
    public int direction;
    public ChartsQuoteConfig quoteConfig;
    public ChartsUIConfig uiConfig;
    public String pushData;
    public String cyqData;
    public String klineExtraData;
    public String companyActivityData;
    public String orderData;
}
