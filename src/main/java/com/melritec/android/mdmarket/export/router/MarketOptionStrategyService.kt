/*
 * Declares an ARouter provider for option strategies. Two calculations take a strategy type,
 * counterId, the chain's strike price list, a numeric field type and a call/put flag, and return
 * their result as a String. Two lookups map a strategy type to string resource ids for its name
 * and its extended description. A bridge can be passed to each calculation or managed through
 * setBridge and clearBridge.
 */
package com.melritec.android.mdmarket.export.router

import android.content.Context
import androidx.annotation.StringRes
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.android.mdmarket.export.entity.OptionStrategyTypeExport
import com.melritec.common.global.entity.StrikePriceInfo
import optionstrategy.OptionStrategyBridge

interface MarketOptionStrategyService : IProvider {

    /**
     * 计算期权策略字段深度数量
     *
     * @param strikePriceList 期权链行权价列表
     */
    fun calculateFieldDepthCount(context: Context,
           strategyType: OptionStrategyTypeExport,
           counterId: String,
           strikePriceList: List<StrikePriceInfo>,
           fieldType: Int,
           isCall: Boolean,
           useQuoteExtend: Boolean,
           bridge: OptionStrategyBridge? = null
    ) : String

    /**
     * 计算期权策略字段数据
     *
     * @param strikePriceList 期权链行权价列表
     */
    fun calculateFieldData(context: Context,
           strategyType: OptionStrategyTypeExport,
           counterId: String,
           strikePriceList: List<StrikePriceInfo>,
           fieldType: Int,
           isCall: Boolean,
           useQuoteExtend: Boolean,
           bridge: OptionStrategyBridge ? = null
    ) : String



    /**
     * 获取策略名称
     */
    @StringRes
    fun getStrategyName(strategyType: OptionStrategyTypeExport): Int

    /**
     * 获取策略拓展描述名称
     */
    @StringRes
    fun getStrategyExtendName(strategyType: OptionStrategyTypeExport): Int


    /**
     * The bridge parameter of both calculations defaults to null, so callers may leave it out when
     * a bridge is managed through setBridge and this method.
     */
    fun clearBridge()

    /**
     * 设置桥接器
     */
    fun setBridge(bridge: OptionStrategyBridge)
}
