package appevent;

/** Asks the home screen to switch to the portfolio tab. */
public class WealthTabChangeEvent {
}
