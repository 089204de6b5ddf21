/*
 * Callback type taken by QuoteDetailView's tab-change listener registration.
 */
package app.quote.detail;

public interface StringCallback {
    void onTabChanged(String data);
}
