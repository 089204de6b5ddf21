package com.melritec.market.mvvm.entity;

import com.ll.chart.drawing.entity.KlineMilestoneWithTimestamp;

import java.util.ArrayList;
import java.util.List;

/** A counter's company actions on its chart of one period, bar by bar (the engine's company activity data). */
public class KlineMilestoneInfo {
    public String counter_id;
    public int kline_type;
    public List<KlineMilestoneWithTimestamp> items = new ArrayList<>();
}
