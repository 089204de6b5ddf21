package webclose;

/** Posted on the EventBus to close the web pages whose address contains one of urls. */
public class CloseWebUrlEvent {
    public final String[] urls;

    public CloseWebUrlEvent(String... urls) {
        this.urls = urls;
    }
}
