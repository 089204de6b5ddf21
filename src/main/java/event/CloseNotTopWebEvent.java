package event;

/** Posted on the EventBus to close the web pages under the top one; the visible one stays. */
public class CloseNotTopWebEvent {
}
