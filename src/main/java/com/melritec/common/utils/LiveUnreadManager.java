package com.melritec.common.utils;

/** Unread messages of the live rooms the member follows, as last reported by the server's push. */
public final class LiveUnreadManager {
    private static final LiveUnreadManager INSTANCE = new LiveUnreadManager();
    private volatile LiveUnread unread = new LiveUnread(0);

    /** Unread count of live rooms. */
    public static class LiveUnread {
        public final int count;

        public LiveUnread(int count) {
            this.count = count;
        }
    }

    public interface Callback {
        void onUnread(LiveUnread unread);
    }

    public static LiveUnreadManager getInstance() {
        return INSTANCE;
    }

    public void update(int count) {
        unread = new LiveUnread(Math.max(0, count));
    }

    /** Hands the current counts to the callback. */
    public void fetchUnread(Callback callback) {
        callback.onUnread(unread);
    }
}
