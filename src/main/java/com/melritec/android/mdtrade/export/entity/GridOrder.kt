package com.melritec.android.mdtrade.export.entity

import lb.order.connect.OrderPB

/** A grid-trading order: buys and sells a counter between a lower and an upper price. */
class GridOrder : android.os.Parcelable {
    var id: String? = null
    var counter_id: String? = null
    var status: String? = null
    var lower_price: String? = null
    var upper_price: String? = null
    var grid_num: Int = 0

    /** The price the grid is centred on now (a modified grid order starts from it). */
    var current_base_price: String? = null

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(com.google.gson.Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : android.os.Parcelable.Creator<GridOrder> {
        override fun createFromParcel(source: android.os.Parcel): GridOrder =
            com.google.gson.Gson().fromJson(source.readString(), GridOrder::class.java)

        override fun newArray(size: Int): Array<GridOrder?> = arrayOfNulls(size)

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
