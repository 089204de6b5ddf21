package appevent;

/** Posted when a foldable screen folds or unfolds: the home screen reopens its split page. */
public class FoldStateEvent {
    /** The member switched between full and split screen with the title bar's button. */
    public final boolean byUser;

    public FoldStateEvent() {
        this(false);
    }

    public FoldStateEvent(boolean byUser) {
        this.byUser = byUser;
    }
}
