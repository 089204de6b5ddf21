/*
 * Hosts an option trading fragment in the activity's fragment container, keeping one fragment for
 * strategy legs and one for single counters and showing whichever the latest request needs. The
 * DetailDealBaseView callbacks for counter, leg and fill events go either to switchDealFragment,
 * which picks, adds or shows the fragment, or to handleFillData, which updates profit/loss, opens
 * the panel and passes fills to the current fragment. optionDealFragment is the shared state: the
 * forwarding methods read it, and only switchDealFragment assigns it. Drawer state changes are
 * posted to the view's queue rather than applied at once.
 */
package com.melritec.mdtrade.widget.normal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.melritec.android.libui.drawer.teriary.DrawerState
import com.melritec.android.mdtrade.export.entity.DealFillOriginData
import com.melritec.android.mdtrade.export.entity.OptionProfitLoss
import com.melritec.android.mdtrade.export.entity.OptionStrategyLeg
import com.melritec.android.mdtrade.export.manger.StockCostManager
import com.melritec.android.mdtrade.export.util.EventTracker
import com.melritec.android.mdtrade.export.util.FeeCalculator
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.kotlin.extends_.toOtcDirectionRequestType
import com.melritec.core.concurrent.AppExecutors
import com.melritec.core.uitls.LogUtils
import com.melritec.mdtrade.fragment.OptionDealFragment
import com.melritec.trade.R
import settings.DealSettings

class OptionDetailDealView(
    context: Context,
    attributeSet: AttributeSet?
) : DetailDealBaseView(context, attributeSet) {

    /**
     * Null until switchDealFragment first succeeds; isDealFragmentIdle treats null as idle, so
     * page enter and leave do nothing before then.
     */
    private var optionDealFragment: OptionDealFragment? = null
    /**
     * Called from the fragment's pane listener set in switchDealFragment, just before
     * refreshDealFragment runs.
     */
    private var paneCloseListener: (() -> Unit)? = null

    /**
     * Fragment manager tags; finding a fragment by tag lets a later switch reuse it instead of
     * creating a new one.
     */
    private val strategyLegDealTag = "deal_strategy_leg_deal"
    private val singleDealTag = "deal_single_deal"

    init {
        LayoutInflater.from(context).inflate(R.layout.view_option_detail_deal, this, true)
    }

    override fun onDealListRefresh() {
        refreshDealFragment()
    }

    override fun clearDealState() {
        // The view model is reset first; the fragment's order is reset only if the fragment is
        // currently added.
        stockDealViewModel.resetAll()
        getBaseDealStockFragment()?.let {
            if (it.isAdded) {
                it.orderReset()
            }
        }
    }

    override fun onLastDoneUpdated(lastDone: String?) {
        // A null last-done price is dropped.
        lastDone?.apply {
            updateLastDone(lastDone)
        }
    }

    fun updateLastDone(lastDone: String) {
        getBaseDealStockFragment()?.let {
            if (it.isAdded) {
                it.orderChanged(lastDone, true)
                return
            }
        }
    }

    override fun onEnterPage() {
        // Entering the page only hides the keyboard, and only while the pane is open.
        if (!isDealFragmentIdle()) {
            refreshBaseDealStock()
        }
    }

    override fun onLeavePage() {
        if (isDealFragmentIdle()) {
            return
        }
        // With the pane open, leaving hides the keyboard and closes the drawer; with it closed,
        // nothing happens.
        refreshBaseDealStock()
        postHoverState(DrawerState.CLOSE)
    }

    override fun onDealData(
        counterId: String?,
        direction: String?,
        optionStrategyLeg: OptionStrategyLeg?,
        dealFillOriginData: DealFillOriginData?,
    ) {
        super.onDealData(counterId, direction, optionStrategyLeg, dealFillOriginData)
        // In OPTION_LIST mode the request can change which fragment is shown, with the fill passed
        // along; in any other mode the fill goes to the fragment already shown.
        when (stockDealViewModel.dealMode) {
            StockDealViewModel.DealMode.OPTION_LIST -> {
                showDealFragment(counterId, optionStrategyLeg, direction, dealFillOriginData)
            }

            else -> {
                handleFillData(dealFillOriginData)
            }
        }
    }

    override fun isDealFragmentIdle(): Boolean {
        return optionDealFragment?.isPaneClosed() ?: true
    }

    override fun onStrategyLegSelected(optionStrategyLeg: OptionStrategyLeg?, direction: String?) {
        super.onStrategyLegSelected(optionStrategyLeg, direction)
        showDealFragment(null, optionStrategyLeg, direction, null)
    }

    override fun onFillReceived(direction: String?, price: String?) {
        super.onFillReceived(direction, price)
        // Wraps the bare direction and price so they take the same path as full fill data.
        val fillData = DealFillOriginData(direction).apply {
            this.price = price
        }
        handleFillData(fillData)
    }

    override fun onCounterSelected(counterId: String, direction: String?) {
        super.onCounterSelected(counterId, direction)
        showDealFragment(counterId, null, direction, null)
    }

    override fun onPriceRefresh() {
        // Nothing happens when the view model has no destination price; the update is forced and
        // not checked for empty.
        stockDealViewModel.getDesPrice()?.let { updateBaseDealPrice(it, true, false) }
    }

    override fun setupDeal(lifecycleOwner: LifecycleOwner?, counterId: String?, direction: String?) {
        super.setupDeal(lifecycleOwner, counterId, direction)
        // direction is parsed with toInt, so a non-numeric string throws. The Boolean result is
        // ignored, so no panel opens here, unlike showDealFragment.
        switchDealFragment(counterId, null, direction?.toInt(), null, CommonConst.PageSource.PAGE_STOCK_DETAIL)
    }

    private fun handleFillData(dealFillData: DealFillOriginData?) {
        // Order: profit/loss is computed, the panel is set to hover, then the fill reaches the
        // fragment.
        updateProfitLoss(dealFillData)
        showQuickTradePanel()
        applyFillDataToFragment(dealFillData)
    }

    private fun applyFillDataToFragment(dealFillData: DealFillOriginData?) {
        optionDealFragment?.let {
            if (it.isAdded) {
                // Does nothing if the fragment is not added yet.
                optionDealFragment?.applyFillData(dealFillData)
                optionDealFragment?.onFillDataApplied()
            }
        }
    }

    private fun getBaseDealStockFragment(): OptionDealFragment? {
        return optionDealFragment
    }

    private fun updateProfitLoss(dealFillData: DealFillOriginData?) {
        // Cost comes from the base class's currentCounterId, not from the fill; only the fill's
        // direction is used.
        val myCost = StockCostManager.getStockCost(currentCounterId)
        val requestType = dealFillData?.direction.toOtcDirectionRequestType()
        val isProfitable = FeeCalculator.isProfitable(requestType, myCost)
        // The profit/loss row is VISIBLE when profitable, otherwise GONE.
        stockDealViewModel.optionProfitLossLive.value =
            OptionProfitLoss(if (isProfitable) VISIBLE else GONE)
    }

    private fun refreshDealFragment() {
        if (stockDealViewModel.dealMode == StockDealViewModel.DealMode.OPTION_LIST) {
            // counterId is read before resetAll, so the value passed to the fragment is the one
            // from before the reset.
            val dealInfo = stockDealViewModel.dealInfo
            val counterId = dealInfo.counterId
            stockDealViewModel.resetAll()
            getBaseDealStockFragment()?.orderReset()
            getBaseDealStockFragment()?.onCounterIdChanged(counterId)
        } else {
            // Outside OPTION_LIST mode the fragment reloads its own deal instead of being reset.
            optionDealFragment?.reloadDeal()
        }
    }

    private fun updateBaseDealPrice(desPrice: String?, forceUpdate: Boolean?, checkEmpty: Boolean?) {
        getBaseDealStockFragment()?.let {
            if (it.isAdded) {
                it.onPriceChanged(desPrice, forceUpdate, checkEmpty)
            }
        }
    }

    private fun refreshBaseDealStock() {
        getBaseDealStockFragment()?.let {
            if (it.isAdded) {
                it.hideKeyboard()
            }
        }
    }

    private fun canShowHover(): Boolean {
        // False when there is no fragment or no drawer layout; all three drawer conditions must
        // then hold.
        val drawerLayout = optionDealFragment?.getDrawerLayout() ?: return false
        return drawerLayout.enableHover2 &&
            drawerLayout.topStateHover != drawerLayout.topStateHover2 &&
            drawerLayout.shouldShowHover()
    }

    private fun showDealFragment(
        counterId: String?,
        strategyLeg: OptionStrategyLeg?,
        direction: String?,
        dealFillData: DealFillOriginData?,
    ) {
        // A null result means nothing was shown, so nothing happens; true waits 48 ms before
        // opening the panel and hover animation; false opens them at once.
        switchDealFragment(
            counterId,
            strategyLeg,
            direction?.toInt(),
            dealFillData,
            CommonConst.PageSource.PAGE_OPTION_LIST
        )?.let {
            // A newly shown fragment gets a short delay before the panel opens
            if (it) {
                AppExecutors.mainThread.executeDelayed({
                    showQuickTradePanel()
                    startHoverAnimation()
                }, 48)
            } else {
                showQuickTradePanel()
                startHoverAnimation()
            }
        }
    }

    /**
     * Shows the strategy-leg or single deal fragment and hides the other one.
     * Returns whether the displayed fragment changed, or null if nothing was shown.
     */
    private fun switchDealFragment(
        counterId: String?,
        strategyLeg: OptionStrategyLeg?,
        direction: Int?,
        dealFillData: DealFillOriginData?,
        page: String,
    ): Boolean? {
        // An invalid activity or a context that is not a FragmentActivity returns null before the
        // leg is bound.
        if (!isValidActivity()) {
            return null
        }
        val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager ?: return null
        val transaction = fragmentManager.beginTransaction()
        // The leg, possibly null, is bound before the tag is chosen; a non-null leg selects the
        // strategy-leg tag.
        stockDealViewModel.bindOptionLeg(strategyLeg)
        val targetTag = if (strategyLeg != null) strategyLegDealTag else singleDealTag
        val otherTag = if (strategyLeg != null) singleDealTag else strategyLegDealTag
        val existingFragment = fragmentManager.findFragmentByTag(targetTag) as? OptionDealFragment
        val hasExistingFragment = existingFragment != null
        // A new fragment gets its data through the factory arguments; a reused one gets it through
        // setData below.
        val targetFragment = existingFragment ?: run {
            val createdFragment = if (targetTag == strategyLegDealTag) {
                OptionDealFragment.newStrategyLegInstance(strategyLeg, direction, dealFillData, page)
            } else {
                OptionDealFragment.newSingleInstance(counterId, direction, dealFillData, page)
            }
            LogUtils.log("OptionDetailDealView", "创建的新 Fragment $targetTag")
            createdFragment
        }
        // Compared before reassignment. On the first call optionDealFragment is null, so the
        // result is true; a repeat request of the same kind finds the same fragment and gives
        // false.
        val fragmentChanged = optionDealFragment != targetFragment
        // Only the other fragment is hidden, and only if it is added.
        fragmentManager.findFragmentByTag(otherTag)?.let {
            if (it.isAdded) {
                transaction.hide(it)
            }
        }
        optionDealFragment = targetFragment
        optionDealFragment?.let {
            if (!it.isAdded) {
                LogUtils.log("OptionDetailDealView", "add: 新创建的 Fragment $targetTag")
                transaction.add(R.id.fl_container_trade, it, targetTag)
            } else {
                LogUtils.log("OptionDetailDealView", "show: 显示已有 Fragment $targetTag")
                transaction.show(it)
            }
        }
        // commitAllowingStateLoss does not throw after state is saved, and the commit runs later,
        // so a newly added fragment may not report isAdded yet.
        transaction.commitAllowingStateLoss()
        // The listener is replaced on every switch; it calls the outer listener, then refreshes
        // the deal.
        optionDealFragment?.setShouldShowPaneListener {
            paneCloseListener?.invoke()
            refreshDealFragment()
        }
        optionDealFragment?.notifyTwoDirectionTradeNavInit()
        // Only a reused fragment gets data pushed here: counter from dealInfo, then setData, then
        // the fill.
        if (hasExistingFragment) {
            LogUtils.log("OptionDetailDealView", "setData: 切换 Fragment 需要刷新数据")
            optionDealFragment?.onCounterIdChanged(stockDealViewModel.dealInfo.counterId)
            optionDealFragment?.setData(strategyLeg, counterId, direction, dealFillData, page)
            applyFillDataToFragment(dealFillData)
        }
        return fragmentChanged
    }

    private fun showQuickTradePanel() {
        // Logged each time the panel is opened, including repeats.
        EventTracker.trackEvent(EventTracker.getPageName(), "点击打开快捷交易面板")
        postHoverState(DrawerState.HOVER)
    }

    // Plays the one-time hover guide animation: HOVER_2, back to HOVER, then ends the tab animation
    private fun startHoverAnimation() {
        // The flag is cleared immediately, so the guide plays at most once while the setting stays
        // false.
        if (!DealSettings.shouldShowHoverGuide()) {
            return
        }
        DealSettings.setShowHoverGuide(false)
        optionDealFragment?.changeStockTabAnim(true)
        // Timeline: tab animation on at 0 ms, HOVER_2 at 1000 ms, HOVER at 2000 ms, tab animation
        // off at 2200 ms. If canShowHover fails at either check, the animation is turned off and
        // the sequence stops.
        postDelayed({
            if (!canShowHover()) {
                optionDealFragment?.changeStockTabAnim(false)
                return@postDelayed
            }
            postHoverState(DrawerState.HOVER_2)
            postDelayed({
                if (!canShowHover()) {
                    optionDealFragment?.changeStockTabAnim(false)
                    return@postDelayed
                }
                postHoverState(DrawerState.HOVER)
                postDelayed({
                    optionDealFragment?.changeStockTabAnim(false)
                }, 200)
            }, 1000)
        }, 1000)
    }

    private fun postHoverState(state: DrawerState) {
        // The fragment is read when the posted action runs, not when it is posted, so a switch in
        // between changes its target.
        post { optionDealFragment?.changeTopState(state) }
    }

    override fun setOnPaneCloseListener(function: () -> Unit) {
        // Holds a single listener; a later call replaces the earlier one.
        paneCloseListener = function
    }
}
