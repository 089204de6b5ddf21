package com.melritec.account.mvp.model.entity;

import java.util.List;

/** Push settings per message group and channel (AccountApi.getNotifyGroupSettings). */
public class NotifycationGroupSettingEntry {
    public List<NotifycationGroupSetting> list;

    public List<NotifycationGroupSetting> getList() {
        return list;
    }
}
