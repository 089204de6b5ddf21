package com.melritec.android.mdcomment.export.entity;

import com.melritec.common.global.entity.Stock;

import java.io.Serializable;

/** A stock a post gives a view on (its "trends"): the stock and the view, 1 up, 2 down, 0 none. */
public class ArticleStockTrend implements Serializable {
    private String counter_id;
    private String name;
    private String tpl;
    private int trend;

    public String getCounter_id() { return counter_id; }
    public void setCounter_id(String counter_id) { this.counter_id = counter_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getTpl() { return tpl; }
    public void setTpl(String tpl) { this.tpl = tpl; }
    public int getTrend() { return trend; }
    public void setTrend(int trend) { this.trend = trend; }

    /** The stock the view is about. */
    public Stock toStock() {
        Stock stock = new Stock(counter_id, name);
        stock.tpl = tpl;
        return stock;
    }
}
