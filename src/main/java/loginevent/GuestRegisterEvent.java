package loginevent;

/** Posted on the EventBus when a guest has registered and is now signed in. */
public class GuestRegisterEvent {
}
