package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * One time bucket of the talk about a stock: its span (start_at, end_at) and latest post
 * (last_topiced_at), all in seconds as text, how many posts, and the prevailing view (1 up, 2 down, 0 mixed).
 */
public class TopicStockSecurityTrend implements Serializable {
    public String start_at;
    public String end_at;
    public String last_topiced_at;
    public int count;
    public int trend;
}
