package com.melritec.common.router.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.common.global.entity.Stock
import com.melritec.common.global.entity.StockDetail

/**
 * ARouter provider. Every member is an extension function declared inside the interface, so a call
 * needs the service as receiver in scope, e.g. `with(service) { symbol.formatStockName() }`.
 * Receivers are nullable but results are not, so implementations must map a null receiver to a
 * value.
 */
interface CommonStockService : IProvider {

    /**
     * 返回对应的name
     */
    fun String?.formatStockName(): String

    /**
     * 返回对应的code
     */
    fun String?.formatStockCode(): String

    /**
     * 规范化标的代码
     */
    fun String?.normalizeSymbol(): String

    /**
     * 获取交易状态
     */
    fun Stock?.getTradeStatusCode(): Int

    /**
     * 获取状态码
     */
    fun Stock?.getStockStatusCode(): Int

    /**
     * 获取交易状态
     */
    fun StockDetail?.getDetailTradeStatus(): Int

    /**
     * 获取状态码
     */
    fun StockDetail?.getDetailStatusCode(): Int

    /**
     * 根据时间和 symbol 解析股票交易状态
     * @receiver 股票 symbol
     * @param tradeStatus 交易状态码
     * @param timestamp 时间戳
     * @return 交易状态码
     */
    fun String?.resolveTradeState(tradeStatus: Int, timestamp: Long): Int

    /**
     * 根据时间和 symbol 解析子市场交易状态
     * @receiver 股票 symbol
     * @param tradeStatus 交易状态码
     * @param timestamp 时间戳
     * @param subMarket 子市场代码
     * @return 交易状态码
     */
    fun String?.resolveSubMarketTradeState(tradeStatus: Int, timestamp: Long, subMarket: String): Int
}
