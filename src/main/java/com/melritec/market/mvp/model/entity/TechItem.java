package com.melritec.market.mvp.model.entity;

import java.io.Serializable;

/** One preset value of a technical indicator's option (e.g. "5" named "MA5"). */
public class TechItem implements Serializable {
    private String item_name;
    private String item_value;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_value() {
        return item_value;
    }

    public void setItem_value(String item_value) {
        this.item_value = item_value;
    }
}
