package webpage;

/** A page container's view of its page: load start and end, and the errors the page hit. */
public interface ErrorListener {
    void onPageStarted();

    void onPageFinished(String url);

    /** The address was refused (not allowed in the app). */
    void onReceivedForbidden(String url);

    /** The main page answered with an HTTP error status. */
    void onReceivedHttpError(String url, int code);

    /** The main page could not be loaded (WebViewClient error code). */
    void onReceivedError(int errorCode);
}
