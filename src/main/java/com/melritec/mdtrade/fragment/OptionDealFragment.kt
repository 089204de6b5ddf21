package com.melritec.mdtrade.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melritec.android.libui.drawer.teriary.DrawerState
import com.melritec.android.libui.drawer.teriary.HoverDrawerLayout
import com.melritec.android.mdtrade.export.entity.DealFillOriginData
import com.melritec.android.mdtrade.export.entity.OptionStrategyLeg
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.global.constant.CommonConst

/**
 * The deal form of an option (or of an option strategy's legs) in a pane that slides up over the
 * option chain or the stock detail: the stock deal form in a HoverDrawerLayout. The page moves the
 * pane (changeTopState) and fills the form (setData, applyFillData, onPriceChanged); when the member
 * closes the pane the page is told (setShouldShowPaneListener).
 */
class OptionDealFragment : DealStockFragment() {

    private var drawerLayout: HoverDrawerLayout? = null
    private var shouldShowPaneListener: (() -> Unit)? = null
    private var strategyLeg: OptionStrategyLeg? = null
    private var pendingFill: DealFillOriginData? = null
    private var pageSource: String? = null

    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val form = super.initContentView(inflater, container)
        val drawer = HoverDrawerLayout(inflater.context)
        drawer.addView(form, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        drawer.addStateChangeListener { state, byUser ->
            if (state == DrawerState.CLOSE && byUser) {
                hideKeyboard()
                shouldShowPaneListener?.invoke()
            }
        }
        drawerLayout = drawer
        return drawer
    }

    override fun initParams() {
        super.initParams()
        pageSource = arguments?.getString(KEY_PAGE)
        stockDealViewModel.bindOptionLeg(strategyLeg)
        // A pane opened from the option list deals in that list's mode (the list picks its counters).
        if (pageSource == CommonConst.PageSource.PAGE_OPTION_LIST) {
            stockDealViewModel.setMode(StockDealViewModel.DealMode.OPTION_LIST)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingFill?.let {
            pendingFill = null
            applyFillData(it)
        }
    }

    /** The page the pane was opened from (CommonConst.PageSource). */
    fun getPageSource(): String? = pageSource

    fun getDrawerLayout(): HoverDrawerLayout? = drawerLayout

    /** The pane is out of sight (or not made yet). */
    fun isPaneClosed(): Boolean = drawerLayout?.state?.let { it == DrawerState.CLOSE } ?: true

    fun changeTopState(state: DrawerState) {
        drawerLayout?.changeTopState(state)
    }

    /** The pane's handle pulses while the guide shows that it can be moved. */
    fun changeStockTabAnim(animating: Boolean) {
        drawerLayout?.setHandleAnimating(animating)
    }

    fun setShouldShowPaneListener(listener: () -> Unit) {
        shouldShowPaneListener = listener
    }

    /** The form starts over: nothing typed. */
    fun orderReset() {
        clearInput()
        onReset()
    }

    /**
     * The option's last price moved: an empty price takes it ([onlyIfEmpty]), or the price always
     * follows it.
     */
    fun orderChanged(lastDone: String?, onlyIfEmpty: Boolean) {
        if (lastDone.isNullOrEmpty() || !isViewModelReady()) return
        if (onlyIfEmpty && !stockDealViewModel.inputPriceLive.value.isNullOrEmpty()) return
        stockDealViewModel.setInputPrice(lastDone)
        onPriceChanged(lastDone, false)
    }

    /**
     * A price picked on the page: the form's price takes it when forced, or when [checkEmpty] and
     * no price is typed yet.
     */
    fun onPriceChanged(desPrice: String?, forceUpdate: Boolean?, checkEmpty: Boolean?) {
        if (desPrice.isNullOrEmpty() || !isViewModelReady()) return
        val typed = !stockDealViewModel.inputPriceLive.value.isNullOrEmpty()
        if (forceUpdate == true || (checkEmpty == true && !typed)) {
            stockDealViewModel.setInputPrice(desPrice)
            onPriceChanged(desPrice, true)
        }
    }

    /** Fills the form from the page's order data (side, price, quantity); kept until the view exists. */
    fun applyFillData(data: DealFillOriginData?) {
        data ?: return
        if (view == null) {
            pendingFill = data
            return
        }
        data.direction?.toIntOrNull()?.let { stockDealViewModel.dealInfo.orderAction = it }
        if (!data.price.isNullOrEmpty()) stockDealViewModel.setInputPrice(data.price)
        if (!data.qty.isNullOrEmpty()) stockDealViewModel.setInputQuantity(data.qty, true)
        fillDealData(data)
    }

    /** The fill is in: the views show the deal again. */
    fun onFillDataApplied() {
        onDealInfoChanged(false)
        onDataChanged()
    }

    /** Loads the counter's facts and quote again. */
    fun reloadDeal() {
        if (isAlive()) refreshData(true)
    }

    fun hideKeyboard() {
        if (hasKeyboard() && isAdded) keyboardUtil.hide("")
    }

    /** The buy/sell switch takes the side the pane was opened with. */
    fun notifyTwoDirectionTradeNavInit() {
        if (isViewModelReady()) onDealInfoChanged(false)
    }

    /** A reused pane takes another counter or strategy, side and fill. */
    fun setData(leg: OptionStrategyLeg?, counterId: String?, direction: Int?, fill: DealFillOriginData?, page: String) {
        pageSource = page
        strategyLeg = leg
        if (!isViewModelReady()) return
        stockDealViewModel.bindOptionLeg(leg)
        if (leg == null && !counterId.isNullOrEmpty() && !counterId.equals(stockDealViewModel.dealInfo.counterId, true)) {
            stockDealViewModel.dealInfo.switchCounterId(counterId, null, direction?.toString())
            onStockSwitched(counterId, null, direction?.toString())
        } else if (direction != null) {
            stockDealViewModel.dealInfo.orderAction = direction
        }
        fill?.let { applyFillData(it) }
    }

    companion object {
        private const val KEY_PAGE = "page_source"

        /** A pane dealing one option. */
        @JvmStatic
        fun newSingleInstance(counterId: String?, direction: Int?, fill: DealFillOriginData?, page: String): OptionDealFragment {
            val fragment = OptionDealFragment()
            val arguments = Bundle()
            arguments.putString(BaseDealStockFragment.counterIdKey(), counterId)
            arguments.putString(BaseDealStockFragment.directionKey(), direction?.toString())
            arguments.putBoolean(BaseDealStockFragment.showTitleKey(), false)
            arguments.putBoolean(BaseDealStockFragment.enabledKey(), true)
            arguments.putString(KEY_PAGE, page)
            fragment.arguments = arguments
            fragment.pendingFill = fill
            return fragment
        }

        /** A pane dealing an option strategy's legs as one order. */
        @JvmStatic
        fun newStrategyLegInstance(leg: OptionStrategyLeg?, direction: Int?, fill: DealFillOriginData?, page: String): OptionDealFragment {
            val fragment = newSingleInstance(leg?.legs?.firstOrNull()?.counter_id, direction, fill, page)
            fragment.strategyLeg = leg
            return fragment
        }
    }
}
