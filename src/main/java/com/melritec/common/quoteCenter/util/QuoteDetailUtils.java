/*
 * Converts and merges market quote data for stocks, options and warrants between protobuf gateway
 * messages and the app's entity objects. Converters such as toQuoteDetail, toOslQuoteDetail,
 * toStockDepths and the two toOptionDetailResponse variants build a fresh message from another
 * type. The merge methods take an incoming push and a previously received snapshot, return the
 * snapshot as it is when the counter ids differ, and otherwise return a rebuilt copy with the
 * pushed fields laid over it. The fill methods instead write into a StockDetail or WarrantDetail
 * in place. Across them a field is mostly overwritten only when the incoming value is non-empty or
 * non-zero, so a partial push keeps older values; the exceptions (amounts, statuses, timestamps)
 * are noted where they occur.
 */
package com.melritec.common.quoteCenter.util;

import android.text.TextUtils;

import com.melritec.common.global.entity.StockBidAskDepths;
import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.quoteCenter.entity.Depth;
import com.melritec.common.quoteCenter.entity.ExtendQuote;
import com.melritec.common.quoteCenter.entity.OptionDetailInfoData;
import com.melritec.common.quoteCenter.entity.OptionDetailInfoDataV2;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.StringUtils;

import java.util.ArrayList;
import java.util.List;

import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteOptionListPriceOuterClass;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.DepthOuterClass;
import lb.quote.gateway.FieldOuterClass;
import lb.quote.gateway.GetStocksFieldsResponseOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;
import lb.quote.gateway.OptionFieldsResponseOuterClass;
import lb.quote.gateway.PriceOuterClass;
import lb.quote.gateway.QuoteDetailOuterClass;
import lb.quote.gateway.QuoteListOuterClass;
import lb.quote.gateway.QuoteSrcOuterClass;
import lb.quote.gateway.StatusDescriptionOuterClass;

/**
 * Stateless helper with only static methods and no fields, so calls can come in any order. Each
 * merge or convert method returns a new protobuf message built through toBuilder() or
 * newBuilder(), while each fill method writes into the entity passed to it.
 */
public class QuoteDetailUtils {

    /**
     * Returns rebuilt copies of the securities with the field's amount forced to 0L and every
     * other field kept. For example, the entries [A with amount 500, one with an empty counter id]
     * give [A with amount 0]: the entry without a counter id is dropped, so the result may be
     * shorter than the input.
     */
    public static List<OptionFieldsResponseOuterClass.OptionFieldsResponse.Security> resetAmounts(List<OptionFieldsResponseOuterClass.OptionFieldsResponse.Security> origs) {
        // A null or empty input gives a new, empty, mutable list rather than null, so callers can
        // iterate or add to it without a null check.
        if (CollectionUtils.isEmpty(origs)) {
            return new ArrayList<>();
        }
        List<OptionFieldsResponseOuterClass.OptionFieldsResponse.Security> results = new ArrayList<>();
        for (OptionFieldsResponseOuterClass.OptionFieldsResponse.Security orig : origs) {
            // TextUtils.isEmpty treats null and "" alike, so any security without a counter id is
            // left out of the result.
            if (TextUtils.isEmpty(orig.getCounterId())) {
                continue;
            }
            // Protobuf messages are immutable, so the field is copied into a builder, changed,
            // then set back on a builder of the security to form the new element.
            OptionFieldsResponseOuterClass.OptionFieldsResponse.Field.Builder fieldBuilder = orig.getField().toBuilder();
            fieldBuilder.setAmount(0L);
            results.add(orig.toBuilder().setField(fieldBuilder.build()).build());
        }
        return results;
    }

    /**
     * Copies the four depth values one to one into a new entity; depth must be non-null because it
     * is read without a check.
     */
    public static StockBidAskDepths toStockDepth(DepthOuterClass.Depth depth) {
        StockBidAskDepths stockDepth = new StockBidAskDepths();
        stockDepth.setPrice_level(depth.getPriceLevel());
        stockDepth.setPrice(depth.getPrice());
        stockDepth.setCount(depth.getCount());
        stockDepth.setVolume(depth.getVolume());
        return stockDepth;
    }

    /**
     * Maps each depth in order, so index i of the result belongs to index i of the input; a null
     * or empty input yields an empty list.
     */
    public static List<StockBidAskDepths> toStockDepths(List<DepthOuterClass.Depth> depths) {
        List<StockBidAskDepths> depthList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(depths)) {
            for (DepthOuterClass.Depth depth : depths) {
                depthList.add(toStockDepth(depth));
            }
        }
        return depthList;
    }


    /**
     * 合并期权价格
     */
    public static OptionFieldsResponseOuterClass.OptionFieldsResponse.Security mergeOptionPrice(QuoteOptionListPriceOuterClass.QuoteOptionListPrice price, OptionFieldsResponseOuterClass.OptionFieldsResponse.Security securityResponse) {
        // With either argument null, or when the counter ids differ, the snapshot is returned
        // unchanged, so a push for another option cannot overwrite this one.
        if (price == null || securityResponse == null) {
            return securityResponse;
        }
        if (!TextUtils.equals(price.getCounterId(), securityResponse.getCounterId())) {
            return securityResponse;
        }
        // Works on a builder copy, so the caller's snapshot message stays as it was and the result
        // is a new Security.
        OptionFieldsResponseOuterClass.OptionFieldsResponse.Field.Builder field = securityResponse.getField().toBuilder();
        // Trade status and timestamp treat zero as absent: a zero value keeps the snapshot's own
        // value.
        if (price.getTradeStatus() != 0) {
            field.setTradeStatus(price.getTradeStatus());
        }
        if (price.getTimestamp() != 0) {
            field.setTimestamp(price.getTimestamp());
        }
        // Quote source 22 (see isMarketPriceSource) sends the price into the first extend snapshot
        // instead of the main field, so the regular last done, open, high and low stay as they
        // were.
        if (isMarketPriceSource(price)) {
            OptionFieldsResponseOuterClass.OptionFieldsResponse.ExtendQuote.Builder extendQuotesBuilder = securityResponse.getField().getExtendQuotes().toBuilder();
            OptionFieldsResponseOuterClass.OptionFieldsResponse.ExtendSnapshot.Builder snapshotBuilder;
            // When the snapshot has no extend snapshots a fresh one is started; otherwise the one
            // at index 0 is edited. Only the first snapshot is ever touched.
            if (securityResponse.getField().getExtendQuotes().getSnapshotsList().isEmpty()) {
                snapshotBuilder = OptionFieldsResponseOuterClass.OptionFieldsResponse.ExtendSnapshot.newBuilder();
            } else {
                snapshotBuilder = securityResponse.getField().getExtendQuotes().getSnapshots(0).toBuilder();
            }
            if (!TextUtils.isEmpty(price.getLastDone())) {
                snapshotBuilder.setLastDone(price.getLastDone());
            }
            // Unlike last done, amount and balance are written even when zero or empty, so the
            // snapshot always mirrors the push's totals.
            snapshotBuilder.setAmount(price.getTotalAmount());
            snapshotBuilder.setBalance(price.getTotalBalance());
            // Adds at index 0 if the list was empty and replaces index 0 otherwise, so the list
            // grows by at most one element.
            if (extendQuotesBuilder.getSnapshotsList().isEmpty()) {
                extendQuotesBuilder.addSnapshots(snapshotBuilder.build());
            } else {
                extendQuotesBuilder.setSnapshots(0, snapshotBuilder.build());
            }
            field.setExtendQuotes(extendQuotesBuilder.build());
            return securityResponse.toBuilder().setField(field.build()).build();
        } else {
            // On any other source, each field is laid over the snapshot only when the push carries
            // it, judged by a non-empty string or a non-zero number. Example: a push with last
            // done "1.25", total amount 0 and an empty open changes last done only and keeps the
            // old amount and open.
            if (!TextUtils.isEmpty(price.getLastDone())) {
                field.setLastDone(price.getLastDone());
            }
            if (price.getTotalAmount() != 0) {
                field.setAmount(price.getTotalAmount());
            }
            if (!TextUtils.isEmpty(price.getTotalBalance())) {
                field.setBalance(price.getTotalBalance());
            }
            if (price.getTradeStatus() != 0) {
                field.setTradeStatus(price.getTradeStatus());
            }
            if (price.getTimestamp() != 0) {
                field.setTimestamp(price.getTimestamp());
            }
            if (!TextUtils.isEmpty(price.getOpen())) {
                field.setOpen(price.getOpen());
            }
            if (!TextUtils.isEmpty(price.getLow())) {
                field.setLow(price.getLow());
            }
            if (!TextUtils.isEmpty(price.getHigh())) {
                field.setHigh(price.getHigh());
            }
            if (!TextUtils.isEmpty(price.getImpliedVolatility())) {
                field.setImpliedVolatility(price.getImpliedVolatility());
            }
            if (price.getOpenInterest() != 0) {
                field.setOpenInterest(price.getOpenInterest());
            }
            return securityResponse.toBuilder().setField(field.build()).build();
        }
    }

    /**
     * Copies an OSL detail into a QuoteDetail field by field. Both amounts go through
     * String.valueOf because QuoteDetail holds them as strings, so an amount of 1200 becomes
     * "1200". Prev close maps to PreclosePrice. Nothing is null-checked, so response must be
     * non-null, and fields not listed here keep their proto defaults.
     */
    public static QuoteDetailOuterClass.QuoteDetail toQuoteDetail(OSLQuoteDetail.QuoteDetail response) {
        QuoteDetailOuterClass.QuoteDetail.Builder builder = QuoteDetailOuterClass.QuoteDetail.newBuilder();
        builder.setCounterId(response.getCounterId());
        builder.setLastDone(response.getLastDone());
        builder.setOpen(response.getOpen());
        builder.setHigh(response.getHigh());
        builder.setLow(response.getLow());
        builder.setAmount(String.valueOf(response.getAmount()));
        builder.setBalance(response.getBalance());
        builder.setTradeStatus(response.getTradeStatus());
        builder.setVolumeRate(response.getVolumeRate());
        builder.setMarketPrice(response.getMarketPrice());
        builder.setTimestamp(response.getTimestamp());
        builder.setTotalAmount(String.valueOf(response.getTotalAmount()));
        builder.setTotalBalance(response.getTotalBalance());
        builder.setPreclosePrice(response.getPrevClose());
        builder.setSequence(response.getSequence());
        builder.setPretradeClose(response.getPretradeClose());

        builder.setMarketHigh(response.getMarketHigh());
        builder.setMarketLow(response.getMarketLow());
        builder.setMarketAmount(response.getMarketAmount());
        builder.setMarketBalance(response.getMarketBalance());
        builder.setRise(response.getRise());
        builder.setFall(response.getFall());
        builder.setFlatline(response.getFlatline());
        builder.setInflow(response.getInflow());
        builder.setUpdateKline(response.getUpdateKline());
        builder.setAvgPrice(response.getAvgPrice());
        builder.setSubStatus(response.getSubStatus());
        return builder.build();
    }

    /**
     * 合并正股实时数据
     */
    public static GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security mergeStockPrice(QuoteOptionListPriceOuterClass.QuoteOptionListPrice priceOptionPrice, GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security respStock) {
        // Lays an option-list push over an underlying stock's field snapshot. When either argument
        // is null or the counter ids differ, the snapshot is returned unchanged.
        if (priceOptionPrice == null || respStock == null) {
            return respStock;
        }
        if (!TextUtils.equals(priceOptionPrice.getCounterId(), respStock.getCounterId())) {
            return respStock;
        }

        // Edits a builder copy of the snapshot's field, so the incoming respStock message is left
        // as it was.
        FieldOuterClass.Field.Builder field = respStock.getField().toBuilder();
        // For quote source 22, the same value isMarketPriceSource tests, a pushed last done goes
        // into market price; for any other source it replaces last done. An empty last done
        // changes neither.
        if (priceOptionPrice.getQuoteSrc() == 22) {
            if (!TextUtils.isEmpty(priceOptionPrice.getLastDone())) {
                field.setMarketPrice(priceOptionPrice.getLastDone());
            }
        } else {
            if (!TextUtils.isEmpty(priceOptionPrice.getLastDone())) {
                field.setLastDone(priceOptionPrice.getLastDone());
            }
        }
        // A zero trade status or timestamp counts as absent and keeps the snapshot's value.
        if (priceOptionPrice.getTradeStatus() != 0) {
            field.setTradeStatus(priceOptionPrice.getTradeStatus());
        }
        if (priceOptionPrice.getTimestamp() != 0) {
            field.setTimestamp(priceOptionPrice.getTimestamp());
        }
        return respStock.toBuilder().setField(field.build()).build();
    }

    /**
     * Lays a quote-list push over a stock field snapshot; null inputs or a counter-id mismatch
     * return the snapshot as it is.
     */
    public static GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security mergeQuoteList(QuoteListOuterClass.QuoteList quoteList, GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security stockField) {
        if (quoteList == null || stockField == null) {
            return stockField;
        }
        if (!TextUtils.equals(quoteList.getCounterId(), stockField.getCounterId())) {
            return stockField;
        }
        // Source 21 writes only into the overnight price sub-message, leaving the main field's
        // last done, amount, status and timestamp untouched.
        if (quoteList.getQuoteSrc() == 21) { //夜盘行情
            // Starts from the snapshot's current overnight price, so fields this push does not set
            // are kept.
            PriceOuterClass.Price.Builder fieldBuilder = stockField.getField().getOvernightPrice().toBuilder();
            if (!TextUtils.isEmpty(quoteList.getLastDone())) {
                fieldBuilder.setLastDone(quoteList.getLastDone());
            }
            if (!TextUtils.isEmpty(quoteList.getPrevClose())) {
                fieldBuilder.setPrevClose(quoteList.getPrevClose());
            }
            // Amount and balance are copied even when zero or empty, so the overnight totals
            // always match the push, while last done and prev close survive an empty push.
            fieldBuilder.setAmount(quoteList.getTotalAmount());
            fieldBuilder.setBalance(quoteList.getTotalBalance());
            // Builds a new field from the snapshot with its overnight price replaced, then wraps
            // it in a new security; every other field is carried over.
            FieldOuterClass.Field build = stockField.toBuilder().getField().toBuilder().setOvernightPrice(fieldBuilder.build()).build();
            return stockField.toBuilder().setField(build).build();
        } else {
            FieldOuterClass.Field.Builder firldBuilder = stockField.getField().toBuilder();
            if (!TextUtils.isEmpty(quoteList.getLastDone())) {
                firldBuilder.setLastDone(quoteList.getLastDone());
            }
            // Amount is overwritten unconditionally, so a push with total amount 0 resets it to 0.
            // The other fields below keep their old value when the push leaves them empty or zero.
            firldBuilder.setAmount(quoteList.getTotalAmount());
            if (!TextUtils.isEmpty(quoteList.getTotalBalance())) {
                firldBuilder.setBalance(quoteList.getTotalBalance());
            }
            if (!TextUtils.isEmpty(quoteList.getPrevClose())) {
                firldBuilder.setPrevClose(quoteList.getPrevClose());
            }
            if (quoteList.getTradeStatus() != 0) {
                firldBuilder.setTradeStatus(quoteList.getTradeStatus());
            }
            if (!TextUtils.isEmpty(quoteList.getInflow())) {
                firldBuilder.setInflow(quoteList.getInflow());
            }
            if (quoteList.getSubStatus() != 0) {
                firldBuilder.setSubStatus(quoteList.getSubStatus());
            }
            if (quoteList.getTimestamp() != 0) {
                firldBuilder.setTimestamp(quoteList.getTimestamp());
            }

            //盘前盘后
            if (!TextUtils.isEmpty(quoteList.getMarketPrice())) {
                firldBuilder.setMarketPrice(quoteList.getMarketPrice());
            }
            // The pushed pre-trade close is stored in the snapshot's PretradingPrevClose field.
            if (!TextUtils.isEmpty(quoteList.getPretradeClose())) {
                firldBuilder.setPretradingPrevClose(quoteList.getPretradeClose());
            }
            if (!TextUtils.isEmpty(quoteList.getTotalBalance())) {
                firldBuilder.setBalance(quoteList.getTotalBalance());
            }
            // Rise, fall and flatline arrive as strings and are stored through
            // NumberUtils.parseNumber, but only when the string is non-empty.
            if (!TextUtils.isEmpty(quoteList.getRise())) {
                firldBuilder.setRise(NumberUtils.parseNumber(quoteList.getRise()));
            }
            if (!TextUtils.isEmpty(quoteList.getFall())) {
                firldBuilder.setFall(NumberUtils.parseNumber(quoteList.getFall()));
            }
            if (!TextUtils.isEmpty(quoteList.getFlatline())) {
                firldBuilder.setFlatline(NumberUtils.parseNumber(quoteList.getFlatline()));
            }
            return stockField.toBuilder().setField(firldBuilder.build()).build();
        }
    }

    /**
     * Builds an OSL detail from an option price push. It copies only the counter id, both amounts,
     * balance, high, low, timestamp, last done and the two statuses; open, prev close and the
     * market fields stay at proto defaults. The argument must be non-null.
     */
    public static OSLQuoteDetail.QuoteDetail toOslQuoteDetail(QuoteOptionPriceOuterClass.QuoteOptionPrice quoteOptionPrice) {
        OSLQuoteDetail.QuoteDetail.Builder builder = OSLQuoteDetail.QuoteDetail.newBuilder();
        builder.setCounterId(quoteOptionPrice.getCounterId());
        builder.setAmount(quoteOptionPrice.getAmount());
        builder.setTotalAmount(quoteOptionPrice.getTotalAmount());
        builder.setBalance(quoteOptionPrice.getBalance());
        builder.setHigh(quoteOptionPrice.getHigh());
        builder.setLow(quoteOptionPrice.getLow());
        builder.setTimestamp(quoteOptionPrice.getTimestamp());
        builder.setLastDone(quoteOptionPrice.getLastDone());
        builder.setTradeStatus(quoteOptionPrice.getTradeStatus());
        builder.setSubStatus(quoteOptionPrice.getSubStatus());
        return builder.build();
    }

    /**
     * 是否是期权盘中的盘前/夜盘数据源
     */
    private static boolean isMarketPriceSource(QuoteOptionListPriceOuterClass.QuoteOptionListPrice price) {
        // Decides which option-list pushes mergeOptionPrice sends into the extend snapshot.
        // mergeStockPrice tests the same value inline, so a change made here does not reach it.
        return price.getQuoteSrc() == 22;
    }


    /**
     * Converts a parsed option detail entity into the protobuf response. Every entity field is
     * boxed, and a null one is skipped, so the response keeps the proto default (empty string,
     * zero or empty list) for it. The argument itself must be non-null.
     */
    public static OptionDetailResponseOuterClass.OptionDetailResponse toOptionDetailResponse(OptionDetailInfoData optionDetailInfo) {
        OptionDetailResponseOuterClass.OptionDetailResponse.Builder optionDetailResponseBuilder = OptionDetailResponseOuterClass.OptionDetailResponse.newBuilder();
        // Trade status is copied only when present; otherwise the proto default 0 stands.
        if (optionDetailInfo.getTrade_status() != null) {
            optionDetailResponseBuilder.setTradeStatus(optionDetailInfo.getTrade_status());
        }
        if (optionDetailInfo.getTimestamp() != null) {
            // Timestamp, amount, day to expire and open interest are narrowed with intValue(). A
            // value outside the int range comes out altered rather than causing an error.
            optionDetailResponseBuilder.setTimestamp(optionDetailInfo.getTimestamp().intValue());
        }
        if (optionDetailInfo.getLast_done() != null) {
            optionDetailResponseBuilder.setLastDone(optionDetailInfo.getLast_done());
        }
        if (optionDetailInfo.getOpen() != null) {
            optionDetailResponseBuilder.setOpen(optionDetailInfo.getOpen());
        }
        if (optionDetailInfo.getHigh() != null) {
            optionDetailResponseBuilder.setHigh(optionDetailInfo.getHigh());
        }
        if (optionDetailInfo.getLow() != null) {
            optionDetailResponseBuilder.setLow(optionDetailInfo.getLow());
        }
        if (optionDetailInfo.getPrev_close() != null) {
            optionDetailResponseBuilder.setPrevClose(optionDetailInfo.getPrev_close());
        }
        if (optionDetailInfo.getAmount() != null) {
            optionDetailResponseBuilder.setAmount(optionDetailInfo.getAmount().intValue());
        }
        if (optionDetailInfo.getBalance() != null) {
            optionDetailResponseBuilder.setBalance(optionDetailInfo.getBalance());
        }
        if (optionDetailInfo.getDay_to_expire() != null) {
            optionDetailResponseBuilder.setDayToExpire(optionDetailInfo.getDay_to_expire().intValue());
        }
        if (optionDetailInfo.getStrike_price() != null) {
            optionDetailResponseBuilder.setStrikePrice(optionDetailInfo.getStrike_price());
        }
        if (optionDetailInfo.getExpire_date() != null) {
            optionDetailResponseBuilder.setExpireDate(optionDetailInfo.getExpire_date());
        }
        if (optionDetailInfo.getOpen_interest() != null) {
            optionDetailResponseBuilder.setOpenInterest(optionDetailInfo.getOpen_interest().intValue());
        }
        if (optionDetailInfo.getContract_multiplier() != null) {
            optionDetailResponseBuilder.setContractMultiplier(optionDetailInfo.getContract_multiplier());
        }
        if (optionDetailInfo.getContract_type() != null) {
            optionDetailResponseBuilder.setContractType(optionDetailInfo.getContract_type());
        }
        if (optionDetailInfo.getContract_size() != null) {
            optionDetailResponseBuilder.setContractSize(optionDetailInfo.getContract_size());
        }
        if (optionDetailInfo.getImplied_volatility() != null) {
            optionDetailResponseBuilder.setImpliedVolatility(optionDetailInfo.getImplied_volatility());
        }
        // Each depth level must have a non-null price level, count and volume, since they are
        // unboxed with intValue(). Bid order is kept as given, and the ask loop below follows the
        // same rules.
        if (optionDetailInfo.getBid_depths() != null) {
            for (Depth depth : optionDetailInfo.getBid_depths()) {
                optionDetailResponseBuilder.addBidDepths(DepthOuterClass.Depth.newBuilder()
                        .setPriceLevel(depth.getPrice_level().intValue())
                        .setCount(depth.getCount().intValue())
                        .setVolume(depth.getVolume().intValue())
                        .setPrice(depth.getPrice())
                        .build());
            }
        }
        if (optionDetailInfo.getAsk_depths() != null) {
            for (Depth depth : optionDetailInfo.getAsk_depths()) {
                optionDetailResponseBuilder.addAskDepths(DepthOuterClass.Depth.newBuilder()
                        .setPriceLevel(depth.getPrice_level().intValue())
                        .setCount(depth.getCount().intValue())
                        .setVolume(depth.getVolume().intValue())
                        .setPrice(depth.getPrice())
                        .build());
            }
        }
        // Tpl is passed by its number through setTplValue, so no mapping to named enum constants
        // happens here.
        if (optionDetailInfo.getTpl() != null) {
            optionDetailResponseBuilder.setTplValue(optionDetailInfo.getTpl());
        }
        if (optionDetailInfo.getStock_name() != null) {
            optionDetailResponseBuilder.setStockName(optionDetailInfo.getStock_name());
        }
        if (optionDetailInfo.getDirection() != null) {
            optionDetailResponseBuilder.setDirection(optionDetailInfo.getDirection());
        }
        if (optionDetailInfo.getSub_status() != null) {
            optionDetailResponseBuilder.setSubStatus(optionDetailInfo.getSub_status());
        }
        if (optionDetailInfo.getSub_market() != null) {
            optionDetailResponseBuilder.setSubMarket(optionDetailInfo.getSub_market());
        }
        // Tags and stock derivatives are turned into strings with toString(), so every element
        // must be non-null; their order is kept.
        if (optionDetailInfo.getTags() != null) {
            for (Object str : optionDetailInfo.getTags()) {
                optionDetailResponseBuilder.addTags(str.toString());
            }
        }
        if (optionDetailInfo.getUnderlying_counter_id() != null) {
            optionDetailResponseBuilder.setUnderlyingCounterId(optionDetailInfo.getUnderlying_counter_id());
        }
        if (optionDetailInfo.getHistorical_volatility() != null) {
            optionDetailResponseBuilder.setHistoricalVolatility(optionDetailInfo.getHistorical_volatility());
        }
        if (optionDetailInfo.getExchange() != null) {
            optionDetailResponseBuilder.setExchange(optionDetailInfo.getExchange());
        }
        if (optionDetailInfo.getCounter_id() != null) {
            optionDetailResponseBuilder.setCounterId(optionDetailInfo.getCounter_id());
        }
        if (optionDetailInfo.getStock_derivatives() != null) {
            for (Object str : optionDetailInfo.getStock_derivatives()) {
                optionDetailResponseBuilder.addStockDerivatives(str.toString());
            }
        }
        // A null append_market_time becomes false through Boolean.TRUE.equals, while the
        // description text must be non-null because protobuf string setters reject null.
        if (optionDetailInfo.getStatus_desc() != null) {
            optionDetailResponseBuilder.setStatusDesc(StatusDescriptionOuterClass.StatusDescription.newBuilder()
                    .setStatusDesc(optionDetailInfo.getStatus_desc().getStatus_desc())
                    .setAppendMarketTime(Boolean.TRUE.equals(optionDetailInfo.getStatus_desc().getAppend_market_time()))
                    .build());

        }
        return optionDetailResponseBuilder.build();
    }


    /**
     * Repeats the mapping of toOptionDetailResponse field for field, then adds the extend quote. A
     * change made to one of the two mappings is not picked up by the other.
     */
    public static OptionDetailResponseOuterClass.OptionDetailResponse toOptionDetailResponseV2(OptionDetailInfoDataV2 optionDetailInfo) {
        OptionDetailResponseOuterClass.OptionDetailResponse.Builder optionDetailResponseBuilder = OptionDetailResponseOuterClass.OptionDetailResponse.newBuilder();
        if (optionDetailInfo.getTrade_status() != null) {
            optionDetailResponseBuilder.setTradeStatus(optionDetailInfo.getTrade_status());
        }
        if (optionDetailInfo.getTimestamp() != null) {
            optionDetailResponseBuilder.setTimestamp(optionDetailInfo.getTimestamp().intValue());
        }
        if (optionDetailInfo.getLast_done() != null) {
            optionDetailResponseBuilder.setLastDone(optionDetailInfo.getLast_done());
        }
        if (optionDetailInfo.getOpen() != null) {
            optionDetailResponseBuilder.setOpen(optionDetailInfo.getOpen());
        }
        if (optionDetailInfo.getHigh() != null) {
            optionDetailResponseBuilder.setHigh(optionDetailInfo.getHigh());
        }
        if (optionDetailInfo.getLow() != null) {
            optionDetailResponseBuilder.setLow(optionDetailInfo.getLow());
        }
        if (optionDetailInfo.getPrev_close() != null) {
            optionDetailResponseBuilder.setPrevClose(optionDetailInfo.getPrev_close());
        }
        if (optionDetailInfo.getAmount() != null) {
            optionDetailResponseBuilder.setAmount(optionDetailInfo.getAmount().intValue());
        }
        if (optionDetailInfo.getBalance() != null) {
            optionDetailResponseBuilder.setBalance(optionDetailInfo.getBalance());
        }
        if (optionDetailInfo.getDay_to_expire() != null) {
            optionDetailResponseBuilder.setDayToExpire(optionDetailInfo.getDay_to_expire().intValue());
        }
        if (optionDetailInfo.getStrike_price() != null) {
            optionDetailResponseBuilder.setStrikePrice(optionDetailInfo.getStrike_price());
        }
        if (optionDetailInfo.getExpire_date() != null) {
            optionDetailResponseBuilder.setExpireDate(optionDetailInfo.getExpire_date());
        }
        if (optionDetailInfo.getOpen_interest() != null) {
            optionDetailResponseBuilder.setOpenInterest(optionDetailInfo.getOpen_interest().intValue());
        }
        if (optionDetailInfo.getContract_multiplier() != null) {
            optionDetailResponseBuilder.setContractMultiplier(optionDetailInfo.getContract_multiplier());
        }
        if (optionDetailInfo.getContract_type() != null) {
            optionDetailResponseBuilder.setContractType(optionDetailInfo.getContract_type());
        }
        if (optionDetailInfo.getContract_size() != null) {
            optionDetailResponseBuilder.setContractSize(optionDetailInfo.getContract_size());
        }
        if (optionDetailInfo.getImplied_volatility() != null) {
            optionDetailResponseBuilder.setImpliedVolatility(optionDetailInfo.getImplied_volatility());
        }
        if (optionDetailInfo.getBid_depths() != null) {
            for (Depth depth : optionDetailInfo.getBid_depths()) {
                optionDetailResponseBuilder.addBidDepths(DepthOuterClass.Depth.newBuilder()
                        .setPriceLevel(depth.getPrice_level().intValue())
                        .setCount(depth.getCount().intValue())
                        .setVolume(depth.getVolume().intValue())
                        .setPrice(depth.getPrice())
                        .build());
            }
        }
        if (optionDetailInfo.getAsk_depths() != null) {
            for (Depth depth : optionDetailInfo.getAsk_depths()) {
                optionDetailResponseBuilder.addAskDepths(DepthOuterClass.Depth.newBuilder()
                        .setPriceLevel(depth.getPrice_level().intValue())
                        .setCount(depth.getCount().intValue())
                        .setVolume(depth.getVolume().intValue())
                        .setPrice(depth.getPrice())
                        .build());
            }
        }
        if (optionDetailInfo.getTpl() != null) {
            optionDetailResponseBuilder.setTplValue(optionDetailInfo.getTpl());
        }
        if (optionDetailInfo.getStock_name() != null) {
            optionDetailResponseBuilder.setStockName(optionDetailInfo.getStock_name());
        }
        if (optionDetailInfo.getDirection() != null) {
            optionDetailResponseBuilder.setDirection(optionDetailInfo.getDirection());
        }
        if (optionDetailInfo.getSub_status() != null) {
            optionDetailResponseBuilder.setSubStatus(optionDetailInfo.getSub_status());
        }
        if (optionDetailInfo.getSub_market() != null) {
            optionDetailResponseBuilder.setSubMarket(optionDetailInfo.getSub_market());
        }
        if (optionDetailInfo.getTags() != null) {
            for (Object str : optionDetailInfo.getTags()) {
                optionDetailResponseBuilder.addTags(str.toString());
            }
        }
        if (optionDetailInfo.getUnderlying_counter_id() != null) {
            optionDetailResponseBuilder.setUnderlyingCounterId(optionDetailInfo.getUnderlying_counter_id());
        }
        if (optionDetailInfo.getHistorical_volatility() != null) {
            optionDetailResponseBuilder.setHistoricalVolatility(optionDetailInfo.getHistorical_volatility());
        }
        if (optionDetailInfo.getExchange() != null) {
            optionDetailResponseBuilder.setExchange(optionDetailInfo.getExchange());
        }
        if (optionDetailInfo.getCounter_id() != null) {
            optionDetailResponseBuilder.setCounterId(optionDetailInfo.getCounter_id());
        }
        if (optionDetailInfo.getStock_derivatives() != null) {
            for (Object str : optionDetailInfo.getStock_derivatives()) {
                optionDetailResponseBuilder.addStockDerivatives(str.toString());
            }
        }
        if (optionDetailInfo.getStatus_desc() != null) {
            optionDetailResponseBuilder.setStatusDesc(StatusDescriptionOuterClass.StatusDescription.newBuilder()
                    .setStatusDesc(optionDetailInfo.getStatus_desc().getStatus_desc())
                    .setAppendMarketTime(Boolean.TRUE.equals(optionDetailInfo.getStatus_desc().getAppend_market_time()))
                    .build());
        }
        // The extend quote message is set only when the entity has one, so a response without it
        // reports no extend quote rather than an empty one. Inside it, each null field is skipped
        // as above.
        ExtendQuote extendQuote = optionDetailInfo.getExtend_quote();
        if (extendQuote != null) {
            OptionDetailResponseOuterClass.OptionDetailResponse.ExtendQuote.Builder extendQuoteBuilder = OptionDetailResponseOuterClass.OptionDetailResponse.ExtendQuote.newBuilder();
            if (extendQuote.getLast_done() != null) {
                extendQuoteBuilder.setLastDone(extendQuote.getLast_done());
            }
            if (extendQuote.getPrev_close() != null) {
                extendQuoteBuilder.setPrevClose(extendQuote.getPrev_close());
            }
            if (extendQuote.getHigh() != null) {
                extendQuoteBuilder.setHigh(extendQuote.getHigh());
            }
            if (extendQuote.getLow() != null) {
                extendQuoteBuilder.setLow(extendQuote.getLow());
            }
            if (extendQuote.getAmount() != null) {
                // Amount and timestamp are narrowed with intValue() here too, with the same range
                // limit.
                extendQuoteBuilder.setAmount(extendQuote.getAmount().intValue());
            }
            if (extendQuote.getBalance() != null) {
                extendQuoteBuilder.setBalance(extendQuote.getBalance());
            }
            if (extendQuote.getTimestamp() != null) {
                extendQuoteBuilder.setTimestamp(extendQuote.getTimestamp().intValue());
            }
            if (extendQuote.getIv() != null) {
                extendQuoteBuilder.setIv(extendQuote.getIv());
            }
            if (extendQuote.getTrade_session() != null) {
                extendQuoteBuilder.setTradeSession(extendQuote.getTrade_session());
            }
            optionDetailResponseBuilder.setExtendQuote(extendQuoteBuilder.build());
        }
        return optionDetailResponseBuilder.build();
    }

    /**
     * Lays an option price push over an existing detail response and returns a new message. Both
     * arguments must be non-null, and no counter-id check is made here, so the caller has to pair
     * them.
     */
    public static OptionDetailResponseOuterClass.OptionDetailResponse mergeOptionPriceIntoResponse(QuoteOptionPriceOuterClass.QuoteOptionPrice optionPrice, OptionDetailResponseOuterClass.OptionDetailResponse optionDetail) {
        // Starts from a builder copy of the existing response, so fields the push does not cover,
        // such as depths and contract data, carry over.
        OptionDetailResponseOuterClass.OptionDetailResponse.Builder builder = optionDetail.toBuilder();
        if (!StringUtils.isEmpty(optionPrice.getLastDone())) {
            builder.setLastDone(optionPrice.getLastDone());
        }
        if (!StringUtils.isEmpty(optionPrice.getTotalBalance())) {
            builder.setBalance(optionPrice.getTotalBalance());
        }
        // Amount and timestamp are always written, so a push with a zero total amount or zero
        // timestamp sets them to 0. Strings are applied only when non-empty, and trade status only
        // when non-zero.
        builder.setAmount(optionPrice.getTotalAmount());
        if (!StringUtils.isEmpty(optionPrice.getHigh())) {
            builder.setHigh(optionPrice.getHigh());
        }
        if (!StringUtils.isEmpty(optionPrice.getLow())) {
            builder.setLow(optionPrice.getLow());
        }
        if (!StringUtils.isEmpty(optionPrice.getOpen())) {
            builder.setOpen(optionPrice.getOpen());
        }
        if (!StringUtils.isEmpty(optionPrice.getImpliedVolatility())) {
            builder.setImpliedVolatility(optionPrice.getImpliedVolatility());
        }
        if (optionPrice.getTradeStatus() != 0) {
            builder.setTradeStatus(optionPrice.getTradeStatus());
        }
        builder.setTimestamp(optionPrice.getTimestamp());
        return builder.build();
    }

    /**
     * Writes an OSL quote push into a StockDetail in place; null arguments make it a no-op.
     */
    public static void fillStockDetail(OSLQuoteDetail.QuoteDetail quoteDetail, StockDetail stockDetail) {
        if (quoteDetail == null || stockDetail == null) {
            return;
        }
        // A push from the IBON source updates only overnight_price and the trade status. If
        // overnight_price is null, nothing at all is written, and the regular fields in the else
        // branch are not used for this source either.
        if (quoteDetail.getQuoteSrc() == QuoteSrcOuterClass.QuoteSrc.QUOTE_SRC_IBON.getNumber()) {
            if (stockDetail.overnight_price != null) {
                // Each overnight price string is overwritten only when the push carries it, and
                // the timestamp only when it is non-zero.
                if (!TextUtils.isEmpty(quoteDetail.getLow())) {
                    stockDetail.overnight_price.low = quoteDetail.getLow();
                }
                if (!TextUtils.isEmpty(quoteDetail.getHigh())) {
                    stockDetail.overnight_price.high = quoteDetail.getHigh();
                }
                if (!TextUtils.isEmpty(quoteDetail.getLastDone())) {
                    stockDetail.overnight_price.last_done = quoteDetail.getLastDone();
                }
                if (!TextUtils.isEmpty(quoteDetail.getPrevClose())) {
                    stockDetail.overnight_price.prev_close = quoteDetail.getPrevClose();
                }
                if (quoteDetail.getTimestamp() != 0) {
                    stockDetail.overnight_price.timestamp = quoteDetail.getTimestamp();
                }
                // Amount and balance are always replaced, so an empty balance stays "" and a zero
                // amount becomes "0".
                stockDetail.overnight_price.amount = String.valueOf(quoteDetail.getTotalAmount());
                stockDetail.overnight_price.balance = String.valueOf(quoteDetail.getTotalBalance());
                stockDetail.setTrade_status(quoteDetail.getTradeStatus());
                return;
            }
        } else {
            // Trade and sub status are copied even when zero, unlike the price strings below,
            // which keep their previous value when the push leaves them empty.
            int tradeStatus = quoteDetail.getTradeStatus();
            stockDetail.setTrade_status(tradeStatus);
            stockDetail.setSub_status(quoteDetail.getSubStatus());
            String lastDone = quoteDetail.getLastDone();
            if (!StringUtils.isEmpty(lastDone)) {
                stockDetail.setLast_done(lastDone);
            }
            String open = quoteDetail.getOpen();
            if (!StringUtils.isEmpty(open)) {
                stockDetail.setOpen(open);
            }
            String high = quoteDetail.getHigh();
            if (!StringUtils.isEmpty(high)) {
                stockDetail.setHigh(high);
            }
            String low = quoteDetail.getLow();
            if (!StringUtils.isEmpty(low)) {
                stockDetail.setLow(low);
            }
            String preClose = quoteDetail.getPrevClose();
            if (!StringUtils.isEmpty(preClose)) {
                stockDetail.setPrev_close(preClose);
            }
            String pretradeClose = quoteDetail.getPretradeClose();
            if (!StringUtils.isEmpty(pretradeClose)) {
                stockDetail.setPretrade_close(pretradeClose);
            }
            if (!TextUtils.isEmpty(quoteDetail.getTotalBalance())) {
                stockDetail.setBalance(quoteDetail.getTotalBalance());
            }
            // Amount is always replaced: a push with total amount 0 shows "0" even if the detail
            // held an earlier amount.
            stockDetail.setAmount(String.valueOf(quoteDetail.getTotalAmount()));
            if (!TextUtils.isEmpty(quoteDetail.getVolumeRate())) {
                stockDetail.setVolume_rate(quoteDetail.getVolumeRate());
            }
            String marketPrice = quoteDetail.getMarketPrice();
            if (!StringUtils.isEmpty(marketPrice)) {
                stockDetail.setMarket_price(marketPrice);
            }
            String marketHigh = quoteDetail.getMarketHigh();
            if (!StringUtils.isEmpty(marketHigh)) {
                stockDetail.setMarket_high(quoteDetail.getMarketHigh());
            }
            String marketLow = quoteDetail.getMarketLow();
            if (!StringUtils.isEmpty(marketLow)) {
                stockDetail.setMarket_low(quoteDetail.getMarketLow());
            }
            // Market amount is likewise always copied, while market balance waits for a non-empty
            // value.
            stockDetail.setMarket_amount(quoteDetail.getMarketAmount());
            if (!TextUtils.isEmpty(quoteDetail.getMarketBalance())) {
                stockDetail.setMarket_balance(quoteDetail.getMarketBalance());
            }
            // A timestamp of 0 or less is ignored. A positive one goes to market_timestamp when
            // QuoteUtils.isPrePostMarket(tradeStatus) is true and to timestamp otherwise, so only
            // one of the two changes per push.
            long time = quoteDetail.getTimestamp();
            if (time > 0) {
                if (QuoteUtils.isPrePostMarket(tradeStatus)) { //在市场交易时间显示盘前或盘后交易价格
                    stockDetail.setMarket_timestamp(String.valueOf(time));
                } else { //非交易时间显示收盘价或者收盘价
                    stockDetail.setTimestamp(String.valueOf(time));
                }
            }
        }

    }


    /**
     * Fills a StockDetail in place from a stock field snapshot; null arguments make it a no-op.
     */
    public static void fillStockDetailFromField(GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security security, StockDetail stockDetail) {
        if (security == null || stockDetail == null || security.getField() == null) {
            return;
        }
        // Trade status is copied even when zero. No sub status, open, high or low is read from
        // this source.
        stockDetail.setTrade_status(security.getField().getTradeStatus());
        String lastDone = security.getField().getLastDone();
        if (!StringUtils.isEmpty(lastDone)) {
            stockDetail.setLast_done(lastDone);
        }
        String preClose = security.getField().getPrevClose();
        if (!StringUtils.isEmpty(preClose)) {
            stockDetail.setPrev_close(preClose);
        }
        String pretradeClose = security.getField().getPretradingPrevClose();
        if (!StringUtils.isEmpty(pretradeClose)) {
            stockDetail.setPretrade_close(pretradeClose);
        }
        String balance = security.getField().getBalance();
        if (!StringUtils.isEmpty(balance)) {
            stockDetail.setBalance(String.valueOf(balance));
        }
        // Amount is always written as text, so 0 becomes "0".
        stockDetail.setAmount(String.valueOf(security.getField().getAmount()));
        String volumeRate = security.getField().getVolumeRate();
        if (!StringUtils.isEmpty(volumeRate)) {
            stockDetail.setVolume_rate(volumeRate);
        }
        String marketPrice = security.getField().getMarketPrice();
        if (!StringUtils.isEmpty(marketPrice)) {
            stockDetail.setMarket_price(marketPrice);
        }

        // Unlike the quote-based fills, a positive timestamp always goes to timestamp, whatever
        // the trade status.
        long time = security.getField().getTimestamp();
        if (time > 0) {
            stockDetail.setTimestamp(String.valueOf(time));
        }

        //特有的
        String stockName = security.getField().getStockName();
        // Each of these snapshot-only fields is set only when non-empty, or for total shares only
        // when positive, so a zero share count leaves the old value.
        if (!StringUtils.isEmpty(stockName)) {
            stockDetail.setStock_name(stockName);
        }
        String turnoverRate = security.getField().getTurnoverRate();
        if (!StringUtils.isEmpty(turnoverRate)) {
            stockDetail.setTurnover_rate(turnoverRate);
        }

        long ts = security.getField().getTotalShares();
        if (ts > 0) {
            stockDetail.setTotal_shares(String.valueOf(ts));
        }
        String eps = security.getField().getEps();
        if (!StringUtils.isEmpty(eps)) {
            stockDetail.setEps(eps);
        }
        String epsTtm = security.getField().getEpsTtm();
        if (!StringUtils.isEmpty(epsTtm)) {
            stockDetail.setEps_ttm(epsTtm);
        }

        // Template values of 0 or less are skipped; if setTpl throws, tpl falls back to 0.
        int tpl = security.getField().getStockTemplateValue();
        if (tpl > 0) {
            try {
                stockDetail.setTpl(tpl);
            } catch (Exception e) {
                stockDetail.setTpl(0);
            }

        }
    }

    /**
     * Same flow as the else branch of fillStockDetail, but from the QuoteDetail type. Prev close
     * is read from PreclosePrice, and amount is already a string, so it is set only when non-empty
     * rather than always.
     */
    public static void fillStockDetailFromQuote(QuoteDetailOuterClass.QuoteDetail quoteDetail, StockDetail stockDetail) {
        if (quoteDetail == null || stockDetail == null) {
            return;
        }
        int tradeStatus = quoteDetail.getTradeStatus();
        stockDetail.setTrade_status(tradeStatus);
        stockDetail.setSub_status(quoteDetail.getSubStatus());
        String lastDone = quoteDetail.getLastDone();
        if (!StringUtils.isEmpty(lastDone)) {
            stockDetail.setLast_done(lastDone);
        }
        String open = quoteDetail.getOpen();
        if (!StringUtils.isEmpty(open)) {
            stockDetail.setOpen(open);
        }
        String high = quoteDetail.getHigh();
        if (!StringUtils.isEmpty(high)) {
            stockDetail.setHigh(high);
        }
        String low = quoteDetail.getLow();
        if (!StringUtils.isEmpty(low)) {
            stockDetail.setLow(low);
        }
        String preClose = quoteDetail.getPreclosePrice();
        if (!StringUtils.isEmpty(preClose)) {
            stockDetail.setPrev_close(preClose);
        }
        String pretradeClose = quoteDetail.getPretradeClose();
        if (!StringUtils.isEmpty(pretradeClose)) {
            //pretradeClose可能为"",所以这里判断不为空再赋值
            stockDetail.setPretrade_close(pretradeClose);
        }

        String balance = quoteDetail.getTotalBalance();
        if (!StringUtils.isEmpty(balance)) {
            stockDetail.setBalance(String.valueOf(balance));
        }
        String amount = quoteDetail.getTotalAmount();
        if (!StringUtils.isEmpty(amount)) {
            stockDetail.setAmount(amount);
        }
        String volumeRate = quoteDetail.getVolumeRate();
        if (!StringUtils.isEmpty(volumeRate)) {
            stockDetail.setVolume_rate(volumeRate);
        }
        String marketPrice = quoteDetail.getMarketPrice();
        if (!StringUtils.isEmpty(marketPrice)) {
            stockDetail.setMarket_price(marketPrice);
        }

        String marketHigh = quoteDetail.getMarketHigh();
        if (!StringUtils.isEmpty(marketHigh)) {
            stockDetail.setMarket_high(quoteDetail.getMarketHigh());
        }
        String marketLow = quoteDetail.getMarketLow();
        if (!StringUtils.isEmpty(marketLow)) {
            stockDetail.setMarket_low(quoteDetail.getMarketLow());
        }
        // Market amount is copied unconditionally, so a zero value overwrites an earlier one.
        stockDetail.setMarket_amount(quoteDetail.getMarketAmount());
        if (!TextUtils.isEmpty(quoteDetail.getMarketBalance())) {
            stockDetail.setMarket_balance(quoteDetail.getMarketBalance());
        }
        // Same routing as in fillStockDetail; a timestamp of 0 or less changes neither field.
        long time = quoteDetail.getTimestamp();
        if (time > 0) {
            if (QuoteUtils.isPrePostMarket(tradeStatus)) { //在市场交易时间显示盘前或盘后交易价格
                stockDetail.setMarket_timestamp(String.valueOf(time));
            } else { //非交易时间显示收盘价或者收盘价
                stockDetail.setTimestamp(String.valueOf(time));
            }
        }
    }

    /**
     * Fills a WarrantDetail from a field snapshot and returns the same instance, so the result can
     * be chained. With a null argument the warrant is returned untouched, and it may itself be
     * null.
     */
    public static WarrantDetail fillWarrantDetail(GetStocksFieldsResponseOuterClass.GetStocksFieldsResponse.Security security, WarrantDetail warrantDetail) {
        if (warrantDetail == null || security == null) {
            return warrantDetail;
        }
        // Trade status is copied even when zero. The amount below is always written and passed
        // straight through, without the String.valueOf used in the stock fills.
        warrantDetail.setTrade_status(security.getField().getTradeStatus());
        String lastDone = security.getField().getLastDone();
        if (!StringUtils.isEmpty(lastDone)) {
            warrantDetail.setLast_done(lastDone);
        }
        String preClose = security.getField().getPrevClose();
        if (!StringUtils.isEmpty(preClose)) {
            warrantDetail.setPrev_close(preClose);
        }

        String balance = security.getField().getBalance();
        if (!StringUtils.isEmpty(balance)) {
            warrantDetail.setBalance(String.valueOf(balance));
        }
        warrantDetail.setAmount(security.getField().getAmount());

        // Only a positive timestamp is stored, passed as the long value itself.
        long time = security.getField().getTimestamp();
        if (time > 0) {
            warrantDetail.setTimestamp(time);
        }

        String stockName = security.getField().getStockName();
        if (!StringUtils.isEmpty(stockName)) {
            warrantDetail.setStock_name(stockName);
        }
        // Same tpl rule as fillStockDetailFromField: non-positive values are skipped, and a
        // throwing setTpl leaves 0.
        int tpl = security.getField().getStockTemplateValue();
        if (tpl > 0) {
            try {
                warrantDetail.setTpl(tpl);
            } catch (Exception e) {
                warrantDetail.setTpl(0);
            }

        }

        return warrantDetail;
    }


    /**
     * Writes an OSL quote push into a WarrantDetail in place; null arguments make it a no-op.
     * Unlike fillStockDetail, it ignores the quote source and the market fields and always uses
     * the regular fields.
     */
    public static void fillWarrantDetailFromQuote(OSLQuoteDetail.QuoteDetail quoteDetail, WarrantDetail warrantDetail) {
        if (quoteDetail == null || warrantDetail == null) {
            return;
        }

        // Trade and sub status are copied even when zero; the price strings below keep their old
        // value on an empty push.
        warrantDetail.setTrade_status(quoteDetail.getTradeStatus());
        warrantDetail.setSub_status(quoteDetail.getSubStatus());
        String lastDone = quoteDetail.getLastDone();
        if (!StringUtils.isEmpty(lastDone)) {
            warrantDetail.setLast_done(lastDone);
        }
        String open = quoteDetail.getOpen();
        if (!StringUtils.isEmpty(open)) {
            warrantDetail.setOpen(open);
        }
        String high = quoteDetail.getHigh();
        if (!StringUtils.isEmpty(high)) {
            warrantDetail.setHigh(high);
        }
        String low = quoteDetail.getLow();
        if (!StringUtils.isEmpty(low)) {
            warrantDetail.setLow(low);
        }
        String preClose = quoteDetail.getPrevClose();
        if (!StringUtils.isEmpty(preClose)) {
            warrantDetail.setPrev_close(preClose);
        }

        String balance = quoteDetail.getTotalBalance();
        if (!StringUtils.isEmpty(balance)) {
            warrantDetail.setBalance(String.valueOf(balance));
        }
        // Total amount is always written, so a zero push resets it. A positive timestamp is then
        // stored as a number, with no pre/post-market split.
        warrantDetail.setAmount(quoteDetail.getTotalAmount());

        long time = quoteDetail.getTimestamp();
        if (time > 0) {
            warrantDetail.setTimestamp(time);
        }
    }
}
