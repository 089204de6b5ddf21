package event;

/** The position-marker setting changed (its key): screens showing the marker redraw. */
public class PositionMarkerEvent {
    public final String key;

    public PositionMarkerEvent(String key) {
        this.key = key;
    }
}
