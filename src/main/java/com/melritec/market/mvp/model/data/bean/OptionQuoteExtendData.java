package com.melritec.market.mvp.model.data.bean;

/** The answer of GET /v1/newmarket/option/extend/support (MarketApi.getOptionExtendSupport). */
public class OptionQuoteExtendData {

    /** Whether the option entry shows its extended (overnight) button for the underlying. */
    public boolean show_button;
}
