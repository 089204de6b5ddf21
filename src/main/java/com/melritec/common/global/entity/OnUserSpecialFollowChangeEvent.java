package com.melritec.common.global.entity;

/**
 * Posted on EventBus after a special-follow request (the recommend popup): the account type, whom,
 * the new state and whether the server took it.
 */
public class OnUserSpecialFollowChangeEvent {
    private final String type;
    private final String member_id;
    private final boolean following;
    private final boolean success;

    public OnUserSpecialFollowChangeEvent(String type, String memberId, boolean following, boolean success) {
        this.type = type;
        this.member_id = memberId;
        this.following = following;
        this.success = success;
    }

    public String getType() {
        return type;
    }

    public String getMember_id() {
        return member_id;
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isSuccess() {
        return success;
    }
}
