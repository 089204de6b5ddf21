/*
 * Lets other modules, through ARouter, read wealth data: text, BigDecimal amounts and string
 * arrays derived from one StockHold, the total assets, and whether the feature is enabled.
 */
package com.melritec.common.router.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.melritec.common.global.entity.StockHold;

import java.math.BigDecimal;

public interface WealthDataService extends IProvider {

    boolean isWealthEnabled();

    String getHoldingSymbol(StockHold holding);

    String getHoldingCurrency(StockHold holding);

    BigDecimal getHoldingValue(StockHold holding);

    BigDecimal getHoldingProfit(StockHold holding);

    BigDecimal getTotalAssets();

    String[] getHoldingDetails(StockHold holding);

    String[] getHoldingTags(StockHold holding);

    String getHoldingStatus(StockHold holding);


}
