package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * A hashtag or subject a post is filed under: its id, its shown name and its kind
 * (feature_type "Hashtag" or "Subject").
 */
public class HashTag implements Serializable {
    private String id;
    private String name;
    private String feature_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFeature_type() {
        return feature_type;
    }

    public void setFeature_type(String feature_type) {
        this.feature_type = feature_type;
    }
}
