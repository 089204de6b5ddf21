package com.melritec.common.tracker

/**
 * Times of an order's way back to the app: when its push arrived, and the broker's (poems) and
 * gateway's timestamps of that status, logged through LbTrackerManager.
 */
object OrderLatencyTracker {
    private val received = HashMap<String, Long>()

    @Synchronized
    fun addWsReceive(orderId: String?, receivedAt: Long) {
        if (orderId.isNullOrEmpty()) return
        received[orderId] = receivedAt
    }

    @Synchronized
    fun addWsPtmLbtm(poemsTimestamp: Long, gatewayTimestamp: Long, orderId: String?, status: String?) {
        if (orderId.isNullOrEmpty()) return
        val at = received[orderId] ?: return
        LbTrackerManager.track(
            "order_latency",
            linkedMapOf(
                "order_id" to orderId,
                "status" to (status ?: ""),
                "broker_to_app_ms" to (if (poemsTimestamp > 0) (at - poemsTimestamp).toString() else ""),
                "gateway_to_app_ms" to (if (gatewayTimestamp > 0) (at - gatewayTimestamp).toString() else "")
            )
        )
    }
}
