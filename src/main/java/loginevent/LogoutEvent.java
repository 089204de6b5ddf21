package loginevent;

/** Posted on the EventBus when the member has signed out (or the login expired). */
public class LogoutEvent {
}
