package com.melritec.account.utils;

import com.melritec.account.AccountManager;
import com.melritec.account.mvp.model.entity.NotificationGroup;
import com.melritec.common.global.entity.FPageResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callback.ApiCallback;
import event.NotificationReadEvent;
import r2.AccountApi;

/**
 * The member's unread messages of the message centre: the unread count per group, refreshed from
 * the server on request and after a group is read; listeners hear whether anything is unread after each refresh.
 */
public final class UnreadMessageManager {
    public static final UnreadMessageManager INSTANCE = new UnreadMessageManager();
    /** The message group of the daily paper. */
    public static final String DAILY_PAPER_GROUP = "daily_paper";

    public interface UnreadListener {
        void onUnreadChanged(boolean hasUnread);
    }

    private final List<UnreadListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int unreadCount;
    private volatile boolean dailyPaperUnread;

    private UnreadMessageManager() {
        EventBus.getDefault().register(this);
    }

    /** A message group was read: the count is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationRead(NotificationReadEvent event) {
        refreshUnReadMessage();
    }

    /** A logged-in member's new listener (a title bar) has the count loaded for it. */
    public void register(UnreadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (AccountManager.getInstance().isLogin()) {
                refreshUnReadMessage();
            }
        }
    }

    public void unRegister(UnreadListener listener) {
        listeners.remove(listener);
    }

    public int getUnReadMessageCount() {
        return unreadCount;
    }

    public boolean hasUnreadCount() {
        return unreadCount > 0;
    }

    public boolean hasUnreadDailyPaper() {
        return dailyPaperUnread;
    }

    /** Asks the server for the groups' unread counts, then tells the listeners. */
    public void refreshUnReadMessage() {
        AccountApi.api.getNotifyGroups().enqueue(new ApiCallback<FPageResult<NotificationGroup>>() {
            @Override
            public void onReqSuccess(FPageResult<NotificationGroup> result) {
                int count = 0;
                boolean daily = false;
                if (result != null && result.getList() != null) {
                    for (NotificationGroup group : result.getList()) {
                        count += group.getUnreadCount();
                        if (DAILY_PAPER_GROUP.equals(group.getName()) && group.getUnreadCount() > 0) {
                            daily = true;
                        }
                    }
                }
                unreadCount = count;
                dailyPaperUnread = daily;
                for (UnreadListener listener : listeners) {
                    listener.onUnreadChanged(count > 0);
                }
            }

            @Override
            public void onReqFailed(int code, String message) {
            }
        });
    }
}
