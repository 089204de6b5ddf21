package v4;

/** Asks the stock detail page to open its topics (posts) tab in the drawer. */
public class TopicTabEvent {
}
