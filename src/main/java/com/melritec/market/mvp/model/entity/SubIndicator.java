/*
 * A sub-indicator as kept in a StockFilter's picked list. It is Serializable so that list can pass
 * through a Parcel, and clone gives a copy whose picked range can be set without changing the
 * entry it came from.
 */
package com.melritec.market.mvp.model.entity;

import java.io.Serializable;

/** A sub-indicator of a category-3 indicator (e.g. one period of a return); a picked copy has its range. */
public class SubIndicator implements Serializable, Cloneable {
    private int id;
    private String key;
    private String name;
    private String pickedMin;
    private String pickedMax;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPickedMin() {
        return pickedMin;
    }

    public void setPickedMin(String pickedMin) {
        this.pickedMin = pickedMin;
    }

    public String getPickedMax() {
        return pickedMax;
    }

    public void setPickedMax(String pickedMax) {
        this.pickedMax = pickedMax;
    }

    /**
     * super.clone copies the fields shallowly; every field is an int or a String, so the copy
     * shares nothing mutable. The catch cannot run because the class implements Cloneable.
     */
    @Override
    public SubIndicator clone() {
        try {
            return (SubIndicator) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
