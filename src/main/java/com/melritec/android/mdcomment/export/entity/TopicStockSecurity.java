package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** A stock a post or a community page names: counter id, name and how many posts mention it. */
public class TopicStockSecurity implements Serializable {
    public String counter_id;
    public String name;
    public int mention_count;

    public String getCounter_id() {
        return counter_id;
    }

    public String getName() {
        return name;
    }
}
