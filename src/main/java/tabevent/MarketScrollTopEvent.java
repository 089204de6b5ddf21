package tabevent;

/** The market tab was tapped again: its list scrolls to the top. */
public class MarketScrollTopEvent {
}
