/*
 * View model for changing an existing order: it answers StockDealViewModel's hooks from
 * orderCompose, which must be set first, and falls back to empty, zero or "1" defaults when it or
 * its fields are null. Stock info is loaded by the composed order's id. Quantity, direction,
 * account id and purchasing base are also read from it. Market-type orders that have not been
 * triggered get no order id and a purchasing base of zero. Purchase capacity is fetched on
 * Dispatchers.Default, and the result is passed to getPurchaseDeal on the main thread.
 */
package com.melritec.android.mdtrade.export.viewmodel

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.melritec.android.mdtrade.export.entity.OrderCompose
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.android.mdtrade.export.manger.StockCostManager
import com.melritec.android.mdtrade.export.respository.DealRepository
import com.melritec.android.mdtrade.export.service.OrderService
import com.melritec.android.mdtrade.export.util.DealAmountCalculator
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.kotlin.extends_.runOnMain
import com.melritec.common.kotlin.extends_.toDoubleOrDefault
import com.melritec.common.mvvm.DataResult
import com.melritec.common.router.LogManager
import dealtype.DealTypeChecker
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ModifyOrderViewModel : StockDealViewModel() {
    var orderCompose: OrderCompose? = null
    val orderService: OrderService by lazy { ARouter.getInstance().navigation(OrderService::class.java) }

    /**
     * Returns "1" when the deal type does not support the ratio, or when the loaded stock info has
     * no ratio or only an empty one.
     */
    override fun resolveMoRatio(dealType: String): String {
        if (!DealTypeChecker.supportsMoRatio(dealType)) {
            return "1"
        }
        val moAvailRatio = orderStockLive.value?.moAvailRatio ?: "1"
        if (TextUtils.isEmpty(moAvailRatio)) {
            return "1"
        }
        return moAvailRatio
    }

    /**
     * The market-type check reads the nested order's order_type here, while getPurchasingBase
     * reads orderCompose.order_type directly.
     */
    override fun getAccountId(): String {
        if (orderService.isMarketOrderType(orderCompose?.order?.order_type)) {
            if (orderCompose?.order?.isTriggered == true) {
                return orderCompose?.order?.id ?: ""
            }
            return ""

        }

        return orderCompose?.order?.id ?: ""
    }

    override fun getCardCounterId(): String {
        return orderCompose?.id ?: ""
    }

    override fun getQuantity(): Double {
        return orderCompose?.quantity?.toDoubleOrDefault() ?: 0.0
    }

    override suspend fun loadOrderInfo(): DataResult<OrderStockInfo?> {
        return createRepository().fetchOrderStockInfo(orderCompose?.id)
    }

    /**
     * Calling toString on a null value yields the text "null", so this never returns null;
     * getPurchasingBase compares the result with "CLOSE".
     */
    override fun resolveDirection(): String {
        return orderCompose?.operateDirection.toString()
    }

    override fun loadDealStockCapital(orderStockInfo: OrderStockInfo?) {
        orderCompose?.let { order ->
            LogManager.getInstance().debug("coroutine-default", "modifyOrderGetPurchase")
            viewModelScope.launch(Dispatchers.Default) {
                // Orders of this type only pass their id once they have been triggered
                val orderId = if (!(orderService.isMarketOrderType(order.order?.order_type) && (order.order?.isTriggered != true))) {
                    order.order?.id
                } else
                    null

                // The quantity is sent as text, so a null quantity is sent as "null".
                val result = createRepository().fetchPurchase(dealInfo.counterId, dealInfo.tradeCurrency, order.quantity.toString(), orderId, true)
                // A failed result is dropped, and getPurchaseDeal is not called for it.
                if (result is DataResult.Success) {
                    runOnMain {
                        // A missing purchase figure is passed on as 0.0.
                        this@ModifyOrderViewModel.getPurchaseDeal(result.data.result ?: 0.0, orderStockInfo?.balanceResult?.results)
                    }
                }
            }
        }
    }

    /**
     * Adds to or takes from the current holding the quantity this order already ties up, then
     * clamps the result at zero. For example, with a holding of 500 and a purchasing base of 200,
     * a BUY order gives 300 and any other action gives 700. With a holding of 100 and a base of
     * 200, a BUY order gives 0.
     */
    override fun getMaxSellQty(): BigDecimal {
        if (orderCompose == null) return BigDecimal.ZERO
        // Builds the BigDecimal from the string form so the result does not carry the double's
        // exact binary expansion.
        val buyPurchase = BigDecimal(StockCostManager.getHoldingQuantity(dealInfo.counterId).toString())
        val sellPurchase = BigDecimal(getPurchasingBase().toString())
        val result = if (orderCompose?.action == CommonConst.ORDER_ACTION.BUY) {
            buyPurchase.subtract(sellPurchase)
        } else {
            buyPurchase.add(sellPurchase)
        }
        if (result < BigDecimal.ZERO) return BigDecimal.ZERO
        return result
    }

    override fun getFinancingBase(): Double {
        return DealAmountCalculator.calculateFinancingBase(orderCompose)
    }

    /**
     * Only a CLOSE direction counts the order's quantity, so a quantity of 300 on a CLOSE order
     * gives 300.0, and every other direction gives 0.0.
     */
    override fun getPurchasingBase(): Double {
        if (orderCompose == null) return 0.0
        if (orderService.isMarketOrderType(orderCompose!!.order_type) && orderCompose?.isTriggered != true) return 0.0

        return if ("CLOSE" == resolveDirection()) {
            orderCompose?.quantity.toDoubleOrDefault()
        } else 0.0

    }

    override fun isSupportsDeduction(): Boolean = true

    /**
     * Input is restricted only for orders marked as attached.
     */
    override val isInputRestricted: Boolean
        get() = orderCompose?.isAttach == true


}
