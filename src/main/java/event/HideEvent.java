package event;

/** Posted on the event bus when the trade pages opened over a page are to close (e.g. the deal is done). */
public class HideEvent {
}
