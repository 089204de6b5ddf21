package com.melritec.common.global.entity;

/**
 * A social notice pushed to the app: its type (watchlistUnreadCount, recommendedAttention,
 * specialAttention) and its data (unread counts by name, or a recommended member).
 */
public class LBSocialNotice {
    private String type;
    private Object data;

    public LBSocialNotice() {
    }

    public LBSocialNotice(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
