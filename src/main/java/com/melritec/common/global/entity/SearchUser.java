package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * One member found by POST /v1/search/social_users: id, member id, name and avatar.
 */
public class SearchUser implements Serializable {
    public String id;
    public String member_id;
    public String name;
    public String avatar;

    public String getName() {
        return name;
    }

    public String getMember_id() {
        return member_id;
    }
}
