package com.melritec.android.mdtrade.export.entity

/** An order of the trade account, as the order lists and pushes carry it. */
open class Order {
    var id: String = ""
    var counter_id: String? = null
    var underlying_counter_id: String? = null
    var name: String? = null
    var account_channel: String? = null
    /** 1 buy, 2 sell. */
    var action: Int = 0
    var order_type: String? = null
    var price: String? = null
    var quantity: String? = null
    var amount: String? = null
    var currency: String? = null
    var executed_price: String? = null
    var executed_qty: String? = null
    var status: String? = null
    var submitted_at: Long = 0
    var updated_at: Long = 0
    var msg: String? = null
    var current_millisecond: Long? = null
    var last_done: String? = null
    var poems_timestamp: Long = 0
    var melritec_timestamp: Long = 0
    var exec_type: Int = 0
    var legs: List<Order>? = null
    /** Set on a take-profit / stop-loss order: the order it is attached to. */
    var parent_id: String? = null

    /** Conditional orders: WAITING until the trigger price is reached, then TRIGGERED. */
    var trigger_status: String? = null
    /** OPEN (builds a position) or CLOSE (reduces one). */
    var operate_direction: String? = null

    val isTriggered: Boolean
        get() = "TRIGGERED".equals(trigger_status, ignoreCase = true)

    /** Set by list filters: the first order of a group whose counter differs from the page's. */
    @JvmField
    var needShowTitle: Boolean = false

    val orderTime: Long
        get() = submitted_at

    /** A strategy order made of several legs. */
    val isMuliLeg: Boolean
        get() = (legs?.size ?: 0) > 1

    companion object {
        @JvmStatic
        fun createInstance(data: OrderWsData?): Order? {
            if (data == null || data.id.isNullOrEmpty()) return null
            return Order().apply { fill(data) }
        }

        /** A full order from the push body with the push's state fields on top. */
        @JvmStatic
        fun createInstance(order: Order?, data: OrderWsData?): Order? {
            if (order == null) return createInstance(data)
            if (data != null) order.fill(data)
            return order
        }
    }

    private fun fill(data: OrderWsData) {
        data.id?.let { id = it }
        data.counter_id?.let { counter_id = it }
        data.name?.let { name = it }
        data.account_channel?.let { account_channel = it }
        if (data.action != 0) action = data.action
        data.order_type?.let { order_type = it }
        data.price?.let { price = it }
        data.quantity?.let { quantity = it }
        executed_price = data.executed_price
        executed_qty = data.executed_qty
        status = data.status
        if (data.submitted_at != 0L) submitted_at = data.submitted_at
        updated_at = data.updated_at
        msg = data.msg
        current_millisecond = data.current_millisecond
        exec_type = data.exec_type
    }

    // The fields a modify screen reads back into the form.
    var time_in_force: String? = null
    /** Good-till date of a GTD/GTC order. */
    var gtd: String? = null
    var force_only_rth: String? = null
    var tailing_percent: String? = null
    var tailing_amount: String? = null
    var limit_offset: String? = null
    var trade_currency: String? = null
    var trigger_count: Int = 0
    var trigger_price: String? = null
    var monitor_price: String? = null
    var limit_depth_level: Int? = null
}
