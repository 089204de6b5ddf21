package com.melritec.common.router

import androidx.lifecycle.MutableLiveData

/** The market shown inside the home (watch-list) tab; a link can ask for one, the tab observes it. */
class HomeMarketSelection private constructor() {
    val selectedMarket = MutableLiveData<String>()

    fun selectMarket(market: String) {
        selectedMarket.value = market
    }

    companion object {
        private val instance = HomeMarketSelection()

        fun get(): HomeMarketSelection = instance
    }
}
