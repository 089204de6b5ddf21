package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** A stock featured in a topic or an activity: its counter id, name and the day's change ratio. */
public class TopicStock extends com.melritec.common.global.entity.BaseTopicActivityTarget implements Serializable {
    private String counter_id;
    private String name;
    private String chg;

    public String getCounter_id() {
        return counter_id;
    }

    public void setCounter_id(String counter_id) {
        this.counter_id = counter_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChg() {
        return chg;
    }

    public void setChg(String chg) {
        this.chg = chg;
    }
}
