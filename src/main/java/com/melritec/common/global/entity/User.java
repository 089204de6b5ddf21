package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * A community member as the social API returns it: id, display name and avatar address.
 */
public class User implements Serializable {
    private String id;
    private String name;
    private String avatar;
    private boolean following;

    public User() {
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
