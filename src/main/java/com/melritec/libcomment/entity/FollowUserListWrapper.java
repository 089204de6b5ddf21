package com.melritec.libcomment.entity;

import com.melritec.common.global.entity.User;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v2/social/follow: one page of a member's following or
 * followers, each with whether the signed-in member follows it.
 */
public class FollowUserListWrapper implements Serializable {
    private java.util.List<User> list;
    /** What to send as next_params for the next page. */
    private java.util.Map<String, Object> next_params;
    private boolean has_more;

    public java.util.List<User> getList() { return list; }
    public void setList(java.util.List<User> list) { this.list = list; }
    public java.util.Map<String, Object> getNext_params() { return next_params; }
    public void setNext_params(java.util.Map<String, Object> next_params) { this.next_params = next_params; }
    public boolean isHas_more() { return has_more; }
    public void setHas_more(boolean has_more) { this.has_more = has_more; }
}
