package com.melritec.android.mdtrade.export.entity

/** An order as the lists show it: the order, with the orders attached to it (take profit / stop loss). */
class OrderCompose(val order: Order) {
    val attachedOrders: MutableList<Order> = ArrayList()

    val counterId: String?
        get() = order.counter_id
    val name: String?
        get() = order.name

    fun isOrderHasAttachedOrders(): Boolean = attachedOrders.isNotEmpty()

    /** The card's counter (the order's). */
    val id: String?
        get() = order.counter_id
    val quantity: String?
        get() = order.quantity
    val action: Int
        get() = order.action
    val order_type: String?
        get() = order.order_type
    val operateDirection: String?
        get() = order.operate_direction
    val isTriggered: Boolean
        get() = order.isTriggered
    /** A take-profit / stop-loss order hanging on another order. */
    val isAttach: Boolean
        get() = !order.parent_id.isNullOrEmpty()

    /** A strategy order (several legs) as the strategy it trades; null for a single-leg order. */
    val optionLegStrategy: OptionStrategyLeg?
        get() = if (order.isMuliLeg) OptionStrategyLeg().also {
            it.combine_name = order.name
            it.legs = order.legs
        } else null
}
