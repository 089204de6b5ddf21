package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * A community member as the social API returns it: id, display name and avatar address.
 */
public class User extends BaseTopicActivityTarget implements Serializable {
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

    /** follow_type of a member's own account. */
    public static final String TYPE_MEMBER = "member";
    /** follow_type of an institution's account (type 2). */
    public static final String TYPE_INSTITUTE = "institution";

    private String member_id;
    private Integer type;
    private boolean certification;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public boolean isCertification() {
        return certification;
    }

    public void setCertification(boolean certification) {
        this.certification = certification;
    }

    /** The badges the member wears, shown next to the name. */
    private java.util.List<BadgeItem> badges;

    public java.util.List<BadgeItem> getBadges() {
        return badges;
    }

    public void setBadges(java.util.List<BadgeItem> badges) {
        this.badges = badges;
    }

    /** A member's relationship list: the accounts they follow. */
    public static final String TYPE_FOLLOWING = "following";
    /** A member's relationship list: the accounts following them. */
    public static final String TYPE_FOLLOWERS = "followers";

    /** The account's kind: "media" for a news outlet, "virtual" for an institute's own account, else a member. */
    private String account_type;

    public String getAccount_type() { return account_type; }
    public void setAccount_type(String account_type) { this.account_type = account_type; }
    public boolean isMedia() { return "media".equals(account_type); }
    public boolean isVirtual() { return "virtual".equals(account_type); }
}
