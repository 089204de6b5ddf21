package listener;

/** A page's load ending: with an error (WebViewClient error code) or finished. */
public interface ErrorListener {
    void onError(int errorCode);

    void onFinished();
}
