package com.melritec.wealth.mvp.model.entity;

import java.util.List;

/** The answer of WealthApi.getWithdrawHistoryInfo (GET /v1/portfolio/withdraw/historyinfo): the filter choices. */
public class WithdrawCurrencyState {
    /** Currencies the account has withdrawn in. */
    private List<String> currencys;
    /** The withdrawal states (key = state code, name = its words). */
    private List<KeyValue> states;

    public List<String> getCurrencys() {
        return currencys;
    }

    public void setCurrencys(List<String> currencys) {
        this.currencys = currencys;
    }

    public List<KeyValue> getStates() {
        return states;
    }

    public void setStates(List<KeyValue> states) {
        this.states = states;
    }
}
