package events;

/** Sent on "code_js_gesture_evt" when a page turns the screen's back gesture on or off. */
public class GestureEvent {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
