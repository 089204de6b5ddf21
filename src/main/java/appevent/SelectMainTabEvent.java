package appevent;

/** Asks the home screen to show the tab with this key (home, market, feed, portfolio, mine). */
public class SelectMainTabEvent {
    public final String tab;

    public SelectMainTabEvent(String tab) {
        this.tab = tab;
    }
}
