package com.melritec.android.mdtrade.export.entity

import lb.order.connect.OrderPB

/** A grid-trading order: buys and sells a counter between a lower and an upper price. */
class GridOrder {
    var id: String? = null
    var counter_id: String? = null
    var status: String? = null
    var lower_price: String? = null
    var upper_price: String? = null
    var grid_num: Int = 0

    companion object {
        /** A grid order from the gateway's push. */
        @JvmStatic
        fun createFrom(pb: OrderPB.GridOrderV2): GridOrder = GridOrder().apply {
            id = pb.id
            counter_id = pb.counterId
            status = pb.status
            lower_price = pb.lowerPrice
            upper_price = pb.upperPrice
            grid_num = pb.gridNum
        }
    }
}
