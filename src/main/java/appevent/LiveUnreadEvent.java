package appevent;

import com.melritec.common.utils.LiveUnreadManager;

/** The live-room unread counts just fetched. */
public class LiveUnreadEvent {
    public final LiveUnreadManager.LiveUnread unread;

    public LiveUnreadEvent(LiveUnreadManager.LiveUnread unread) {
        this.unread = unread;
    }
}
