/*
 * Overlays one pushed option price update onto an earlier option detail snapshot and returns a new
 * snapshot built with toBuilder, so the input protobuf message is left as it was. The push's quote
 * source picks the target: OPRA AVS pushes go into the nested extended quote, and any other source
 * updates the top-level price fields. Most string fields are copied only when the push carries a
 * non-empty value, so the snapshot keeps its last known figure. Amount and timestamp are
 * overwritten in both branches.
 */
package com.melritec.market.mvp.ui.utils;

import com.melritec.core.uitls.StringUtils;

import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;
import lb.quote.gateway.QuoteSrcOuterClass;

public class OptionDetailMerger {

    private static final String TAG = "MarketStockDetailUtil";

    /**
     * Callers get a fresh message each time, so feeding the result back in as the next snapshot
     * lets successive pushes build on each other. A null push fails at the first getter.
     */
    public static OptionDetailResponseOuterClass.OptionDetailResponse merge(QuoteOptionPriceOuterClass.QuoteOptionPrice quoteOptionPrice,
                                                                            OptionDetailResponseOuterClass.OptionDetailResponse optionDetailResponse) {

        OptionDetailResponseOuterClass.OptionDetailResponse.Builder optionDetailResponseBuilder = optionDetailResponse.toBuilder();

        // The source is compared as a raw number with the OPRA AVS enum number, so any other
        // value, including one the enum does not know, takes the top-level branch.
        if (quoteOptionPrice.getQuoteSrc() == QuoteSrcOuterClass.QuoteSrc.QUOTE_SRC_OPRA_AVS.getNumber()) {
            // Starting from the snapshot's own extended quote keeps every field this push does not
            // overwrite. An unset extended quote gives protobuf's default instance, so the merge
            // then starts from empty.
            OptionDetailResponseOuterClass.OptionDetailResponse.ExtendQuote.Builder extendQuoteBuilder =
                    optionDetailResponse.getExtendQuote().toBuilder();

            if (!StringUtils.isEmpty(quoteOptionPrice.getLastDone())) {
                extendQuoteBuilder.setLastDone(quoteOptionPrice.getLastDone());
            }
            if (!StringUtils.isEmpty(quoteOptionPrice.getHigh())) {
                extendQuoteBuilder.setHigh(quoteOptionPrice.getHigh());
            }
            if (!StringUtils.isEmpty(quoteOptionPrice.getLow())) {
                extendQuoteBuilder.setLow(quoteOptionPrice.getLow());
            }
            // Amount has no emptiness check, so whatever the push holds, even a default value,
            // replaces the previous extended amount.
            extendQuoteBuilder.setAmount(quoteOptionPrice.getTotalAmount());

            if (!StringUtils.isEmpty(quoteOptionPrice.getTotalBalance())) {
                extendQuoteBuilder.setBalance(quoteOptionPrice.getTotalBalance());
            }
            extendQuoteBuilder.setTimestamp(quoteOptionPrice.getTimestamp());
            if (!StringUtils.isEmpty(quoteOptionPrice.getImpliedVolatility())) {
                extendQuoteBuilder.setIv(quoteOptionPrice.getImpliedVolatility());
            }
            optionDetailResponseBuilder.setExtendQuote(extendQuoteBuilder.build());
            // Only the top-level timestamp moves for this source. The top-level price fields stay
            // as they were.
            optionDetailResponseBuilder.setTimestamp(quoteOptionPrice.getTimestamp());

        } else {
            if (!StringUtils.isEmpty(quoteOptionPrice.getLastDone())) {
                optionDetailResponseBuilder.setLastDone(quoteOptionPrice.getLastDone());
            }
            if (!StringUtils.isEmpty(quoteOptionPrice.getTotalBalance())) {
                optionDetailResponseBuilder.setBalance(quoteOptionPrice.getTotalBalance());
            }
            optionDetailResponseBuilder.setAmount(quoteOptionPrice.getTotalAmount());
            if (!StringUtils.isEmpty(quoteOptionPrice.getHigh())) {
                optionDetailResponseBuilder.setHigh(quoteOptionPrice.getHigh());
            }
            if (!StringUtils.isEmpty(quoteOptionPrice.getLow())) {
                optionDetailResponseBuilder.setLow(quoteOptionPrice.getLow());
            }
            // Open is merged only in this branch. The extended quote branch never touches an open
            // price.
            if (!StringUtils.isEmpty(quoteOptionPrice.getOpen())) {
                optionDetailResponseBuilder.setOpen(quoteOptionPrice.getOpen());
            }
            if (!StringUtils.isEmpty(quoteOptionPrice.getImpliedVolatility())) {
                optionDetailResponseBuilder.setImpliedVolatility(quoteOptionPrice.getImpliedVolatility());
            }
            // A trade status of 0 is treated as not sent, so the snapshot's status survives pushes
            // that omit it.
            if (quoteOptionPrice.getTradeStatus() != 0) {
                optionDetailResponseBuilder.setTradeStatus(quoteOptionPrice.getTradeStatus());
            }
            optionDetailResponseBuilder.setTimestamp(quoteOptionPrice.getTimestamp());
        }

        return optionDetailResponseBuilder.build();
    }
}
