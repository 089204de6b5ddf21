package com.melritec.market.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One option of a technical indicator (category 2) in the catalogue, with its preset items. A picked
 * copy carries the chosen preset (itemValue/itemName) or a typed customValue.
 */
public class TechIndicator implements Serializable, Cloneable {
    private String tech_key;
    private String tech_name;
    private List<TechItem> tech_items;
    private String itemValue;
    private String itemName;
    private String customValue;

    public String getTech_key() {
        return tech_key;
    }

    public void setTech_key(String tech_key) {
        this.tech_key = tech_key;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public List<TechItem> getTech_items() {
        return tech_items;
    }

    public void setTech_items(List<TechItem> tech_items) {
        this.tech_items = tech_items;
    }

    public String getItemValue() {
        return itemValue;
    }

    public void setItemValue(String itemValue) {
        this.itemValue = itemValue;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getCustomValue() {
        return customValue;
    }

    public void setCustomValue(String customValue) {
        this.customValue = customValue;
    }

    /** The value the condition is sent with: the typed custom value, else the chosen preset's. */
    public String getPickedValue() {
        return customValue != null && !customValue.isEmpty() ? customValue : itemValue;
    }

    /** A copy with its own picked values; the preset list is shared. */
    @Override
    public TechIndicator clone() {
        try {
            return (TechIndicator) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** A copy of each entry of the list (an empty list for null). */
    public static List<TechIndicator> copyOf(List<TechIndicator> list) {
        List<TechIndicator> out = new ArrayList<>();
        if (list != null) {
            for (TechIndicator t : list) {
                out.add(t.clone());
            }
        }
        return out;
    }
}
