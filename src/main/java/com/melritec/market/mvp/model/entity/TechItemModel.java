/*
 * A serializable pair naming a tech option by tech_key and the value chosen for it.
 * UserScreenerIndicator keeps a list of these as tech_data.
 */
package com.melritec.market.mvp.model.entity;

import java.io.Serializable;

/** A saved technical condition of a screener: which tech option (tech_key) and its value. */
public class TechItemModel implements Serializable {
    private String tech_key;
    private String tech_item_value;

    /**
     * Both fields stay null until they are set; the other constructor fills both at once.
     */
    public TechItemModel() {
    }

    public TechItemModel(String tech_key, String tech_item_value) {
        this.tech_key = tech_key;
        this.tech_item_value = tech_item_value;
    }

    public String getTech_key() {
        return tech_key;
    }

    public void setTech_key(String tech_key) {
        this.tech_key = tech_key;
    }

    public String getTech_item_value() {
        return tech_item_value;
    }

    public void setTech_item_value(String tech_item_value) {
        this.tech_item_value = tech_item_value;
    }
}
