package wsevent

/**
 * A quote/trade WebSocket's state change, posted on EventBus by the client named [tag]
 * (its request tag): opened, closed (by the app) or failed (dropped; the client reconnects).
 */
class WsEvent(val tag: String, val state: Int) {
    companion object {
        const val STATE_OPENED = 1
        const val STATE_CLOSED = 2
        const val STATE_FAILED = 3
    }
}
