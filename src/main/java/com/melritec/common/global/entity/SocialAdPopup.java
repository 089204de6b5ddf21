package com.melritec.common.global.entity;

import java.io.Serializable;

/** An ad popup the community backend serves for a place in the app: id, title, picture, link. */
public class SocialAdPopup implements Serializable {
    public String id;
    public String title;
    public String image;
    public String link;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
