/*
 * Shows the summary row below the trade form: the amount label, an estimated average cost and an
 * income/pay tag. Deal-info changes, stock switches, total-amount updates and deal updates each
 * call their super method and then scheduleRefresh. scheduleRefresh passes refreshAll to
 * postDebounced with one fixed tag and a 16 ms interval. The average cost also updates straight
 * from the view model's LiveData once onDealViewModelReady has run. Subclasses can swap the layout
 * through getResourcesLayout and override the three update methods. Each update method does
 * nothing while stockDealInterface is null.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.melritec.android.mdtrade.export.util.FeeCalculator
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.kotlin.extends_.idViewNotNull
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.trade.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.visibleOrGone

open class DealTotalAmountVIew(context: Context, attrs: AttributeSet?) : DealBaseTotalAmountView(context, attrs) {
    /**
     * Every scheduleRefresh call passes this interval and debounceTag to postDebounced, always
     * with the same tag value.
     */
    private val debounceIntervalMs = 16L
    private val debounceTag = 1001
    /**
     * Resolved by id from the inflated layout, so any layout returned by getResourcesLayout needs
     * these five ids.
     */
    val tvDiscardAmount by idViewNotNull<TextView>(R.id.tv_discard_amount)
    val tvAvgCost by idViewNotNull<TextView>(R.id.tv_avg_cost)
    val tvTotalPrice by idViewNotNull<TextView>(R.id.tv_total_price)
    val tvMarketAmount by idViewNotNull<TextView>(R.id.tv_market_amount)
    val tradeIvTagIncome by idViewNotNull<TextView>(R.id.trade_iv_tag_income)

    init {
        // getResourcesLayout is open and runs during construction. A subclass override therefore
        // runs before that subclass's own properties are initialized, so it should return a
        // constant.
        LayoutInflater.from(context).inflate(getResourcesLayout(), this, true)
    }

    override fun onDealInfoChanged(changeByOrderType: Boolean) {
        super.onDealInfoChanged(changeByOrderType)
        scheduleRefresh()
    }

    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) {
        super.onStockSwitched(counterId, stockName, direction)
        scheduleRefresh()
    }

    open fun getResourcesLayout(): Int {
        return R.layout.market_deal_total_amount
    }

    override fun updateTotalAmount() {
        super.updateTotalAmount()
        scheduleRefresh()
    }

    override fun onDealUpdated() {
        super.onDealUpdated()
        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        postDebounced(debounceTag, debounceIntervalMs) {
            refreshAll()
        }
    }

    @SensorsDataInstrumented
    private fun onDiscardAmountClick(v: View) {
        watcher?.showDiscardAmountDetail()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Runs the three updates in a fixed order. Each one reads the interface afresh, so the order
     * does not change the result.
     */
    private fun refreshAll() {
        updateMarketAmountLabel()
        updateAvgCost()
        updateIncomeTag()
    }

    override fun initViews() {
        refreshAll()
        // Registered on every initViews call; each call replaces the earlier listener, so clicks
        // are not handled twice.
        tvDiscardAmount.setOnClickListener(this::onDiscardAmountClick)
    }

    override fun getDiscardAmountTv(): TextView? {
        return tvDiscardAmount
    }

    override fun getTotalPriceTextView(): TextView? {
        return tvTotalPrice
    }

    override fun onDealViewModelReady(stockDealViewModel: StockDealViewModel?, owner: LifecycleOwner) {
        super.onDealViewModelReady(stockDealViewModel, owner)
        // Bound to the owner's lifecycle. Each emission calls updateAvgCost, which reads the
        // current value again instead of using the emitted one.
        stockDealViewModel?.avgCostLive?.observe(owner, Observer {
            updateAvgCost()
        })
    }

    open fun updateAvgCost() {
        stockDealInterface?.let { dealInterface ->
            val stockDealViewModel = dealInterface.getStockDealViewModel()
            val baseInfoBean = dealInterface.getDealInfoBean()
            // A strategy hides the cost and returns from updateAvgCost itself, because let is
            // inline.
            if (dealInterface.isOptionStrategy()) {
                tvAvgCost.visibleOrGone(false)
                return
            }
            tvAvgCost.visibleOrGone(RemoteConfigManager.getInstance().isSwitchOn("trade_estimate_cost"))
            val value = stockDealViewModel?.avgCostLive?.value
            // The text is written only when a value exists; with no value, the previous text
            // stays.
            if (value != null) {
                FeeCalculator.showAvgCost(
                    tvAvgCost, baseInfoBean.counterId, value,
                    baseInfoBean.tradeCurrency
                )
            }
        }
    }

    open fun updateIncomeTag() {
        stockDealInterface?.let { dealInterface ->
            val stockDealViewModel = dealInterface.getStockDealViewModel()
            val baseInfoBean = dealInterface.getDealInfoBean()
            // Strategies and plain options show the tag. A strategy takes its leg's incomeable
            // flag, with false when there is no leg, and an option uses whether the order is a
            // sell.
            if (dealInterface.isOptionStrategy() || QuoteUtils.isOption(dealInterface.getCounterId())) {
                tradeIvTagIncome.visibility = View.VISIBLE
                val isIncomeable = if (dealInterface.isOptionStrategy()) {
                    stockDealViewModel?.optionStrategyLeg?.incomeable ?: false
                } else {
                    // order action 2 is the income side
                    baseInfoBean.orderAction == CommonConst.ORDER_ACTION.SELL
                }
                FeeCalculator.showIncomeTag(tradeIvTagIncome, isIncomeable, baseInfoBean.orderAction)
            } else {
                tradeIvTagIncome.visibility = View.GONE
            }
        }
    }

    open fun updateMarketAmountLabel() {
        stockDealInterface?.let { dealInterface ->
            tvMarketAmount.visibility = View.VISIBLE
            val stockDealViewModel = dealInterface.getStockDealViewModel()
            val baseInfoBean = dealInterface.getDealInfoBean()
            // Options use the same income/pay rule as updateIncomeTag. Other counters pick their
            // label from isInputAmount.
            if (dealInterface.isOptionStrategy() || QuoteUtils.isOption(dealInterface.getCounterId())) {
                if (dealInterface.isOptionStrategy()) {
                    tvMarketAmount.setText(
                        if (stockDealViewModel?.optionStrategyLeg?.incomeable == true) {
                            R.string.estimate_option_total_amount_income
                        } else {
                            R.string.estimate_option_total_amount_pay
                        }
                    )
                } else {
                    tvMarketAmount.setText(
                        (
                            if (baseInfoBean.orderAction == CommonConst.ORDER_ACTION.SELL) {
                                R.string.estimate_option_total_amount_income
                            } else {
                                R.string.estimate_option_total_amount_pay
                            }
                            )
                    )
                }
            } else {
                if (baseInfoBean.isInputAmount) {
                    tvMarketAmount.setText(R.string.trade_try_num)
                } else {
                    tvMarketAmount.setText(R.string.trade_try_amount)
                }
            }
        }
    }
}
