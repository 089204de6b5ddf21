package com.melritec.mdtrade.data.api

import com.melritec.core.network.NetworkManager

/** The one TradeApi of the app, made by NetworkManager on first use. */
object TradeApiProvider {
    val api: TradeApi by lazy { NetworkManager.getInstance().create(TradeApi::class.java) }

    /** The same api, for callers that ask for it as a call. */
    @JvmStatic
    fun api(): TradeApi = api
}

