package tabevent;

/** Whether unread messages are left after the user read some. */
public class MessageReadEvent {
    public final boolean hasUnread;

    public MessageReadEvent(boolean hasUnread) {
        this.hasUnread = hasUnread;
    }
}
