/*
 * Sets up a deal (order) screen from fragment arguments and keeps its working deal bean in a
 * StockDealViewModel scoped to the host activity, so other users of that view model see the same
 * bean. initParams must run first: it gets the view model and fills dealInfoBean either from a
 * passed DealInfoBean or from separate argument strings. The passed bean itself is kept in
 * dealInfo, and its presence drives hasDealInfo, getCurrentDealInfo and isDealTypeAllowed.
 * refreshData passes the force flag to the view model, then refreshes stock info and cost for the
 * current counter.
 */
package com.melritec.mdtrade.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.manger.StockCostManager
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.StringUtils
import com.melritec.mdtrade.utils.StockInfoUtils
import com.melritec.mdtrade.utils.DealTypeUtils
import com.melritec.mdtrade.widget.normal.DealPlaceOrderView
import com.melritec.trade.R

abstract class BaseDealFragment<T : ViewDataBinding> : BaseDealStockFragment<T>() {
    /**
     * Java callers see these accessors as getArgumentDealInfo/setArgumentDealInfo; the value stays
     * null unless a DealInfoBean arrived in the arguments.
     */
    @get:JvmName("getArgumentDealInfo") @set:JvmName("setArgumentDealInfo")
    var dealInfo: DealInfoBean? = null
    /**
     * Disabled is exactly the negation of dealAllowed, which here equals isEnabled.
     */
    override val isDisabled: Boolean
        get() = !dealAllowed
    /**
     * 是否可编辑
     */
    var isEnabled: Boolean = true

    /**
     * 是否只读
     */
    var isReadOnly = false

    override fun initParams() {
        stockDealViewModel = ViewModelProvider(
                context as FragmentActivity).get(StockDealViewModel::class.java)
        val dealInfo = arguments?.getParcelable<DealInfoBean>(dealInfoKey)
        dealInfoBean = stockDealViewModel.dealInfo
        // With no arguments, or no enabled flag in them, this sets isEnabled to false and
        // overrides the true initializer.
        isEnabled = arguments != null && arguments!!.getBoolean(enabledKey)
        if (dealInfo != null) {
            // The passed bean is cloned twice, once for dealInfo and once for the working bean
            // stored in the view model.
            this.dealInfo = dealInfo.clone() as DealInfoBean
            dealInfoBean = dealInfo.clone() as DealInfoBean
            stockDealViewModel.dealInfo = dealInfoBean
            if (!StringUtils.isEmpty(dealInfo.counterId)) {
                dealInfoBean.counterId = dealInfo.counterId
            }
            if (!StringUtils.isEmpty(dealInfo.stockName)) {
                dealInfoBean.stockName = dealInfo.stockName
            }
            dealInfoBean.short_sell = dealInfo.short_sell
            stockDealViewModel.setOrderAction(dealInfo.orderAction)
            dealInfoBean.bid_sizes = dealInfo.bid_sizes
        } else {
            // Without a passed bean, the view model's existing bean is updated in place, and empty
            // strings leave its earlier counter and name untouched.
            val bCounterId = arguments?.getString(counterIdKey)
            if (!StringUtils.isEmpty(bCounterId)) {
                dealInfoBean.counterId = bCounterId
            }
            val bStockName = arguments?.getString(nameKey)
            if (!StringUtils.isEmpty(bStockName)) {
                dealInfoBean.stockName = bStockName
            }
            stockDealViewModel.setOrderAction(NumberUtils.parseInt(arguments?.getString(directionKey)))
        }
        // Read-only screens keep the incoming time_in_force; all others reset it to the counter's
        // default.
        isReadOnly = arguments != null && arguments!!.getBoolean(readOnlyKey)
        if (!isReadOnly) {
            dealInfoBean.time_in_force = DealUtils.getDefaultTimeInForce(dealInfoBean.counterId)
        }
        // This runs last, so it sees the final counterId.
        checkCounterSupported()
    }

    override fun getCurrentDealInfo(): DealInfoBean? {
        return dealInfo
    }

    override fun refreshData(forced: Boolean) {
        stockDealViewModel.setForceUpdate(forced)
        refreshStockInfo(forced)
        StockCostManager.refresh(dealInfoBean)
    }

    override val dealAllowed: Boolean
        get() = isEnabled

    /**
     * This needs all three conditions; for example, an enabled screen opened without a bean in its
     * arguments gives false.
     */
    override val isDealTypeAllowed: Boolean
        get() = dealAllowed && dealInfo != null && DealTypeUtils.isSupportedDealType(dealInfo!!.dealType)

    open fun refreshStockInfo(forced: Boolean) {
        // An empty counter skips the fetch, but the progress indicator is still dismissed and the
        // onEmptyCounter hook is called.
        if (TextUtils.isEmpty(dealInfoBean.counterId)) {
            dismissProgress()
            onEmptyCounter()
            return
        }
        // Stock info is pushed only when the callback reports a change and the refresh was forced.
        stockDealViewModel.avgCostCache(dealInfoBean.counterId) { isChanged, stockInfo, _ ->
            if (isChanged && forced) {
                StockInfoUtils.updateStockInfo(stockInfo)
            }
        }
    }

    open fun onEmptyCounter() {}

    override fun hasDealInfo(): Boolean {
        return dealInfo != null
    }

    fun createOrderLayout(): LinearLayout {
        // The order view and this fragment are linked both ways: the view gets this fragment as
        // its deal interface and watcher, and the view is added as this fragment's watcher.
        val dealPlaceOrderView = DealPlaceOrderView(activity, null)
        dealPlaceOrderView.setDealStockInterface(this)
        dealPlaceOrderView.setWatcher(this)
        addWatcher(dealPlaceOrderView)
        val cLayout = LayoutInflater.from(context).inflate(R.layout.cutstom_ll_container, null)
        val linearLayout = cLayout.findViewById<LinearLayout>(R.id.ll_container)
        linearLayout.addView(dealPlaceOrderView)
        // The size is set after addView because the container supplies the layout params.
        dealPlaceOrderView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        dealPlaceOrderView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The wrapping container becomes the keyboard view's content layout, while the inner
        // LinearLayout is returned.
        keyboardUtil.getKeyboardView().setContentLayout(cLayout)
        linearLayout.orientation = LinearLayout.VERTICAL
        return linearLayout
    }
}
