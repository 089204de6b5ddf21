package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** A member's collection of posts: its id, name, cover and how many posts it holds. */
public class CollectionInfo implements Serializable {
    public String id;
    public String name;
    public String cover;
    public int topics_count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
