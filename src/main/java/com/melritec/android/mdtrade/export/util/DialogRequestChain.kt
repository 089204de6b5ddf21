/*
 * Runs an order-confirmation request through an ordered list of checkers. OrderDialogRequest is a
 * mutable holder, filled by one of its constructors and by later assignments, and it derives the
 * page name, the effective sub status and the attached-order parameters from its fields.
 * DialogRequestChain keeps a cursor into its checker list. Each process call hands the request to
 * the next checker along with the chain itself, so a checker moves the chain on by calling process
 * on it again. Checkers run in the order they were added with addProcessor.
 */
package com.melritec.android.mdtrade.export.util

import android.content.Context

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import app.AppContext

import com.melritec.android.mdtrade.export.entity.AttachedParams
import com.melritec.android.mdtrade.export.entity.BidSize
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.entity.ModifyAttachedParams
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.entity.OrderCompose
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.common.global.constant.CommonConst

/**
 * Acts both as a checker and as the driver of the checkers it holds, so it can be passed wherever
 * an OrderConfirmChecker is expected.
 */
class DialogRequestChain : OrderConfirmChecker() {

    /**
     * Carries what the checkers and the dialog read about one order. Every field is var, so
     * checkers may fill in or change values as the request moves along the chain.
     */
    class OrderDialogRequest {


        var extraTag: String? = null
        var accountId: String? = null

        var orderTag: String? = null
        var orderSide: String? = null
        var priceLabel: String? = null
        var bidSizes: List<BidSize>? = null
        var orderRemark: String? = null
        var quoteCurrency: String? = null
        var exchangeCode: String? = null
        var symbolName: String? = null
        var orderSource: String? = null
        var marketCode: String? = null
        var rejectReason: String? = null
        var orderQuantity: Double = 0.0
        var sessionType: String? = null
        var limitPrice: String? = null
        var marketDataTag: String? = null
        var priceDisplay: String? = null
        var positionNote: String? = null
        var commissionAmount: Double = 0.0
        var sellCode: String? = null
        var marginRatio: Double = 0.0
        var routeCode: String? = null
        var fee: Double = 0.0
        var optionalTag: String? = null
        var displayName: String? = null
        var batchNo: String? = null
        var note: String? = null

        var remarkTwo: String? = null
        var orderCount = 0

        var orderExtra: String? = null
        var accountName: String? = null

        var takeProfit: String? = null


        var attachedQuantity: String? = null
        var attachedExpire: String? = null

        var stopLoss: String? = null

        var pageTag: String? = null
        var latencyFlag = false
        var quickMode = false
        var statusText: String? = null
        var extraNote: String? = null
        var settlementCode: String? = null
        var amountText: String? = null
        var fillText: String? = null
        var summary: String? = null
        var extraInfo: String? = null
        /**
         * Some defaults differ from the types' zero values: autoConfirm starts true, tradeType
         * starts as BUY, and confirmMode starts false rather than null.
         */
        var autoConfirm = true

        var priceText: String = ""
        var tradeType = CommonConst.ORDER_ACTION.BUY
        var confirmMode: Boolean? = false
        var attachedType = 0
        var attachedOrderId: String? = null
        var attachedAmount: String? = null
        var attachedStatus = 0
        var attachedTrigger: String? = null

        var qty: String? = null
        var dealInfo: DealInfoBean? = null
        var composeInfo: OrderCompose? = null
        var currencyBalance: Double = 0.0

        var stockInfo: OrderStockInfo? = null
        var tradeStatus: Int = 0
        var tradeStatusTrade: Int = 0
        var subStatus: Int = 0
        var tradeSubStatus: Int = 0
        /**
         * Set by the full constructor from isLatency. latencyFlag is a separate field that neither
         * constructor sets.
         */
        var latency: Boolean = false
        var forceOnlyRth: String? = null
        var showDoubleCheck: Boolean? = null
        var totalAmount: Double? = null
        var financingInclude: String? = null

        /**
         * Receives the check result, the built order (which may be null), the order type and the
         * trade type. It stays null until a caller assigns it.
         */
        var onSubmitCallback: ((checkCode: Boolean, order: Order?, orderType: String, tradeType: Int?) -> Unit)? = null

        var fragmentManager: FragmentManager
        var context: Context

        /**
         * Minimal form for callers that set the order fields afterwards. Only the fragment manager
         * and the context are taken from the activity.
         */
        constructor(activity: FragmentActivity) {
            this.fragmentManager = activity.supportFragmentManager
            this.context = activity
        }

        /**
         * Null status arguments become 0 and a null isLatency becomes false, so the Int and
         * Boolean fields always hold a value. The price argument is stored as priceText and
         * orderAction as tradeType.
         */
        constructor(
            price: String,
            qty: String,
            totalAmount: Double?,
            financingInclude: String?,
            currencyBalance: Double,
            orderAction: Int,
            stockInfo: OrderStockInfo?,
            tradeStatus: Int?,
            tradeStatusTrade: Int?,
            subStatus: Int?,
            tradeSubStatus: Int?,
            isLatency: Boolean?,
            activity: FragmentActivity,
            forceOnlyRth: String?,
            showDoubleCheck: Boolean?
        ) {
            this.priceText = price
            this.qty = qty
            this.currencyBalance = currencyBalance
            this.fragmentManager = activity.supportFragmentManager
            this.context = activity
            this.tradeType = orderAction
            this.stockInfo = stockInfo
            this.totalAmount = totalAmount
            this.financingInclude = financingInclude
            this.tradeStatus = tradeStatus ?: 0
            this.tradeStatusTrade = tradeStatusTrade ?: 0
            this.subStatus = subStatus ?: 0
            this.tradeSubStatus = tradeSubStatus ?: 0
            this.latency = isLatency ?: false
            this.forceOnlyRth = forceOnlyRth
            this.showDoubleCheck = showDoubleCheck
        }

        /**
         * A non-zero tradeSubStatus wins over subStatus. With subStatus 3 and tradeSubStatus 0 the
         * result is 3; with tradeSubStatus 5 it is 5.
         */
        val effectiveSubStatus: Int
            get() = if (tradeSubStatus == 0) {
                subStatus
            } else {
                tradeSubStatus
            }

        /**
         * The branches are checked in order, so the three explicit page tags take precedence over
         * the classic-mode group. A null or unknown pageTag yields "trading_hall".
         */
        val tradingPageName: String
            get() {
                return if (pageTag == CommonConst.PageTag.OPPORTUNITY) {
                    "opportunity"
                } else if (pageTag == CommonConst.PageTag.INTRADAY_QUICK_MODE) {
                    "intraday_quick_mode"
                } else if (pageTag == CommonConst.PageTag.STOCK_DETAIL_CLOSE) {
                    "stock_detail_close"
                } else if (isClassicMode) {
                    "classic_quick_mode"
                } else {
                    "trading_hall"
                }
            }

        /**
         * True for the live trading, option chain and stock detail tags. STOCK_DETAIL_CLOSE is a
         * distinct tag and is not included.
         */
        val isClassicMode: Boolean
            get() = pageTag == CommonConst.PageTag.LIVE_TRADING || pageTag == CommonConst.PageTag.OPTION_CHAIN || pageTag == CommonConst.PageTag.STOCK_DETAIL

        /**
         * Returns null only when attachedType is 0 and the compose info is missing or reports no
         * attached orders.
         */
        fun toModifyAttachedParams(): ModifyAttachedParams? {
            return if (this.attachedType == 0) {
                // With no attached type but existing attached orders, builds a placeholder with
                // type 0, status 0, and true in the position the other branch fills with
                // confirmMode.
                if (this.composeInfo?.isOrderHasAttachedOrders() == true) {
                    ModifyAttachedParams(0, null, null, null, null, null, 0, true, null, null, null, null)
                } else {
                    null
                }
            } else {
                // Any non-zero attachedType, negative included, yields full parameters, with the
                // trigger passed through TriggerFormatter.
                ModifyAttachedParams(
                    this.attachedType,
                    this.attachedOrderId,
                    this.attachedAmount,
                    this.attachedQuantity,
                    this.attachedExpire,
                    TriggerFormatter.format(this.attachedTrigger),
                    this.attachedStatus, this.confirmMode, this.optionalTag, this.batchNo, this.remarkTwo, this.orderExtra
                )

            }
        }

        /**
         * Unlike toModifyAttachedParams, this needs a positive attachedType, so 0 or a negative
         * value returns null. attachedAmount, attachedExpire and confirmMode are not carried over.
         */
        fun toAttachedParams(): AttachedParams? {
            return if (this.attachedType > 0) {
                AttachedParams(
                    this.attachedType,
                    this.attachedOrderId,
                    this.attachedQuantity,
                    TriggerFormatter.format(this.attachedTrigger),
                    this.attachedStatus, this.optionalTag, this.batchNo, this.remarkTwo, this.orderExtra
                )
            } else null
        }

        /**
         * Uses the deal info's page tag, then the given one, and otherwise derives it from the top activity.
         */
        fun resolvePageTag(ctxPageTag: String?) {
            // Because of isNullOrEmpty, an empty deal-info tag falls through to the argument, and
            // an empty argument falls through to the activity lookup.
            if (!this.dealInfo?.pageTag.isNullOrEmpty()) {
                this.pageTag = this.dealInfo?.pageTag
            } else if (!ctxPageTag.isNullOrEmpty()) {
                this.pageTag = ctxPageTag
            } else {
                val context = AppContext.topActivity()
                // The literal is the receiver, so this matches when the activity's simple name
                // equals the literal or is a substring of it; a class named "TradingActivity"
                // would also match here. If none of the three names match, pageTag keeps whatever
                // value it already had.
                if ("LiveTradingActivity".contains(context.javaClass.simpleName)) {
                    this.pageTag = CommonConst.PageTag.LIVE_TRADING
                } else {
                    if ("OptionChainActivity".contains(context.javaClass.simpleName)) {
                        this.pageTag = CommonConst.PageTag.OPTION_CHAIN
                    } else {
                        if ("DynamicStockDetailActivity".contains(context.javaClass.simpleName)) {
                            this.pageTag = CommonConst.PageTag.STOCK_DETAIL
                        }

                    }

                }

            }
        }


    }


    /**
     * Position of the next checker to run. It only grows, so one chain instance walks its checkers
     * a single time.
     */
    private var index = 0
    private val processors = ArrayList<OrderConfirmChecker>()

    /**
     * The processor argument is not used. The chain passes itself as the next checker's processor
     * so that checker can resume the chain.
     */
    override fun process(dialogRequest: OrderDialogRequest, processor: OrderConfirmChecker) {
        // Once every checker has run, further calls return without doing anything.
        if (index == processors.size) {
            return
        }
        // The index is advanced before delegating, so a checker that calls back into process
        // reaches the following checker instead of repeating itself. A checker that never calls
        // back ends the run there.
        val next = processors[index++]
        next.process(dialogRequest, this)
    }

    /**
     * Returns the chain so several additions can be written as one expression. Insertion order is
     * run order.
     */
    fun addProcessor(processor: OrderConfirmChecker): DialogRequestChain {
        processors.add(processor)
        return this
    }


}
