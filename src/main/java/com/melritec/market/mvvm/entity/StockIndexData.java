package com.melritec.market.mvvm.entity;

/**
 * The quote header of the landscape chart's trade panels: the counter, its name as shown, last
 * price, previous close (also the previous trading day's and, for overnight trading, the overnight
 * session's), the change and its rate, and the trade status.
 */
public class StockIndexData {
    private String counterId;
    private String name;
    private String lastDone;
    private String preClose;
    private String pretrade_close;
    private String marketLastDone;
    private String overnightLastDone;
    private String overnightPreClose;
    private double changeAmount;
    private String changeRate;
    private int tradeStatus;

    public String getCounterId() {
        return counterId;
    }

    public void setCounterId(String counterId) {
        this.counterId = counterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastDone() {
        return lastDone;
    }

    public void setLastDone(String lastDone) {
        this.lastDone = lastDone;
    }

    public String getPreClose() {
        return preClose;
    }

    public void setPreClose(String preClose) {
        this.preClose = preClose;
    }

    public String getPretrade_close() {
        return pretrade_close;
    }

    public void setPretrade_close(String pretradeClose) {
        this.pretrade_close = pretradeClose;
    }

    public String getMarketLastDone() {
        return marketLastDone;
    }

    public void setMarketLastDone(String marketLastDone) {
        this.marketLastDone = marketLastDone;
    }

    public String getOvernightLastDone() {
        return overnightLastDone;
    }

    public String getOvernightPreClose() {
        return overnightPreClose;
    }

    /** The overnight session's last price and the close it is measured against. */
    public void setOvernightLastDone(String lastDone, String preClose) {
        this.overnightLastDone = lastDone;
        this.overnightPreClose = preClose;
    }

    public double getChangeAmount() {
        return changeAmount;
    }

    public void setChangeAmount(double changeAmount) {
        this.changeAmount = changeAmount;
    }

    public String getChangeRate() {
        return changeRate;
    }

    public void setChangeRate(String changeRate) {
        this.changeRate = changeRate;
    }

    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }
}
