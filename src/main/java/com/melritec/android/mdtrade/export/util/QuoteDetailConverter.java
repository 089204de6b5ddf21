/*
 * Moves quote data between the app's BaseQuoteDetail holder and its sources. Full snapshots from
 * StockDetail, WarrantDetail or an option detail response overwrite fields wholesale. Streamed
 * QuoteOptionPrice and QuoteDetail pushes merge in only fields that carry a value, so an empty
 * string or zero in a push leaves the earlier value in place. Both push handlers branch on the
 * quote source, sending one source into a side record (option extend price or overnight price)
 * instead of the main fields. The methods are static, hold no state of their own and mutate or
 * build the objects they are given.
 */
package com.melritec.android.mdtrade.export.util;

import android.text.TextUtils;

import com.melritec.android.mdtrade.export.entity.BaseQuoteDetail;
import com.melritec.android.mdtrade.export.entity.OptionExtendPrice;
import com.melritec.common.global.entity.OvernightPrice;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.common.quoteCenter.util.QuoteDetailUtils;
import com.melritec.common.utils.AppConfig2;
import com.melritec.core.uitls.StringUtils;

import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;
import lb.quote.gateway.QuoteSrcOuterClass;

import org.jetbrains.annotations.NotNull;

/**
 * Copies quote fields from proto messages, StockDetail and WarrantDetail into BaseQuoteDetail, and from BaseQuoteDetail into StockDetail.
 */
public class QuoteDetailConverter {

    /**
     * Builds a fresh StockDetail from a subset of base. High, low, open, balance, amount,
     * sub_status and both timestamps are not carried over, so they keep whatever a new StockDetail
     * starts with.
     */
    public static StockDetail toStockDetail(@NotNull BaseQuoteDetail base) {
        StockDetail stockDetail = new StockDetail();
        stockDetail.setBid_depths(base.getBid_depths());
        stockDetail.setAsk_depths(base.getAsk_depths());
        stockDetail.overnight_ask_depths = base.getOvernight_ask_depths();
        stockDetail.overnight_bid_depths = base.getOvernight_bid_depths();
        stockDetail.setCounter_id(base.getCounter_id());
        stockDetail.setLast_done(base.getLast_done());
        stockDetail.overnight_price = base.getOvernight_price();
        stockDetail.setStock_name(base.getStock_name());
        stockDetail.setPrev_close(base.getPrev_close());
        stockDetail.setTrade_status(base.getTrade_status());
        stockDetail.setMarket_price(base.getMarket_price());
        stockDetail.setPretrade_close(base.getPretrade_close());
        stockDetail.setLimit_up(base.getLimit_up());
        stockDetail.setLimit_down(base.getLimit_down());
        stockDetail.setLatency(base.getLatency());
        stockDetail.setTpl(base.getTpl());
        stockDetail.setBase_large_balance(base.getBase_large_balance());
        stockDetail.sub_market = base.getSub_market();
        stockDetail.setTotal_shares(base.getTotal_shares());
        return stockDetail;
    }

    /**
     * Overwrites the core fields of baseQuoteDetail from a one-shot option detail response, then
     * attaches an extend price and the raw response. Fields the response does not cover, such as
     * high, low or balance, keep their previous values.
     */
    public static void fillOptionDetail(@NotNull OptionDetailResponseOuterClass.OptionDetailResponse detailResponse, @NotNull BaseQuoteDetail baseQuoteDetail) {

        baseQuoteDetail.setBid_depths(QuoteDetailUtils.toStockDepths(detailResponse.getBidDepthsList()));
        baseQuoteDetail.setAsk_depths(QuoteDetailUtils.toStockDepths(detailResponse.getAskDepthsList()));
        baseQuoteDetail.setCounter_id(detailResponse.getCounterId());
        baseQuoteDetail.setLast_done(detailResponse.getLastDone());
        baseQuoteDetail.setPrev_close(detailResponse.getPrevClose());
        baseQuoteDetail.setTrade_status(detailResponse.getTradeStatus());
        baseQuoteDetail.setSub_status(detailResponse.getSubStatus());
        baseQuoteDetail.setStock_name(detailResponse.getStockName());
        baseQuoteDetail.setStrikePrice(detailResponse.getStrikePrice());
        baseQuoteDetail.setSub_market(detailResponse.getSubMarket());

        // The extend price is built before the status check so that market_price can take its last
        // done value in the same call.
        OptionExtendPrice optionExtendPrice = buildExtendPrice(detailResponse);
        baseQuoteDetail.setExtendPrice(optionExtendPrice);

        // Only when QuoteUtils reports an extended trade status does market_price take the
        // extend-session last done. Otherwise market_price is left as it was, not cleared.
        if (QuoteUtils.isExtendStatus(detailResponse.getTradeStatus())) {
            baseQuoteDetail.setMarket_price(optionExtendPrice.getLast_done());
        }
        // Keeping the whole response lets other code read option fields that are not copied into
        // named setters above.
        baseQuoteDetail.setOption_Detail(detailResponse);
    }

    /**
     * Always returns a new OptionExtendPrice. Only last_done is filled, taken from the response's
     * extend quote.
     */
    public static OptionExtendPrice buildExtendPrice(OptionDetailResponseOuterClass.OptionDetailResponse detailResponse) {
        OptionExtendPrice optionExtendPrice = new OptionExtendPrice("");
        OptionDetailResponseOuterClass.OptionDetailResponse.ExtendQuote extendQuote = detailResponse.getExtendQuote();
        // For generated protobuf messages, the getter returns a default instance rather than null
        // when the field is unset. In that case this branch still runs and last_done becomes the
        // default empty string.
        if (extendQuote != null) {
            optionExtendPrice.setLast_done(extendQuote.getLastDone());
        }
        return optionExtendPrice;
    }

    /**
     * Copies a full StockDetail snapshot over base. Every listed field is overwritten, including
     * with null or empty values, unlike the update methods below that skip empty input.
     */
    public static void copyStockDetail(@NotNull StockDetail stockDetail, @NotNull BaseQuoteDetail base) {
        base.setBid_depths(stockDetail.getBid_depths());
        base.setAsk_depths(stockDetail.getAsk_depths());
        base.setOvernight_ask_depths(stockDetail.overnight_ask_depths);
        base.setOvernight_bid_depths(stockDetail.overnight_bid_depths);
        base.setCounter_id(stockDetail.getCounter_id());
        base.setLast_done(stockDetail.getLast_done());
        base.setOvernight_price(stockDetail.overnight_price);
        base.setStock_name(stockDetail.getStock_name());
        base.setPrev_close(stockDetail.getPrev_close());
        base.setTrade_status(stockDetail.getTrade_status());
        base.setSub_status(stockDetail.getSub_status());
        base.setMarket_price(stockDetail.getMarket_price());
        base.setPretrade_close(stockDetail.getPretrade_close());
        base.setLimit_up(stockDetail.getLimit_up());
        base.setLimit_down(stockDetail.getLimit_down());
        base.setLatency(stockDetail.isLatency());
        base.setTpl(stockDetail.getTpl());
        base.setTimestamp(stockDetail.getTimestamp());
        base.setMarket_timestamp(stockDetail.getMarket_timestamp());
        base.setBalance(stockDetail.getBalance());
        base.setAmount(stockDetail.getAmount());
        base.setHigh(stockDetail.getHigh());
        base.setLow(stockDetail.getLow());
        base.setMarket_amount(stockDetail.getMarket_amount());
        base.setMarket_balance(stockDetail.getBalance());
        base.setMarket_high(stockDetail.getMarket_high());
        base.setMarket_low(stockDetail.getMarket_low());
        base.setOpen(stockDetail.getOpen());
        base.setVolume_rate(stockDetail.getVolume_rate());
        base.setBase_large_balance(stockDetail.getBase_large_balance());
        base.setExchange(stockDetail.getExchange());
        base.setSub_market(stockDetail.sub_market);
        base.setAmountPrecision(stockDetail.getAmount_precision());
        base.setTotal_shares(stockDetail.getTotal_shares());
        base.setShort_sell(stockDetail.isShort_sell());
    }

    /**
     * Copies a warrant snapshot over base. It copies fewer fields than copyStockDetail, so market
     * price, limits, pretrade close and overnight data keep their earlier values in base.
     */
    public static void fillWarrantDetail(@NotNull WarrantDetail warrantDetail, @NotNull BaseQuoteDetail base) {
        base.setBid_depths(warrantDetail.getBid_depths());
        base.setAsk_depths(warrantDetail.getAsk_depths());
        base.setCounter_id(warrantDetail.getCounter_id());
        base.setLast_done(warrantDetail.getLast_done());
        base.setStock_name(warrantDetail.getStock_name());
        base.setPrev_close(warrantDetail.getPrev_close());
        base.setTrade_status(warrantDetail.getTrade_status());
        base.setSub_status(warrantDetail.getSub_status());
        // Boolean.TRUE.equals yields false for both null and false, so a missing latency value
        // cannot throw during unboxing.
        base.setLatency(Boolean.TRUE.equals(warrantDetail.getLatency()));
        base.setTpl(warrantDetail.getTpl());
        base.setTimestamp(String.valueOf(warrantDetail.getTimestamp()));
        base.setBalance(warrantDetail.getBalance());
        base.setAmount(String.valueOf(warrantDetail.getAmount()));
        base.setHigh(warrantDetail.getHigh());
        base.setLow(warrantDetail.getLow());
        // market_balance is set to the same value as balance, because the warrant source has no
        // separate market figure here.
        base.setMarket_balance(warrantDetail.getBalance());
        base.setOpen(warrantDetail.getOpen());
        base.setExchange(warrantDetail.getExchange());
        base.setSub_market(warrantDetail.getSub_market());
    }

    /**
     * Merges one streamed option price into parent and returns that same parent object.
     */
    public static BaseQuoteDetail updateFromOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice price, BaseQuoteDetail parent) {
        // Prices from the OPRA AVS source never touch the main fields. They update only the extend
        // price, and only while the config flag is on; with the flag off, the push is ignored
        // apart from the return.
        if (price.getQuoteSrc() == QuoteSrcOuterClass.QuoteSrc.QUOTE_SRC_OPRA_AVS.getNumber()) {
            if (AppConfig2.ConfigFlags.isOptionExtendPriceEnabled()) {
                // Creates the extend price on demand, so an AVS push that arrives before
                // fillOptionDetail still has somewhere to write.
                if (parent.getExtendPrice() == null) {
                    parent.setExtendPrice(new OptionExtendPrice(""));
                }
                if (!StringUtils.isEmpty(price.getLastDone())) {
                    parent.getExtendPrice().setLast_done(price.getLastDone());
                }
            }
            return parent;
        } else {
            // Each field is written only when present, so a partial push does not blank the
            // others. For example, a push with lastDone "1.25" and an empty high changes last_done
            // and leaves high as it was.
            if (!StringUtils.isEmpty(price.getLastDone())) {
                parent.setLast_done(price.getLastDone());
            }
            if (!StringUtils.isEmpty(price.getTotalBalance())) {
                parent.setBalance(price.getTotalBalance());
            }
            // A total amount of 0 counts as absent, so a push can never set amount back to zero.
            if (price.getTotalAmount() != 0L) {
                parent.setAmount(String.valueOf(price.getTotalAmount()));
            }
            if (!StringUtils.isEmpty(price.getHigh())) {
                parent.setHigh(price.getHigh());
            }
            if (!StringUtils.isEmpty(price.getLow())) {
                parent.setLow(price.getLow());
            }
            if (!StringUtils.isEmpty(price.getOpen())) {
                parent.setOpen(price.getOpen());
            }
            if (!StringUtils.isEmpty(price.getImpliedVolatility())) {
                parent.setImpliedVolatility(price.getImpliedVolatility());
            }
            // Status 0 likewise counts as "not sent", so the last non-zero status is kept.
            if (price.getTradeStatus() != 0) {
                parent.setTrade_status(price.getTradeStatus());
            }
            if (price.getSubStatus() != 0) {
                parent.setSub_status(price.getSubStatus());
            }
            // The timestamp is written without a check, so a push with timestamp 0 stores "0".
            parent.setTimestamp(String.valueOf(price.getTimestamp()));

            return parent;
        }

    }

    /**
     * Merges one streamed quote detail into baseQuoteDetail in place. A null argument on either
     * side makes the call a no-op.
     */
    public static void updateFromQuoteDetail(OSLQuoteDetail.QuoteDetail detail, BaseQuoteDetail baseQuoteDetail) {
        if (detail == null || baseQuoteDetail == null) {
            return;
        }
        // Quotes from the IBON source are written into the overnight price record rather than into
        // the main price fields.
        if (detail.getQuoteSrc() == QuoteSrcOuterClass.QuoteSrc.QUOTE_SRC_IBON.getNumber()) {
            // Creates the overnight record on demand before any of its fields are assigned.
            if (baseQuoteDetail.getOvernight_price() == null) {
                baseQuoteDetail.setOvernight_price(new OvernightPrice());
            }
            if (!TextUtils.isEmpty(detail.getLow())) {
                baseQuoteDetail.getOvernight_price().low = detail.getLow();
            }
            if (!TextUtils.isEmpty(detail.getHigh())) {
                baseQuoteDetail.getOvernight_price().high = detail.getHigh();
            }
            if (!TextUtils.isEmpty(detail.getLastDone())) {
                baseQuoteDetail.getOvernight_price().last_done = detail.getLastDone();
            }
            if (!TextUtils.isEmpty(detail.getPrevClose())) {
                baseQuoteDetail.getOvernight_price().prev_close = detail.getPrevClose();
            }
            if (detail.getTimestamp() != 0L) {
                baseQuoteDetail.getOvernight_price().timestamp = detail.getTimestamp();
            }
            // Unlike the guarded fields above, amount and balance are always written, so an amount
            // of 0 becomes "0" and an empty balance becomes "".
            baseQuoteDetail.getOvernight_price().amount = String.valueOf(detail.getTotalAmount());
            baseQuoteDetail.getOvernight_price().balance = String.valueOf(detail.getTotalBalance());
            // The overnight branch still overwrites the main trade and sub status, so an overnight
            // push changes the status that the regular fields are shown under.
            baseQuoteDetail.setTrade_status(detail.getTradeStatus());
            baseQuoteDetail.setSub_status(detail.getSubStatus());
            // Returning here keeps overnight data out of last_done, high, low and the other main
            // fields below.
            return;
        }
        // Trade and sub status are written unconditionally, even when 0. The status is also kept
        // in a local variable because it decides where the timestamp goes at the end.
        int tradeStatus = detail.getTradeStatus();
        baseQuoteDetail.setTrade_status(tradeStatus);
        baseQuoteDetail.setSub_status(detail.getSubStatus());
        String lastDone = detail.getLastDone();
        if (!StringUtils.isEmpty(lastDone)) {
            baseQuoteDetail.setLast_done(lastDone);
        }
        String open = detail.getOpen();
        if (!StringUtils.isEmpty(open)) {
            baseQuoteDetail.setOpen(open);
        }
        String high = detail.getHigh();
        if (!StringUtils.isEmpty(high)) {
            baseQuoteDetail.setHigh(high);
        }
        String low = detail.getLow();
        if (!StringUtils.isEmpty(low)) {
            baseQuoteDetail.setLow(low);
        }
        String prevClose = detail.getPrevClose();
        if (!StringUtils.isEmpty(prevClose)) {
            baseQuoteDetail.setPrev_close(prevClose);
        }
        String pretradeClose = detail.getPretradeClose();
        if (!StringUtils.isEmpty(pretradeClose)) {
            baseQuoteDetail.setPretrade_close(pretradeClose);
        }
        String totalBalance = detail.getTotalBalance();
        if (!StringUtils.isEmpty(totalBalance)) {
            baseQuoteDetail.setBalance(totalBalance);
        }
        long totalAmount = detail.getTotalAmount();
        if (totalAmount != 0L) {
            baseQuoteDetail.setAmount(String.valueOf(totalAmount));
        }
        String volumeRate = detail.getVolumeRate();
        if (!StringUtils.isEmpty(volumeRate)) {
            baseQuoteDetail.setVolume_rate(volumeRate);
        }
        String marketPrice = detail.getMarketPrice();
        if (!StringUtils.isEmpty(marketPrice)) {
            baseQuoteDetail.setMarket_price(marketPrice);
        }
        if (!StringUtils.isEmpty(detail.getMarketHigh())) {
            baseQuoteDetail.setMarket_high(detail.getMarketHigh());
        }
        if (!StringUtils.isEmpty(detail.getMarketLow())) {
            baseQuoteDetail.setMarket_low(detail.getMarketLow());
        }
        // A market amount of 0 is treated as not sent and leaves the previous value.
        if (detail.getMarketAmount() != 0) {
            baseQuoteDetail.setMarket_amount(detail.getMarketAmount());
        }
        if (!TextUtils.isEmpty(detail.getMarketBalance())) {
            baseQuoteDetail.setMarket_balance(detail.getMarketBalance());
        }

        long timestamp = detail.getTimestamp();
        // Timestamps of zero or less are ignored. A positive one goes to market_timestamp when
        // QuoteUtils classes the trade status as a market-timestamp status, and to timestamp
        // otherwise. Only one of the two changes per push; for example, 1700000000000 under such a
        // status updates market_timestamp and leaves timestamp untouched.
        if (timestamp > 0) {
            if (QuoteUtils.isMarketTimestampStatus(tradeStatus)) {
                baseQuoteDetail.setMarket_timestamp(String.valueOf(timestamp));
            } else {
                baseQuoteDetail.setTimestamp(String.valueOf(timestamp));
            }
        }
    }

}
