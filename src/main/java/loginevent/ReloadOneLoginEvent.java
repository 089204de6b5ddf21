package loginevent;

/** Tells the welcome page whether to restart its one-click login the next time its auth page resumes. */
public class ReloadOneLoginEvent {
    public final boolean reload;

    public ReloadOneLoginEvent(boolean reload) {
        this.reload = reload;
    }
}
