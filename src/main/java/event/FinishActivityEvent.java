package event;

/** Asks the login pages still open (welcome and its auth page) to close. */
public class FinishActivityEvent {
}
