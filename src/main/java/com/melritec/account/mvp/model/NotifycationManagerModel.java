/*
 * Model for the notification group list; getNotifyGroups returns the paged AccountApi call as
 * built, with no arguments, so no paging state is kept here.
 */
package com.melritec.account.mvp.model;

import com.melritec.account.mvp.model.entity.NotificationGroup;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.mvp.BaseModel;
import com.melritec.core.network.ApiCall;

import r2.AccountApi;
import t2.NotifyGroupContract;

public class NotifycationManagerModel extends BaseModel implements NotifyGroupContract.NotifyGroupModelContract {
    @Override
    public ApiCall<FPageResult<NotificationGroup>> getNotifyGroups() {
        return AccountApi.api.getNotifyGroups();
    }
}
