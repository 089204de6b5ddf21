/*
 * Carries one recommended member as private bean fields, each with a getter and setter; no logic
 * runs on them.
 */
package com.melritec.common.global.entity;

/** A member recommended to follow: id, avatar, member type, certification and how many follow them. */
public class WSocialRecommendUserData {
    private String id;
    private String avatar;
    /**
     * type and certification are boxed, so they stay null when unset and unboxing them without a
     * check throws, unlike count, which is 0 in a new object.
     */
    private Integer type;
    private Boolean certification;
    private int count;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public Integer getType() { return type; }
    public void setType(Integer type) { this.type = type; }
    public Boolean getCertification() { return certification; }
    public void setCertification(Boolean certification) { this.certification = certification; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
