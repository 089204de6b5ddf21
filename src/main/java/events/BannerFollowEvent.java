package events;

/** Posted on the EventBus when the follow-area banner of a page was shown or pressed. */
public class BannerFollowEvent {
}
