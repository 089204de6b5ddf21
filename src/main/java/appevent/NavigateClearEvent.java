package appevent;

/** Asks open screens to close: type 1 closes the home screen too. */
public class NavigateClearEvent {
    public final int type;

    public NavigateClearEvent(int type) {
        this.type = type;
    }

    /** The screen classes asked to close (empty: decided by type). */
    public final java.util.List<Class<?>> targets = new java.util.ArrayList<>();

    public NavigateClearEvent(Class<?>... targets) {
        this(0);
        this.targets.addAll(java.util.Arrays.asList(targets));
    }
}
