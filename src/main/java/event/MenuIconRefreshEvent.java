package event;

/**
 * Posted when what the title bars' menu icons show has to be read again; source names what changed
 * (e.g. "skin" after a theme change), empty when not given.
 */
public class MenuIconRefreshEvent {
    public final String source;

    public MenuIconRefreshEvent() {
        this("");
    }

    public MenuIconRefreshEvent(String source) {
        this.source = source == null ? "" : source;
    }
}
