/*
 * Changes which depths the base order book shows. When the page's quote data reports an overnight
 * trade status and the detail has overnight ask depths, both asks and bids come from the overnight
 * lists. Otherwise the base's regular depths are used.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.orderbook.horizontal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.melritec.common.global.entity.StockBidAskDepths;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteUtils;

import java.util.List;

/** The stock's order book beside the landscape chart; during overnight trading it shows the overnight book. */
public class StockDetailOrderBookHorizontalView extends DealOrderBookHorizontalView {
    public StockDetailOrderBookHorizontalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean overnight(StockDetail detail) {
        return getPage() != null && getPage().getQuoteData() != null
                && QuoteUtils.isOvernight(getPage().getQuoteData().getTradeStatus()) && detail.overnight_ask_depths != null;
    }

    @Override
    protected List<StockBidAskDepths> asks(StockDetail detail) {
        return overnight(detail) ? detail.overnight_ask_depths : super.asks(detail);
    }

    @Override
    protected List<StockBidAskDepths> bids(StockDetail detail) {
        // Only the overnight ask list is tested for null. A null overnight bid list reaches limit,
        // which turns it into no bid rows.
        return overnight(detail) ? detail.overnight_bid_depths : super.bids(detail);
    }
}
