package detailevent;

/** A stock detail guide was shown (true) or closed; posted so the other guides of the page wait. */
public class GuideShownEvent {
    private final Boolean shown;

    public GuideShownEvent(Boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return Boolean.TRUE.equals(shown);
    }
}
