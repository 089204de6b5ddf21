/*
 * Holds one day's minute-chart points; the list starts empty rather than null, but setTimeshares
 * can still replace it with null.
 */
package com.melritec.market.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

/** The minute-chart points of one day. */
public class StockTimesSharesData {
    private List<StockTimesShares> timeshares = new ArrayList<>();

    public List<StockTimesShares> getTimeshares() {
        return timeshares;
    }

    public void setTimeshares(List<StockTimesShares> timeshares) {
        this.timeshares = timeshares;
    }
}
