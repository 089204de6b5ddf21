package com.melritec.android.mdtrade.export.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melritec.android.mdtrade.export.entity.BalanceItem
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.entity.EstimateFees
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.android.mdtrade.export.manger.StockCostManager
import com.melritec.android.mdtrade.export.respository.DealRepository
import com.melritec.android.mdtrade.export.util.QuoteDetailConverter
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.kotlin.extends_.setLiveValue
import com.melritec.common.kotlin.extends_.toDoubleOrDefault
import com.melritec.common.mvvm.DataResult
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.quoteCenter.subcribe.QuoteSubscribeManager
import dealtype.DealTypeChecker
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The state of one deal form (place or modify an order), shared by the deal fragment and its
 * views: the deal being edited, the counter's trading facts, what was typed (price, quantity),
 * the most that can be bought or sold, and the estimated fees.
 */
open class StockDealViewModel : ViewModel() {

    enum class DealMode { DEAL, MODIFY, PREVIEW, OPTION_LIST }

    var dealInfo: DealInfoBean = DealInfoBean()
        @JvmName("dealInfoValue") get
        @JvmName("assignDealInfo") set

    fun getDealInfo(): DealInfoBean = dealInfo

    val dealModeLive = MutableLiveData(DealMode.DEAL)
    @get:JvmName("orderStockLiveData")
    val orderStockLive = MutableLiveData<OrderStockInfo?>()
    val inputQtyLive = MutableLiveData<String?>()
    val inputPriceLive = MutableLiveData<String?>()
    val triggerPriceLive = MutableLiveData<String?>()
    val maxBuyQtyLive = MutableLiveData<Double>()
    val balanceLive = MutableLiveData<List<BalanceItem>?>()
    @get:JvmName("feesLiveData")
    val feesLive = MutableLiveData<EstimateFees?>()
    val commissionLive = MutableLiveData<String?>()
    val deductionLive = MutableLiveData<String?>()
    val errorLive = MutableLiveData<String?>()

    private var forceUpdate = false

    val dealMode: DealMode
        get() = dealModeLive.value ?: DealMode.DEAL

    val inputQtyText: String?
        get() = inputQtyLive.value

    fun setMode(mode: DealMode) {
        dealModeLive.setLiveValue(mode)
    }

    fun setOrderAction(orderAction: Int) {
        dealInfo.orderAction = orderAction
    }

    /** The next load replaces what is shown even when the counter did not change. */
    fun setForceUpdate(forced: Boolean) {
        forceUpdate = forced
    }

    open fun createRepository(): DealRepository = DealRepository()

    /** Loads the trading facts of the deal's counter (the modify form: of the order's counter). */
    open suspend fun loadOrderInfo(): DataResult<OrderStockInfo?> =
        createRepository().fetchOrderStockInfo(dealInfo.counterId)

    /**
     * Loads the counter's trading facts, then what the account can buy of it. The lot becomes the
     * quantity step; a failure is reported on errorLive and keeps what was shown.
     */
    fun reloadStock(counterId: String?) {
        if (!counterId.isNullOrEmpty()) dealInfo.counterId = counterId
        loadingLive.setLiveValue(true)
        viewModelScope.launch {
            when (val result = OrderStockInfoLoader(this@StockDealViewModel)()) {
                is DataResult.Success -> {
                    applyOrderStockInfo(result.data)
                    orderStockLive.setLiveValue(result.data)
                    loadDealStockCapital(result.data)
                }
                is DataResult.Error -> errorLive.setLiveValue(result.message)
            }
            forceUpdate = false
            loadingLive.setLiveValue(false)
        }
    }

    /** Takes the counter's facts into the deal: lot, currency, name, sellable holding. */
    fun applyOrderStockInfo(info: OrderStockInfo?) {
        info ?: return
        if (dealInfo.counterId.isNullOrEmpty() || forceUpdate || info.counter_id == dealInfo.counterId) {
            dealInfo.counterId = info.counter_id ?: dealInfo.counterId
        }
        if (info.counter_id != dealInfo.counterId) return
        dealInfo.quantityStep = info.lot_size.coerceAtLeast(1).toDouble()
        if (!info.currency.isNullOrEmpty()) dealInfo.currency = info.currency
        if (dealInfo.stockName.isNullOrEmpty()) dealInfo.stockName = info.name
        StockCostManager.update(info)
        dealInfo.holdCanSellNum = getMaxSellQty().toDouble()
        // The deal stands at the counter's last price until a price is set.
        if (dealInfo.price.isNullOrEmpty()) dealInfo.price = info.last_done
        dealInfo.optionUnitNum = info.stock_contract?.contract_multiplier?.toBigDecimalOrNull()?.toInt()?.takeIf { it > 0 } ?: 1
    }

    /** Asks what the account can buy of the counter; the answer goes to getPurchaseDeal. */
    open fun loadDealStockCapital(orderStockInfo: OrderStockInfo?) {
        viewModelScope.launch {
            val result = createRepository().fetchPurchase(dealInfo.counterId, dealInfo.tradeCurrency, null, null, false)
            if (result is DataResult.Success) {
                getPurchaseDeal(result.data.result ?: 0.0, orderStockInfo?.balanceResult?.results)
            }
        }
    }

    /** Keeps the most that can be bought and the account's balances. */
    fun getPurchaseDeal(purchase: Double, results: List<BalanceItem>?) {
        maxBuyQtyLive.setLiveValue(purchase.coerceAtLeast(0.0))
        balanceLive.setLiveValue(results)
    }

    /** The share of a market-type order the gateway fills; "1" (all) for the other types. */
    open fun resolveMoRatio(dealType: String): String {
        if (!DealTypeChecker.supportsMoRatio(dealType)) return "1"
        val ratio = orderStockLive.value?.moAvailRatio
        return if (ratio.isNullOrEmpty()) "1" else ratio
    }

    /** The order the form works on: none for a new order. */
    open fun getAccountId(): String = ""

    open fun getCardCounterId(): String = dealInfo.counterId ?: ""

    open fun getQuantity(): Double = inputQtyLive.value.toDoubleOrDefault()

    /** OPEN for a buy, CLOSE for a sell of a holding. */
    open fun resolveDirection(): String = if (dealInfo.orderAction == CommonConst.ORDER_ACTION.SELL) "CLOSE" else "OPEN"

    /** The most that can be sold: the holding. */
    open fun getMaxSellQty(): BigDecimal = BigDecimal(StockCostManager.getHoldingQuantity(dealInfo.counterId).toString())

    /** Funds held by the order being modified that become free again; none for a new order. */
    open fun getFinancingBase(): Double = 0.0

    /** Shares held by the order being modified that become sellable again; none for a new order. */
    open fun getPurchasingBase(): Double = 0.0

    /** Whether coupons may take fees off this order. */
    open fun isSupportsDeduction(): Boolean = false

    /** Whether the quantity and price may not be changed (attached orders). */
    open val isInputRestricted: Boolean
        get() = false

    /** Fractional quantities are allowed only where the counter supports them. */
    fun isFractionalSharesEnabled(): Boolean = orderStockLive.value?.support_fractional == true

    /** Decimal places of the quantity field: the counter's fractional places, none otherwise (amounts take two). */
    fun getQtyDecimalCount(isAmount: Boolean): Int {
        if (isAmount) return 2
        if (!isFractionalSharesEnabled()) return 0
        return orderStockLive.value?.fractional_decimal ?: 0
    }

    /** The quantity typed, kept for the views and the order; notify=false only stores it. */
    fun setInputQuantity(qty: String?, notify: Boolean) {
        if (notify) inputQtyLive.setLiveValue(qty) else inputQtyLive.value = qty
    }

    fun setQuantityInput(qty: String, direction: Int? = null) {
        setInputQuantity(qty, true)
    }

    fun applyQuantity(qty: String?) {
        inputQtyLive.setLiveValue(qty)
    }

    fun setInputPrice(price: String?) {
        inputPriceLive.setLiveValue(price)
    }

    /** Forgets what was typed (the form moves to another counter). */
    fun clearInputState() {
        inputQtyLive.setLiveValue(null)
        inputPriceLive.setLiveValue(null)
        triggerPriceLive.setLiveValue(null)
        feesLive.setLiveValue(null)
    }

    /** The commission of the estimated fees, shown under the total. */
    fun updateCommission() {
        commissionLive.setLiveValue(feesLive.value?.commission)
    }

    /** What coupons take off, shown only where this order may use them. */
    fun refreshDeductionsCard() {
        deductionLive.setLiveValue(if (isSupportsDeduction()) feesLive.value?.deduction_amount else null)
    }

    /** The option strategy the form trades, when it trades one. */
    var optionStrategyLeg: com.melritec.android.mdtrade.export.entity.OptionStrategyLeg? = null

    /** The average cost the holding would have after this order (shown under the total). */
    val avgCostLive = MutableLiveData<String?>()

    /** The amount of money typed when the form takes an amount instead of a quantity. */
    val inputAmountLive = MutableLiveData<String?>()

    fun setInputAmount(amount: String?) {
        inputAmountLive.setLiveValue(amount)
        if (dealInfo.isInputAmount) refreshQtyFromAmount()
    }

    fun getAmountText(): String? = inputAmountLive.value

    /** The counter's facts are being loaded. */
    val loadingLive = MutableLiveData(false)

    /** The price the order would be placed at (the price field follows it). */
    val priceLive = MutableLiveData<String?>()

    /** Quantity type of option orders: 1 = contracts. */
    private val quantityTypeLive = MutableLiveData<Int?>()
    private val maxQuantityLive = MutableLiveData<BigDecimal?>()
    private val holdingQuantityLive = MutableLiveData<BigDecimal?>()

    fun getQuantityText(): MutableLiveData<String?> = inputQtyLive
    fun getQuantityType(): MutableLiveData<Int?> = quantityTypeLive
    fun getMaxQuantity(): MutableLiveData<BigDecimal?> = maxQuantityLive
    fun getHoldingQuantity(): MutableLiveData<BigDecimal?> = holdingQuantityLive

    /**
     * In amount mode, the whole steps the typed amount buys at the typed price become the order's
     * quantity; in quantity mode the amount follows price x quantity.
     */
    fun refreshQtyFromAmount() {
        val price = inputPriceLive.value
        if (dealInfo.isInputAmount) {
            val qty = com.melritec.android.mdtrade.export.util.FeeCalculator.quantityForAmount(inputAmountLive.value, price, dealInfo.getQtyStepByOrderType())
            inputQtyLive.setLiveValue(qty?.toPlainString())
        } else {
            val total = com.melritec.android.mdtrade.export.util.FeeCalculator.estimateTotal(price, inputQtyLive.value)
            inputAmountLive.setLiveValue(total?.toPlainString())
        }
    }

    /** The amount typed, re-read when the price moves (amount mode): the quantity follows. */
    fun setInputTotalPrice(amount: String?, notify: Boolean) {
        if (notify) inputAmountLive.setLiveValue(amount) else inputAmountLive.value = amount
        if (dealInfo.isInputAmount) refreshQtyFromAmount()
    }

    /** The order type changed: what depends on it (the step, the amount's quantity) is worked out again. */
    fun refreshByDealType(dealType: String?) {
        dealInfo.dealType = dealType
        refreshQtyFromAmount()
    }

    /** The account's buying power in [currency] (its first balance when none matches); 0 when unknown. */
    fun getBuyingPower(currency: String?): BigDecimal {
        val balances = balanceLive.value ?: return BigDecimal.ZERO
        val item = balances.firstOrNull { it.currency == currency } ?: balances.firstOrNull() ?: return BigDecimal.ZERO
        return (item.buy_power ?: item.cash)?.toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    /**
     * The counter's facts for the cost estimate: loaded from the gateway and kept; [callback] hears
     * whether they differ from what was kept (holding, lot), the facts, and the error of a failed load.
     */
    fun avgCostCache(counterId: String?, callback: (Boolean, OrderStockInfo?, String?) -> Unit) {
        if (counterId.isNullOrEmpty()) return
        viewModelScope.launch {
            loadQuoteDetail(counterId)
            when (val result = createRepository().fetchOrderStockInfo(counterId)) {
                is DataResult.Success -> {
                    val old = orderStockLive.value
                    val info = result.data
                    val changed = old == null || old.counter_id != info?.counter_id || old.hold_quantity != info?.hold_quantity || old.lot_size != info?.lot_size
                    // Kept as the form's facts while the deal is still on this counter.
                    if (info != null && info.counter_id.equals(dealInfo.counterId, true)) {
                        applyOrderStockInfo(info)
                        orderStockLive.setLiveValue(info)
                        loadDealStockCapital(info)
                    }
                    callback(changed, info, null)
                }
                is DataResult.Error -> callback(false, null, result.message)
            }
        }
    }

    /**
     * Runs one data request of the form with this model: loading is shown while it runs, and a
     * failure is reported on errorLive with the request's name.
     */
    internal suspend fun <T> requestWith(name: String, request: DealDataRequest<T>): DataResult<T> {
        loadingLive.setLiveValue(true)
        val result = request.load(this)
        loadingLive.setLiveValue(false)
        if (result is DataResult.Error) errorLive.setLiveValue("$name: ${result.message}")
        return result
    }

    /** The counter's quote detail as the form shows it (fetched or pushed). */
    @get:JvmName("quoteDetailLiveData")
    val quoteDetailLive = MutableLiveData<com.melritec.android.mdtrade.export.entity.BaseQuoteDetail?>()

    fun getQuoteDetailLive(): MutableLiveData<com.melritec.android.mdtrade.export.entity.BaseQuoteDetail?> = quoteDetailLive

    /** The counter whose quotes the form has subscribed to. */
    private var quoteCounterId: String? = null

    /** A pushed quote of the form's counter moves the form's quote. */
    private val quotePushes = object : app.quote.detail.QuoteListener {
        override fun onQuoteDetail(data: lb.push.quote.gateway.OSLQuoteDetail.QuoteDetail) {
            val detail = quoteDetailLive.value ?: return
            if (!data.counterId.equals(detail.counter_id, true)) return
            QuoteDetailConverter.updateFromQuoteDetail(data, detail)
            quoteDetailLive.setLiveValue(detail)
        }
    }

    /**
     * The counter's quote detail from the quote centre (the one it keeps when the gateway refuses)
     * becomes the form's quote before its facts load, so the price prefill has it; its pushes are
     * subscribed (kept in QuoteSubscribeManager as the form's). A counter the form turns from, or has when
     * it goes, is unsubscribed but where another screen (the stock page under the form) still follows it.
     */
    private suspend fun loadQuoteDetail(counterId: String) {
        if (!counterId.equals(quoteCounterId, true)) {
            leaveQuotes()
            quoteCounterId = counterId
            QuoteDataCenter.getInstance().addQuoteListener(quotePushes)
            QuoteSubscribeManager.getInstance().subscribe(quotePushes, listOf(counterId))
            QuoteDataCenter.getInstance().subscribeQuotes(listOf(counterId))
        }
        val detail = suspendCancellableCoroutine<StockDetail?> { cont ->
            QuoteDataCenter.getInstance().requestStockDetail(counterId, object : callback.DataCallback<StockDetail>() {
                override fun onSuccess(netData: StockDetail?) = cont.resume(netData)
                override fun onError(code: Int, message: String?) = cont.resume(QuoteDataCenter.getInstance().getCachedDetail(counterId))
            })
        }
        if (detail != null && counterId.equals(dealInfo.counterId, true)) {
            quoteDetailLive.setLiveValue(com.melritec.android.mdtrade.export.entity.BaseQuoteDetail().also { QuoteDetailConverter.copyStockDetail(detail, it) })
        }
    }

    override fun onCleared() {
        QuoteDataCenter.getInstance().removeQuoteListener(quotePushes)
        leaveQuotes()
    }

    private fun leaveQuotes() {
        QuoteSubscribeManager.getInstance().unsubscribeAll(quotePushes)
        quoteCounterId?.let { QuoteDataCenter.getInstance().unsubscribeQuotes(listOf(it)) }
    }

    /** While locked (the panel is prepared behind a page) typed input is not taken. */
    var inputLocked: Boolean = false

    /** Prepares the deal for a counter: a given price fills the price input, then the counter's facts load. */
    fun loadDealData(counterId: String?, price: String?, orderAction: Int?) {
        if (!price.isNullOrEmpty()) inputPriceLive.setLiveValue(price)
        if (orderAction != null) setOrderAction(orderAction)
        reloadStock(counterId)
    }

    /** What the form was last filled with (the screen shows its guide after it). */
    val fillOriginLive = MutableLiveData<com.melritec.android.mdtrade.export.entity.DealFillOriginData?>()

    /** Takes a quote handed to the form (from the detail page): the deal's name and, when unset, the counter. */
    fun applyQuoteDetail(detail: com.melritec.android.mdtrade.export.entity.BaseQuoteDetail?) {
        detail ?: return
        if (dealInfo.counterId.isNullOrEmpty()) dealInfo.counterId = detail.counter_id
        if (!detail.counter_id.equals(dealInfo.counterId, true)) return
        if (dealInfo.stockName.isNullOrEmpty()) dealInfo.stockName = detail.stock_name
    }

    /** The quote detail, under the name the quotation view reads it. */
    fun getQuoteDetailData(): MutableLiveData<com.melritec.android.mdtrade.export.entity.BaseQuoteDetail?> = quoteDetailLive

    /** The price the order stands at now: the typed price, else the counter's last done. */
    fun getCurrentPriceText(): String? =
        inputPriceLive.value?.takeIf { it.isNotBlank() } ?: quoteDetailLive.value?.last_done

    /** A multi-leg (option strategy) order is being dealt. */
    fun isMlegMode(): Boolean = optionStrategyLeg != null

    /** The option order's profit and loss hint (and a strategy's most profit / loss). */
    val optionProfitLossLive = MutableLiveData<com.melritec.android.mdtrade.export.entity.OptionProfitLoss?>()

    /** Starts the deal over: nothing typed, no counter, no strategy, no quote. */
    fun resetAll() {
        clearInputState()
        optionStrategyLeg = null
        dealInfo = com.melritec.android.mdtrade.export.entity.DealInfoBean()
        quoteDetailLive.setLiveValue(null)
        priceLive.setLiveValue(null)
    }

    /** The price picked outside the form (on the option chain), which the form's price takes. */
    fun getDesPrice(): String? = priceLive.value

    /** Deals the option strategy [leg] (null: a single counter again). */
    fun bindOptionLeg(leg: com.melritec.android.mdtrade.export.entity.OptionStrategyLeg?) {
        optionStrategyLeg = leg
        dealInfo.optionStrategyLeg = leg
    }

    // ---- the deal as the position card's close-position flow fills it ----

    fun getOrderStockLive(): MutableLiveData<OrderStockInfo?> = orderStockLive

    fun getFeesLive(): MutableLiveData<EstimateFees?> = feesLive

    /** The margin financing ratio of the counter for the account (null: none known). */
    private val financingRatioLive = MutableLiveData<Double?>()

    fun getFinancingRatioLive(): MutableLiveData<Double?> = financingRatioLive

    /** The operate direction of the order: OPEN a position or CLOSE one. */
    private val directionLive = MutableLiveData<String?>()

    fun getDirectionLive(): MutableLiveData<String?> = directionLive

    /** The order's total (price x quantity), following setPrice and setQuantity. */
    private val amountLive = MutableLiveData<Double?>()

    fun getAmountLive(): MutableLiveData<Double?> = amountLive

    /** The estimate text shown with the total (what financing it would take). */
    private val estimateTextLive = MutableLiveData<String?>()

    fun getEstimateTextLive(): MutableLiveData<String?> = estimateTextLive

    /** The sellable quantity is read again from the holding (it may have changed since the facts loaded). */
    fun resetHoldCanSell() {
        dealInfo.holdCanSellNum = getMaxSellQty().toDouble()
    }

    /** The order's price: the deal's and the price field's. */
    fun setPrice(price: String?) {
        dealInfo.price = price
        setInputPrice(price)
        amountLive.setLiveValue(com.melritec.android.mdtrade.export.util.FeeCalculator.estimateTotal(price, inputQtyLive.value)?.toDouble())
    }

    /** The order's quantity: the quantity field's. */
    fun setQuantity(qty: String?) {
        setInputQuantity(qty, true)
        amountLive.setLiveValue(com.melritec.android.mdtrade.export.util.FeeCalculator.estimateTotal(inputPriceLive.value, qty)?.toDouble())
    }

    /** The order type picked (LO, ELO, MO …). */
    fun setOrderType(orderType: String?) {
        refreshByDealType(orderType)
    }

    /** Whether the current capital account is a margin account. */
    fun isMarginAccount(): Boolean {
        val account = com.melritec.common.router.RouteTable.accountService().navigation().get() as? com.melritec.common.router.service.AccountService
        return account?.getCurrentCapitalAccount()?.account_type?.contains("margin", true) == true
    }

    /** The session the order may fill in (the deal's force_only_rth; null: the market's default). */
    fun getTradeSession(): String? = dealInfo.force_only_rth
}
