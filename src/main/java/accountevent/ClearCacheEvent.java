package accountevent;

/** Posted on the EventBus when the account's cached data was cleared. */
public class ClearCacheEvent {
}
