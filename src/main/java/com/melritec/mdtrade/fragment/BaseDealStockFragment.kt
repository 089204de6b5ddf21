package com.melritec.mdtrade.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melritec.android.mdtrade.export.entity.BaseQuoteDetail
import com.melritec.android.mdtrade.export.entity.DealFillOriginData
import com.melritec.mdtrade.widget.normal.DealBaseInputView
import com.melritec.common.kotlin.extends_.setLiveValue
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.entity.Order
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.android.mdtrade.export.service.OrderService
import com.melritec.android.mdtrade.export.util.DialogRequestChain
import com.melritec.android.mdtrade.export.util.OrderConfirmChecker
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
        // The modify form's model (set by the modify screen's initParams) edits an order.
        if (::stockDealViewModel.isInitialized && stockDealViewModel is com.melritec.android.mdtrade.export.viewmodel.ModifyOrderViewModel) {
            stockDealViewModel.setMode(StockDealViewModel.DealMode.MODIFY)
        }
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

    /**
     * The counter's facts arrived: the form is filled from them (side, order type, the price typed
     * or the last price) and the views hear it; fillOriginLive tells the screen it was filled.
     */
    open fun observeViewModel() {
        stockDealViewModel.orderStockLive.observe(getLifecycleOwner()) { info ->
            if (info == null || !isAdded) return@observe
            val data = DealFillOriginData(dealInfoBean.orderAction.toString())
            data.dealType = dealInfoBean.dealType
            data.price = stockDealViewModel.inputPriceLive.value ?: stockDealViewModel.quoteDetailLive.value?.last_done
            data.qty = stockDealViewModel.inputQtyLive.value
            fillDealData(data)
            onFetchBasicInfo(false)
            stockDealViewModel.fillOriginLive.setLiveValue(data)
        }
    }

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
        isCounterSupported = QuoteUtils.isValidCounterId(counterId)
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
        if (isModifyOrder()) {
            modifyOrder(price, qty)
            return
        }
        val service = RouteTable.orderService().provider().get() as OrderService
        service.placeOrder(QuoteUtils.getMarket(deal.counterId), price, qty, dealType,
            com.melritec.android.mdtrade.export.util.FeeCalculator.estimateTotal(price, qty)?.toDouble(), null,
            stockDealViewModel.getBuyingPower(deal.tradeCurrency).toDouble(), deal.orderAction, deal.force_only_rth,
            deal, stockDealViewModel.orderStockLive.value, null, null, null, null, false, activity, true,
            null, null, null, deal.pageTag) { ok, order, _, _ -> onOrderSubmitted(ok == true, order) }
    }

    /**
     * The modify form sends the order's new price and quantity in place of the order it edits,
     * once the member confirms them in the order check (in its modify mode); closing it sends nothing.
     */
    open fun modifyOrder(price: String?, qty: String) {
        val activity = activity ?: return
        val orderId = (stockDealViewModel as? com.melritec.android.mdtrade.export.viewmodel.ModifyOrderViewModel)?.orderCompose?.order?.id ?: ""
        val request = DialogRequestChain.OrderDialogRequest(price ?: "", qty,
            com.melritec.android.mdtrade.export.util.FeeCalculator.estimateTotal(price, qty)?.toDouble(), null, 0.0, dealInfoBean.orderAction,
            stockDealViewModel.orderStockLive.value, null, null, null, null, false, activity, dealInfoBean.force_only_rth, true)
        request.dealInfo = dealInfoBean
        request.composeInfo = (stockDealViewModel as? com.melritec.android.mdtrade.export.viewmodel.ModifyOrderViewModel)?.orderCompose
        val chain = DialogRequestChain().addProcessor(com.melritec.mdtrade.utils.OrderCheckStep()).addProcessor(object : OrderConfirmChecker() {
            override fun process(dialogRequest: DialogRequestChain.OrderDialogRequest, processor: OrderConfirmChecker) {
                com.melritec.mdtrade.data.api.TradeApiProvider.api.modifyOrder(orderId, price, qty)
                    .enqueue(object : callback.ApiCallback<Order> {
                        override fun onReqSuccess(result: Order?) {
                            onOrderSubmitted(true, result)
                        }

                        override fun onReqFailed(code: Int, message: String?) {
                            ToastUtils.showToast(if (message.isNullOrEmpty()) getString(R.string.trade_submit_failed) else message)
                            onOrderSubmitted(false, null)
                        }
                    })
            }
        })
        chain.process(request, chain)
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

    companion object BundleKeys {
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
        private const val KEY_ORDER_COMPOSE = "order_compose"
        private const val KEY_GRID_ORDER = "grid_order"
        @JvmStatic fun orderComposeKey(): String = KEY_ORDER_COMPOSE
        @JvmStatic fun gridOrderKey(): String = KEY_GRID_ORDER
    }

    // The screen's own layout (DealStockFragment): a form that builds its view in initContentView
    // instead of a binding class.

    /** The form's root view (its own layout, or the binding's root). */
    var rootView: View? = null

    /** The form's own view; null: the binding class the subclass names is inflated. */
    open fun initContentView(inflater: LayoutInflater, container: ViewGroup?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = initContentView(inflater, container) ?: return super.onCreateView(inflater, container, savedInstanceState).also { rootView = it }
        rootView = content
        return content
    }

    /** The same flag as [isDisabled], called as a function by the screens. */
    @JvmName("isDisabledNow")
    fun isDisabled(): Boolean = isDisabled

    /** Whether the form may place an order (the modify screen always may). */
    open fun isDealAllowed(): Boolean = dealAllowed

    /** The form only shows a deal (no drawer, no guides): opened read-only. */
    open fun isPreviewMode(): Boolean = arguments?.getBoolean(readOnlyKey) == true

    /** The deal the form was opened with, as the screens read it. */
    @get:JvmName("currentDealInfoValue")
    val currentDealInfo: DealInfoBean?
        get() = getCurrentDealInfo()

    /** The same view model under the name the screens use when they change it. */
    @get:JvmName("dealViewModelValue")
    val dealViewModel: StockDealViewModel
        get() = stockDealViewModel

    /** The form types with its own number keyboard (one needs a context). */
    fun hasKeyboard(): Boolean = context != null

    /** Every typed price and quantity goes to the form's views. */
    val qtyPriceListener: DealBaseInputView.OnValueChangeListener = DealBaseInputView.OnValueChangeListener { onInputChanged() }

    // What the order carries besides price and quantity: the screen's condition and attached
    // (take profit / stop loss) fields; none on a plain form.
    open val additionalLoss: String? get() = null
    open val additionalProfit: String? get() = null
    open val isAdditionalEditEmpty: Boolean get() = false
    open val activateOrderType: String? get() = dealInfoBean.activate_order_type
    open val activateRth: String? get() = dealInfoBean.activate_rth
    open val forceOnlyRth: String? get() = dealInfoBean.force_only_rth
    open val profitTakerSubmitPrice: String? get() = null
    open val sensorPageName: String get() = ""
    open val stopLossSubmitPrice: String? get() = null
    open val tailingAmount: String? get() = null
    open val tailingPercent: String? get() = null
    open val isConditionEditEmpty: Boolean get() = false
    open val additionType: Int get() = 0
    open val limitOffset: String? get() = null
    open val isDealLocked: Boolean get() = false

    /** Whether the form is on screen (resumed and not hidden). */
    var isFragmentVisible: Boolean = false
        private set

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            isFragmentVisible = true
            onFragmentVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isFragmentVisible = !hidden && isResumed
        if (isFragmentVisible) onFragmentVisible()
    }

    /** The form came on screen. */
    open fun onFragmentVisible() {}

    /** What the form shows changed with its order type (picked by hand or not). */
    open fun onVisibilityChanged(isChangeByManual: Boolean) {}

    override fun onDealTypeChange(isChangeByManual: Boolean) {
        listeners.forEach { it.onDealTypeChange(isChangeByManual) }
        onVisibilityChanged(isChangeByManual)
    }

    override fun onDealInfoChanged(changeByOrderType: Boolean) {
        listeners.forEach { it.onDealInfoChanged(changeByOrderType) }
    }

    override fun onDealUpdated() {
        listeners.forEach { it.onDealUpdated() }
    }

    override fun onFetchBasicInfo(isRefresh: Boolean?) {
        listeners.forEach { it.onFetchBasicInfo(isRefresh) }
    }

    override fun onInputQtyAmountChange() {
        listeners.forEach { it.onInputQtyAmountChange() }
    }

    override fun onTrackEvent(event: String?) {
        listeners.forEach { it.onTrackEvent(event) }
    }

    /** The form moved to another counter: every view follows. */
    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) {
        listeners.forEach { it.onStockSwitched(counterId, stockName, direction) }
    }

    /** The title's stock switch resets the deal: the views drop the old counter's quote. */
    override fun onDealReset() = listeners.forEach { it.showPlaceholder() }

    /** The counter the form shows is about to change from [oldCounterId]. */
    open fun onCounterIdChanged(oldCounterId: String?) {
        listeners.forEach { it.beforeStockSwitch(oldCounterId) }
    }

    /** Empties the typed fields. */
    open fun clearInput() {
        onClear()
    }

    /** The counter's quote is halted: a known status that is neither a session nor the close. */
    val isQuoteHalted: Boolean
        get() {
            val status = if (isViewModelReady()) stockDealViewModel.quoteDetailLive.value?.trade_status ?: 0 else 0
            return status != 0 && !QuoteUtils.isMarketOpen(status) && !QuoteUtils.isPrePostMarket(status)
                && status != QuoteUtils.TRADE_STATUS_CLOSED
        }

    /** A quote arrived for [counterId]: the views take it, and the order prices follow its last price. */
    open fun refreshDealHelper(counterId: String?, detail: BaseQuoteDetail?) {
        if (detail == null || (counterId != null && !counterId.equals(detail.counter_id, true))) return
        onQuoteUpdate(detail.last_done, detail.prev_close)
        onQuoteChanged()
        listeners.forEach { it.onDetailUpdated() }
        onDataChanged()
    }

    /** The last price moved (the floating quote follows it). */
    open fun onQuoteUpdate(lastDone: String?, prevClose: String?) {}

    /** The quotation rendered a new last price: the floating quote follows it. */
    override fun onQuoteChanged(lastDone: String?, prevClose: String?) {
        onQuoteUpdate(lastDone, prevClose)
    }

    /** A price picked on the quotation or the book goes into the price field. */
    override fun fillPrice(price: String?, assign: Boolean) {
        listeners.forEach { it.fillPrice(price, assign) }
    }

    /** Whether the form's view still lives. */
    fun isAlive(): Boolean = isAdded && view != null && activity?.isFinishing == false

    /** The form takes input again (or stops). */
    @JvmName("setFormEnabled")
    fun setEnabled(enabled: Boolean) {
        (this as? BaseDealFragment<*>)?.isEnabled = enabled
        onDealUpdated()
    }

    /** A reload finished (isRefresh: it was a pull to refresh). */
    open fun onRefreshResult(isRefresh: Boolean?) {
        onRefreshStateChanged(isRefresh)
    }

    /** Fills the form from an order or a quote: the views take the values. */
    open fun fillDealData(data: DealFillOriginData?) {
        onFillOriginData(data)
        listeners.forEach { it.fillDefaultValue(data) }
    }

    /** The order modified is an attached take-profit / stop-loss order. */
    open fun isAttached(): Boolean = false

    /** The form reloads its counter by itself when shown. */
    open fun isAutoRefresh(): Boolean = false
}
