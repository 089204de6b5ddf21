/*
 * Read-only quote fields for one counter. Prices come as strings; lot size, tpl and status come as
 * ints.
 */
package app.quote.detail;

import java.util.List;

public interface QuoteData {
    String getCode();

    String getLastDone();

    int getLotSize();

    String getHigh();

    String getLow();

    String getOpen();

    String getPreClose();

    long getTimeStamp();

    boolean isHalted();

    boolean isSuspended();

    int getTpl();

    String getExchange();

    String getSubMarket();

    String getPretradeClose();

    List<String> getLabels();

    int getTradeStatus();

    String getStockName();

    /**
     * Implementations that don't override this report a precision of 0.
     */
    default int getAmountPrecision(){
        return 0;
    }

    String getCurrency();
}
