package com.melritec.wealth.mvp.model.entity;

import com.melritec.common.global.entity.BaseSortData;

/** An item of the answer of WealthApi.getWithdrawRecords (GET /v6/portfolio/withdraw/record). */
public class DepositWithDrawRecord extends BaseSortData {
    private String id;
    private String currency;
    private String amount;
    /** The withdrawal's state code, one of WithdrawCurrencyState.states. */
    private int state;
    /** The state as the server words it. */
    private String state_name;
    /** Seconds since the epoch. */
    private long created_at;
    /** When true the record opens no detail page. */
    private boolean disable_link;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public boolean isDisable_link() {
        return disable_link;
    }

    public void setDisable_link(boolean disable_link) {
        this.disable_link = disable_link;
    }

    @Override
    public long getSortTime() {
        return created_at * 1000L;
    }
}
