/*
 * Model for the notification list that delegates to MdAccountApi rather than AccountApi.
 * getNotifys asks for notifications of one message type with nextPageQuery passed through for
 * paging, and setNotifycatiesReaded marks that type as read; neither call is enqueued here.
 */
package com.melritec.account.mvp.model;

import com.melritec.android.mdaccount.export.api.MdAccountApi;
import com.melritec.android.mdaccount.export.entity.NextPageQuery;
import com.melritec.android.mdaccount.export.entity.NotifyDataGroup;
import com.melritec.common.mvp.BaseModel;
import com.melritec.core.network.ApiCall;

import t2.NotifyListContract;

public class NotifycationListModel extends BaseModel implements NotifyListContract.NotifyListModelContract {
    @Override
    public ApiCall<NotifyDataGroup> getNotifys(int msgType, NextPageQuery nextPageQuery) {
        return MdAccountApi.api.getNotifys(msgType, nextPageQuery);
    }

    @Override
    public ApiCall setNotifycatiesReaded(int msgType) {
        return MdAccountApi.api.setNotifycatiesReaded(msgType);
    }
}
