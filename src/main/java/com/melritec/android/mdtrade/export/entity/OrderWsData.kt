/*
 * Carries one order-state push, which Order.createInstance copies onto an Order; a push without an
 * id yields no new order.
 */
package com.melritec.android.mdtrade.export.entity

/** An order-state push from the trade websocket. */
class OrderWsData {
    var id: String? = null
    var counter_id: String? = null
    var name: String? = null
    var account_channel: String? = null
    /**
     * 0 keeps the order's existing action when the push is copied; submitted_at works the same
     * way.
     */
    var action: Int = 0
    var order_type: String? = null
    var price: String? = null
    var quantity: String? = null
    var executed_price: String? = null
    var executed_qty: String? = null
    var status: String? = null
    var submitted_at: Long = 0
    var updated_at: Long = 0
    var msg: String? = null
    var current_millisecond: Long? = null
    var exec_type: Int = 0
}
