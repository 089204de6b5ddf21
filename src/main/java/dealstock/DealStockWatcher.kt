package dealstock

import com.melritec.android.mdtrade.export.entity.DealFillOriginData
import com.melritec.common.global.entity.CapitalAccountItem
import com.melritec.common.global.entity.StockBidAskDepths

/**
 * Events of the deal screen. The deal fragment fans each event out to every registered watcher
 * (its views); a view overrides only the events it reacts to, the others do nothing.
 */
interface DealStockWatcher {
    fun onStockChanged() {}
    fun onStockChanged(counterId: String?, stockName: String?, direction: String?) {}
    fun onQuoteChanged() {}
    fun onPriceUpdated(price: String?, assignPrice: Boolean?, needAnim: Boolean?) {}
    fun onLongTermChanged(longterm: Int) {}
    fun onFillOriginData(data: DealFillOriginData?) {}
    /** A view fills its field from the original order data (re-order, modify). */
    fun fillDefaultValue(data: DealFillOriginData?) {}
    fun onAdditionTypeChanged(additionType: Int) {}
    fun onQuantityChanged(qty: Double?) {}
    fun onRefreshStateChanged(isRefresh: Boolean?) {}
    fun onReset() {}
    fun onClear() {}
    fun onOrderTypeChanged(changeByOrderType: Boolean) {}
    fun onDataLoaded() {}
    fun onInputChanged() {}
    fun onStockSelected(counterId: String?, stockName: String?, direction: String?) {}
    fun onAccountChanged(account: CapitalAccountItem?) {}
    fun onSessionChanged() {}
    fun onBidAskDepthsSelected(item: StockBidAskDepths?) {}
    fun onBidAskDepthsUpdated(item: StockBidAskDepths?) {}
    fun onRefreshAll(refreshAll: Boolean?) {}
    fun onPositionChanged() {}
    fun onManualChange(isChangeByManual: Boolean) {}
    fun onRthChanged(rth: String?) {}
    fun onPriceChanged(price: String?, assignPrice: Boolean?) {}
    fun onRefresh(isRefresh: Boolean) {}
    fun onAmountChanged(amount: Double?) {}
    fun onOrderChanged() {}
    fun onDataChanged() {}
    fun onActionClick(action: String?) {}
    fun onTrackEvent(event: String?) {}
    fun onSelectStockClick() {}
    fun closeDeal() {}
    fun beforeStockSwitch(oldCounterId: String?) {}
    fun onDealReset() {}
    /** The form moved to another counter: the same event as onStockChanged(counterId, stockName, direction). */
    fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) { onStockChanged(counterId, stockName, direction) }
    fun onDealInfoChanged(changeByOrderType: Boolean) {}
    fun onDealTypeChange(isChangeByManual: Boolean) {}
    fun onDealUpdated() {}
    fun onInputQtyAmountChange() {}
    fun onFetchBasicInfo(isRefresh: Boolean?) {}
    fun showLoading() {}
    fun hideLoading() {}
    /** The user asked how the typed amount splits into shares and what is left over. */
    fun showDiscardAmountDetail() {}
    /** The place-order bar was pressed: the form submits its order. */
    fun onPlaceOrder() {}
    /** The deal's settings were read again (order type, session): views re-bind to it. */
    fun onDealInfoRefresh() {}
    /** The form moved to another counter. */
    fun switchCounterId(counterId: String?, stockName: String?, direction: String?) {}
    /** The quote of the counter moved: its last done and previous close. */
    fun onQuoteChanged(lastDone: String?, prevClose: String?) {}
    /** A price was picked on a quote view (last done, a depth level): the price input takes it; assign: as typed by the user. */
    fun fillPrice(price: String?, assign: Boolean) {}
    /** A quote detail arrived by push. */
    fun onDetailWs() { onDetailUpdated() }
    /** The quote detail was fetched again. */
    fun refreshDetail() { onQuoteUpdated() }
    /** The deal moved to another capital account. */
    fun onCapitalAccountSwitched(account: CapitalAccountItem?) {}
    /** No quote yet: views show their placeholders. */
    fun showPlaceholder() { resetQuotation() }
    /** A price was picked on the quotation (last done, a limit price, the extended-session price): the same event as fillPrice. */
    fun onPriceSelected(price: String?, assign: Boolean) { fillPrice(price, assign) }
    /** The quotation read the counter's last done and previous close: the same event as onQuoteChanged(lastDone, prevClose). */
    fun onLastDoneChanged(lastDone: String?, prevClose: String?) { onQuoteChanged(lastDone, prevClose) }
    /** The quotation shows its placeholders (showPlaceholder calls it). */
    fun resetQuotation() {}
    /** The deal's quote was read again (refreshDetail calls it). */
    fun onQuoteUpdated() {}
    /** A quote detail arrived by push (onDetailWs calls it). */
    fun onDetailUpdated() {}
    /** A stop-profit (type 1) or stop-loss (type 2) trigger price was typed. */
    fun onTriggerPriceChanged(type: Int) {}
}
