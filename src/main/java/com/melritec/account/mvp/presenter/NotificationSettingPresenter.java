/*
 * Loads push-notification settings and updates a group's push channels. loadNotificationSetting
 * always shows the full entry and, for each entry whose group id matches, that entry's available
 * channels. loadAllNotificationSettings passes -1 as the group id, so channels are shown only for
 * an entry carrying that id. A failed channel update shows a toast and reloads with refresh, so
 * the view is rebuilt from the returned settings.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.account.mvp.model.NotificationSettingModel;
import com.melritec.account.mvp.model.entity.NotifycationGroupSetting;
import com.melritec.account.mvp.model.entity.NotifycationGroupSettingEntry;
import com.melritec.common.mvp.MvpPresenter;
import com.melritec.common.utils.ToastUtils;
import com.melritec.core.cache.CacheManager;

import callback.ApiCallback;
import com.melritec.core.cache.CacheManager.HttpCallback;
import t2.NotificationSettingContract;

public class NotificationSettingPresenter extends MvpPresenter<NotificationSettingContract.NotificationSettingModelContract, NotificationSettingContract.NotificationSettingView> {

    public NotificationSettingPresenter(NotificationSettingModel model) {
        super(model);
    }

    public void loadNotificationSetting(final int groupId, boolean refresh) {
        // Refresh passes CACHE_THEN_NETWORK and a plain load passes NETWORK_ONLY.
        CacheManager.load(refresh ? CacheManager.CACHE_THEN_NETWORK : CacheManager.NETWORK_ONLY,
                mModel.getNotificationSetting()
                        .bindLifecycle(getLifecycleOwner()),
                new HttpCallback<NotifycationGroupSettingEntry>() {

                    @Override
                    public void onReqSuccess(boolean isFromCache, NotifycationGroupSettingEntry response) {
                        // A null response skips showing data but still hides the retry control.
                        if (mView == null) return;
                        if (response != null) {
                            mView.showEntry(response);
                            if (response.getList() != null) {
                                //查询可选择的推送方式
                                for (NotifycationGroupSetting setting : response.getList()) {
                                    if (setting.getGroupId() == groupId) {
                                        mView.showAvailableChannels(setting.getAvailableChannel());
                                    }
                                }
                            }
                        }
                        mView.showRetry(false);
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMessage) {
                        // The toast is shown before the mView check, so it appears even when the
                        // view is gone.
                        ToastUtils.showToast(errorMessage);
                        if (mView == null) return;
                        mView.showRetry(true);
                    }
                });
    }

    public void loadAllNotificationSettings(boolean refresh) {
        loadNotificationSetting(-1, refresh);
    }

    public void updatePushChannels(int groupId, String[] channels) {
        // A success is ignored, a failure is reported and the settings are reloaded; the call
        // is not bound to the lifecycle.
        mModel.updatePushChannel(groupId, channels, null)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onReqSuccess(Object o) {
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMessage) {
                        ToastUtils.showToast(errorMessage);
                        if (mView == null) return;
                        // The reload passes refresh=true, which maps to CACHE_THEN_NETWORK, and
                        // the same group id.
                        loadNotificationSetting(groupId, true);
                    }
                });
    }
}
