/*
 * Exposes the member's id, nickname, avatar and certification flag as public fields with getters
 * only, so any writer assigns the fields directly; certification reads false until set.
 */
package com.melritec.common.global.entity;

/** The logged-in member's profile as the server returns it. */
public class MemberInfo {
    public String member_id;
    public String nickname;
    public String avatar;
    public boolean certification;

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isCertification() {
        return certification;
    }
}
