package tabevent;

/** The feed tab's hot tip has just been shown over the tab bar. */
public class FeedTipShownEvent {
}
