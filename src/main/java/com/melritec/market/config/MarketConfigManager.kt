package com.melritec.market.config

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.melritec.common.manager.RemoteConfigManager

/**
 * The market module's settings (remote config "market_config", a JSON object): loaded at start,
 * read by key.
 */
class MarketConfigManager private constructor() {
    companion object {
        const val CONFIG_KEY = "market_config"
        private val instance = MarketConfigManager()

        @JvmStatic
        fun getInstance(): MarketConfigManager = instance
    }

    @Volatile
    private var config: JSONObject = JSONObject()

    @Volatile
    var isLoaded: Boolean = false
        private set

    /** Reads the settings as the remote configuration has them now. */
    fun load(context: Context) {
        update(RemoteConfigManager.getInstance().getString(CONFIG_KEY))
    }

    /** Takes a new settings text; text that is not a JSON object leaves the settings empty. */
    fun update(json: String?) {
        config = try {
            if (json.isNullOrBlank()) JSONObject() else JSON.parseObject(json) ?: JSONObject()
        } catch (e: RuntimeException) {
            JSONObject()
        }
        isLoaded = true
    }

    fun getString(key: String): String? = config.getString(key)

    fun getBoolean(key: String, default: Boolean): Boolean = config.getBoolean(key) ?: default
}
