package v4;

/** Asks the stock detail page to open the counter's news (company actions list). */
public class NewsTabEvent {
}
