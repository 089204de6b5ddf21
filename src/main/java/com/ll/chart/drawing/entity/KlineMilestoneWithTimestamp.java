package com.ll.chart.drawing.entity;

import java.util.ArrayList;
import java.util.List;

/** The company actions falling on one bar (timestamp: unix s), for the icons over the chart. */
public class KlineMilestoneWithTimestamp {
    public long timestamp;
    public List<KlineMilestone> milestones = new ArrayList<>();
}
