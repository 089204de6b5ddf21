package com.melritec.account.mvp.model.entity;

import java.util.List;

/** Interest tags a member can pick (AccountApi.getInterestTag, the novice guide's first step). */
public class InterestTagInfo {
    public List<Tag> list;

    public static class Tag {
        public String id;
        public String name;
    }
}
