/*
 * Declares an ARouter provider for option strategy work. create and destroy each take a nullable
 * LifecycleOwner. Option chain data is fetched by counterId and date, and results come back
 * through callbacks bound to an owner. The error callback takes an Int and a String and defaults
 * to null. buildStrategy hands an OptionStrategyBuilder to a caller's lambda.
 */
package com.melritec.android.mdmarket.export.router

import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.common.global.entity.OptionChainDataListV4
import com.melritec.common.global.entity.OptionChainInfoByDayV4
import optionstrategy.OptionStrategyBuilder

interface OptionStrategyCoreService : IProvider {

    /**
     * 创建期权策略
     *
     * @param lifecycleOwner 绑定生命周期
     */
    fun create(lifecycleOwner: LifecycleOwner?)

    /**
     * 销毁
     */
    fun destroy(lifecycleOwner: LifecycleOwner?)

    /**
     * 获取期权链数据(日期)
     */
    fun getOptionDateList(counterId: String, date: String,
           owner: LifecycleOwner,
           call: ((OptionChainDataListV4) -> Unit),
           onError: ((Int, String) -> Unit)? = null
    )

    /**
     * 获取期权链全部数据(每一天)
     */
    fun getOptionList(counterId: String, date: String, standardAttr: String,
           owner: LifecycleOwner,
           call: ((OptionChainInfoByDayV4) -> Unit),
           onError: ((Int, String) -> Unit)? = null)


    /**
     * 全局构造策略
     */
    fun buildStrategy(build: (OptionStrategyBuilder) -> Unit)

}
