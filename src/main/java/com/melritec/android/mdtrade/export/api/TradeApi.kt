package com.melritec.android.mdtrade.export.api

import com.melritec.common.global.entity.TradableChannelInfos
import com.melritec.core.network.ApiCall
import com.melritec.core.network.NetworkManager
import com.melritec.core.network.annotation.GET
import com.melritec.core.network.annotation.Param

/** The trade gateway's endpoints other modules use (through [service]). */
interface TradeApi {

    /** The trading channels (account channels) a counter can be traded through. */
    @GET("/v1/trade/tradable_channel_infos")
    fun getTradableChannelInfos(@Param("counter_id") counterId: String?): ApiCall<TradableChannelInfos>

    companion object {
        private val api: TradeApi by lazy { NetworkManager.getInstance().create(TradeApi::class.java) }

        @JvmStatic
        fun service(): TradeApi = api
    }
}
