package com.melritec.market.config

import com.melritec.common.manager.RemoteConfigManager

/**
 * Keeps the market settings in step with the remote configuration: after the first load, every
 * change of the remote configuration is taken again.
 */
object MarketConfigLoader {
    @Volatile
    private var listening = false

    fun load() {
        val manager = MarketConfigManager.getInstance()
        manager.update(RemoteConfigManager.getInstance().getString(MarketConfigManager.CONFIG_KEY))
        if (!listening) {
            listening = true
            RemoteConfigManager.getInstance().addListener {
                manager.update(RemoteConfigManager.getInstance().getString(MarketConfigManager.CONFIG_KEY))
            }
        }
    }
}
