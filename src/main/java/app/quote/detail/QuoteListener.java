/*
 * Receives quote updates such as push detail, market time, option price and connection state.
 * Every method has an empty default, so a listener implements only the events it cares about.
 * Listeners are registered through QuoteDetailView.addQuoteListener.
 */
package app.quote.detail;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.entity.WarrantDetail;

import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteMarketTimeOuterClass;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.MarketClearOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;

public interface QuoteListener {
    default void onQuoteDetail(OSLQuoteDetail.QuoteDetail data) {}

    default void onTradeTokenAvailable(boolean isNormal) {}

    default void onSubMarketTime(QuoteMarketTimeOuterClass.QuoteMarketTime.SubMarketTime time) {}

    default void onStockDetailLoaded(StockDetail stockDetail) {}

    default void onConnectionChanged(boolean connected) {}

    default void onMarketClear(MarketClearOuterClass.MarketClear clear) {}

    default void onOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice optionPrice) {}

    default void onWarrantDetail(WarrantDetail extInfo) {}

    /**
     * Delivers the static stock detail and a live quote detail together in one call.
     */
    default void onStockDetail(StockDetail stockDetail, OSLQuoteDetail.QuoteDetail quoteDetail) {}

    default void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse data) {}
}
