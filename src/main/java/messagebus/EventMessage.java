package messagebus;

/** A value sent on a named channel of the app's message bus. */
public class EventMessage<T> {
    public final String key;
    public final T value;

    public EventMessage(String key, T value) {
        this.key = key;
        this.value = value;
    }
}
