package events;

/** Posted when the member starts the second (2FA) verification of the trade account. */
public class Verify2FAEvent {
}
