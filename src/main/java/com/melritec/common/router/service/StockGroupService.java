/*
 * Lets other modules, through ARouter, create, delete and update stock groups; each call reports
 * back through GroupCallback with an untyped result or failure reason.
 */
package com.melritec.common.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.global.entity.StockListInfo;

public interface StockGroupService extends IProvider {
    void createGroup(String name, boolean last, GroupCallback callback);

    void deleteGroup(String groupId, GroupCallback callback);

    void updateGroup(int requestType, String market, StockListInfo query, GroupCallback callback);

    interface GroupCallback {
        void onSuccess(Object result);

        void onFail(Object reason);
    }
}
