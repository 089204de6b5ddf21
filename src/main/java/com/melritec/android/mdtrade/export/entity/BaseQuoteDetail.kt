package com.melritec.android.mdtrade.export.entity

import com.melritec.common.global.entity.OvernightPrice
import com.melritec.common.global.entity.StockBidAskDepths
import lb.quote.gateway.OptionDetailResponseOuterClass

/**
 * The quote the order page works from, for a stock, warrant or option alike: filled from the
 * detail answers and kept current by the pushes (QuoteDetailConverter).
 */
open class BaseQuoteDetail : android.os.Parcelable {
    var counter_id: String? = null
    var stock_name: String? = null
    var exchange: String? = null
    var sub_market: String? = null
    var tpl: Int = 0
    var latency: Boolean = false
    var trade_status: Int = 0
    var sub_status: Int = 0
    /** The trade side's status of the counter and its sub status (0: not sent). */
    var trade_status_trade: Int = 0
    var trade_sub_status: Int = 0
    /** The status the order checks go by: the trade side's when sent, else the quote's. */
    val tradeStatusInner: Int
        get() = if (trade_status_trade != 0) trade_status_trade else trade_status
    var last_done: String? = null
    var prev_close: String? = null
    var pretrade_close: String? = null
    var open: String? = null
    var high: String? = null
    var low: String? = null
    var amount: String? = null
    var balance: String? = null
    var volume_rate: String? = null
    var timestamp: String? = null
    var market_timestamp: String? = null
    var market_price: String? = null
    var market_high: String? = null
    var market_low: String? = null
    var market_amount: Long = 0
    var market_balance: String? = null
    var limit_up: String? = null
    var limit_down: String? = null
    var base_large_balance: String? = null
    var total_shares: String? = null
    var amountPrecision: Int = 0
    var short_sell: Boolean = false
    var bid_depths: List<StockBidAskDepths>? = null
    var ask_depths: List<StockBidAskDepths>? = null
    var overnight_bid_depths: List<StockBidAskDepths>? = null
    var overnight_ask_depths: List<StockBidAskDepths>? = null
    var overnight_price: OvernightPrice? = null
    /** Options: strike, implied volatility, the extended-session price and the detail answer itself. */
    var strikePrice: String? = null
    var impliedVolatility: String? = null
    var extendPrice: OptionExtendPrice? = null
    @Transient
    var option_Detail: OptionDetailResponseOuterClass.OptionDetailResponse? = null

    // Parcelled as its JSON form (the option detail answer stays out), so a quote passes through
    // fragment arguments.

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(com.google.gson.Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : android.os.Parcelable.Creator<BaseQuoteDetail> {
        override fun createFromParcel(source: android.os.Parcel): BaseQuoteDetail =
            com.google.gson.Gson().fromJson(source.readString(), BaseQuoteDetail::class.java)

        override fun newArray(size: Int): Array<BaseQuoteDetail?> = arrayOfNulls(size)
    }
}
