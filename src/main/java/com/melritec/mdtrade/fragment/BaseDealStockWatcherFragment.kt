/*
 * Fans out DealStockWatcher callbacks from one abstract fragment to every watcher held in the
 * protected listeners list, forwarding each call's arguments unchanged in list order. Most
 * callbacks are forwarded at once on the calling thread. onRefresh instead passes through the
 * overridable notifyRefresh. onDataChanged is debounced through a main-looper Handler, so a burst
 * of calls reaches each listener once, on the main thread. Pending refreshes are cleared when the
 * view is destroyed.
 */
package com.melritec.mdtrade.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.databinding.ViewDataBinding
import com.melritec.android.mdtrade.export.entity.DealFillOriginData
import com.melritec.common.base.MBaseFragment
import com.melritec.common.eventbus.BindEventBus
import com.melritec.common.global.entity.CapitalAccountItem
import com.melritec.common.global.entity.StockBidAskDepths
import dealstock.DealStockWatcher
import java.util.concurrent.CopyOnWriteArrayList

@BindEventBus
abstract class BaseDealStockWatcherFragment<T : ViewDataBinding> : MBaseFragment<T>(), DealStockWatcher {

    /**
     * Runs on the main thread from the handler. Only MSG_REFRESH triggers the fan-out, yet
     * returning true marks every message as handled.
     */
    private fun onRefreshMessage(msg: Message): Boolean {
        if (msg.what == MSG_REFRESH) {
            listeners.forEach {
                it.onDataChanged()
            }
        }
        return true
    }

    /**
     * CopyOnWriteArrayList lets a listener add or remove watchers while a forEach is running
     * without a ConcurrentModificationException. The loop keeps seeing the snapshot taken when it
     * started.
     */
    protected val listeners: CopyOnWriteArrayList<DealStockWatcher> = CopyOnWriteArrayList()

    /**
     * Bound to the main looper so debounced refreshes reach listeners on the UI thread, whichever
     * thread called onDataChanged.
     */
    private val handler = Handler(Looper.getMainLooper()) { msg: Message ->
        onRefreshMessage(msg)
    }


    /**
     * Like the other direct forwards, this runs synchronously on the caller's thread, unlike the
     * delayed onDataChanged path.
     */
    override fun onStockChanged() {
        listeners.forEach {
            it.onStockChanged()
        }
    }

    override fun onQuoteChanged() {
        listeners.forEach {
            it.onQuoteChanged()
        }
    }

    override fun onPriceUpdated(price: String?, assignPrice: Boolean?, needAnim: Boolean?) {
        listeners.forEach {
            it.onPriceUpdated(price, assignPrice, needAnim)
        }
    }

    override fun onLongTermChanged(longterm: Int) {
        listeners.forEach {
            it.onLongTermChanged(longterm)
        }
    }

    override fun onFillOriginData(data: DealFillOriginData?) {
        listeners.forEach {
            it.onFillOriginData(data)
        }
    }


    override fun onAdditionTypeChanged(additionType: Int) {
        listeners.forEach {
            it.onAdditionTypeChanged(additionType)
        }
    }

    override fun onQuantityChanged(qty: Double?) {
        listeners.forEach {
            it.onQuantityChanged(qty)
        }
    }

    override fun onRefreshStateChanged(isRefresh: Boolean?) {
        listeners.forEach {
            it.onRefreshStateChanged(isRefresh)
        }
    }

    override fun onReset() {
        listeners.forEach {
            it.onReset()
        }
    }

    override fun onClear() {
        listeners.forEach {
            it.onClear()
        }
    }

    override fun onOrderTypeChanged(changeByOrderType: Boolean) {
        listeners.forEach {
            it.onOrderTypeChanged(changeByOrderType)
        }
    }

    override fun onDataLoaded() {
        listeners.forEach {
            it.onDataLoaded()
        }
    }

    override fun onInputChanged() {
        listeners.forEach {
            it.onInputChanged()
        }
    }

    override fun onStockSelected(counterId: String?, stockName: String?, direction: String?) {
        listeners.forEach {
            it.onStockSelected(counterId, stockName, direction)
        }
    }

    override fun onAccountChanged(account: CapitalAccountItem?) {
        listeners.forEach {
            it.onAccountChanged(account)
        }
    }

    override fun onSessionChanged() {
        listeners.forEach {
            it.onSessionChanged()
        }
    }

    override fun onBidAskDepthsSelected(item: StockBidAskDepths?) {
        listeners.forEach {
            it.onBidAskDepthsSelected(item)
        }
    }

    override fun onBidAskDepthsUpdated(item: StockBidAskDepths?) {
        listeners.forEach {
            it.onBidAskDepthsUpdated(item)
        }
    }

    override fun onRefreshAll(refreshAll: Boolean?) {
        listeners.forEach {
            it.onRefreshAll(refreshAll)
        }
    }

    override fun onPositionChanged() {
        listeners.forEach {
            it.onPositionChanged()
        }
    }

    override fun onManualChange(isChangeByManual: Boolean) {
        listeners.forEach {
            it.onManualChange(isChangeByManual)
        }
    }

    override fun onRthChanged(rth: String?) {
        listeners.forEach {
            it.onRthChanged(rth)
        }
    }

    override fun onPriceChanged(price: String?, assignPrice: Boolean?) {
        listeners.forEach {
            it.onPriceChanged(price, assignPrice)
        }
    }

    /**
     * Open so a subclass can change or extend how refresh reaches the listeners. Both onRefresh
     * and direct callers go through it.
     */
    open fun notifyRefresh(isRefresh: Boolean) {
        listeners.forEach {
            it.onRefresh(isRefresh)
        }
    }

    override fun onRefresh(isRefresh: Boolean) {
        notifyRefresh(isRefresh)
    }


    override fun onAmountChanged(amount: Double?) {
        listeners.forEach {
            it.onAmountChanged(amount)
        }
    }

    override fun onOrderChanged() {
        listeners.forEach {
            it.onOrderChanged()
        }
    }

    // Coalesces repeated change notifications and delivers them on the main thread after a short delay.
    override fun onDataChanged() {
        Message.obtain().what = MSG_REFRESH
        // Dropping any pending refresh before posting a new one restarts the delay. Calls at 0, 10
        // and 20 ms give one delivery at about 52 ms instead of three.
        this.handler.removeMessages(MSG_REFRESH)
        this.handler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_DELAY_MS)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending message, so a queued refresh cannot reach listeners
        // after the view is gone.
        this.handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Milliseconds that onDataChanged waits for further calls before listeners are notified.
         */
        private const val REFRESH_DELAY_MS = 32L
        /**
         * The only what code that onRefreshMessage acts on.
         */
        private const val MSG_REFRESH = 0x01
    }

}
