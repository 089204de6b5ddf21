package tabevent;

/** The home tab was tapped again: its list scrolls to the top. */
public class HomeScrollTopEvent {
}
