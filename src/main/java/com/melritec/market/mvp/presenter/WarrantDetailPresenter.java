/*
 * Keeps a warrant or CBBC page's WarrantDetail. Each loaded StockDetail is copied into a fresh
 * WarrantDetail, which is then filled from the counter's security in QuoteDataCenter. The new
 * object is stored as the inherited warrantDetail before the base presenter handles the load, and
 * is then pushed to the host. Terms already cached for the same counter are copied onto it at
 * once. Otherwise the gateway is asked, and its answer is cached, copied onto the current
 * warrantDetail and pushed again, so a counter's first load reaches the host twice, the first time
 * without terms.
 */
package com.melritec.market.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.common.quoteCenter.entity.WarrantDetail;
import com.melritec.common.quoteCenter.util.QuoteDetailUtils;

import callback.DataCallback;

import stockpage.StockPageHost;

/**
 * The detail presenter of warrants and CBBCs: the counter's fields are also kept as its
 * WarrantDetail, with the terms the quote gateway gives, which the page's warrant panels read.
 */
public class WarrantDetailPresenter extends DetailPresenter {
    /** The warrant's terms from the quote gateway, asked for once per counter. */
    private WarrantDetail terms;

    public WarrantDetailPresenter(String counterId, StockPageHost host, LifecycleOwner owner) {
        super(counterId, host, owner);
    }

    @Override
    protected void onDetailLoaded(StockDetail detail, boolean wasReload) {
        WarrantDetail warrant = new WarrantDetail();
        warrant.setCounter_id(counterId);
        warrant.setStock_name(detail.getStock_name());
        warrant.setLast_done(detail.getLast_done());
        warrant.setPrev_close(detail.getPrev_close());
        warrant.setOpen(detail.getOpen());
        warrant.setHigh(detail.getHigh());
        warrant.setLow(detail.getLow());
        warrant.setTrade_status(detail.getTrade_status());
        warrant.setTpl(detail.getTpl());
        QuoteDetailUtils.fillWarrantDetail(QuoteDataCenter.getInstance().getSecurity(counterId), warrant);
        // Cached terms count only when they are stamped with this counter id. After a null answer,
        // terms stays unset, so the next load asks again.
        boolean known = terms != null && TextUtils.equals(terms.getCounter_id(), counterId);
        if (known) {
            copyTerms(terms, warrant);
        }
        warrantDetail = warrant;
        super.onDetailLoaded(detail, wasReload);
        host.onWarrantDetail(warrant);
        if (!known) {
            requestTerms(counterId);
        }
    }

    /** The warrant's terms (underlying, category, strike, ratio, dates …); the page gets the warrant again with them. */
    private void requestTerms(String asked) {
        QuoteDataCenter.getInstance().requestWarrantDetail(asked, new DataCallback<WarrantDetail>() {
            @Override
            public void onSuccess(WarrantDetail answer) {
                // The answer is dropped when it is empty, when no warrant has been built yet, or
                // when counterId no longer equals the asked id, so a late answer cannot fill
                // another counter's page.
                if (answer == null || warrantDetail == null || !TextUtils.equals(asked, counterId)) {
                    return;
                }
                // The answer is stamped with the asked id so that the check in onDetailLoaded
                // matches it on later loads.
                answer.setCounter_id(asked);
                terms = answer;
                copyTerms(answer, warrantDetail);
                host.onWarrantDetail(warrantDetail);
            }
        });
    }

    private static void copyTerms(WarrantDetail terms, WarrantDetail warrant) {
        warrant.setUnderlying_counter_id(terms.getUnderlying_counter_id());
        warrant.setCategory(terms.getCategory());
        warrant.setStrike_price(terms.getStrike_price());
        warrant.setCall_price(terms.getCall_price());
        warrant.setStrike_price_ceiling(terms.getStrike_price_ceiling());
        warrant.setStrike_price_floor(terms.getStrike_price_floor());
        warrant.setConversion_ratio(terms.getConversion_ratio());
        warrant.setOutstanding_qty(terms.getOutstanding_qty());
        warrant.setOutstanding_ratio(terms.getOutstanding_ratio());
        warrant.setMin_trading_unit(terms.getMin_trading_unit());
        warrant.setLast_trade_date(terms.getLast_trade_date());
        warrant.setExpire_date(terms.getExpire_date());
        warrant.setCurrency(terms.getCurrency());
        // A template of zero or less keeps the one copied from the StockDetail.
        if (terms.getTpl() > 0) {
            warrant.setTpl(terms.getTpl());
        }
    }
}
