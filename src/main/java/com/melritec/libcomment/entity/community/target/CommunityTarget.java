package com.melritec.libcomment.entity.community.target;

import java.io.Serializable;

/**
 * What a community item points at, read by CommunityTargetDeserializer from its "_type": an
 * article, featured user, comment, user, share list, order, course, member sign or reward topic.
 */
public abstract class CommunityTarget implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
