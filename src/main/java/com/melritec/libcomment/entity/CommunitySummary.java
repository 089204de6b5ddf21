package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v2/social/notifications. Each notification's target is read by its "_type" (CommunityTargetDeserializer).
 */
public class CommunitySummary implements Serializable {
    /** One notification: its kind (liked, commented, followed …), who did it, what it is about and when (seconds). */
    public static class Item implements Serializable {
        private String id;
        private String kind;
        private com.melritec.libcomment.entity.community.CommunityUser actor;
        /** Read by its "_type" into the matching community target (article, comment, user, order …); an unknown type gives null. */
        @com.alibaba.fastjson.annotation.JSONField(deserializeUsing = com.melritec.libcomment.util.CommunityTargetDeserializer.class)
        private com.melritec.libcomment.entity.community.target.CommunityTarget target;
        private String created_at;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getKind() { return kind; }
        public void setKind(String kind) { this.kind = kind; }
        public com.melritec.libcomment.entity.community.CommunityUser getActor() { return actor; }
        public void setActor(com.melritec.libcomment.entity.community.CommunityUser actor) { this.actor = actor; }
        public com.melritec.libcomment.entity.community.target.CommunityTarget getTarget() { return target; }
        public void setTarget(com.melritec.libcomment.entity.community.target.CommunityTarget target) { this.target = target; }
        public String getCreated_at() { return created_at; }
        public void setCreated_at(String created_at) { this.created_at = created_at; }
    }

    private java.util.List<Item> notifications;
    private String tail_mark;

    public java.util.List<Item> getNotifications() { return notifications; }
    public void setNotifications(java.util.List<Item> notifications) { this.notifications = notifications; }
    public String getTail_mark() { return tail_mark; }
    public void setTail_mark(String tail_mark) { this.tail_mark = tail_mark; }
}
