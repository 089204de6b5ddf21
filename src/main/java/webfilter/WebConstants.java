package webfilter;

/** Addresses the web container treats specially. */
public final class WebConstants {
    /** The blank page a WebView shows before anything is loaded. */
    public static final String DEFAULT_URL = "about:blank";

    private WebConstants() {
    }
}
