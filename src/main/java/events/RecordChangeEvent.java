package events;

/** Posted when the member's records changed (an order placed or cancelled): record lists reload. */
public class RecordChangeEvent {
}
