package com.melritec.libcomment.entity.community.target;

/** A featured member (lb.social.service.FeaturedUser): who and why featured. */
public class CommunityTargetFeatureUser extends CommunityTarget {
    private String member_id;
    private String name;
    private String avatar;
    private String reason;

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

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
