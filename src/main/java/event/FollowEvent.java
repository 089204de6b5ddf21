package event;

/** Posted on the EventBus when a page's follow banner was used, so follow lists reload. */
public class FollowEvent {
}
