package com.melritec.lib.lbcharts.configure;

import chartcallback.ConfigUpdateCallback;

/**
 * One config for a chart view (lbChartViewId): its data as the data centre serves it (chartData:
 * {"klines": [...]}), and the callback told once the engine has taken it.
 */
public class ConfigHolder {
    public int lbChartViewId;
    public String chartData;
    public ConfigUpdateCallback mConfigUpdateCallback;
}
