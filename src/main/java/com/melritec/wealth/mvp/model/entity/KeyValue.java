package com.melritec.wealth.mvp.model.entity;

/** A code and the words shown for it (e.g. a withdrawal state). */
public class KeyValue {
    private String key;
    private String name;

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
}
