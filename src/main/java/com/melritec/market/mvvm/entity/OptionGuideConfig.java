package com.melritec.market.mvvm.entity;

import java.util.List;

/**
 * The answer of GET /v2/calc/op/guide/config (MarketApi.getOptionGuideConfig): what the option
 * guide offers for one underlying — the expectations to choose from, the sort orders, the expiries
 * and the strategies.
 */
public class OptionGuideConfig {
    public List<OptionGuideExpectation> expectations;
    public List<OptionGuideSort> sorts;
    public List<OptionGuideExpireDate> expire_dates;
    public List<OptionGuideStrategy> strategies;
}
