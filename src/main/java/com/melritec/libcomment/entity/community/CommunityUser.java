package com.melritec.libcomment.entity.community;

import com.melritec.libcomment.entity.community.target.CommunityTarget;

/** A member as a community target (lb.social.service.User or CommonProfile): who, name and avatar. */
public class CommunityUser extends CommunityTarget {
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
}
