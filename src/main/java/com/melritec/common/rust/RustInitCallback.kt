package com.melritec.common.rust

import com.melritec.core.rust.StockCallbacks
import com.melritec.core.uitls.LogUtils

/** Once the engine is up it gets the app's config (wealth currencies, portfolio switches). */
class RustInitCallback : StockCallbacks.InitCallback {
    override fun onInitialized() {
        LogUtils.info("RustEngine", "engine initialized")
        RustEngine.pushAppConfig()
    }

    override fun onInitFailed(message: String) {
        LogUtils.error("RustEngine", "engine init failed: $message", null)
    }
}
