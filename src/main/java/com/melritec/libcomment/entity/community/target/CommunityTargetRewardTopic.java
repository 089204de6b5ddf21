package com.melritec.libcomment.entity.community.target;

/** A reward topic (lb.social.service.RewardTopic): its title and reward. */
public class CommunityTargetRewardTopic extends CommunityTarget {
    private String title;
    private String reward;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
