package event;

/** Posted when the member has read a message group: unread badges refresh. */
public class NotificationReadEvent {
}
