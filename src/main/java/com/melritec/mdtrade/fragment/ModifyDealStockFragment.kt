/*
 * Opens the trade form to modify an existing order, built from either an OrderCompose or a
 * GridOrder passed in the fragment arguments. initParams runs first: it takes the activity-scoped
 * ModifyOrderViewModel, whose dealInfoBean is shared with other fragments of the same activity. If
 * a compose is present, it copies that order's fields into the bean and stops. Otherwise it reads
 * a grid order and sets only the counter and deal type. fillDealData then pre-fills price and
 * quantity from whichever source was loaded, and refreshTriggerViews pushes the compose order's
 * trigger prices back into the views when the fragment is shown or a refresh doesn't report true.
 */
package com.melritec.mdtrade.fragment

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.melritec.android.mdtrade.export.entity.DealFillOriginData
import com.melritec.android.mdtrade.export.entity.GridOrder
import com.melritec.android.mdtrade.export.entity.OrderCompose
import com.melritec.android.mdtrade.export.viewmodel.ModifyOrderViewModel

import android.os.Bundle

class ModifyDealStockFragment : DealStockFragment() {
    /**
     * Set in initParams; null for grid-order fragments. When it is null, refreshTriggerViews and
     * isAttached fall back to doing nothing and returning false.
     */
    private var orderCompose: OrderCompose? = null
    /**
     * Read only when no compose was passed, so at most one of orderCompose and gridOrder is
     * non-null.
     */
    private var gridOrder: GridOrder? = null

    /**
     * 更新触发价格相关视图
     */
    private fun refreshTriggerViews() {
        // Fragments built for grid orders, or a compose without an order, return here and leave
        // the trigger views as they are.
        val order = orderCompose?.order ?: return
        triggerPrice?.setValue(order.trigger_price)
        condition?.updatePrices(order.trigger_price, order.monitor_price)
        additional?.refreshView()
    }

    /**
     * Always true, so the base class keeps refreshing this form.
     */
    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun fillDealData(data: DealFillOriginData?) {
        // The grid base price takes priority over the compose order price. The quantity comes only
        // from a compose order, unless one was typed (the form fills again each time it is shown).
        // With a null data, every assignment here is skipped.
        if (gridOrder != null) {
            data?.price = gridOrder?.current_base_price
        } else {
            data?.price = orderCompose?.order?.price
        }
        data?.dealType = dealInfoBean.dealType
        orderCompose?.order?.let {
            if (data?.qty.isNullOrEmpty()) data?.qty = it.quantity
        }
        super.fillDealData(data)
    }

    override fun isAttached(): Boolean {
        // False when no compose was loaded, as for every grid-order fragment.
        return orderCompose?.isAttach ?: false
    }

    override fun initParams() {
        // The base setup must run before the view model and dealInfoBean are replaced below.
        super.initParams()
        orderCompose = arguments?.getParcelable(BaseDealStockFragment.BundleKeys.orderComposeKey())
        // Scoped to the hosting activity, so every fragment in that activity gets the same
        // ModifyOrderViewModel and dealInfo.
        stockDealViewModel = ViewModelProvider(context as FragmentActivity).get(ModifyOrderViewModel::class.java)
        dealInfoBean = stockDealViewModel.dealInfo
        if (orderCompose != null) {
            (stockDealViewModel as ModifyOrderViewModel).orderCompose = orderCompose
            val order = orderCompose!!.order!!
            dealInfoBean.counterId = order.counter_id
            dealInfoBean.orderAction = order.action
            dealInfoBean.stockName = order.name
            dealInfoBean.dealType = order.order_type
            dealInfoBean.time_in_force = order.time_in_force
            dealInfoBean.expire_time = order.gtd
            dealInfoBean.force_only_rth = order.force_only_rth.toString()
            dealInfoBean.tailingPercent = order.tailing_percent
            dealInfoBean.tailingAmount = order.tailing_amount
            dealInfoBean.limitOffset = order.limit_offset
            dealInfoBean.isTriggered = order.isTriggered
            // Relies on orderCompose having been assigned above, since isAttached reads it.
            dealInfoBean.isModifyAddition = isAttached()
            dealInfoBean.tradeCurrency = order.trade_currency
            dealInfoBean.trigger_count = order.trigger_count
            dealInfoBean.additionType = orderCompose!!.modifyAdditionType
            dealInfoBean.profit_trigger_price = orderCompose!!.additionProfitTriggerPrice
            dealInfoBean.loss_trigger_price = orderCompose!!.additionLossTriggerPrice
            dealInfoBean.profit_taker_submit_price = orderCompose!!.attachedProfitTakerSubmitPrice
            dealInfoBean.stop_loss_submit_price = orderCompose!!.attachedStopLossSubmitPrice
            dealInfoBean.activate_order_type = orderCompose!!.activateOrderType
            dealInfoBean.activate_rth = orderCompose!!.activateRth
            dealInfoBean.addition_expire_time = orderCompose!!.attachExpireTime
            dealInfoBean.addition_time_in_force = orderCompose!!.timeInForce
            // A missing depth level is stored as 0.
            dealInfoBean.limit_depth_level = orderCompose!!.limitDepthLevel ?: 0
            // Returning here means a compose takes precedence and the grid-order key is never
            // read.
            return
        }
        gridOrder = arguments?.getParcelable(BaseDealStockFragment.BundleKeys.gridOrderKey())
        if (gridOrder != null) {
            dealInfoBean.counterId = gridOrder!!.counter_id
            // Grid orders get this fixed deal type regardless of their own fields.
            dealInfoBean.dealType = "GT"
        }
    }

    override fun onRefreshResult(isRefresh: Boolean?) {
        super.onRefreshResult(isRefresh)
        // Only an explicit true skips the trigger refresh; both null and false redo it.
        if (isRefresh == null || isRefresh == false) {
            refreshTriggerViews()
        }
    }

    override fun onFragmentVisible() {
        // Runs before the base visibility handling, so the trigger views already hold the order's
        // prices when it proceeds.
        refreshTriggerViews()
        super.onFragmentVisible()
    }

    override fun isDealAllowed(): Boolean {
        return true
    }

    override fun getGridOrderInfo(): GridOrder? {
        return gridOrder
    }

    companion object {
        /**
         * A null gridOrder yields a fragment where both sources stay null after initParams.
         */
        fun createGridFragment(gridOrder: GridOrder?): ModifyDealStockFragment {
            val bundle = Bundle()
            bundle.putParcelable(BaseDealStockFragment.BundleKeys.gridOrderKey(), gridOrder)
            val dealStockFragment = ModifyDealStockFragment()
            dealStockFragment.arguments = bundle
            return dealStockFragment
        }

        @JvmStatic
        fun newInstanceForCompose(order: OrderCompose?): ModifyDealStockFragment {
            val bundle = Bundle()
            bundle.putParcelable(BaseDealStockFragment.BundleKeys.orderComposeKey(), order)
            val dealStockFragment = ModifyDealStockFragment()
            dealStockFragment.arguments = bundle
            return dealStockFragment
        }
    }
}
