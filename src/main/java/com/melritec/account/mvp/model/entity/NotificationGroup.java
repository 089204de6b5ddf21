package com.melritec.account.mvp.model.entity;

/** One group of the message centre inbox (AccountApi.getNotifyGroups). */
public class NotificationGroup {
    public int id;
    public String name;
    public int unread_count;
    /** The newest message's title. */
    public String latest;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUnreadCount() {
        return unread_count;
    }
}
