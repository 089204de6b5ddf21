package stockdetail;

import app.quote.detail.QuoteListener;

/**
 * A block of the stock detail page that follows the page: its quote events (QuoteListener), the
 * tab shown and the counter shown.
 */
public interface StockDetailListener extends QuoteListener {
    /** Another tab shows (its key). */
    default void onTabChanged(String tab) {
    }

    /** The page shows another counter. */
    default void onCounterIdChanged(String counterId) {
    }
}
