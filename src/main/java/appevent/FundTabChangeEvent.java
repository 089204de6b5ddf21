package appevent;

/** Asks the home screen to switch to the market tab when the fund list changed (changed == true). */
public class FundTabChangeEvent {
    private final Boolean changed;

    public FundTabChangeEvent(Boolean changed) {
        this.changed = changed;
    }

    public Boolean isChanged() {
        return changed;
    }
}
