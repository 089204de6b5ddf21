package com.melritec.common.env

import android.content.Context
import app.AppContext
import com.melritec.common.utils.ChannelUtils

/**
 * The server environment the app talks to: "test", "pre" or "prod". A debug/test channel starts
 * on test, any other on prod; the debug page may switch it (kept on the device).
 */
object EnvManager {
    const val TEST = "test"
    const val PRE = "pre"
    const val PROD = "prod"
    private const val PREFS = "env_manager"
    private const val KEY_ENV = "env"

    private fun prefs() = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The environment in use. */
    val env: String
        get() = prefs().getString(KEY_ENV, null) ?: if (ChannelUtils.isTestEnv()) TEST else PROD

    fun setEnv(env: String) {
        require(env == TEST || env == PRE || env == PROD) { "unknown environment $env" }
        prefs().edit().putString(KEY_ENV, env).apply()
    }

    fun isTest(): Boolean = env == TEST

    fun isPre(): Boolean = env == PRE

    fun isProd(): Boolean = env == PROD

    /** Whether the app runs against a non-production server (test or pre) or is a debuggable build. */
    fun isDebug(): Boolean = !isProd() || com.melritec.common.utils.EnvUtils.isDebug()
}
