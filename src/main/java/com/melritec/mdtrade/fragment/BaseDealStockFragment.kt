package com.melritec.mdtrade.fragment

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.android.mdtrade.export.service.OrderService
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.uiLib.keyboard.KeyboardUtil
import com.melritec.common.utils.ToastUtils
import com.melritec.mdtrade.utils.hideProgress
import com.melritec.trade.R
import dealstock.DealStockInterface
import dealstock.DealStockWatcher

/**
 * Base of the deal screens (place, modify, DCA): it holds the deal being edited and the view
 * model shared with the activity's other fragments, offers them to its views (DealStockInterface),
 * fans the views' events out to every registered view (BaseDealStockWatcherFragment), and places
 * the order through the order service when the place-order bar asks.
 *
 * Arguments: the deal (dealInfoKey) or a counter, name and side (counterIdKey, nameKey,
 * directionKey); whether the form may be edited (enabledKey) or only read (readOnlyKey); whether
 * it shows its title (showTitleKey); a quote and stock facts to start from (stockDetailKey,
 * stockInfoKey).
 */
abstract class BaseDealStockFragment<T : ViewDataBinding> : BaseDealStockWatcherFragment<T>(), DealStockInterface {

    @get:JvmName("stockDealViewModelValue") @set:JvmName("assignStockDealViewModel")
    lateinit var stockDealViewModel: StockDealViewModel

    /** The deal the form edits (the view model's). */
    @get:JvmName("dealInfoBeanValue") @set:JvmName("assignDealInfoBean")
    var dealInfoBean: DealInfoBean = DealInfoBean()

    /** The form's number keyboard, with the place-order bar above its keys. */
    val keyboardUtil: KeyboardUtil by lazy { KeyboardUtil(requireContext()) }

    /** Whether the form can place anything at all (a form opened read-only or for an unsupported counter cannot). */
    open val isDisabled: Boolean
        get() = false

    open val dealAllowed: Boolean
        get() = true

    open val isDealTypeAllowed: Boolean
        get() = dealAllowed

    /** The counter can be traded by the account (checked when the form opens). */
    var isCounterSupported: Boolean = true
        private set

    final override fun initParams(bundle: Bundle?) {
        initParams()
    }

    /** Reads the arguments into the deal and the view model. */
    open fun initParams() {}

    override fun initViews() {
        setupViewWatchers()
        initListeners()
        observeViewModel()
        initListener()
        initData()
        loadData()
    }

    /** Hands the form's views this fragment as their form and event receiver. */
    open fun setupViewWatchers() {}

    /** The form's keyboard and input bindings. */
    open fun initListeners() {}

    open fun observeViewModel() {}

    open fun initListener() {}

    open fun initData() {}

    open fun loadData() {}

    /** Loads the counter's facts and quote again. */
    abstract fun refreshData(forced: Boolean)

    open fun refresh() {
        refreshData(true)
    }

    /** The deal the form was opened with (the working one by default). */
    open fun getCurrentDealInfo(): DealInfoBean? = dealInfoBean

    /** The form was opened with a whole deal rather than a counter only. */
    open fun hasDealInfo(): Boolean = false

    /** A counter the order service cannot place orders for leaves the form unable to submit, with a note. */
    open fun checkCounterSupported() {
        val counterId = dealInfoBean.counterId
        if (counterId.isNullOrEmpty()) {
            isCounterSupported = true
            return
        }
        val service = RouteTable.orderService().provider().get() as? OrderService
        isCounterSupported = service == null || service.isOrderSupported(counterId)
        if (!isCounterSupported) {
            ToastUtils.showToast(R.string.trade_counter_not_supported)
        }
    }

    open fun showProgress() {
        com.melritec.mdtrade.utils.showProgress(view)
    }

    open fun dismissProgress() {
        hideProgress(view)
    }

    /**
     * Places the order the form holds: the typed price (none for market orders) and quantity, on
     * the deal's side and type, through the order service's pre-submit chain. An empty quantity
     * or a missing price of a priced order is refused here with a note, before anything is sent.
     */
    open fun submitOrder() {
        val activity = activity ?: return
        if (isDisabled || !isCounterSupported) return
        val deal = dealInfoBean
        val qty = stockDealViewModel.inputQtyLive.value
        val price = stockDealViewModel.inputPriceLive.value
        val dealType = deal.dealType ?: "LO"
        if (qty.isNullOrEmpty() || (qty.toBigDecimalOrNull()?.signum() ?: 0) <= 0) {
            ToastUtils.showToast(R.string.trade_input_quantity_first)
            return
        }
        if (!dealtype.DealTypeChecker.isMarketOrder(dealType) && (price?.toBigDecimalOrNull()?.signum() ?: 0) <= 0) {
            ToastUtils.showToast(R.string.trade_input_price_first)
            return
        }
        deal.submitted_price = price
        val service = RouteTable.orderService().provider().get() as OrderService
        service.placeOrder(QuoteUtils.getMarket(deal.counterId), price, qty, dealType,
            com.melritec.android.mdtrade.export.util.FeeCalculator.estimateTotal(price, qty)?.toDouble(), null,
            stockDealViewModel.getBuyingPower(deal.tradeCurrency).toDouble(), deal.orderAction, deal.force_only_rth,
            deal, stockDealViewModel.orderStockLive.value, null, null, null, null, false, activity, true,
            null, null, null, deal.pageTag) { ok, order, _, _ -> onOrderSubmitted(ok == true, order) }
    }

    /** The order went in (it then shows in the order lists) or was refused; the form is cleared after a success. */
    open fun onOrderSubmitted(success: Boolean, order: Order?) {
        if (success) {
            stockDealViewModel.clearInputState()
            onClear()
        }
    }

    /** The place-order bar was pressed. */
    override fun onPlaceOrder() {
        submitOrder()
    }

    // DealStockInterface: the form's side offered to its views.

    override fun getCounterId(): String? = dealInfoBean.counterId

    override fun getStockName(): String? = dealInfoBean.stockName

    override fun getDealInfo(): DealInfoBean = dealInfoBean

    override fun getViewModel(): StockDealViewModel? = if (::stockDealViewModel.isInitialized) stockDealViewModel else null

    override fun isViewModelReady(): Boolean = ::stockDealViewModel.isInitialized

    override fun getLifecycleOwner(): LifecycleOwner = if (view != null) viewLifecycleOwner else this

    override fun addWatcher(watcher: DealStockWatcher) {
        if (watcher !== this) listeners.addIfAbsent(watcher)
    }

    override fun removeWatcher(watcher: DealStockWatcher) {
        listeners.remove(watcher)
    }

    override fun getDealFragmentManager(): FragmentManager = childFragmentManager

    override fun isStockLocked(): Boolean = arguments?.getBoolean(stockLockedKey) == true

    override fun isOptionStrategy(): Boolean = isViewModelReady() && stockDealViewModel.optionStrategyLeg != null

    /** A new order with something typed asks once before the form closes. */
    override fun isBackPromptEnabled(): Boolean =
        !isModifyOrder() && isViewModelReady() && !stockDealViewModel.inputQtyLive.value.isNullOrEmpty()

    override fun isShowTitle(): Boolean = arguments?.getBoolean(showTitleKey, true) ?: true

    override fun getOrderStockInfo(): OrderStockInfo? = if (isViewModelReady()) stockDealViewModel.orderStockLive.value else null

    val dealInfoKey: String get() = KEY_DEAL_INFO
    val showTitleKey: String get() = KEY_SHOW_TITLE
    val stockDetailKey: String get() = KEY_STOCK_DETAIL
    val stockInfoKey: String get() = KEY_STOCK_INFO
    val whitOriginalKey: String get() = KEY_WITH_ORIGINAL
    val counterIdKey: String get() = KEY_COUNTER_ID
    val nameKey: String get() = KEY_NAME
    val directionKey: String get() = KEY_DIRECTION
    val outSupportKey: String get() = KEY_OUT_SUPPORT
    val enabledKey: String get() = KEY_ENABLED
    val readOnlyKey: String get() = KEY_READ_ONLY
    val stockLockedKey: String get() = KEY_STOCK_LOCKED

    companion object {
        private const val KEY_DEAL_INFO = "deal_info"
        private const val KEY_SHOW_TITLE = "show_title"
        private const val KEY_STOCK_DETAIL = "stock_detail"
        private const val KEY_STOCK_INFO = "stock_info"
        private const val KEY_WITH_ORIGINAL = "with_original_data"
        private const val KEY_COUNTER_ID = "counter_id"
        private const val KEY_NAME = "name"
        private const val KEY_DIRECTION = "direction"
        private const val KEY_OUT_SUPPORT = "out_support_qty_amount_cut"
        private const val KEY_ENABLED = "enabled"
        private const val KEY_READ_ONLY = "read_only"
        private const val KEY_STOCK_LOCKED = "stock_locked"

        @JvmStatic fun dealInfoKey(): String = KEY_DEAL_INFO
        @JvmStatic fun showTitleKey(): String = KEY_SHOW_TITLE
        @JvmStatic fun stockDetailKey(): String = KEY_STOCK_DETAIL
        @JvmStatic fun stockInfoKey(): String = KEY_STOCK_INFO
        @JvmStatic fun whitOriginalKey(): String = KEY_WITH_ORIGINAL
        @JvmStatic fun counterIdKey(): String = KEY_COUNTER_ID
        @JvmStatic fun nameKey(): String = KEY_NAME
        @JvmStatic fun directionKey(): String = KEY_DIRECTION
        @JvmStatic fun outSupportKey(): String = KEY_OUT_SUPPORT
        @JvmStatic fun enabledKey(): String = KEY_ENABLED
        @JvmStatic fun readOnlyKey(): String = KEY_READ_ONLY
        @JvmStatic fun stockLockedKey(): String = KEY_STOCK_LOCKED
    }
}
