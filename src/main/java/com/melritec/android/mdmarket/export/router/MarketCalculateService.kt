package com.melritec.android.mdmarket.export.router

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * As an ARouter IProvider, an instance comes from the router. calculateTheta and calculateVega
 * take no isCall flag, so one result serves calls and puts alike, while the other pricing methods
 * need it. Option time is given as whole days. getSharesByAmount accepts a null amount, and
 * formatTurnover may return null, so callers must handle a missing result.
 */
interface MarketCalculateService : IProvider {

    /**
     * 计算期权-隐含波动率
     */
    fun calculateImpliedVolatility(isCall: Boolean, price: Float, s0: Float, days: Int, r: Float, q: Float): Float

    /**
     * 计算期权-看涨/看跌
     */
    fun calculateCallPutPrice(isCall: Boolean, price: Float, s0: Float, days: Int, r: Float, q: Float): Float

    /**
     * 计算期权-伽马
     */
    fun calculateGamma(isCall: Boolean, price: Float, s0: Float, days: Int, r: Float, q: Float): Float

    /**
     * 计算期权-西塔
     */
    fun calculateTheta(price: Float, s0: Float, days: Int, r: Float, q: Float): Float

    /**
     * 计算期权-维加
     */
    fun calculateVega(price: Float, s0: Float, days: Int, r: Float, q: Float): Float

    /**
     * 获取最大亏损
     */
    fun getMaxLoss(isCall: Boolean, stockPrice: Float, strikePrice: Float): Float

    /**
     * 获取期权内在价值
     */
    fun getIntrinsicValue(lastDone: Float, intrinsicPrice: Float): Float

    /**
     * 获取盈亏平衡点
     *
     * @param premium 期权费
     * @param strikePrice 行权价
     * @param stockPrice 正股价格
     * @param isCall 是否认购
     */
    fun getBreakEvenPoint(premium: Float, strikePrice: Float, stockPrice: Float, isCall: Boolean): Float

    /**
     * 根据总额获取总股票
     */
    fun getSharesByAmount(amount: String?, totalShares: String, counterId: String): String

    /**
     * 成交额格式化，最大两位小数
     *
     * @param showUnit 非A股是否添加单位
     */
    fun formatTurnover(value: Double, showUnit: Boolean): String?

    /**
     * 股本/参考股数格式化,超过1w拼接"万",结尾去掉股
     */
    fun formatShareCapital(context: Context, value: String?): String

    /**
     * 市值格式化（美 M B）
     */
    fun formatMarketValue(context: Context, value: Float?): String

    /**
     * 期权-计算成交额
     *
     * @param volume 成交量
     * @param counterId 标的
     */
    fun calculateTurnover(context: Context, volume: Double, counterId: String): String

    /**
     *  期权-计算期权合约的权利金
     *
     * @param volume 成交量
     * @param counterId 标的
     */
    fun calculatePremium(context: Context, volume: Double, counterId: String): String


    /**
     * 计算虚实值
     */
    fun calculateMoneyness(a: Double): Double
}
