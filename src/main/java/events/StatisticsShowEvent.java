package events;

/** The trade statistics panel of the landscape chart was switched on (show) or off. */
public class StatisticsShowEvent {
    private final boolean show;

    public StatisticsShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
