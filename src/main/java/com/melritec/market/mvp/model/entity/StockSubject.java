package com.melritec.market.mvp.model.entity;

import com.melritec.common.global.entity.Stock;

import java.util.List;

/** A market's stock subject (the lite market list): its title and the stocks it holds, in the server's order. */
public class StockSubject {
    public String market;
    public String title;
    public List<Stock> stocks;

    public String getMarket() {
        return market;
    }

    public String getTitle() {
        return title;
    }

    public List<Stock> getStocks() {
        return stocks;
    }
}
