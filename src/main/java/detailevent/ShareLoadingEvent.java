package detailevent;

/** The stock detail's share picture is being made (true) or ready (false): the page shows or hides its loading. */
public class ShareLoadingEvent {
    private final boolean loading;

    public ShareLoadingEvent(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }
}
