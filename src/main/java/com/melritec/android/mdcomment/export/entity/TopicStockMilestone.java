package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** An event in the stock's history shown on its talk chart (type 1), at a time in seconds, with its title. */
public class TopicStockMilestone implements Serializable {
    public int type;
    public long timestamp;
    public String title;
}
