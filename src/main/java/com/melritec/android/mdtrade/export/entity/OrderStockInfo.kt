package com.melritec.android.mdtrade.export.entity

/** Trading facts of a counter used by the order checks. */
class OrderStockInfo : android.os.Parcelable {
    var counter_id: String? = null
    var name: String? = null
    var currency: String? = null
    var lot_size: Int = 1
    var is_penny_stock: Boolean = false
    var is_stock_split: Boolean = false
    var is_vaetf: Boolean = false
    var is_night_trading: Boolean = false
    var is_otc_delay: Boolean = false
    var hold_quantity: String? = null
    /** Share of a market-on-open order the gateway accepts (1 = all of it). */
    var moAvailRatio: String? = null
    /** Whether the counter can be traded in fractions of a share, and to how many places. */
    var support_fractional: Boolean = false
    var fractional_decimal: Int = 0
    var balanceResult: BalanceResult? = null
    /** For options: the contract terms (underlying, strike, expiry). */
    var stock_contract: StockContract? = null
    /** The account channel's rules for the counter (the least amount of a fractional order). */
    var channel_infos: ChannelInfos? = null

    /** Average cost of the account's holding of the counter (empty when nothing is held). */
    var cost_price: String? = null

    /** The counter's last price as the gateway reports it with the facts. */
    var last_done: String? = null

    /** The account may only sell this counter. */
    var is_restricted: Boolean = false

    fun isSupportFractionalShares(): Boolean = support_fractional

    // Parcelled as its JSON form, so the counter's facts pass through fragment arguments.

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(com.google.gson.Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : android.os.Parcelable.Creator<OrderStockInfo> {
        override fun createFromParcel(source: android.os.Parcel): OrderStockInfo =
            com.google.gson.Gson().fromJson(source.readString(), OrderStockInfo::class.java)

        override fun newArray(size: Int): Array<OrderStockInfo?> = arrayOfNulls(size)
    }
}

/** An account channel's trading rules for one counter. */
class ChannelInfos {
    var fractional_min_amount: String? = null
    /** The order types the channel takes for the counter (LO, ELO, MO …); null: any. */
    @com.google.gson.annotations.SerializedName("support_order_types")
    var supportOrderTypes: Set<String>? = null
}

