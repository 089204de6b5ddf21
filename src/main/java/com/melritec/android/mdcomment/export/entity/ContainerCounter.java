package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * One related item on a hashtag page's summary: kind "0" a stock (counter_id), "1" an industry chain
 * (industry_id), "2" a share list (sharelist_id). chg is the day's change ratio, e.g. "0.0123".
 */
public class ContainerCounter implements Serializable {
    private String kind;
    private String counter_id;
    private String industry_id;
    private String sharelist_id;
    private String name;
    private String chg;

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getCounter_id() {
        return counter_id;
    }

    public void setCounter_id(String counter_id) {
        this.counter_id = counter_id;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getSharelist_id() {
        return sharelist_id;
    }

    public void setSharelist_id(String sharelist_id) {
        this.sharelist_id = sharelist_id;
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
