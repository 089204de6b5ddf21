package com.melritec.market.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The indicators the chart engine draws, from the member's choice (IndicatorConfig): the main
 * chart's indicators and type, the auxiliary charts under the K-line and under the minute line,
 * for the counter's kind (0 shares/ETFs, 1 indices, 2 options, 3 warrants: indices and options
 * have no volume-based cost distribution), and the width (dp) of the indicator titles.
 */
public final class ChartIndicatorsConfig {
    private static final ChartIndicatorsConfig INSTANCE = new ChartIndicatorsConfig();

    private ChartIndicatorsConfig() {
    }

    public static ChartIndicatorsConfig getInstance() {
        return INSTANCE;
    }

    /** The engine's indicator config (serialised as JSON). */
    public static class IndicatorsConfig {
        public int stock_type;
        public int title_width;
        public int main_type;
        public List<String> main = new ArrayList<>();
        public List<String> auxiliary = new ArrayList<>();
        public List<String> minute_auxiliary = new ArrayList<>();
        public boolean cyq;
    }

    public IndicatorsConfig getIndicatorsConfig(int stockType, int titleWidth) {
        IndicatorConfig settings = IndicatorConfig.getInstance();
        IndicatorsConfig config = new IndicatorsConfig();
        config.stock_type = stockType;
        config.title_width = titleWidth;
        config.main_type = settings.getMainIndicatorType();
        for (String key : settings.getMainIndicators()) {
            if (!"0".equals(key)) {
                config.main.add(key);
            }
        }
        config.auxiliary.addAll(settings.getAttachIndicators());
        config.minute_auxiliary.addAll(settings.getMinuteAuxiliaryList());
        config.cyq = (stockType == 0 || stockType == 3) && settings.isCyqEnabled();
        return config;
    }
}
