package loginevent;

/** Posted on the EventBus when a guest has registered, so pages reload with the new session. */
public class GuestRegisterEvent {
}
