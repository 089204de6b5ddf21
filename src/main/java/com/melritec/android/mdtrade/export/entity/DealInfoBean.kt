package com.melritec.android.mdtrade.export.entity

import com.melritec.common.global.constant.CommonConst

/** What the deal screen sends with an order: the counter, its order type and session, and where it came from. */
class DealInfoBean : Cloneable, android.os.Parcelable {
    @JvmField
    var counterId: String? = null
    var stockName: String? = null
    /** The order type picked on the deal form (LO, ELO, MO, AO, ALO, ODD, GT …). */
    var dealType: String? = null
    var orderType: String?
        get() = dealType
        set(value) {
            dealType = value
        }
    /** 1 buy, 2 sell. */
    var orderAction: Int = CommonConst.ORDER_ACTION.BUY
    var direction: Int
        get() = orderAction
        set(value) {
            orderAction = value
        }
    var outsideRth: String? = null
    var expireDate: String? = null
    var triggerPrice: String? = null
    var accountChannel: String? = null
    var currency: String? = null
    var tradeCurrency: String?
        get() = currency
        set(value) {
            currency = value
        }
    var pageTag: String? = null
    var remark: String? = null
    /** The order book levels shown with the deal, when the screen has them. */
    @JvmField
    var bid_sizes: List<BidSize>? = null

    /** Shares of the counter held that may be sold now. */
    @JvmField
    var holdCanSellNum: Double = 0.0

    /** The counter's lot: board-lot orders go in multiples of it. */
    var quantityStep: Double = 1.0

    /** The session the order may fill in (CommonConst.RTH_ONLY / RTH_ALL); null: the market's default. */
    var force_only_rth: String? = null

    /** The price the order goes in at (the typed price, or the amount in amount mode). */
    var submitted_price: String? = null

    /** The order type a trigger order becomes once triggered (MIT, LIT …) and the session it may trigger in. */
    var activate_order_type: String? = null
    var activate_rth: String? = null

    /** Sell short (selling shares not held). */
    var short_sell: Boolean = false

    /** How long the order stays: Day (today only) or GTC (until cancelled, up to expireDate). */
    var time_in_force: String? = null

    /** The price the deal stands at (what setPrice last set). */
    var price: String? = null

    /** The order's operate direction: OPEN a position or CLOSE one. */
    var orderOperateDirection: String? = null

    /** Whether the form takes an amount of money instead of a quantity. */
    var isInputAmount: Boolean = false
    /** The quantity the deal screen starts with (typed elsewhere, e.g. an option opportunity's contracts). */
    var inputQty: String? = null

    /**
     * The step the quantity moves by for the chosen order type: odd-lot orders go share by share,
     * every other type by the lot (a missing lot counts as one share).
     */
    fun getQtyStepByOrderType(): Double {
        if ("ODD".equals(dealType, ignoreCase = true)) return 1.0
        return if (quantityStep > 0) quantityStep else 1.0
    }

    /**
     * Points the form at another counter: its name and side are taken, and what belonged to the
     * previous counter (book, holding, lot, order type) is dropped.
     */
    fun switchCounterId(counterId: String?, stockName: String?, action: String?) {
        this.counterId = counterId
        this.stockName = stockName
        action?.toIntOrNull()?.let { orderAction = it }
        bid_sizes = null
        holdCanSellNum = 0.0
        quantityStep = 1.0
        price = null
        dealType = null
        triggerPrice = null
    }

    // What a modify screen takes over from the order (conditions, attached orders).
    var expire_time: String? = null
    var tailingPercent: String? = null
    var tailingAmount: String? = null
    var limitOffset: String? = null
    var isTriggered: Boolean = false
    var isModifyAddition: Boolean = false
    var trigger_count: Int = 0
    /** Attached orders: 0 none, 1 take profit, 2 stop loss, 3 both. */
    var additionType: Int = 0
    var profit_trigger_price: String? = null
    var loss_trigger_price: String? = null
    var profit_taker_submit_price: String? = null
    var stop_loss_submit_price: String? = null
    var addition_expire_time: String? = null
    var addition_time_in_force: String? = null
    var limit_depth_level: Int = 0
    /** The option strategy traded as one order (several legs), or null for a single counter. */
    var optionStrategyLeg: OptionStrategyLeg? = null
    /** The price a monitored order watches besides its trigger. */
    var monitorPrice: String? = null
    /** What the cash can buy of the counter. */
    var buyLimit: BuyLimit? = null

    /** Shares one option contract stands for (its multiplier); 1 for other counters. */
    var optionUnitNum: Int = 1

    public override fun clone(): Any = super.clone()

    /** Parcelled as its JSON form (all fields), so a deal passes through fragment arguments whole. */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(com.google.gson.Gson().toJson(this))
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<DealInfoBean> = object : android.os.Parcelable.Creator<DealInfoBean> {
            override fun createFromParcel(source: android.os.Parcel): DealInfoBean =
                com.google.gson.Gson().fromJson(source.readString(), DealInfoBean::class.java) ?: DealInfoBean()

            override fun newArray(size: Int): Array<DealInfoBean?> = arrayOfNulls(size)
        }
    }
}

