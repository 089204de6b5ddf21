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

    private String nickname;
    private String description;
    private String invite_code;
    private int views_count;
    private int bookmarks_count;
    /** The badges the member wears next to the name. */
    private java.util.List<BadgeItem> wear_badges;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getViews_count() {
        return views_count;
    }

    public void setViews_count(int views_count) {
        this.views_count = views_count;
    }

    public int getBookmarks_count() {
        return bookmarks_count;
    }

    public void setBookmarks_count(int bookmarks_count) {
        this.bookmarks_count = bookmarks_count;
    }

    public java.util.List<BadgeItem> getWear_badges() {
        return wear_badges;
    }

    public void setWear_badges(java.util.List<BadgeItem> wear_badges) {
        this.wear_badges = wear_badges;
    }

    /** The answer's counts are read into these (the JSON reader sets fields through setters). */
    public void setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
    }

    public void setFollowing_count(int following_count) {
        this.following_count = following_count;
    }
}
