/*
 * Loads notification groups through CacheManager and shows them in the view. A successful result
 * with a list sets isMainDataLoaded, which later failures consult so an error page appears only
 * when nothing has been shown yet. Progress is dismissed after both success and failure.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.account.mvp.model.NotifycationManagerModel;
import com.melritec.account.mvp.model.entity.NotificationGroup;
import com.melritec.common.global.entity.FPageResult;
import com.melritec.common.mvp.MvpPresenter;
import com.melritec.core.cache.CacheManager;

import com.melritec.core.cache.CacheManager.HttpCallback;
import t2.NotifyGroupContract;

public class NotificationGroupPresenter extends MvpPresenter<NotifyGroupContract.NotifyGroupModelContract, NotifyGroupContract.NotifyGroupView> {

    public NotificationGroupPresenter(NotifycationManagerModel model) {
        super(model);
    }

    public void loadNotificationGroups(final boolean refresh) {
        // A missing model returns before any request, leaving progress as the view set it.
        if (mModel == null) {
            return;
        }
        // Refresh passes NETWORK_ONLY and a plain load passes CACHE_THEN_NETWORK. The success callback reports isFromCache, so
        // it can run for cached data as well as network data.
        CacheManager.load(refresh ? CacheManager.NETWORK_ONLY : CacheManager.CACHE_THEN_NETWORK,
                mModel.getNotifyGroups()
                        .bindLifecycle(getLifecycleOwner()),
                new HttpCallback<FPageResult<NotificationGroup>>() {

                    @Override
                    public void onReqSuccess(boolean isFromCache, FPageResult<NotificationGroup> data) {
                        if (mView == null) return;
                        // Exceptions thrown while showing the list are printed and swallowed, so
                        // dismissProgress below still runs.
                        try {
                            // A null result or null list leaves isMainDataLoaded unchanged and
                            // only dismisses progress.
                            if (data != null && data.getList() != null) {
                                isMainDataLoaded = true;
                                mView.showNotificationGroups(data.getList());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.dismissProgress();
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMessage) {
                        if (mView == null) return;
                        // For example, a cached page that sets isMainDataLoaded, followed by a
                        // failed network fetch, keeps the cached list on screen and shows no error
                        // page.
                        if (!isMainDataLoaded) {
                            mView.showLoadError();
                        }
                        mView.dismissProgress();
                    }
                });
    }
}
