package com.melritec.market.mvp.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.QuoteDataCenter;
import com.melritec.market.mvp.ui.utils.OptionDetailMerger;

import callback.DataCallback;

import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;
import stockpage.StockPageHost;

/**
 * The detail presenter of options: besides the counter's fields, the option detail (its price
 * and day's range as the contract's quote, with the terms the quote gateway gives) is kept up to
 * date by the option price pushes (OptionDetailMerger) and handed to the page.
 */
public class OptionDetailPresenter extends DetailPresenter {
    /** The option's last terms from the quote gateway (asked for with each load of its fields). */
    private OptionDetailResponseOuterClass.OptionDetailResponse terms;

    public OptionDetailPresenter(String counterId, StockPageHost host, LifecycleOwner owner) {
        super(counterId, host, owner);
    }

    @Override
    protected void onDetailLoaded(StockDetail detail, boolean wasReload) {
        optionDetail = OptionDetailResponseOuterClass.OptionDetailResponse.newBuilder()
                .setCounterId(counterId)
                .setStockName(text(detail.getStock_name()))
                .setLastDone(text(detail.getLast_done()))
                .setPrevClose(text(detail.getPrev_close()))
                .setOpen(text(detail.getOpen()))
                .setHigh(text(detail.getHigh()))
                .setLow(text(detail.getLow()))
                .setTradeStatus(detail.getTrade_status())
                .setTplValue(detail.getTpl())
                .build();
        if (terms != null && TextUtils.equals(terms.getCounterId(), counterId)) {
            optionDetail = terms.toBuilder().mergeFrom(optionDetail).build();
        }
        super.onDetailLoaded(detail, wasReload);
        host.onOptionDetail(optionDetail);
        requestTerms(counterId);
    }

    /**
     * The option's terms (underlying, strike, expiry …) and extended-hours quote join its quote; the
     * page gets the whole detail again.
     */
    private void requestTerms(String asked) {
        QuoteDataCenter.getInstance().requestOptionDetail(asked, new DataCallback<OptionDetailResponseOuterClass.OptionDetailResponse>() {
            @Override
            public void onSuccess(OptionDetailResponseOuterClass.OptionDetailResponse answer) {
                if (answer == null || optionDetail == null || !TextUtils.equals(asked, counterId)) {
                    return;
                }
                terms = answer.toBuilder().setCounterId(asked).build();
                optionDetail = optionDetail.toBuilder().mergeFrom(terms).build();
                host.onOptionDetail(optionDetail);
            }
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public void onOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice optionPrice) {
        super.onOptionPrice(optionPrice);
        if (optionPrice != null && optionDetail != null && TextUtils.equals(optionPrice.getCounterId(), counterId)) {
            optionDetail = OptionDetailMerger.merge(optionPrice, optionDetail);
            host.onOptionDetail(optionDetail);
        }
    }
}
