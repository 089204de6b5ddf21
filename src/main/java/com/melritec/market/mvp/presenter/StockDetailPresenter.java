package com.melritec.market.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import stockpage.StockPageHost;

/** The detail presenter of shares, ETFs, indexes and boards: the counter's fields and pushes. */
public class StockDetailPresenter extends DetailPresenter {

    public StockDetailPresenter(String counterId, StockPageHost host, LifecycleOwner owner) {
        super(counterId, host, owner);
    }
}
