package com.melritec.android.mdcomment.export.entity;

import com.melritec.common.global.entity.MemberSocialProfile;

import java.io.Serializable;

/**
 * A member's social data as the social API returns it: the community profile with its counts,
 * the talent (creator) data and the profile's state switches.
 */
public class MemberSocial implements Serializable {
    public MemberSocialProfile profile;
    /** Null when the member is no talent. */
    public Talent talent;
    public ProfileState profile_state;

    public static class Talent implements Serializable {
        public int kind;
    }

    public static class ProfileState implements Serializable {
        /** 2: the member turned the trends drawer off. */
        public int disable_trends_drawer;
        private boolean news_featured_user;

        public boolean isNews_featured_user() {
            return news_featured_user;
        }

        public void setNews_featured_user(boolean news_featured_user) {
            this.news_featured_user = news_featured_user;
        }
    }
}
