package com.melritec.common.rust

import com.melritec.common.router.RouteTable
import com.melritec.core.rust.StockCallbacks
import com.melritec.core.uitls.LogUtils

/**
 * Once the engine is up it gets the app's config (wealth currencies, portfolio switches) and the
 * logged-in member, and the engine's switches are reported.
 */
class RustInitCallback : StockCallbacks.InitCallback {
    override fun onInitialized() {
        LogUtils.info("RustEngine", "engine initialized")
        RustEngine.pushAppConfig()
        val account = RouteTable.accountService().navigation().get()
        if (account != null && account.isLoggedIn) {
            RustEngine.setMember(account.uuid ?: "", account.memberId ?: "")
        }
        RustEngine.reportEngineStatus()
    }

    override fun onInitFailed(message: String) {
        LogUtils.error("RustEngine", "engine init failed: $message", null)
    }
}
