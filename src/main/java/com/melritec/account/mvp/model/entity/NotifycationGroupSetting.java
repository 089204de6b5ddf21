package com.melritec.account.mvp.model.entity;

import java.util.List;

/** Push settings of one message group: the channels it can use and the ones switched on. */
public class NotifycationGroupSetting {
    public int group_id;
    public String name;
    public List<String> available_channel;
    public List<String> push_channel;

    public int getGroupId() {
        return group_id;
    }

    public List<String> getAvailableChannel() {
        return available_channel;
    }

    public List<String> getPushChannel() {
        return push_channel;
    }
}
