/*
 * Pages through a group's notifications and marks a group as read. loadNotifications sends the
 * shared nextPageQuery. A refresh first resets its tail mark and page size, and each successful
 * page replaces the query with the server's next_page_query when one is present.
 * markNotificationsRead posts a NotificationReadEvent on the default EventBus only after the
 * server accepts.
 */
package com.melritec.account.mvp.presenter;

import com.melritec.account.mvp.model.NotifycationListModel;
import com.melritec.android.mdaccount.export.entity.NextPageQuery;
import com.melritec.android.mdaccount.export.entity.NotifyDataGroup;
import com.melritec.common.mvp.MvpPresenter;
import com.melritec.core.uitls.ListUtils;

import org.greenrobot.eventbus.EventBus;

import callback.ApiCallback;
import t2.NotifyListContract;
import event.NotificationReadEvent;

import java.util.List;

public class NotificationListPresenter extends MvpPresenter<NotifyListContract.NotifyListModelContract, NotifyListContract.NotifyListView> {

    /**
     * Cursor state shared across calls: replaced by each response's next_page_query and reset on
     * refresh.
     */
    private NextPageQuery nextPageQuery = new NextPageQuery();

    public NotificationListPresenter(NotifycationListModel model) {
        super(model);
    }

    public void loadNotifications(final int groupId, final boolean refresh) {
        if (refresh) {
            // An empty tail mark and page size 20 start from the first page; the 20 matches the
            // threshold in hasMore.
            nextPageQuery.tail_mark = "";
            nextPageQuery.page_size = 20;
        }
        mModel.getNotifys(groupId, nextPageQuery)
                .bindLifecycle(getLifecycleOwner())
                .enqueue(new ApiCallback<NotifyDataGroup>() {
                    @Override
                    public void onReqSuccess(NotifyDataGroup data) {
                        mView.showNotifications(refresh, data.list, hasMore(data.list));
                        // When the response has no next query, the previous one is kept, so a
                        // later load resends the same cursor.
                        if (data.next_page_query != null) {
                            nextPageQuery = data.next_page_query;
                        }
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMessage) {
                        mView.showLoadError(refresh);
                    }
                });
    }

    public void markNotificationsRead(int groupId) {
        mModel.setNotifycatiesReaded(groupId)
                .enqueue(new ApiCallback() {
                    @Override
                    public void onReqSuccess(Object o) {
                        // Only success posts the event; a failure is ignored.
                        EventBus.getDefault().post(new NotificationReadEvent());
                    }

                    @Override
                    public void onReqFailed(int errorCode, String errorMessage) {
                    }
                });
    }

    /**
     * A page counts as having more only when it is full. For example, 20 items gives true, while
     * 19 items or an empty list gives false.
     */
    private boolean hasMore(List data) {
        return ListUtils.isNotEmpty(data) && data.size() >= 20;
    }
}
