package events;

/** Sent on "authenticator_event" by the authenticator flow with what happened (e.g. "close"). */
public class AuthenticatorEvent {
    public final String action;

    public AuthenticatorEvent(String action) {
        this.action = action;
    }
}
