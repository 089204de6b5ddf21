package appevent;

/** Shows or hides the home screen's tab bar. */
public class TabBarVisibilityEvent {
    public final boolean visible;

    public TabBarVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
