/*
 * Shows a confirmation dialog that summarizes an order before submission. The opening screen
 * supplies every value through the arguments Bundle, and the only data fetched here is the
 * next-day validity flag. onCreateView inflates the layout and binds every view, then
 * onActivityCreated copies the Bundle into fields and runs the update methods in a fixed order
 * that set texts, colors, tips and row visibility. The confirm button can store the "don't ask
 * again" choice and dismisses the dialog. It then either notifies the listener directly or first
 * shows a warning dialog when a sell quantity exceeds the sellable holding.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import callback.ApiCallback
import com.melritec.android.mdtrade.export.entity.BidSize
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.manger.tenants.TenantConfigManager
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.android.mdtrade.export.util.FeeCalculator
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.CapitalAccountItem
import com.melritec.common.manager.SettingsManager
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.uiLib.dialog.CommonDialog
import com.melritec.core.uitls.FormatUtils
import com.melritec.core.uitls.MathUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.StringUtils
import com.melritec.mdtrade.data.api.TradeApiProvider
import com.melritec.mdtrade.data.entity.OrderNextDay
import com.melritec.mdtrade.dialogs.BaseAppCompatDialog
import com.melritec.mdtrade.utils.BidSizeUtils
import com.melritec.mdtrade.utils.DealViewUtils
import com.melritec.mdtrade.utils.swapViewOrder
import com.melritec.mdtrade.utils.OrderConditionUtils.OrderConditionHelper
import com.melritec.mdtrade.utils.OrderTipUtils
import com.melritec.mdtrade.utils.OrderTipUtils.OrderTipHelper
import com.melritec.mdtrade.widget.order.OptionLegTopInfoView
import com.melritec.trade.R
import settings.DealSettings
import global.longbridge.libpierui.button.RoundButton
import java.math.BigDecimal
import dealtype.DealTypeChecker
import unnamed.hide
import unnamed.setVisible
import unnamed.show
import app.AppContext

/**
 * A Fragment-style dialog: it reads arguments, checks isAdded, uses requireActivity and builds its
 * view in onCreateView. Build it through Factory.create so the Bundle is attached as arguments
 * before the dialog is shown.
 */
class OrderCheckDialog : BaseAppCompatDialog() {
    /**
     * Assigned at the start of readArguments. updateColors, updateOptionProfitLoss and the confirm
     * click all read it, so readArguments must run before any of them.
     */
    private lateinit var accountService: AccountService
    /**
     * This and every view field down to noRepeatCheckBox are bound only in initViews, which runs
     * from onCreateView. Reading one earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var titleView: TextView
    private lateinit var closeView: ImageView
    private lateinit var tipLayout: OrderTipLinearLayout
    private lateinit var stockNameView: TextView
    private lateinit var optionInfoView: OptionLegTopInfoView
    private lateinit var accountTypeView: BottomTipTextView
    private lateinit var orderConditionTypeView: BottomTipTextView
    private lateinit var monitorConditionView: BottomTipTextView
    private lateinit var triggeringConditionView: BottomTipTextView
    private lateinit var orderTriggerPriceView: BottomTipTextView
    private lateinit var orderTrackTypeView: BottomTipTextView
    private lateinit var orderTrackAmountView: BottomTipTextView
    private lateinit var orderTypeView: BottomTipTextView
    private lateinit var oldOrderTypeView: BottomTipTextView
    private lateinit var orderEstimateView: BottomTipTextView
    private lateinit var rthView: BottomTipTextView
    private lateinit var directionView: BottomTipTextView
    private lateinit var priceEntrustView: BottomTipTextView
    private lateinit var priceDiffView: BottomTipTextView
    private lateinit var triggerPriceView: BottomTipTextView
    private lateinit var priceView: BottomTipTextView
    private lateinit var quantityView: BottomTipTextView
    private lateinit var optionLegLayout: LinearLayout
    private lateinit var optionMaxProfitView: BottomTipTextView
    private lateinit var optionMaxProfitLossPointView: BottomTipTextView
    private lateinit var optionMaxLossView: BottomTipTextView
    private lateinit var totalAmountView: BottomTipTextView
    private lateinit var additionProfitView: BottomTipTextView
    private lateinit var additionLossView: BottomTipTextView
    private lateinit var activateOrderTypeView: BottomTipTextView
    private lateinit var profitTakerSubmitPriceView: BottomTipTextView
    private lateinit var stopLossSubmitPriceView: BottomTipTextView
    private lateinit var activateRthView: BottomTipTextView
    private lateinit var additionOrderEstimateView: BottomTipTextView
    private lateinit var ukCurrencyTipView: TextView
    private lateinit var sureButton: RoundButton
    private lateinit var noTipLayout: LinearLayout
    private lateinit var noRepeatCheckBox: CheckBox

    private lateinit var rootView: View
    /**
     * When this is null, confirming still clears the pending flag and records tracking, but
     * nothing outside the dialog is told.
     */
    private var listener: OrderCheckListener? = null
    private var counterId: String? = null
    private var stockName: String? = null
    private var dealType: String? = null
    private var oldDealType: String? = null
    /**
     * Compared against CommonConst.ORDER_ACTION.BUY and SELL, and in some places against the raw
     * value 5. Every value other than BUY takes the non-buy branch for colors, title, button text
     * and tracking.
     */
    private var orderAction = 0
    private var quantity: String? = null
    /**
     * The default of 1.0 lasts only when there are no arguments. Bundle.getDouble returns 0.0 for
     * a missing key, so a Bundle without "quantity_step" sets this to 0.0.
     */
    private var quantityStep = 1.0
    private var triggerPrice: String? = null
    private var price: String? = null
    private var priceAmount: String? = null
    private var currency: String? = null
    private var tradeCurrency: String? = null
    private var financingInclude: String? = null
    /**
     * The sellable holding that isSellInsufficient compares against the parsed quantity.
     */
    private var holdCanSellNum = 0.0
    private var tag = 0
    private var rth: String? = null
    /**
     * When false, the price row gets a single bid-size tip and the price and OTC tips are not
     * computed.
     */
    private var priceBidSizeOk = true
    /**
     * Validity code handed to BidSizeUtils.formatValidity. Only the value 0 lets
     * updateNextDayValidity add a next-day or overnight tip.
     */
    private var validity = 0
    private var gtd: String? = null
    private var buyOnePrice: String? = null
    private var sellOnePrice: String? = null
    private var lastDone: String? = null
    private var upLimit: String? = null
    private var lowLimit: String? = null
    private var isLatency = false
    private var bidSizes: List<BidSize>? = null
    private var isModify = false
    private var isSupportRth = false
    private var priceDiff: String? = null
    private var tailingAmount: String? = null
    private var tailingPercent: String? = null
    /**
     * 0 hides the attached profit/loss rows. The values 1, 2 and 3 pick which of those rows are
     * shown in updateOrderDetails.
     */
    private var additionOrderType = 0
    private var additionProfitPrice: String? = null
    private var additionLossPrice: String? = null
    private var additionTimeInForce = 0
    private var additionExpireTime: String? = null
    private var operateDirection: String? = null
    /**
     * Fallback for getMaxBuyQty when the deal info gives no cash maximum for the current dealType.
     */
    private var cashCanBuyCount: String? = null
    /**
     * The buy-quantity tip is built only when this parses to zero or less.
     */
    private var buyBackQty: String? = null
    private var preClose: String? = null
    private var profitTakerSubmitPrice: String? = null
    private var stopLossSubmitPrice: String? = null
    private var activateOrderType: String? = null
    private var activateRth: String? = null
    /**
     * Optional parcel that switches several rows: option strategy leg, input-amount mode, monitor
     * price, trigger state and buy limits.
     */
    private var dealInfoBean: DealInfoBean? = null
    /**
     * A string copy of every argument entry. It is sent with the confirm tracking event.
     */
    private var extras: HashMap<String, String>? = null

    /**
     * 需显示后一交易日有效更修改预估有效描述
     */
    private fun updateNextDayValidity() {
        // Any validity other than 0 keeps the text set by formatValidity and gets no extra tip.
        if (validity != 0) return
        // For an overnight session the tip is fixed, so no request is made.
        if (CommonConst.RTH_OVERNIGHT.equals(rth, ignoreCase = true)) {
            orderEstimateView.setTip(getString(R.string.trade_valid_until_over_night))
            return
        }
        // Asynchronous. The callback runs after onActivityCreated has returned, so the tip can
        // appear a moment after the dialog opens.
        TradeApiProvider.api().getOrderNextDay(counterId).enqueue(object : ApiCallback<OrderNextDay?> {
            public override fun onReqSuccess(result: OrderNextDay?) {
                // The dialog may already be dismissed when the response arrives, and getString on
                // a detached fragment throws. A null result also leaves the row unchanged.
                if (!isAdded || result == null) return
                val isSpecialType = DealTypeChecker.isSpecialType(dealType)
                val isTenant = TenantConfigManager.getInstance().isTenant()
                // Chooses which server flag applies. A non-tenant account placing a non-special
                // order for RTH_ALL reads is_next_day_after; every other combination, such as a
                // tenant account or a different rth, reads is_next_day.
                if (!isTenant && !isSpecialType && CommonConst.RTH_ALL.equals(
                        rth,
                        ignoreCase = true
                    )
                ) {
                    // Comparing to true treats a null flag the same as false, so no tip is set.
                    if (result.is_next_day_after() == true) {
                        orderEstimateView.setTip(getString(R.string.next_day_validity))
                    }
                } else {
                    if (result.is_next_day() == true) {
                        orderEstimateView.setTip(getString(R.string.next_day_validity))
                    }
                }
            }

            // Failures are ignored, and the row keeps only the validity text.
            public override fun onReqFailed(code: Int, message: String?) {}
        })
    }

    /**
     * Returns the StockDealViewModel scoped to the host activity, so it is the same instance the
     * trading screen holds. Returns null when the dialog is detached or its context is not a
     * FragmentActivity. Every caller treats null as "not multi-leg".
     */
    private fun obtainViewModel(): StockDealViewModel? {
        val stockDealViewModel: StockDealViewModel?
        val context: Context? = context
        if (context is FragmentActivity) {
            val viewModelProvider: ViewModelProvider = ViewModelProvider(context as FragmentActivity)
            stockDealViewModel = viewModelProvider.get(StockDealViewModel::class.java)
        } else {
            stockDealViewModel = null
        }
        return stockDealViewModel
    }

    /**
     * Shows the display name of the capital account currently selected in the tenant
     * configuration.
     */
    private fun updateAccountType() {
        val accountType: CapitalAccountItem = TenantConfigManager.getInstance().getCapitalAccount()
        accountTypeView.setContent(CommonConst.getAccountTypeName(accountType))
    }

    /**
     * Wires the close, confirm and "don't ask again" rows. It runs after updateOrderDetails, so
     * noTipLayout's visibility is already decided when a click reads it.
     */
    private fun bindClickListeners() {
        // Closing only dismisses and records a cancel event (second argument 1). The event id is
        // chosen by buy versus any other action, and the listener is not called.
        closeView.setOnClickListener { v: View? ->
            dismiss()
            if (orderAction == CommonConst.ORDER_ACTION.BUY) {
                LbTrackerManager.track(
                    "70002",
                    1,
                    counterId
                )
            } else {
                LbTrackerManager.track(
                    "70004",
                    1,
                    counterId
                )
            }
        }
        // Rereads the insufficient-holding check at click time and routes either through the
        // warning dialog or straight to onConfirmed.
        sureButton.setOnClickListener { v: View? ->
            if (noTipLayout.getVisibility() == View.VISIBLE) {
                // Written only when the option row is visible. A checked box means "don't show
                // again", so the stored enabled flag is its negation.
                accountService.setOrderCheckEnabled(!noRepeatCheckBox.isChecked)
            }
            // This dialog closes before the warning appears. The warning is shown on the
            // activity's fragment manager, not on this dialog's child manager.
            dismiss()
            if (isSellInsufficient) {
                val commonDialog: CommonDialog = CommonDialog.newInstance(
                    R.string.market_set_notice,
                    R.string.market_sell_position_insufficient_tip,
                    false
                )
                // Only "continue" reaches onConfirmed. The cancel button just dismisses the
                // warning, so the listener is never told and no confirm event is tracked.
                commonDialog.setRightBtn(R.string.comm_continue) {
                    onConfirmed()
                    commonDialog.dismiss()
                }
                commonDialog.setDismissLeftBtn(R.string.comm_cancel)
                commonDialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
                commonDialog.show(
                    requireActivity().supportFragmentManager
                )
            } else {
                onConfirmed()
            }
        }
        // Lets the whole row toggle the checkbox, not just the box itself.
        noTipLayout.setOnClickListener { v: View? ->
            noRepeatCheckBox.setChecked(!noRepeatCheckBox.isChecked)
        }
    }

    /**
     * Buy orders use the account's up color and rise background. Every other action, including
     * sells and action 5, uses the down color and fall background.
     */
    private fun updateColors() {
        if (orderAction == CommonConst.ORDER_ACTION.BUY) {
            directionView.setContentColor(accountService.getUpColor())
            totalAmountView.setContentColor(accountService.getUpColor())
            sureButton.setBgColorRes(accountService.getRiseBgColor())
        } else {
            directionView.setContentColor(accountService.getDownColor())
            totalAmountView.setContentColor(accountService.getDownColor())
            sureButton.setBgColorRes(accountService.getFallBgColor())
        }
    }

    /**
     * An option strategy leg in the deal info replaces the plain stock name with the leg view.
     * Exactly one of the two views stays visible.
     */
    private fun updateStockName() {
        if ((dealInfoBean != null) && (dealInfoBean!!.optionStrategyLeg != null)) {
            stockNameView.setVisibility(View.GONE)
            optionInfoView.setVisibility(View.VISIBLE)
            optionInfoView.setData(dealInfoBean!!.optionStrategyLeg)
        } else {
            stockNameView.setVisibility(View.VISIBLE)
            stockNameView.setText(QuoteUtils.getStockName(counterId, stockName))
            optionInfoView.setVisibility(View.GONE)
        }
    }

    /**
     * Modify mode overrides both title and button wording. Otherwise both depend on buy versus
     * non-buy.
     */
    private fun updateTitle() {
        if (isModify) {
            titleView.setText(AppContext.get()
                .getString(R.string.modify_order_detail))
            sureButton.setText(AppContext.get()
                .getString(R.string.market_confirm_modify))
        } else {
            titleView.setText(
                AppContext.get()
                .getString(
                    if (orderAction == CommonConst.ORDER_ACTION.BUY)
                        R.string.buy_order_detail
                    else R.string.sell_order_detail
                )
            )
            // The button text fills the shared affirm format string with the buy-in or sale-out
            // word. Any non-BUY action gets the sale-out word.
            val actionText: String = if (orderAction == CommonConst.ORDER_ACTION.BUY)
                String.format(
                    AppContext.get().getString(R.string.market_affirm_buy_sale), AppContext.get()
                        .getString(R.string.market_buy_in)
                )
            else String.format(
                AppContext.get().getString(R.string.market_affirm_buy_sale), AppContext.get()
                    .getString(R.string.market_sale_out)
            )
            sureButton.setText(actionText)
        }
    }

    /**
     * Binds every view field from the market_dialog_order_check layout. It must run before any
     * update method touches a view.
     */
    private fun initViews() {
        titleView = rootView.findViewById(R.id.tv_market_order_check_title)
        closeView = rootView.findViewById(R.id.market_order_check_close)
        tipLayout = rootView.findViewById(R.id.ot_ll)
        stockNameView = rootView.findViewById(R.id.market_tv_stock_name)
        optionInfoView = rootView.findViewById(R.id.deal_option_info)
        accountTypeView = rootView.findViewById(R.id.bt_account_type)
        orderConditionTypeView = rootView.findViewById(R.id.bt_tv_order_condition_type_new)
        monitorConditionView = rootView.findViewById(R.id.bt_monitor_condition)
        triggeringConditionView = rootView.findViewById(R.id.bt_triggering_condition)
        orderTriggerPriceView = rootView.findViewById(R.id.bt_tv_order_trigger_price)
        orderTrackTypeView = rootView.findViewById(R.id.bt_tv_order_track_type)
        orderTrackAmountView = rootView.findViewById(R.id.bt_tv_order_track_amount)
        orderTypeView = rootView.findViewById(R.id.bt_tv_order_type)
        oldOrderTypeView = rootView.findViewById(R.id.bt_tv_old_order_type)
        orderEstimateView = rootView.findViewById(R.id.bt_tv_order_estimate)
        rthView = rootView.findViewById(R.id.bt_tv_rth)
        directionView = rootView.findViewById(R.id.bt_tv_direction)
        priceEntrustView = rootView.findViewById(R.id.bt_tv_price_entrust)
        priceDiffView = rootView.findViewById(R.id.bt_tv_price_diff)
        triggerPriceView = rootView.findViewById(R.id.bt_tv_trigger_price)
        priceView = rootView.findViewById(R.id.bt_tv_price)
        quantityView = rootView.findViewById(R.id.bt_tv_quantity)
        optionLegLayout = rootView.findViewById(R.id.ll_option_leg)
        optionMaxProfitView = rootView.findViewById(R.id.bt_option_max_profit)
        optionMaxProfitLossPointView = rootView.findViewById(R.id.bt_option_max_profit_loss_point)
        optionMaxLossView = rootView.findViewById(R.id.bt_option_max_loss)
        totalAmountView = rootView.findViewById(R.id.bt_total_amount)
        additionProfitView = rootView.findViewById(R.id.bt_addition_profit)
        additionLossView = rootView.findViewById(R.id.bt_addition_loss)
        activateOrderTypeView = rootView.findViewById(R.id.bt_activate_order_type)
        profitTakerSubmitPriceView = rootView.findViewById(R.id.bt_profit_taker_submit_price)
        stopLossSubmitPriceView = rootView.findViewById(R.id.bt_stop_loss_submit_price)
        activateRthView = rootView.findViewById(R.id.bt_activate_rth)
        additionOrderEstimateView = rootView.findViewById(R.id.bt_tv_addition_order_estimate)
        ukCurrencyTipView = rootView.findViewById(R.id.tv_uk_currency_tip)
        sureButton = rootView.findViewById(R.id.market_order_check_sure)
        noTipLayout = rootView.findViewById(R.id.ll_check_no_tip)
        noRepeatCheckBox = rootView.findViewById(R.id.cb_no_repeat)
    }

    private fun updateOrderDetails() {
        // Shows the previous order type struck through only when both old and new types are
        // non-empty and differ, as happens when a modification changes the order type. Otherwise
        // the row is hidden.
        if ((!TextUtils.isEmpty(oldDealType) &&
                    (!TextUtils.isEmpty(dealType)) && !dealType.equals(oldDealType))
        ) {
            oldOrderTypeView.setVisibility(View.VISIBLE)
            // Resets bold styling, then ORs in STRIKE_THRU_TEXT_FLAG so any other paint flags
            // already set on the text are kept.
            oldOrderTypeView.getContentTextView().setTypeface(null, Typeface.NORMAL)
            oldOrderTypeView.setContentColor(R.color.text_color_2)
            oldOrderTypeView.getContentTextView()
                .setPaintFlags(oldOrderTypeView.getContentTextView()
                    .getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            oldOrderTypeView.setContent(
                AppContext.get().getString(
                    DealTypeChecker.getConditionTypeName(
                        oldDealType,
                        orderAction.toString()
                    )
                )
            )
        } else {
            oldOrderTypeView.setVisibility(View.GONE)
        }

        // BUY shows buy-in, while SELL and action 5 show sale-out. Any other value leaves the
        // direction text as the layout has it.
        if (orderAction == CommonConst.ORDER_ACTION.BUY) {
            directionView.setContent(AppContext.get().getString(R.string.market_buy_in))
        } else if (orderAction == CommonConst.ORDER_ACTION.SELL || orderAction == 5) {
            directionView.setContent(AppContext.get().getString(R.string.market_sale_out))
        }
        // Condition orders show the condition-type row in place of the plain order-type row. A
        // null dealType is checked as an empty string.
        if (OrderConditionHelper.isConditionOrder(dealType ?: "")) {
            show(orderConditionTypeView)
            hide(orderTypeView)
            val context = AppContext.get()
            val name = context.getString(DealTypeChecker.getConditionTypeName(dealType, orderAction.toString()))
            orderConditionTypeView.setContent(name)
            // LIT and MIT show the trigger price and the formatted entrust price and hide the
            // plain price row. The track views stay hidden.
            when {
                ((dealType == "LIT") || (dealType == "MIT")) -> {
                    setTriggerViewsVisible(true)
                    setTrackViewsVisible(false)
                    hide(priceView)
                    orderTriggerPriceView.setContent(triggerPrice)
                    priceEntrustView.setContent(
                        OrderConditionHelper.formatPrice(
                            dealType,
                            price
                        )
                    )
                }
                // Trailing orders show track type, track amount and price difference, and hide
                // both the total amount and price rows.
                DealTypeChecker.isTrailingOrder(dealType) -> {
                    setTrackViewsVisible(true)
                    setTriggerViewsVisible(false)
                    hide(
                        totalAmountView,
                        priceView
                    )
                    // Only SELL gets the "down" wording. BUY and every other action get the "rise"
                    // wording.
                    if (orderAction == CommonConst.ORDER_ACTION.SELL) {
                        if (!TextUtils.isEmpty(
                                tailingAmount
                            )
                        ) {
                            orderTrackTypeView.setContent(
                                AppContext.get().getString(R.string.market_down_amount)
                            )
                            orderTrackAmountView.setTitle(
                                AppContext.get()
                                    .getString(R.string.market_follow_tailing_down_amount)
                            )
                        } else if (!TextUtils.isEmpty(
                                tailingPercent
                            )
                        ) {
                            orderTrackTypeView.setContent(
                                AppContext.get().getString(R.string.market_down_ratio)
                            )
                            orderTrackAmountView.setTitle(
                                AppContext.get()
                                    .getString(R.string.market_follow_tailing_down_ratio)
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(
                                tailingAmount
                            )
                        ) {
                            orderTrackTypeView.setContent(
                                AppContext.get().getString(R.string.market_rise_amount)
                            )
                            orderTrackAmountView.setTitle(
                                AppContext.get()
                                    .getString(R.string.market_follow_tailing_rise_amount)
                            )
                        } else if (!TextUtils.isEmpty(
                                tailingPercent
                            )
                        ) {
                            orderTrackTypeView.setContent(
                                AppContext.get().getString(R.string.market_rise_ratio)
                            )
                            orderTrackAmountView.setTitle(
                                AppContext.get()
                                    .getString(R.string.market_follow_tailing_rise_ratio)
                            )
                        }
                    }
                    // An amount takes precedence over a percent when both are set. A
                    // tailingPercent of "5" displays as "5%", and when both are empty the amount
                    // row keeps its previous content.
                    if (!TextUtils.isEmpty(
                            tailingAmount
                        )
                    ) {
                        orderTrackAmountView.setContent(tailingAmount)
                    } else if (!TextUtils.isEmpty(
                            tailingPercent
                        )
                    ) {
                        orderTrackAmountView.setContent("$tailingPercent%")
                    }
                    // The price difference is formatted using the deal info's limit depth level
                    // and the order direction. A missing deal info passes null for the level.
                    priceDiffView.setContent(
                        OrderConditionHelper.formatPriceDiff(
                            priceDiff,
                            dealInfoBean?.limit_depth_level,
                            orderAction
                        )
                    )
                }
                else -> {
                    // Other condition types need neither the trigger nor the track rows.
                    setTriggerViewsVisible(false)
                    setTrackViewsVisible(false)
                }
            }
        } else {
            // Non-condition orders fill only the plain order-type row. The condition-type row's
            // visibility is not changed here.
            orderTypeView.setContent(
                AppContext.get().getString(
                    DealTypeChecker.getOrderTypeName(dealType)
                )
            )
        }
        // Filled for every type, including those whose price row was just hidden above.
        priceView.setContent(OrderConditionHelper.formatPrice(dealType, price))
        // Tip priority: a failed bid-size check wins. Then any price tip is used, then the OTC
        // bid-size tip, but that last one only for non-special deal types.
        if (!priceBidSizeOk) {
            priceView.setTip(AppContext.get().getString(R.string.market_bid_size_tip2))
        } else {
            val priceTip = OrderTipHelper.getPriceTip(
                counterId,
                orderAction,
                buyOnePrice,
                sellOnePrice,
                lastDone,
                price,
                bidSizes,
                upLimit,
                lowLimit,
                isLatency,
                dealType
            )
            val otcPriceTip = OrderTipHelper.getBidSizeTip(
                counterId,
                bidSizes,
                orderAction,
                buyOnePrice,
                sellOnePrice,
                lastDone,
                price,
                dealType
            )
            if (!TextUtils.isEmpty(priceTip)) {
                priceView.setTip(priceTip)
            } else if (!TextUtils.isEmpty(otcPriceTip) && !DealTypeChecker.isSpecialType(dealType)) {
                priceView.setTip(otcPriceTip)
            }
        }
        // A case-insensitive "SLO" match shows the separate trigger-price row. Every other type
        // hides it.
        if (dealType.equals("SLO", ignoreCase = true)) {
            triggerPriceView.setVisibility(View.VISIBLE)
            triggerPriceView.setContent(triggerPrice.toString())
        } else {
            triggerPriceView.setVisibility(View.GONE)
        }
        // Formats the validity code, passing the counter id and the gtd date string.
        orderEstimateView.setContent(BidSizeUtils.formatValidity(validity, counterId, gtd))
        // The buy-quantity tip is considered only when there is no positive buy-back quantity and
        // getMaxBuyQty returns a non-empty value.
        if (NumberUtils.toBigDecimal(buyBackQty).compareTo(BigDecimal.ZERO) <= 0) {
            if (!TextUtils.isEmpty(getMaxBuyQty())) {
                // Uses the currency display name when SettingsManager has one and otherwise the
                // raw trade currency code.
                val currency = SettingsManager.getInstance().getCurrencyName(tradeCurrency)
                val finalCurrency = if (StringUtils.isEmpty(currency)) tradeCurrency else currency
                val viewModel: StockDealViewModel? = obtainViewModel()
                // Multi-leg mode counts as false when there is no activity view model.
                val buyTip = OrderTipHelper.getBuyQtyTip(
                    if (viewModel != null) viewModel.isMlegMode() else false,
                    orderAction,
                    quantity,
                    getMaxBuyQty(),
                    finalCurrency
                )
                if (!StringUtils.isEmpty(buyTip)) {
                    // Tips accumulate in tipLayout. The layout is made visible only when one is
                    // actually added.
                    tipLayout.addTip(buyTip)
                    tipLayout.setVisibility(View.VISIBLE)
                }
            }
        }
        // Quantity and total rows are filled first. In input-amount mode the two rows then swap
        // positions.
        updateQuantity()
        updateTotalAmount()
        if (dealInfoBean != null && dealInfoBean!!.isInputAmount) {
            swapViewOrder(quantityView, totalAmountView)
        }
        // The UK conversion note is only ever made visible here. Otherwise it keeps its layout
        // visibility.
        if (QuoteUtils.isUkCurrencyConvert(counterId, currency, tradeCurrency)) {
            ukCurrencyTipView.setVisibility(View.VISIBLE)
        }
        // Shows the direction tag when tag is 3 and hides it for any other value.
        directionView.setTagVisible(if (tag == 3) View.VISIBLE else View.GONE)
        val isSpecialType = DealTypeChecker.isSpecialType(dealType)
        // The session row appears only when every condition holds: the account is not a tenant,
        // the type is not special, the stock is a US stock, RTH is supported and there is no
        // option strategy leg.
        if (TenantConfigManager.getInstance().isTenant() || isSpecialType || !QuoteUtils.isUsStock(
                counterId
            ) || !isSupportRth || dealInfoBean?.optionStrategyLeg != null
        ) {
            rthView.setVisibility(View.GONE)
        } else {
            rthView.setVisibility(View.VISIBLE)
            rthView.setContent(BidSizeUtils.formatRth(rth))
        }
        // The "don't ask again" row follows the DealSettings switch. The confirm click only stores
        // the checkbox value when this row is visible.
        if (DealSettings.isShowNoTipOption()) {
            noTipLayout.setVisibility(View.VISIBLE)
        } else {
            noTipLayout.setVisibility(View.GONE)
        }
        // Both attached-order rows are hidden first, and each is re-shown only when
        // additionOrderType selects it.
        if (additionOrderType != 0) {
            show(additionOrderEstimateView)
            hide(additionProfitView, additionLossView)
            // 3: take profit and stop loss, 1: take profit only, 2: stop loss only
            if ((additionOrderType == 3) || (additionOrderType == 1)) {
                additionProfitView.setVisibility(View.VISIBLE)
                // A null price leaves the row visible with whatever content it already had.
                if (additionProfitPrice != null) {
                    additionProfitView.setContent(additionProfitPrice)
                }
            }
            if ((additionOrderType == 3) || (additionOrderType == 2)) {
                additionLossView.setVisibility(View.VISIBLE)
                if (additionLossPrice != null) {
                    additionLossView.setContent(additionLossPrice)
                }
            }
            // The attached orders' validity uses the same formatter, fed with their own
            // time-in-force and expiry.
            additionOrderEstimateView.setContent(
                BidSizeUtils.formatValidity(
                    additionTimeInForce, counterId,
                    additionExpireTime
                )
            )
            // Each optional attached-order row is shown only when its value is non-empty and
            // hidden otherwise.
            if (!TextUtils.isEmpty(profitTakerSubmitPrice)) {
                show(profitTakerSubmitPriceView)
                profitTakerSubmitPriceView.setContent(profitTakerSubmitPrice ?: "")
            } else {
                hide(profitTakerSubmitPriceView)
            }
            if (!TextUtils.isEmpty(stopLossSubmitPrice)) {
                show(stopLossSubmitPriceView)
                stopLossSubmitPriceView.setContent(stopLossSubmitPrice ?: "")
            } else {
                hide(stopLossSubmitPriceView)
            }
            if (!TextUtils.isEmpty(activateOrderType)) {
                show(activateOrderTypeView)
                activateOrderTypeView.setContent(
                    getString(
                        OrderConditionHelper.getActivateOrderTypeRes(
                            activateOrderType ?: ""
                        )
                    )
                )
            } else {
                hide(activateOrderTypeView)
            }
            if (!TextUtils.isEmpty(activateRth)) {
                show(activateRthView)
                activateRthView.setContent(
                    BidSizeUtils.formatRth(
                        activateRth
                    )
                )
            } else {
                hide(activateRthView)
            }
        } else {
            hide(
                additionProfitView,
                additionLossView, additionOrderEstimateView
            )
        }
        // Runs after the rest of the order rows are set. It may return early and leave the
        // triggering row untouched.
        updateTriggeringCondition()

        // The monitor row needs both a non-empty monitor price in the deal info and a deal type
        // that BidSizeUtils accepts as a monitor-price type.
        if (!TextUtils.isEmpty(dealInfoBean?.monitorPrice) && BidSizeUtils.isMonitorPriceType(dealType)) {
            monitorConditionView.setVisibility(View.VISIBLE)
            monitorConditionView.setContent(dealInfoBean?.monitorPrice)
        } else {
            monitorConditionView.setVisibility(View.GONE)
        }
    }

    /**
     * Notifies the listener first, then clears the pending-order flag, then tracks the confirm
     * (second argument 2, or 3 when modifying) with every argument as extras.
     */
    private fun onConfirmed() {
        if (listener != null) {
            listener!!.onConfirm()
        }
        DealSettings.setOrderPending(false)
        if (isModify) {
            LbTrackerManager.trackEvent(
                "70022",
                3,
                counterId,
                extras
            )
        } else {
            if (orderAction == CommonConst.ORDER_ACTION.BUY) {
                LbTrackerManager.trackEvent(
                    "70002",
                    2,
                    counterId,
                    extras
                )
            } else {
                LbTrackerManager.trackEvent(
                    "70004",
                    2,
                    counterId,
                    extras
                )
            }
        }
    }

    /**
     * True only for SELL orders; action 5 always yields false. When holdings must be checked, a
     * holding of 0 never counts as insufficient: hold 100 with quantity 150 is true, hold 0 is
     * false. Otherwise only non-options are checked and any holding counts, so hold 0 with
     * quantity 10 is true.
     */
    private val isSellInsufficient: Boolean
        private get() {
            if (orderAction != CommonConst.ORDER_ACTION.SELL) return false
            return if (DealUtils.needCheckHolding(counterId, dealType)) {
                holdCanSellNum > 0 && NumberUtils.toDouble(
                    quantity
                ) > holdCanSellNum
            } else !QuoteUtils.isOption(counterId) && NumberUtils.toDouble(quantity) > holdCanSellNum
        }

    /**
     * Picks the amount source and the row title, adds the income/pay tag for options and multi-leg
     * orders, applies the UK conversion and writes "currency amount".
     */
    private fun updateTotalAmount() {
        val model = obtainViewModel()
        val mlegMode = model?.isMlegMode() ?: false
        val optionDeal = QuoteUtils.isOption(counterId)

        // In multi-leg mode income comes from the strategy leg's incomeable flag, with a missing
        // leg counting as pay. Otherwise only SELL counts as income.
        val isIncome = if (mlegMode) {
            model?.optionStrategyLeg?.incomeable ?: false
        } else  {
            orderAction == CommonConst.ORDER_ACTION.SELL
        }

        val dealInfo = dealInfoBean
        // The submitted price replaces priceAmount only in input-amount mode and only when it is
        // non-null.
        val useSubmitPrice = dealInfo != null && dealInfo.isInputAmount && (dealInfo.submitted_price != null)
        val amount: String?
        val title: Int
        if (useSubmitPrice) {
            amount = dealInfo?.submitted_price
            title = R.string.market_amount
        } else {
            amount = priceAmount
            // Plain stock orders use the estimate title and no tag. Options and multi-leg orders
            // show the tag and pick the income or pay title.
            if (!mlegMode && !optionDeal) {
                title = R.string.market_fund_estimate_money
            } else {
                totalAmountView.setTagVisible(View.VISIBLE)
                val incomeTag = totalAmountView.getTagView()
                // Prefers the order action stored in the view model's deal info and falls back to
                // this dialog's orderAction.
                FeeCalculator.showIncomeTag(incomeTag, isIncome, model?.getDealInfo()?.orderAction ?: orderAction)
                title = if (isIncome) {
                    R.string.estimate_option_total_amount_income // 收入
                } else {
                    R.string.estimate_option_total_amount_pay // 支出
                }
            }
        }

        // For UK currency conversion the shown value is the selected amount divided by 100, so
        // "1250" displays as 12.5 in tradeCurrency.
        val price = if (QuoteUtils.isUkCurrencyConvert(counterId, currency, tradeCurrency)) {
            MathUtils.divide(amount, "100").toString()
        } else {
            amount
        }

        // Joins code and amount with one space: tradeCurrency "USD" gives "USD " followed by
        // FormatUtils.formatAmount's output.
        val totalAmount = java.lang.String.format(
            "%s %s",
            tradeCurrency,
            FormatUtils.formatAmount(price)
        )

        totalAmountView.setTitle(title)
        totalAmountView.setContent(totalAmount)
    }

    /**
     * Shows the quantity, wrapped in the option unit string for options, then adds odd-lot and
     * holding tips and picks the row title.
     */
    private fun updateQuantity() {
        val optionDeal: Boolean = QuoteUtils.isOption(counterId)
        if (optionDeal) {
            val quantityText = AppContext.get().getString(
                R.string.market_option_unit,
                FormatUtils.formatNumber(quantity)
            )
            quantityView.setContent(quantityText)
        } else {
            quantityView.setContent(FormatUtils.formatNumber(quantity))
        }
        // The odd-lot check uses the quantity, the deal type and the step read from arguments.
        if (OrderTipUtils.needShowOddQty(quantity, dealType, quantityStep)) {
            quantityView.setTip(AppContext.get().getString(R.string.market_need_show_odd_qty))
        }
        // Action 5 enters this branch, but isSellInsufficient is false for it, so only SELL can
        // get the holding tip. That tip is set after any odd-lot tip.
        if ((orderAction == CommonConst.ORDER_ACTION.SELL) || (orderAction == 5)) {
            if (isSellInsufficient) {
                quantityView.setTip(AppContext.get().getString(R.string.market_hold_insufficient))
            }
        }
        // In input-amount mode the quantity is an estimate, so the title changes to match.
        if (dealInfoBean != null && dealInfoBean!!.isInputAmount) {
            quantityView.setTitle(R.string.trade_est_qty)
        } else {
            quantityView.setTitle(R.string.market_quantity)
        }
    }

    /**
     * 触发条件
     */
    private fun updateTriggeringCondition() {
        // A modification of an already triggered order, or of its attached orders, leaves the
        // triggering row as the layout has it.
        if (isModify && dealInfoBean != null && dealInfoBean!!.isTriggered) {
            return
        }
        if (dealInfoBean != null && dealInfoBean!!.isModifyAddition) {
            return
        }
        // Builds the condition text from type, direction, last price, trigger and trailing values,
        // currency and the deal info's trigger count.
        val triggeringContent = OrderConditionHelper.getTriggeringCondition(
            dealType,
            orderAction,
            lastDone,
            triggerPrice,
            tailingAmount,
            tailingPercent,
            tradeCurrency,
            dealInfoBean?.trigger_count
        )
        // The row is only ever shown here, never hidden, so an empty result keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(triggeringContent)) {
            triggeringConditionView.setContent(triggeringContent)
            triggeringConditionView.setVisible(true)
        }
    }

    /**
     * Returns the deal info's cash maximum for the current dealType when it is non-empty, and
     * otherwise the raw cashCanBuyCount argument, which may be null.
     */
    fun getMaxBuyQty(): String? {
        val buyLimit = dealInfoBean?.buyLimit
        val string = buyLimit?.getCashMaxQty(dealType)
        if (!TextUtils.isEmpty(string)) {
            return string
        }
        return cashCanBuyCount
    }

    /**
     * Hidden unless the activity view model is in multi-leg mode. It reads the profit/loss
     * LiveData's current value once, so later updates are not shown while the dialog is open.
     */
    fun updateOptionProfitLoss() {
        val viewModel = obtainViewModel()
        if (viewModel == null || !viewModel.isMlegMode()) {
            optionLegLayout.visibility = View.GONE
            return
        }
        optionLegLayout.visibility = View.VISIBLE
        optionMaxProfitView.setContentColor(accountService.getUpColor())
        optionMaxLossView.setContentColor(accountService.getDownColor())
        val profitLoss = viewModel.optionProfitLossLive.value
        optionMaxProfitView.setContent(profitLoss?.showMaxProfitStr)
        optionMaxProfitLossPointView.setContent(profitLoss?.profitLossPointPointPart)
        optionMaxLossView.setContent(profitLoss?.showMaxLossStr)
    }

    /**
     * Resolves the account service from the router, then copies each argument into its field. Keys
     * must match the caller's spelling exactly, mixing camelCase, snake_case and m-prefixed names.
     * With no arguments every field keeps its default and extras stays null.
     */
    fun readArguments() {
        accountService = RouteTable.account().service().get()
        val arguments = arguments

        if (arguments != null) {
            counterId = arguments.getString("counterId")
            stockName = arguments.getString("stockName")
            dealType = arguments.getString("dealType")
            oldDealType = arguments.getString("oldDealType")
            orderAction = arguments.getInt("orderAction")
            quantity = arguments.getString("quantity")
            // Bundle.getDouble returns 0.0 for a missing key, replacing the 1.0 default.
            quantityStep = arguments.getDouble("quantity_step")
            triggerPrice = arguments.getString("triggerPrice")
            price = arguments.getString("price")
            priceAmount = arguments.getString("priceAmount")
            currency = arguments.getString("currency")
            tradeCurrency = arguments.getString("trade_currency")
            financingInclude = arguments.getString("financingInclude")
            holdCanSellNum = arguments.getDouble("holdCanSellNum")
            tag = arguments.getInt("tag")
            rth = arguments.getString("rth")
            // The explicit default keeps priceBidSizeOk true when the caller omits the key, so the
            // normal price tips are used.
            priceBidSizeOk = arguments.getBoolean("priceBidSizeOk", true)
            validity = arguments.getInt("validity", 0)
            gtd = arguments.getString("gtd")
            buyOnePrice = arguments.getString("buyOnePrice")
            sellOnePrice = arguments.getString("sellOnePrice")
            lastDone = arguments.getString("lastDone")
            upLimit = arguments.getString("upLimit")
            lowLimit = arguments.getString("lowLimit")
            isLatency = arguments.getBoolean("isLatency")
            isModify = arguments.getBoolean("isModify")
            isSupportRth = arguments.getBoolean("isSupportRth")
            // getParcelableArrayList returns null when the key is absent, and the price tips then
            // receive null bid sizes.
            bidSizes = arguments.getParcelableArrayList("bidSizes")
            priceDiff = arguments.getString("priceDiff")
            tailingAmount = arguments.getString("tailing_amount")
            tailingPercent = arguments.getString("tailing_percent")
            additionOrderType = arguments.getInt("additionOrderType")
            additionProfitPrice = arguments.getString("additionProfitPrice")
            additionLossPrice = arguments.getString("additionLossPrice")
            additionTimeInForce = arguments.getInt("additionTimeInForce")
            additionExpireTime = arguments.getString("additionExpireTime")
            operateDirection = arguments.getString("operateDirection")
            cashCanBuyCount = arguments.getString("cashCanBuyCount")
            buyBackQty = arguments.getString("mBuyBackQty")
            preClose = arguments.getString("mPreClose")
            profitTakerSubmitPrice = arguments.getString("profit_taker_submit_price")
            stopLossSubmitPrice = arguments.getString("stop_loss_submit_price")
            activateOrderType = arguments.getString("activate_order_type")
            activateRth = arguments.getString("activate_rth")
            dealInfoBean = arguments.getParcelable("deal_info_bean")
            extras = HashMap()
            // Every value is stored through toString, so a null value becomes "null" and a parcel
            // becomes its toString text.
            for (key in arguments.keySet()) {
                extras!![key] = arguments[key].toString()
            }
        }
    }

    /**
     * Trigger price and entrust price rows always change visibility together.
     */
    fun setTriggerViewsVisible(visible: Boolean) {
        orderTriggerPriceView.setVisible(visible)
        priceEntrustView.setVisible(visible)
    }

    /**
     * Track type, track amount and price difference rows always change visibility together.
     */
    fun setTrackViewsVisible(visible: Boolean) {
        orderTrackTypeView.setVisible(visible)
        orderTrackAmountView.setVisible(visible)
        priceDiffView.setVisible(visible)
    }

    /**
     * Kept in a plain field and not in the arguments, so a dialog re-created by the framework has
     * no listener until the caller sets one again.
     */
    fun setListener(listener: OrderCheckListener) {
        this.listener = listener
    }

    /**
     * Order matters here: both optional groups are hidden first so the branches in
     * updateOrderDetails re-show only what applies. readArguments must precede everything that
     * reads fields or accountService. Any exception is printed and stops the remaining steps,
     * leaving the dialog partly filled.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            setTriggerViewsVisible(false)
            setTrackViewsVisible(false)
            readArguments()
            updateColors()
            updateTitle()
            updateAccountType()
            updateStockName()
            updateOrderDetails()
            bindClickListeners()
            updateNextDayValidity()
            updateOptionProfitLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Inflates the layout and binds the view fields. It runs before onActivityCreated, which needs
     * every binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.market_dialog_order_check, container, false)
        initViews()
        return rootView
    }

    /**
     * Implemented by the caller to submit the order once the user confirms, directly or through
     * the insufficient-holding warning.
     */
    interface OrderCheckListener {
        fun onConfirm()
    }

    /**
     * Both builders attach the Bundle as the fragment's arguments. newInstance just delegates to
     * create.
     */
    companion object Factory {
        @JvmStatic
        fun newInstance(bundle: Bundle): OrderCheckDialog {
            return create(bundle)
        }

        @JvmStatic
        fun create(bundle: Bundle): OrderCheckDialog {
            val dialog = OrderCheckDialog()
            dialog.arguments = bundle
            return dialog
        }
    }
}
