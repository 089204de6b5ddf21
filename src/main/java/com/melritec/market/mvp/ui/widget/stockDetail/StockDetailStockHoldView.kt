/*
 * Shows the user's position in the current counter on a stock-detail page, with share,
 * close-position, quick-sell, unlock and option-opportunity actions. The view starts GONE.
 * refreshVisibility, reached from the token, counter and private-mode callbacks, chooses between
 * the unlock panel, the holding panel or hiding the view. In its holding branch it loads stockHold
 * from wealthService before calling updateHoldInfo. updateHoldInfo fills either the folded summary
 * texts or the expanded detail texts according to the shared isFolded flag. The close-position
 * button chains a trade check, a wealth login and an order built from StockDealViewModel's deal
 * info, then reloads the detail context.
 */
package com.melritec.market.mvp.ui.widget.stockDetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.jakewharton.rxbinding4.view.clicks
import com.melritec.android.mdmarket.export.util.MarketClickTracker
import com.melritec.android.mdtrade.export.inter.OrderWatcher
import com.melritec.android.mdtrade.export.service.MdTradeRouter
import com.melritec.android.mdtrade.export.service.MdTradeService
import com.melritec.android.mdtrade.export.service.OrderRouter
import com.melritec.android.mdtrade.export.service.OrderService
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.base.FBaseActivity
import com.melritec.common.dataCenter.utils.DataFormatUtils
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.StockHold
import com.melritec.common.kotlin.extends_.dpToPx
import com.melritec.common.kotlin.extends_.toDoubleOrDefault
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.TradeService
import com.melritec.common.router.service.WealthDataService
import com.melritec.common.router.service.WealthService
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.uiLib.listener.ShareListener
import com.melritec.common.utils.ActivityUtils
import com.melritec.common.utils.ToastUtils
import com.melritec.common.utils.track.TrackerUtils
import com.melritec.core.uitls.CollectionUtils
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.NumberFormatUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.ScreenUtils
import com.melritec.core.uitls.TextViewUtils
import com.melritec.market.R
import com.melritec.market.databinding.StockDetailStockHoldBinding
import com.melritec.market.mvp.ui.widget.stockDetail.base.ServiceHolder
import com.melritec.wealth.dialog.ThirdShareHoldStockDialog
import com.melritec.wealth.util.ColorUtils
import com.melritec.wealth.util.OptionChanceUtils
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit
import skin.support.content.res.SkinCompatResources
import unnamed.hide
import unnamed.onThrottleClick
import unnamed.show
import unnamed.showIf

/**
 * refreshVisibility is called only from the onTradeTokenAvailable, onCounterChanged and
 * onPrivateModeChanged overrides, so nothing is loaded or shown until one of them runs.
 */
class StockDetailStockHoldView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseStockDetailView(context, attrs, defStyleAttr), OrderWatcher {

    /**
     * Holding for detailContext.counterId, assigned only in refreshVisibility's holding branch. A
     * null holding or a quantity parsing to 0.0 hides llHold and makes the share button show a
     * no-data toast.
     */
    private var stockHold: StockHold? = null
    private val binding: StockDetailStockHoldBinding

    val wealthService = RouteTable.wealthService().route().target<WealthService>()
    var orderService: OrderService = OrderRouter.orderService().route().target()
    var accountService = RouteTable.accountService().route().target<AccountService>()
    /**
     * Result of OptionChanceUtils.hasOptionChance from the last updateHoldInfo that got past its
     * empty check; while false, updateOptionAnimation returns without playing anything.
     */
    private var optionChance = false
    /**
     * Per-instance expand state for llExpand, separate from the shared fold flag; each new view
     * starts collapsed.
     */
    private var expanded = false

    companion object {

        private val OPTION_ANIM_NIGHT = "trade_anim_option_chance_night.json"

        private val OPTION_ANIM_DAY = "trade_anim_option_chance.json"

        /**
         * Lives in the companion, so one fold state is shared by every instance of this view; a
         * newly created view opens with whatever state the last fold click left.
         */
        var isFolded: Boolean = true
    }

    init {
        // Inflated with attachToRoot false and then added with addView, so the binding root
        // becomes a child of this view exactly once.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.stock_detail_stock_hold, this, false)
        addView(binding.root)
        initView()
    }

    @SuppressLint("CheckResult")
    private fun initView() {
        // Stays hidden until refreshVisibility finds a logged-in user with a trade account.
        setVisibility(View.GONE)
        var drawable = GradientDrawable()
        // A screen-wide drawable 8dp tall in the skin's bg_color, shown between llContainer's
        // children as a separating band.
        drawable.setSize(ScreenUtils.getScreenWidth(getContext()), 8.dpToPx().toInt())
        drawable.setColor(SkinCompatResources.getColor(getContext(), R.color.bg_color))
        binding.llContainer.setDividerDrawable(drawable)
        binding.llContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        // The flag is flipped first, so isExpanded() already returns the new state in the branch
        // below; the animation restarts and a click is tracked only when expanding.
        binding.llExpandSwitch.setOnClickListener {
            setExpand(!isExpanded())
            if (isExpanded()) {
                show(binding.llExpand)
                updateOptionAnimation()
                MarketClickTracker.trackClick("持仓卡片", "", detailContext.counterId, detailContext.getStockDetail()?.getStock_name() ?: "")
            } else {
                hide(binding.llExpand)
            }
        }

        // Applies the shared fold flag at creation, so the visible rows match the state other
        // instances left.
        applyFoldVisibility(isFolded)
        // applyFoldVisibility gets the target state before isFolded is flipped. updateHoldInfo
        // must run after the flip because it reads isFolded to pick which texts to fill. Example:
        // from folded (true) the expanded rows appear, the flag becomes false, the details are
        // filled and the arrow turns to 180.
        binding.viewFold.setOnClickListener {
            applyFoldVisibility(!isFolded)
            isFolded = !isFolded
            updateHoldInfo()
            binding.ivFold.setRotation(if (isFolded) 0.0F else 180.0F)
        }
        // throttleFirst passes the first tap and drops any others within the next second, so a
        // double tap opens one dialog.
        binding.tvShare.clicks().throttleFirst(1, TimeUnit.SECONDS)?.subscribe {
            val hold = stockHold
            // Sharing needs a holding with a non-empty counter id and a quantity that does not
            // parse to 0.0; otherwise a toast is shown and no dialog is created.
            if (hold == null || TextUtils.isEmpty(hold.counter_id) || stockHold?.quantity?.toDoubleOrDefault() == 0.0) {
                ToastUtils.showToast(R.string.common_no_data_for_share)
                return@subscribe
            }
            val dialog = ThirdShareHoldStockDialog.newInstance(stockHold)
            dialog.setShareListener(object : ShareListener {
                override fun dismiss() {
                }

                override fun share(platform: String) {
                    val keys = hashMapOf<String, String>()
                    keys["counterId"] = stockHold!!.counter_id.toString()
                    // Records the chosen platform as a tracking event, keyed by the holding's
                    // counter id.
                    LbTrackerManager.trackEvent("80000", 97, platform, keys)
                }
            })
            // The dialog needs a supportFragmentManager, so it is shown only when the context is a
            // FragmentActivity that ActivityUtils reports alive.
            if (context != null && context is FragmentActivity && ActivityUtils.isAlive(context)) {
                dialog.show((context as FragmentActivity).supportFragmentManager)
            }
        }
        // The share entry is shown only when the wealth data service reports wealth as enabled.
        binding.tvShare.setVisibility(if (RouteTable.wealthDataService().route().target<WealthDataService>().isWealthEnabled()) View.VISIBLE else View.GONE)
        //下单
        binding.tvClosePosition.setOnClickListener {
            // Close flow: checkTrade brackets its own check with onStartCheck and onFinishCheck,
            // which show and dismiss progress, and onSuccess goes on to
            // wealthService.requestLogin. A failed login does nothing.
            ServiceHolder.tradeService.checkTrade(detailContext.getHost(), object : TradeService.TradeCallback {
                override fun onStartCheck() {
                    (context as FBaseActivity<*>).showProgress()
                }

                override fun onSuccess() {
                    wealthService.requestLogin(object : WealthService.ResultCallback {
                        override fun onFailed() {
                        }

                        override fun onSuccess() {

                            // ViewModelProvider scoped to the activity returns the activity's
                            // single StockDealViewModel, shared with anything else that gets it
                            // from that activity. resetHoldCanSell runs before getDealInfo is
                            // read.
                            val quickDealViewModel = ViewModelProvider(context as FragmentActivity).get(StockDealViewModel::class.java)
                            quickDealViewModel.resetHoldCanSell()
                            val data = quickDealViewModel.getDealInfo()
                            // A sellable amount of exactly zero stops the flow with a toast, so no
                            // order is placed.
                            if (data.holdCanSellNum == 0.0) {
                                ToastUtils.showToast(R.string.current_sell_hold_0)
                                return
                            }
                            // a negative sellable quantity is closed by buying, a positive one by selling
                            val direction = if (data.holdCanSellNum < 0) 1 else if (data.holdCanSellNum > 0) 2 else 2
                            // The absolute value keeps the quantity positive for both directions.
                            // Example: holdCanSellNum -300.0 gives direction 1 and the string
                            // "300.0", which NumberUtils.toPlainString then formats through a
                            // BigDecimal.
                            val quantity = Math.abs(data.holdCanSellNum).toString()
                            val quantityReal = NumberUtils.toPlainString(BigDecimal(quantity))
                            // With no bid sizes, the parsed quote price is formatted with the
                            // "0.00" pattern. Otherwise DealUtils.adjustPrice derives the price
                            // from the parsed price, the counter and the bid sizes.
                            val price = if (CollectionUtils.isEmpty(data.bid_sizes)) {
                                NumberFormatUtils.format(NumberUtils.parseDouble(data.price) + 1e-9, DecimalFormat("0.00"))
                            } else {
                                DealUtils.adjustPrice(NumberUtils.parseDouble(data.price), data.counterId, data.bid_sizes)
                            }
                            // Price and quantity are written into the view model before the order
                            // is sent, so its state matches the order.
                            quickDealViewModel.setPrice(price)
                            quickDealViewModel.setQuantity(quantityReal)
                            val trade_sub_status = quickDealViewModel.getQuoteDetailLive().value?.trade_sub_status
                            val trade_status_trade = quickDealViewModel.getQuoteDetailLive().value?.trade_status_trade
                            LogUtils.d(
                                "QuickDealView", "trade_sub_status2:" + trade_sub_status + " trade_status_trade:"
                                        + trade_status_trade
                            )
                            // The order type comes from the counter, the margin-account flag, the
                            // inner trade status, the trade sub status (0 when there is no quote
                            // detail) and the order stock's supported order types.
                            val orderType = orderService.getOrderInfoText(
                                data.counterId, quickDealViewModel.isMarginAccount(),
                                quickDealViewModel.getQuoteDetailLive().value?.tradeStatusInner,
                                quickDealViewModel.getQuoteDetailLive().value?.trade_sub_status
                                        ?: 0, quickDealViewModel.getOrderStockLive().value?.channel_infos?.supportOrderTypes
                            )
                            quickDealViewModel.setOrderType(orderType)
                            val financeRation = quickDealViewModel.getFinancingRatioLive().value ?: 0.0
                            // The numeric direction is turned into a market-specific operate
                            // direction. It is then stored both in the direction LiveData and on
                            // the deal info passed to placeOrder.
                            val operateDirection = DealUtils.getOperateDirection(direction, ServiceHolder.marketService.getMarketValue(data.counterId))
                            quickDealViewModel.getDirectionLive().setValue(operateDirection)
                            data.orderOperateDirection = operateDirection
                            data.time_in_force = DealUtils.getDefaultTimeInForce(data.counterId)
                            LogUtils.d("QuickDealView", "trade_sub_status3:" + quickDealViewModel.getQuoteDetailLive().value?.trade_sub_status)
                            // The order is built mostly from the view model's current LiveData
                            // values, read with safe calls, so any of them may be null here. On
                            // completion a successful order redraws the hold texts from the
                            // existing stockHold. The detail context is reloaded whether or not
                            // the order succeeded.
                            orderService.placeOrder(
                                quickDealViewModel.getQuoteDetailLive().value?.exchange,
                                price,
                                quantityReal, orderType,
                                quickDealViewModel.getAmountLive().value,
                                quickDealViewModel.getEstimateTextLive().value, financeRation, direction, quickDealViewModel.getTradeSession(),
                                data, quickDealViewModel.getOrderStockLive().value,
                                quickDealViewModel.getQuoteDetailLive().value?.trade_status,
                                quickDealViewModel.getQuoteDetailLive().value?.trade_status_trade,
                                quickDealViewModel.getQuoteDetailLive().value?.sub_status,
                                quickDealViewModel.getQuoteDetailLive().value?.trade_sub_status,
                                quickDealViewModel.getQuoteDetailLive().value?.latency, binding.root.context as FragmentActivity,
                                true, quickDealViewModel.getFeesLive().value?.commission,
                                quickDealViewModel.getFeesLive().value?.platform_fee, quickDealViewModel.getFeesLive().value?.third,
                                CommonConst.PageTag.STOCK_DETAIL_CLOSE
                            ) { success, _, _, _ ->
                                if (success == true) {
                                    updateHoldInfo()
                                }
                                detailContext.reload()
                            }
                        }
                    })
                }

                // Dismisses the progress shown in onStartCheck; both callbacks cast context to
                // FBaseActivity.
                override fun onFinishCheck() {
                    (context as FBaseActivity<*>).dismissProgress()
                }
            })
        }

        // Starts a trade check only while trading is still locked; its callbacks take no action
        // here.
        binding.btnUnlock.setOnClickListener {
            val tradeService = ServiceHolder.tradeService
            if (!tradeService.isTradeUnlocked()) {
                tradeService.checkTrade(detailContext.getHost(), object : TradeService.TradeCallback {
                    override fun onStartCheck() {
                    }

                    override fun onSuccess() {
                    }

                    override fun onFinishCheck() {
                    }
                })
            }
        }

        // Passes the holding's counter id and available quantity, which are both null when no
        // holding has been loaded.
        binding.tvQuickSell.setOnClickListener { MdTradeRouter.mdTradeService().route().target<MdTradeService>().openQuickOrder(context, stockHold?.counter_id, stockHold?.available_quantity) }

        // Routes to the option opportunity target for the holding's counter and tracks the click;
        // nothing happens without a holding.
        binding.llOptionChance.onThrottleClick {
            stockHold?.let {
                RouteTable.optionOpportunity(it.counter_id).route().target<Any>()
                TrackerUtils.trackClick("行情持仓", "opportunity") {}
            }
        }
    }

    fun isExpanded(): Boolean {
        return expanded
    }

    fun setExpand(isExpand: Boolean) {
        expanded = isExpand
    }

    /**
     * Chooses a background from the value's sign prefix and the user's colour convention. With
     * red-up, "+" gives red and "-" gives green; without it the colours swap. US options use the
     * _va variants. Example: "+12.30" on a non-option counter with red-up gives
     * bg_stock_detail_hold_red. Null, empty, "--" or unsigned values get the neutral background.
     */
    fun getProfitBackground(counterId: String?, value: String?): Int {
        return when (value) {
            null, "" -> return  R.drawable.bg_stock_detail_hold_nomal
            else -> {
                val usOption = QuoteUtils.isUsOption(counterId)
                if (value.startsWith("+")) {
                    if (accountService.isRedUp()) {
                        if (usOption) {
                            R.drawable.bg_stock_detail_hold_red_va
                        } else {
                            R.drawable.bg_stock_detail_hold_red
                        }
                    } else {
                        if (usOption) {
                            R.drawable.bg_stock_detail_hold_green_va
                        } else {
                            R.drawable.bg_stock_detail_hold_green
                        }
                    }
                } else if (value.startsWith("-") && "--" != value) {
                    if (accountService.isRedUp()) {
                        if (usOption) {
                            R.drawable.bg_stock_detail_hold_green_va
                        } else {
                            R.drawable.bg_stock_detail_hold_green
                        }
                    } else {
                        if (usOption) {
                            R.drawable.bg_stock_detail_hold_red_va
                        } else {
                            R.drawable.bg_stock_detail_hold_red
                        }
                    }
                } else {
                    R.drawable.bg_stock_detail_hold_nomal
                }
            }
        }
    }

    /**
     * Folded shows only the compact today and floating income rows and hides the expand switch;
     * unfolded does the reverse. The detail rows themselves are filled separately by
     * updateHoldInfo.
     */
    private fun applyFoldVisibility(isFolded: Boolean) {
        if (isFolded) {
            binding.llExpandSwitch.setVisibility(View.GONE)
            binding.tvFoldTodayIncomeTitle.setVisibility(View.VISIBLE)
            binding.tvFoldTodayIncome.setVisibility(View.VISIBLE)
            binding.tvFoldTodayIncomeRatio.setVisibility(View.VISIBLE)
            binding.tvFoldFloatIncomeTitle.setVisibility(View.VISIBLE)
            binding.tvFoldFloatIncome.setVisibility(View.VISIBLE)
            binding.tvFoldFloatIncomeRatio.setVisibility(View.VISIBLE)
        } else {
            binding.llExpandSwitch.setVisibility(View.VISIBLE)
            binding.tvFoldTodayIncomeTitle.setVisibility(View.GONE)
            binding.tvFoldTodayIncome.setVisibility(View.GONE)
            binding.tvFoldTodayIncomeRatio.setVisibility(View.GONE)
            binding.tvFoldFloatIncomeTitle.setVisibility(View.GONE)
            binding.tvFoldFloatIncome.setVisibility(View.GONE)
            binding.tvFoldFloatIncomeRatio.setVisibility(View.GONE)
        }
    }

    /**
     * Reloads the animation file for the current night mode on each call, so applySkin can switch
     * it after a theme change.
     */
    private fun updateOptionAnimation() {
        if (!optionChance) return
        val animRes = if (accountService.isNightMode()) {
            OPTION_ANIM_NIGHT
        } else {
            OPTION_ANIM_DAY
        }
        binding.lavOptionChance.setAnimation(animRes)
        binding.lavOptionChance.playAnimation()
    }

    override fun refreshData() {
        wealthService.refreshData()
    }

    /**
     * A logged-out user or one with no trade account hides the whole view. If trading is logged in
     * but locked and the counter has a holding, a wut hold, an order or a today order, only the
     * unlock panel is shown. In every other case the holding is read from wealthService and
     * rendered, and the option hold view gets the counter id.
     */
    private fun refreshVisibility() {
        when {
            ServiceHolder.accountService.isLogin() && ServiceHolder.accountService.hasTradeAccount() -> {
                when {
                    ServiceHolder.tradeService != null && !ServiceHolder.tradeService.isTradeUnlocked() && ServiceHolder.tradeService.isTradeLoggedIn() && (wealthService.hasHolding(detailContext.counterId) || wealthService.getWutHold(detailContext.counterId) != null || orderService.hasOrder(detailContext.counterId) || orderService.hasTodayOrder(detailContext.counterId)) -> {
                        setVisibility(View.VISIBLE)
                        binding.llUnlock.setVisibility(View.VISIBLE)
                        binding.llHold.setVisibility(View.GONE)
                        binding.optionHoldView.setVisibility(View.GONE)
                    }
                    else -> {
                        setVisibility(View.VISIBLE)
                        binding.llUnlock.setVisibility(View.GONE)
                        stockHold = wealthService.getStockByCode(detailContext.counterId)
                        updateHoldInfo()
                        binding.optionHoldView.setUnderlyingCounterId(detailContext.counterId)
                    }
                }
            }
            else -> {
                setVisibility(View.GONE)
            }
        }
    }

    private fun updateHoldInfo() {
        // A missing holding, or one whose quantity parses to 0.0, hides llHold and returns before
        // any text is set. optionChance then keeps its previous value.
        if (stockHold == null || stockHold?.quantity?.toDoubleOrDefault() == 0.0) {
            binding.llHold.setVisibility(View.GONE)
            return
        }

        optionChance = OptionChanceUtils.hasOptionChance(stockHold)
        handleOptionChanceVisibility()

        // Quick sell is offered only for counters that QuoteUtils reports as supporting it.
        binding.tvQuickSell.setVisibility(if (QuoteUtils.isQuickSellSupported(stockHold!!.counter_id)) View.VISIBLE else View.GONE)

        binding.llHold.setVisibility(View.VISIBLE)
        // Quantity, market value and cost are filled only when unfolded, since the folded layout
        // shows only the income rows. For options the quantity is wrapped in the
        // market_option_unit string unless it formats to empty.
        if (!isFolded){
            val qty = DataFormatUtils.formatNumber(stockHold!!.quantity)
            val holdPosition = if (QuoteUtils.isOption(stockHold!!.counter_id)) {
                if (!TextUtils.isEmpty(qty)) {
                    context.getString(R.string.market_option_unit, qty)
                } else {
                    qty
                }
            } else {
                qty
            }
            TextViewUtils.setQuantityText(binding.tvQuantity, holdPosition)
            // An empty quantity string shows zero market value instead of parsing market_value.
            TextViewUtils.setMoneyText(binding.tvMarketValue, if (TextUtils.isEmpty(stockHold!!.quantity)) BigDecimal.ZERO else NumberUtils.toBigDecimal(stockHold!!.market_value))
            TextViewUtils.setText(binding.tvCost, (DataFormatUtils.formatNumber(stockHold!!.cost)))
        }

        // Index 0 of the tags result goes to the today-income text, background and arrow, and
        // index 1 to the ratio text; the folded or expanded set is filled depending on isFolded.
        val tagsResult = RouteTable.wealthDataService().route().target<WealthDataService>().getHoldingTags(stockHold!!)
        if (isFolded) {
            TextViewUtils.setText(binding.tvFoldTodayIncome, tagsResult.get(0))
            ColorUtils.setRiseFallColor(binding.tvFoldTodayIncome, tagsResult.get(0))
            TextViewUtils.setText(binding.tvFoldTodayIncomeRatio, tagsResult.get(1))
            ColorUtils.setRiseFallColor(binding.tvFoldTodayIncomeRatio, tagsResult.get(1))
        } else {
            TextViewUtils.setText(binding.tvTodayIncome, tagsResult.get(0))
            ColorUtils.setRiseFallColor(binding.tvTodayIncome, tagsResult.get(0))
            TextViewUtils.setText(binding.tvTodayIncomeRatio, tagsResult.get(1))
            ColorUtils.setRiseFallColor(binding.tvTodayIncomeRatio, tagsResult.get(1))
            binding.viewTodayIncomeBg.setBackgroundResource(getProfitBackground(stockHold!!.counter_id, tagsResult.get(0)))
            // An arrow resource of 0 means the value has no arrow, so the icon is hidden instead
            // of showing an empty image.
            ColorUtils.getArrowRes(tagsResult[0]).also {
                if (it == 0) {
                    showIf(binding.ivTodayIncome, false)
                } else {
                    showIf(binding.ivTodayIncome, true)
                    binding.ivTodayIncome.setImageResource(it)
                }
            }
        }

        // The details result is used the same way for floating income: index 0 for the amount,
        // background and arrow, index 1 for the ratio.
        val holdsResult = RouteTable.wealthDataService().route().target<WealthDataService>().getHoldingDetails(stockHold!!)
        if (isFolded) {
            TextViewUtils.setText(binding.tvFoldFloatIncome, holdsResult.get(0))
            ColorUtils.setRiseFallColor(binding.tvFoldFloatIncome, holdsResult.get(0))

            TextViewUtils.setText(binding.tvFoldFloatIncomeRatio, holdsResult.get(1))
            ColorUtils.setRiseFallColor(binding.tvFoldFloatIncomeRatio, holdsResult.get(1))
        } else {
            TextViewUtils.setText(binding.tvFloatIncome, holdsResult.get(0))
            ColorUtils.setRiseFallColor(binding.tvFloatIncome, holdsResult.get(0))

            TextViewUtils.setText(binding.tvFloatIncomeRatio, holdsResult.get(1))
            ColorUtils.setRiseFallColor(binding.tvFloatIncomeRatio, holdsResult.get(1))
            binding.viewFloatIncomeBg.setBackgroundResource(getProfitBackground(stockHold!!.counter_id, holdsResult.get(0)))
            ColorUtils.getArrowRes(holdsResult[0]).also {
                if (it == 0) {
                    showIf(binding.ivFloatIncome, false)
                } else {
                    showIf(binding.ivFloatIncome, true)
                    binding.ivFloatIncome.setImageResource(it)
                }
            }
        }
    }

    private fun handleOptionChanceVisibility() {
        binding.llOptionChance.setVisibility(if (optionChance) View.VISIBLE else View.GONE)
    }

    /**
     * Requests a wealth refresh, then recomputes visibility straight away from whatever
     * wealthService holds at that moment.
     */
    override fun onTradeTokenAvailable(isTradeAvailable: Boolean) {
        wealthService.refreshData()
        refreshVisibility()
    }


    override fun onOrderUpdate() {
    }

    /**
     * A new counter needs its own holding, so the same refresh-then-recompute pair runs here.
     */
    override fun onCounterChanged(counterId: String) {
        wealthService.refreshData()
        refreshVisibility()
    }

    /**
     * Only recomputes visibility and redraws the texts; wealth data is not refreshed.
     */
    override fun onPrivateModeChanged(isPrivateMode: Boolean) {
        refreshVisibility()
    }

    /**
     * After a skin change the option animation is reloaded for night or day mode; this does
     * nothing while there is no option chance.
     */
    override fun applySkin() {
        super.applySkin()
        updateOptionAnimation()
    }
}
