package com.melritec.common.global.entity;

/** A member's community profile as the profile pages serve it: the member plus their counts. */
public class MemberSocialProfile extends User {
    private int followers_count;
    private int following_count;

    public int getFollowers_count() {
        return followers_count;
    }

    public int getFollowing_count() {
        return following_count;
    }
}
