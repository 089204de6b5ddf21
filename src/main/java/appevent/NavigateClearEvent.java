package appevent;

/** Asks open screens to close: type 1 closes the home screen too. */
public class NavigateClearEvent {
    public final int type;

    public NavigateClearEvent(int type) {
        this.type = type;
    }
}
