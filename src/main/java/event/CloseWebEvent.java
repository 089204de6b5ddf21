package event;

/** Posted on the EventBus to close every open web page (and screens that show one). */
public class CloseWebEvent {
}
