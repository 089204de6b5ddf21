package com.melritec.mdtrade.quote.single;

import com.melritec.common.global.entity.StockDetail;

import java.util.List;

import lb.push.quote.gateway.OSLQuoteDetail;
import lb.push.quote.gateway.QuoteOptionPriceOuterClass;
import lb.quote.gateway.DepthOuterClass;
import lb.quote.gateway.OptionDetailResponseOuterClass;

/**
 * 股票/期权基础行情监听器
 */
public interface QuoteListener {
    /**
     * 期权盘口多档数据
     */
    default void onOptionDetail(OptionDetailResponseOuterClass.OptionDetailResponse depth) {

    }

    /**
     * 摆盘多档数据
     */
    default void onDepthList(List<DepthOuterClass.Depth> depth) {

    }

    /**
     * 期权首版摆盘及最新价数据
     */
    default void onOptionPrice(QuoteOptionPriceOuterClass.QuoteOptionPrice data) {

    }

    /**
     * 期权摆盘多档更新数据
     */
    default void onDepthListUpdate(List<DepthOuterClass.Depth> depth) {

    }

    /**
     * 基础行情详情数据
     */
    default void onStockDetail(StockDetail data) {

    }

    /**
     * 行情信息首次推送数据
     */
    default void onQuoteDetail(OSLQuoteDetail.QuoteDetail data) {

    }

    /**
     * 摆盘首次推送数据，单档
     */
    default void onDepth(DepthOuterClass.Depth data) {

    }

    /**
     * 摆盘更新推送数据，单档
     */
    default void onDepthUpdate(DepthOuterClass.Depth data) {

    }

}
