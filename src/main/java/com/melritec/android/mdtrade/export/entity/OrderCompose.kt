package com.melritec.android.mdtrade.export.entity

/** An order as the lists show it: the order, with the orders attached to it (take profit / stop loss). */
class OrderCompose(val order: Order) : android.os.Parcelable {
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

    // What a modify screen takes over from the order's attached take-profit / stop-loss orders.
    /** Which attached orders the order has: 0 none, 1 take profit, 2 stop loss, 3 both. */
    val modifyAdditionType: Int
        get() {
            var type = 0
            if (profitOrder != null) type = type or 1
            if (lossOrder != null) type = type or 2
            return type
        }
    /** The attached order that takes profit (a limit/market-if-touched order) and the other one (stop loss). */
    private val profitOrder: Order?
        get() = attachedOrders.firstOrNull { it.order_type?.startsWith("LIT") == true || it.order_type?.startsWith("MIT") == true }
    private val lossOrder: Order?
        get() = attachedOrders.firstOrNull { it !== profitOrder }
    val additionProfitTriggerPrice: String?
        get() = profitOrder?.trigger_price
    val additionLossTriggerPrice: String?
        get() = lossOrder?.trigger_price
    val attachedProfitTakerSubmitPrice: String?
        get() = profitOrder?.price
    val attachedStopLossSubmitPrice: String?
        get() = lossOrder?.price
    val activateOrderType: String?
        get() = (profitOrder ?: lossOrder)?.order_type
    val activateRth: String?
        get() = (profitOrder ?: lossOrder)?.force_only_rth
    val attachExpireTime: String?
        get() = (profitOrder ?: lossOrder)?.gtd
    val timeInForce: String?
        get() = (profitOrder ?: lossOrder)?.time_in_force
    /** The book level a limit order follows; null when it follows none. */
    val limitDepthLevel: Int?
        get() = order.limit_depth_level

    // Parcelled as its JSON form, so an order passes through fragment arguments.

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(com.google.gson.Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : android.os.Parcelable.Creator<OrderCompose> {
        override fun createFromParcel(source: android.os.Parcel): OrderCompose =
            com.google.gson.Gson().fromJson(source.readString(), OrderCompose::class.java)

        override fun newArray(size: Int): Array<OrderCompose?> = arrayOfNulls(size)
    }
}
