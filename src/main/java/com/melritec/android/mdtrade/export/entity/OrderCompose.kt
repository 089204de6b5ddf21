package com.melritec.android.mdtrade.export.entity

/** An order as the lists show it: the order, with the orders attached to it (take profit / stop loss). */
class OrderCompose(val order: Order) {
    val attachedOrders: MutableList<Order> = ArrayList()

    val counterId: String?
        get() = order.counter_id
    val name: String?
        get() = order.name

    fun isOrderHasAttachedOrders(): Boolean = attachedOrders.isNotEmpty()
}
