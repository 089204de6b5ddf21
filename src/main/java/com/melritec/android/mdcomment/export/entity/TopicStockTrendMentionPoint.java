package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** One point of a stock's mention trend: a day (timestamp in seconds) and how often it was mentioned then. */
public class TopicStockTrendMentionPoint implements Serializable {
    private long timestamp;
    private int count;

    public TopicStockTrendMentionPoint() {
    }

    public TopicStockTrendMentionPoint(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** The mentions of all points together. */
    public static int total(java.util.List<TopicStockTrendMentionPoint> points) {
        int total = 0;
        if (points != null) {
            for (TopicStockTrendMentionPoint point : points) {
                total += point.count;
            }
        }
        return total;
    }
}
