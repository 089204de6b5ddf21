package com.melritec.common.global.entity;

/**
 * Posted on EventBus after a follow or unfollow request: whom, the new state, and whether the
 * server took it (lists update only on success).
 */
public class OnUserFollowChangeEvent {
    private final String member_id;
    private final boolean following;
    private final boolean success;

    public OnUserFollowChangeEvent(String memberId, boolean following, boolean success) {
        this.member_id = memberId;
        this.following = following;
        this.success = success;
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
