/*
 * Thin model for notification settings: each method returns the AccountApi call as built, without
 * enqueuing it, so the caller decides when to run it.
 */
package com.melritec.account.mvp.model;

import com.melritec.account.mvp.model.entity.NotifycationGroupSettingEntry;
import com.melritec.common.mvp.BaseModel;
import com.melritec.core.network.ApiCall;

import r2.AccountApi;
import t2.NotificationSettingContract;

public class NotificationSettingModel extends BaseModel implements NotificationSettingContract.NotificationSettingModelContract {
    @Override
    public ApiCall<NotifycationGroupSettingEntry> getNotificationSetting() {
        return AccountApi.api.getNotifyGroupSettings();
    }

    @Override
    public ApiCall updatePushChannel(int channel, String[] noticeTypes, Object[] isOpens) {
        return AccountApi.api.updatePushChannel(channel, noticeTypes, isOpens);
    }
}
