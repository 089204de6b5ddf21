/*
 * Carries one member as a serializable bean of three strings, each set and read through a plain
 * accessor. Equality compares every field, so two entries that share an id but differ in name or
 * avatar count as different, and a null field matches only null.
 */
package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * A member the profile page recommends following: their member id, shown name and avatar address.
 */
public class FollowUser implements Serializable {
    private String member_id;
    private String name;
    private String avatar;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FollowUser)) return false;
        FollowUser that = (FollowUser) o;
        return Objects.equals(member_id, that.member_id) && Objects.equals(name, that.name) && Objects.equals(avatar, that.avatar);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects land in the same
        // hash bucket.
        return Objects.hash(member_id, name, avatar);
    }
}
