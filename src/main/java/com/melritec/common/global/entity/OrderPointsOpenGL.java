package com.melritec.common.global.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's trade points on one counter's chart, as the chart engine draws them (B/S marks):
 * one point per bar with trades.
 */
public class OrderPointsOpenGL {
    public String counter_id;
    public int kline_type;
    public List<Point> points = new ArrayList<>();

    /** The trades in one bar: the bar's time (unix s), the span of the trades (unix ms), counts and average prices. */
    public static class Point {
        public long timestamp;
        public long begin_timestamp;
        public long end_timestamp;
        public int buy_count;
        public int sell_count;
        public String buy_price;
        public String sell_price;
    }
}
