package events;

/** Posted on the EventBus with the JSON of a medal the page wants shown (lbShowMedal). */
public class MedalEvent {
    public final String json;

    public MedalEvent(String json) {
        this.json = json;
    }
}
