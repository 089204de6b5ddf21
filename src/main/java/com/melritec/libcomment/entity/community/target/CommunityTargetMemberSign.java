package com.melritec.libcomment.entity.community.target;

/** A member's sign-in (lb.social.service.MemberSign): who and on which day. */
public class CommunityTargetMemberSign extends CommunityTarget {
    private String member_id;
    private String date;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
