package com.melritec.market.mvp.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.melritec.common.global.entity.StockDetail;
import com.melritec.common.quoteCenter.entity.WarrantDetail;

import stockpage.StockPageHost;

/**
 * The detail presenter of warrants and CBBCs: the counter's fields are also kept as its
 * WarrantDetail, which the page's warrant panels read.
 */
public class WarrantDetailPresenter extends DetailPresenter {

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
        warrantDetail = warrant;
        super.onDetailLoaded(detail, wasReload);
        host.onWarrantDetail(warrant);
    }
}
