/*
 * Runs the stock order-entry screen. It reads its many child views from the inflated root,
 * registers itself on each of them, and exposes their current values through the properties it
 * overrides from the base class. Control follows the lifecycle in this order: initContentView
 * supplies the layout, initViews and initListeners configure the inputs and bind the keyboard, and
 * onFragmentVisible refreshes data, restores arguments and defers the scroll and drawer setup
 * until the main thread is idle. Strategy deal types swap the normal layout for a child grid
 * fragment. LiveData streams from the shared StockDealViewModel end the refresh spinner and the
 * progress indicator.
 */
package com.melritec.mdtrade.fragment

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.melritec.android.libui.drawer.VerticalDrawerLayout
import com.melritec.android.libui.guideview.GuideItem
import com.melritec.android.libui.notice.NoticeFrameView
import com.melritec.android.libui.notice.QuoteNotifyView
import com.melritec.android.mdtrade.export.entity.BaseQuoteDetail
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.entity.GridOrder
import com.melritec.android.mdtrade.export.entity.OrderStockInfo
import com.melritec.android.mdtrade.export.util.DealGuideHelper
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.android.mdtrade.export.view.DealFloatHolder
import com.melritec.android.mdtrade.export.viewmodel.StockDealViewModel
import com.melritec.common.kotlin.extends_.setLiveValue
import com.melritec.common.kotlin.extends_.toSafeDouble
import com.melritec.common.manager.LayoutCacheManager
import com.melritec.common.quoteCenter.counterMarketName
import com.melritec.common.quoteCenter.isUsCounter
import com.melritec.common.quoteCenter.marketOfCounter
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.common.uiLib.keyboard.KeyboardListener
import com.melritec.common.utils.AppConfig2
import com.melritec.common.utils.Analytics
import com.melritec.core.uitls.ScreenUtils
import com.melritec.mdtrade.widget.deal.DealWareHouseView
import com.melritec.mdtrade.widget.normal.DealAdditionalView
import com.melritec.mdtrade.widget.normal.DealBaseInputView
import com.melritec.mdtrade.widget.normal.DealBeforeAfterView
import com.melritec.mdtrade.widget.normal.DealBindingHelper
import com.melritec.mdtrade.widget.normal.DealCapitalAccountView
import com.melritec.mdtrade.widget.normal.DealConditionView
import com.melritec.mdtrade.widget.normal.DealDirectionNewSwitchView
import com.melritec.mdtrade.widget.normal.DealDrawerView
import com.melritec.mdtrade.widget.normal.DealLongTermView
import com.melritec.mdtrade.widget.normal.DealOptionInfoView
import com.melritec.mdtrade.widget.normal.DealOptionProfitLossView
import com.melritec.mdtrade.widget.normal.DealOrderBookWrapView
import com.melritec.mdtrade.widget.normal.DealPlaceOrderView
import com.melritec.mdtrade.widget.normal.DealPriceInputView2
import com.melritec.mdtrade.widget.normal.DealQuantityAmountInputView
import com.melritec.mdtrade.widget.normal.DealQuantityEnableView
import com.melritec.mdtrade.widget.normal.DealQuantityInputView2
import com.melritec.mdtrade.widget.normal.DealQuotationView
import com.melritec.mdtrade.widget.normal.DealQuoteFloatView
import com.melritec.mdtrade.widget.normal.DealStopLossPriceInputView2
import com.melritec.mdtrade.widget.normal.DealTopTitleView
import com.melritec.mdtrade.widget.normal.DealTotalAmountVIew
import com.melritec.mdtrade.widget.normal.DealTypeSwitchView
import com.melritec.mdtrade.widget.normal.GuideHelper
import com.melritec.mdtrade.widget.normal.TradeOptionProfitLostLineView
import com.melritec.common.uiLib.moduleview.ModuleViewFactory
import com.melritec.trade.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.math.BigDecimal
import java.math.RoundingMode

import settings.DealSettingsProvider
import unnamed.hide

open class DealStockFragment : BaseDealFragment<ViewDataBinding>() {
    /**
     * Each view reference is looked up once, on first access, from rootView. If rootView is still
     * null at that moment, the lazy delegate caches null for good, so these should be read only
     * after the content view exists.
     */
    val noticeFrame: NoticeFrameView? by lazy { rootView?.findViewById(R.id.notice_frame_view) }
    val titleView: DealTopTitleView? by lazy { rootView?.findViewById(R.id.deal_title_view) }
    val refreshLayout: SmartRefreshLayout? by lazy { rootView?.findViewById(R.id.smart_refresh_layout) }
    val drawerScroll: NestedScrollView? by lazy { rootView?.findViewById(R.id.drawer_scroll) }
    val capitalAccount: DealCapitalAccountView? by lazy { rootView?.findViewById(R.id.deal_capital_account_view) }
    val anchorView: View? by lazy { rootView?.findViewById(R.id.view_anchor) }
    val quotation: DealQuotationView? by lazy { rootView?.findViewById(R.id.deal_quotation) }
    val optionInfo: DealOptionInfoView? by lazy { rootView?.findViewById(R.id.deal_option_info) }
    val orderBook: DealOrderBookWrapView? by lazy { rootView?.findViewById(R.id.deal_order_view) }
    val typeSwitch: DealTypeSwitchView? by lazy { rootView?.findViewById(R.id.deal_switch_type) }
    val directionSwitch: DealDirectionNewSwitchView? by lazy { rootView?.findViewById(R.id.deal_switch_direction) }
    val triggerPrice: DealStopLossPriceInputView2? by lazy { rootView?.findViewById(R.id.div_trigger_price) }
    val condition: DealConditionView? by lazy { rootView?.findViewById(R.id.condition_view) }
    val price: DealPriceInputView2? by lazy { rootView?.findViewById(R.id.div_price) }
    val quantity: DealQuantityInputView2? by lazy { rootView?.findViewById(R.id.div_quantity) }
    val quantityAmount: DealQuantityAmountInputView? by lazy { rootView?.findViewById(R.id.div_quantity_amount) }
    val quantityEnable: DealQuantityEnableView? by lazy { rootView?.findViewById(R.id.deal_quantity_enable) }
    val totalAmount: DealTotalAmountVIew? by lazy { rootView?.findViewById(R.id.deal_total_amount) }
    val longTerm: DealLongTermView? by lazy { rootView?.findViewById(R.id.deal_long_term) }
    val beforeAfter: DealBeforeAfterView? by lazy { rootView?.findViewById(R.id.deal_before_after) }
    val additional: DealAdditionalView? by lazy { rootView?.findViewById(R.id.deal_additional_view) }
    val placeOrder: DealPlaceOrderView? by lazy { rootView?.findViewById(R.id.deal_place_order) }
    val optionProfitLoss: DealOptionProfitLossView? by lazy { rootView?.findViewById(R.id.view_option_profit_loss) }
    val optionChart: TradeOptionProfitLostLineView? by lazy { rootView?.findViewById(R.id.view_option_chart_view) }
    /**
     * This stub is inflated on demand by the scroll listener in setupListeners, the first time
     * anchorView scrolls fully out of sight.
     */
    val quoteFloatStub: ViewStub? by lazy { rootView?.findViewById(R.id.view_stub_quote_float_view) }
    val normalLayout: LinearLayout? by lazy { rootView?.findViewById(R.id.ll_normal) }
    /**
     * Shown only for strategy deal types, where it hosts DealStrategyGirdStockFragment while
     * normalLayout and orderBookLayout are hidden; see updateGridContainer.
     */
    val girdContainer: FrameLayout? by lazy { rootView?.findViewById(R.id.fr_gird_deal_container) }
    val orderBookLayout: RelativeLayout? by lazy { rootView?.findViewById(R.id.rl_deal_order_book) }
    /**
     * Created in initViews around quoteFloatStub. Its floatView stays null until the stub is
     * inflated.
     */
    var quoteFloatHolder: DealFloatHolder? = null
    /**
     * Assigned by setupDrawer and cleared in onDestroyView. setupDrawer returns early while this
     * is non-null, so clearing it lets a recreated view inflate a fresh drawer.
     */
    var verticalDrawer: VerticalDrawerLayout? = null
    /**
     * When true, observeViewModel registers only the base class observers and skips the three
     * quote and order observers.
     */
    var skipLazyLoad = false
    /**
     * Holds the counter for which the deal guide was last shown. It starts as an empty string, and
     * the fillOriginLive observer shows the guide again only for a different counter.
     */
    var lastCounterId: String? = ""

    /**
     * The additional-order values are read live from the additional view, and each comes back as
     * null while that view is absent.
     */
    override val additionalLoss: String?
        get() = additional?.additionalLoss
    override val additionalProfit: String?
        get() = additional?.additionalProfit
    /**
     * A missing view reports false, so an absent additional section never counts as an empty edit.
     */
    override val isAdditionalEditEmpty: Boolean
        get() = additional?.editEmpty ?: false
    override val activateOrderType: String?
        get() = additional?.activateOrderType
    override val activateRth: String?
        get() = additional?.activateRth
    override val forceOnlyRth: String?
        get() = beforeAfter?.forceOnlyRth
    override val profitTakerSubmitPrice: String?
        get() = additional?.profitTakerSubmitPrice
    override val sensorPageName: String
        get() = "lb_trade_order_home"
    override val stopLossSubmitPrice: String?
        get() = additional?.stopLossSubmitPrice
    override val tailingAmount: String?
        get() = condition?.tailingAmount
    override val tailingPercent: String?
        get() = condition?.tailingPercent
    override val isConditionEditEmpty: Boolean
        get() = condition?.editEmpty ?: false
    /**
     * Reported only while the additional view is visible. A hidden or missing view yields 0
     * whatever dealInfoBean holds.
     */
    override val additionType: Int
        get() = if (additional?.visibility == View.VISIBLE) dealInfoBean.additionType else 0
    override val limitOffset: String?
        get() = condition?.limitOffset
    override val isDealLocked: Boolean
        get() = isReadOnly

    /**
     * After the base switch, this refreshes the quote notice for the new counter. It shows
     * progress unless the screen is disabled and reloads only when counterId is non-null. The
     * progress is dismissed by the observers in observeViewModel.
     */
    override fun onStockSwitched(counterId: String?, stockName: String?, direction: String?) {
        super.onStockSwitched(counterId, stockName, direction)
        updateQuoteNotice()
        if (!isDisabled()) {
            showProgress()
        }
        if (counterId != null) {
            refreshData(false)
        }
    }

    /**
     * A cached view from LayoutCacheManager is returned as is. On a miss, the layout is queued for
     * preloading and inflated through a cloned inflater, because factory2 can be set only once per
     * LayoutInflater, and the clone keeps ModuleViewFactory off the shared context inflater.
     */
    override fun initContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val layoutId = R.layout.market_fragment_deal_stock
        val cachedView = context?.let { LayoutCacheManager.getCachedView(layoutId, it) }
        if (cachedView != null) {
            return cachedView
        }
        LayoutCacheManager.preloadLayout(layoutId)
        val inflaterPre = LayoutInflater.from(context)
                .cloneInContext(context)
        inflaterPre.factory2 = ModuleViewFactory()
        return inflaterPre.inflate(layoutId, container, false)
    }

    /**
     * Switches the view model to DEAL mode after the base has parsed its parameters, except when
     * the screen is disabled.
     */
    override fun initParams() {
        super.initParams()
        if (!isDisabled()) {
            stockDealViewModel.setMode(StockDealViewModel.DealMode.DEAL)
        }
    }

    /**
     * The cut flag is read from the arguments and defaults to true. createForCounter stores it,
     * while create never does, so fragments built by create always get true. The same value goes
     * to both quantity inputs so they agree.
     */
    override fun initViews() {
        quoteFloatHolder = DealFloatHolder(quoteFloatStub)
        quantity?.setSupportFractionalShares(true)
        val outSupportCut = arguments?.getBoolean(BaseDealStockFragment.outSupportKey(), true) ?: true
        quantity?.outSupportQtyAmountCut = outSupportCut
        quantityAmount?.outSupportQtyAmountCut = outSupportCut
        capitalAccount?.setTag(R.id.id_trade_account_change, "deal_stock")
        // The title gets status-bar padding only when dealing is allowed. super.initViews runs
        // after all these settings are in place.
        if (isDealAllowed()) {
            titleView?.applyStatusBarPadding()
        }
        super.initViews()
    }

    /**
     * Releases the notice frame and the global DealBindingHelper state that initListeners bound,
     * after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        noticeFrame?.release()
        DealBindingHelper.release()
        LbTrackerManager.trackEvent("70000")
    }

    /**
     * Cancels a pending title refresh and any lifecycle callback registered by refreshRunnable, so
     * neither fires against a destroyed view. Exceptions here are ignored.
     */
    override fun onDestroyView() {
        try {
            titleView?.removeCallbacks(refreshRunnable)
            fragmentManager?.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        } catch (e: Exception) {
        }
        // Clearing the drawer lets setupDrawer inflate it again for the next view.
        verticalDrawer = null
        super.onDestroyView()
    }

    /**
     * Re-checks grid versus normal layout and drops fractional quantities when the deal type
     * changes visibility-dependent state.
     */
    override fun onVisibilityChanged(isChangeByManual: Boolean) {
        super.onVisibilityChanged(isChangeByManual)
        updateGridContainer()
        normalizeQuantityInput()
    }

    override fun onFragmentVisible() {
        updateQuoteNotice()
        // setupListeners waits until the main message queue is idle, and returning false removes
        // the handler after a single run. Each visible event queues another run, but setupDrawer's
        // null check keeps the drawer from being inflated twice.
        Handler(Looper.getMainLooper()).looper.queue.addIdleHandler {
            setupListeners()
            false
        }
        if (!isDisabled()) {
            refreshData(false)
        }
        updateGridContainer()
        // Arguments are applied in a later main-thread message, after this method and
        // already-queued work have finished.
        if (hasDealInfo()) {
            rootView?.post {
                loadArguments()
            }
        }
        // With no counter chosen yet, the stock selector opens after 200 ms through
        // refreshRunnable.
        if (!isDisabled() && TextUtils.isEmpty(dealInfoBean.counterId)) {
            titleView?.postDelayed(refreshRunnable, 200)
        }
        // The quantity-enable row is hidden whenever its config flag is off.
        if (!AppConfig2.ConfigFlags.isQuantityEnabled()) {
            quantityEnable?.visibility = View.GONE
        }
        scheduleBeforeAfterHint()
    }

    override fun initListeners() {
        // Nothing is bound when there is no keyboard. The root is bound to the keyboard only in
        // the disabled state.
        if (!hasKeyboard()) return
        if (isDisabled()) {
            keyboardUtil?.bindRoot(rootView)
        }
        val llTopContainer = createOrderLayout()
        rootView?.isFocusable = true
        rootView?.isFocusableInTouchMode = false
        // The additional view inflates its inputs lazily, and looking them up before that would
        // return nulls. So binding happens now if the content already exists, or else from the
        // inflation callback.
        val bindAdditionalInputs: () -> Unit = {
            val profitTrigger = additional?.findViewById<DealBaseInputView>(R.id.div_profit_trigger_price)
            val loseTrigger = additional?.findViewById<DealBaseInputView>(R.id.div_loss_trigger_price)
            val profitQty = additional?.additionDealTypeSelect?.findViewById<DealBaseInputView>(R.id.div_profit_entrust_price)
            val loseQty = additional?.additionDealTypeSelect?.findViewById<DealBaseInputView>(R.id.div_loss_entrust_price)
            DealBindingHelper.bind(this@DealStockFragment, keyboardUtil, llTopContainer, stockDealViewModel, qtyPriceListener, profitTrigger, loseTrigger, profitQty, loseQty)
        }
        // The input views are bound once their layouts have been inflated
        if (additional?.isContentInflated == true) {
            bindAdditionalInputs()
        } else {
            additional?.setOnContentInflatedCallback(object : DealAdditionalView.OnContentInflatedCallback {
                override fun onContentInflated() {
                    bindAdditionalInputs()
                }
            })
        }
        // The condition view's inputs follow the same rule as the additional inputs: they are
        // bound immediately if inflated, otherwise once their content appears.
        val bindConditionInputs: () -> Unit = {
            val tsl = condition?.findViewById<DealBaseInputView>(R.id.div_tsl)
            val priceDiff = condition?.findViewById<DealBaseInputView>(R.id.div_price_diff)
            val conditionTrigger = condition?.findViewById<DealBaseInputView>(R.id.div_condition_trigger_price)
            val conditionMonitor = condition?.findViewById<DealBaseInputView>(R.id.div_condition_monitor_price)
            DealBindingHelper.bind(this@DealStockFragment, keyboardUtil, llTopContainer, stockDealViewModel, qtyPriceListener, tsl, priceDiff, conditionTrigger, conditionMonitor)
        }
        if (condition?.viewInflated == true) {
            bindConditionInputs()
        } else {
            condition?.setOnContentViewInflatedCallback(object : DealConditionView.OnContentViewInflatedCallback {
                override fun onContentViewInflated() {
                    bindConditionInputs()
                }
            })
        }
        // The main price, quantity, amount and trigger inputs exist in the base layout and are
        // bound directly.
        DealBindingHelper.bind(this@DealStockFragment, keyboardUtil, llTopContainer, stockDealViewModel, qtyPriceListener, price, quantity, quantityAmount, triggerPrice)
        // While the keyboard is up, the place-order bar and the drawer are hidden. On hide, the
        // bar returns at once, but the drawer returns only after 300 ms and stays gone in preview
        // mode.
        val listener = object : KeyboardListener {
            override fun onShow() {
                placeOrder?.visibility = View.GONE
                verticalDrawer?.visibility = View.GONE
            }

            override fun onHide(text: String) {
                placeOrder?.visibility = View.VISIBLE
                verticalDrawer?.postDelayed({
                    verticalDrawer?.visibility = if (isPreviewMode()) View.GONE else View.VISIBLE
                }, 300)

            }

        }
        keyboardUtil.addListener(listener)
    }

    /**
     * Each child view gets both the watcher and the stock interface. An exception partway through
     * stops all later registrations, including setupWarehouse, and is only printed.
     */
    override fun setupViewWatchers() {
        try {
            titleView?.setWatcher(this)
            optionInfo?.setWatcher(this)
            capitalAccount?.setWatcher(this)
            orderBook?.setWatcher(this)
            condition?.setWatcher(this)
            directionSwitch?.setWatcher(this)
            typeSwitch?.setWatcher(this)
            triggerPrice?.setWatcher(this)
            price?.setWatcher(this)
            quantity?.setWatcher(this)
            quantityAmount?.setWatcher(this)
            quantityEnable?.setWatcher(this)
            totalAmount?.setWatcher(this)
            longTerm?.setWatcher(this)
            beforeAfter?.setWatcher(this)
            optionProfitLoss?.setWatcher(this)
            optionChart?.setWatcher(this)
            placeOrder?.setWatcher(this)
            quotation?.setWatcher(this)
            additional?.setWatcher(this)
            titleView?.setDealStockInterface(this)
            optionInfo?.setDealStockInterface(this)
            capitalAccount?.setDealStockInterface(this)
            orderBook?.setDealStockInterface(this)
            condition?.setDealStockInterface(this)
            directionSwitch?.setDealStockInterface(this)
            typeSwitch?.setDealStockInterface(this)
            triggerPrice?.setDealStockInterface(this)
            price?.setDealStockInterface(this)
            quantity?.setDealStockInterface(this)
            quantityAmount?.setDealStockInterface(this)
            quantityEnable?.setDealStockInterface(this)
            totalAmount?.setDealStockInterface(this)
            longTerm?.setDealStockInterface(this)
            beforeAfter?.setDealStockInterface(this)
            optionProfitLoss?.setDealStockInterface(this)
            optionChart?.setDealStockInterface(this)
            placeOrder?.setDealStockInterface(this)
            quotation?.setDealStockInterface(this)
            additional?.setDealStockInterface(this)
            setupWarehouse()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupListeners() {
        refreshLayout?.setOnRefreshListener { onRefreshLoad() }
        // getLocalVisibleRect overwrites scrollBounds and returns true when any part of anchorView
        // is visible. In that case the float quote view is hidden; otherwise it is inflated once,
        // wired and bound on first need, and then shown.
        drawerScroll?.setOnScrollChangeListener { _: NestedScrollView?,
                                                  _: Int,
                                                  _: Int,
                                                  _: Int,
                                                  _: Int ->
            val scrollBounds = Rect()
            drawerScroll?.getHitRect(scrollBounds)
            if (anchorView?.getLocalVisibleRect(scrollBounds) == true) {
                quoteFloatHolder?.floatView()?.visibility = View.GONE
                (quoteFloatHolder?.floatView() as? DealQuoteFloatView)?.setBuySellOneVisible(View.GONE)
            } else {
                // A ViewStub can be inflated only once, so inflation happens only while floatView
                // is still null.
                if (quoteFloatHolder?.floatView() == null) {
                    quoteFloatHolder?.stub()?.inflate()
                    (quoteFloatHolder?.floatView() as? DealQuoteFloatView)?.let {
                        it.setWatcher(this)
                        it.setDealStockInterface(this)
                        it.bindData()
                    }
                }
                (quoteFloatHolder?.floatView() as? DealQuoteFloatView)?.visibility = View.VISIBLE
                (quoteFloatHolder?.floatView() as? DealQuoteFloatView)?.setBuySellOneVisible(View.VISIBLE)
            }
        }
        setupDrawer()
    }

    private fun setupDrawer() {
        // The drawer is never built when disabled or in preview, and it is built at most once
        // while verticalDrawer is set.
        if (isDisabled() || isPreviewMode()) return
        if (verticalDrawer != null) return
        rootView?.findViewById<ViewStub>(R.id.view_stub_drawer)?.inflate()
        val drawView = rootView?.findViewById<DealDrawerView>(R.id.draw_view)
        verticalDrawer = rootView?.findViewById(R.id.vertical_drawer_layout)
        // setEnableRefresh is passed false while the drawer is open and true once it closes.
        verticalDrawer?.addDrawerListener(object : VerticalDrawerLayout.DrawerListener {
            override fun onOpen() {
                refreshLayout?.setEnableRefresh(false)
            }

            override fun onClose() {
                refreshLayout?.setEnableRefresh(true)
            }
        })
        // The drawer content is attached through childFragmentManager, so its fragments live and
        // die with this one.
        drawView?.attach(childFragmentManager, verticalDrawer)
        // Leg groups are ignored. newCounterId holds the counter already in dealInfo, before the
        // switch. Selecting "abc" while dealInfo holds "ABC" matches ignoring case and does
        // nothing. Otherwise the old counter is reported, inputs are cleared, dealInfo is switched
        // with direction "1", the new stock is reloaded via onStockSwitched, and the drawer
        // closes.
        drawView?.setOnSelectStockListener { holdStock ->
            if (!holdStock.isLegGroup) {
                val counterId = holdStock.counter_id
                val stockName = holdStock.name
                val newCounterId = stockDealViewModel.dealInfo.counterId
                if (!counterId.equals(newCounterId, ignoreCase = true)) {
                    onCounterIdChanged(newCounterId)
                    stockDealViewModel.clearInputState()
                    stockDealViewModel.dealInfo.switchCounterId(counterId, stockName, "1")
                    clearInput()
                    onStockSwitched(counterId, stockName, "1")
                    verticalDrawer?.closeDrawer()
                }
            }
        }
    }

    /**
     * Returns 0 because the content comes from initContentView, which inflates its own layout id.
     */
    override fun getLayoutId() = 0

    private fun updateGridContainer() {
        // isAdded is required because childFragmentManager needs an attached fragment.
        if (DealUtils.isStrategyDeal(stockDealViewModel.dealInfo.dealType) && isAdded) {
            //选股下单
            orderBookLayout?.visibility = View.GONE
            normalLayout?.visibility = View.GONE
            girdContainer?.visibility = View.VISIBLE
            // A grid fragment is added only when the container is empty, so repeated calls reuse
            // it. It is built from getGridOrderInfo when a subclass supplies one, otherwise from
            // the current counter. commitNowAllowingStateLoss attaches it synchronously before
            // addWatcher and does not throw after state is saved.
            if (childFragmentManager.findFragmentById(R.id.fr_gird_deal_container) == null) {
                val fragment = if (getGridOrderInfo() == null) {
                    DealStrategyGirdStockFragment.newInstanceForCounter(stockDealViewModel.dealInfo.counterId)
                } else {
                    DealStrategyGirdStockFragment.newInstance(getGridOrderInfo())
                }
                childFragmentManager.beginTransaction()
                        .add(R.id.fr_gird_deal_container, fragment)
                        .commitNowAllowingStateLoss()
                addWatcher(fragment)
            }
        } else {
            // Leaving a strategy type restores the normal layout and only hides the container; any
            // grid fragment already added stays inside it.
            orderBookLayout?.visibility = View.VISIBLE
            normalLayout?.visibility = View.VISIBLE
            girdContainer?.visibility = View.GONE
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // With skipLazyLoad set, only the base observers are active.
        if (skipLazyLoad) return
        stockDealViewModel.quoteDetailLive.observe(this, {
            // Quote details without a counter_id are ignored and leave the spinner running.
            if (TextUtils.isEmpty(it?.counter_id)) return@observe
            refreshDealHelper(dealInfoBean.counterId, it)

            refreshLayout?.finishRefresh()
            dismissProgress()
        })
        stockDealViewModel.orderStockLive.observe(this) {
            // Order data arriving after detach is ignored. Otherwise the refresh and progress
            // indicators end.
            if (!isAdded) return@observe
            refreshLayout?.finishRefresh()
            dismissProgress()
        }
        stockDealViewModel.fillOriginLive.observe(this) {
            // The guide check needs the counter from orderStockLive, not from this stream's own
            // value.
            val orderBaseData = stockDealViewModel.orderStockLive?.value
            val counterId = orderBaseData?.counter_id
            if (TextUtils.isEmpty(counterId) || !isAdded) {
                return@observe
            }
            if (!isDisabled() && !isPreviewMode() && isFragmentVisible && isAdded) {
                // The guide shows only on an enabled, non-preview, visible screen, when
                // DealGuideHelper allows it and the counter differs from lastCounterId, so each
                // new counter shows it at most once in a row.
                if (DealGuideHelper.canShowGuide(stockDealViewModel) && counterId != lastCounterId) {
                    this.lastCounterId = counterId
                    DealGuideHelper.show(childFragmentManager)
                }
            }

            refreshLayout?.finishRefresh()
            dismissProgress()
        }
    }

    /**
     * Only strategy and odd-lot types are trimmed. A fractional value is cut toward zero by
     * BigDecimal with RoundingMode.DOWN: "12.7" becomes "12", "0.5" becomes "0" and "-2.5" becomes
     * "-2". "3.0" has no fractional part, so it is left as the text "3.0".
     */
    fun normalizeQuantityInput() {
        val dealType = stockDealViewModel.dealInfo.dealType
        if (DealUtils.isStrategyDeal(dealType) || DealUtils.isOddLotDeal(dealType)) {
            val qty = stockDealViewModel.inputQtyLive.value
            if (!qty.isNullOrEmpty() && qty.toSafeDouble() % 1 != 0.0) {
                dealViewModel.applyQuantity(BigDecimal(qty).setScale(0, RoundingMode.DOWN).toString())
            }
            // The same trimming is applied to the quantity stored in currentDealInfo when deal
            // info exists.
            if (hasDealInfo()) {
                currentDealInfo?.inputQty?.let {
                    if (!it.isNullOrEmpty()
                            && it.toSafeDouble() % 1 != 0.0) {
                        currentDealInfo?.inputQty = BigDecimal(it).setScale(0, RoundingMode.DOWN).toString()
                    }
                }
            }

        }
    }

    private fun setupWarehouse() {
        // Runs only when the warehouse flag is on. ViewStub replaces itself on inflate, so on a
        // later call the stub lookup returns null, inflation is skipped, and the existing view is
        // simply rewired.
        if (AppConfig2.ConfigFlags.isWarehouseEnabled()) {
            rootView?.findViewById<ViewStub>(R.id.view_stub_deal_ware_house)?.inflate()
            rootView?.findViewById<DealWareHouseView>(R.id.deal_ware_house)?.let { view ->
                view.setWatcher(this)
                view.setDealStockInterface(this)
            }
        }
    }

    /**
     * Pull-to-refresh records the refresh and reloads the current counter. The spinner is stopped
     * by the observers or by onEmptyCounter.
     */
    private fun onRefreshLoad() {
        Analytics.trackRefresh()
        stockDealViewModel.reloadStock(dealInfoBean.counterId)
    }

    /**
     * Re-enables the screen and tries setupDrawer, which still does nothing in the disabled or
     * preview state or when a drawer already exists.
     */
    fun reloadIfAlive() {
        if (!isAlive()) return
        setEnabled(true)
        setupDrawer()
    }

    /**
     * Updates reach the float view only after it has been inflated.
     */
    override fun onQuoteUpdate(lastDone: String?, prevClose: String?) {
        (quoteFloatHolder?.floatView() as? DealQuoteFloatView)?.updateLastDone(lastDone, prevClose)
    }

    override fun onEmptyCounter() {
        refreshLayout?.finishRefresh()
    }

    /**
     * Subclasses can return a GridOrder to build the grid fragment from it. The default null
     * builds it from the current counter instead.
     */
    open fun getGridOrderInfo(): GridOrder? {
        return null
    }

    private fun refreshTitle() {
        titleView?.showStockSelector(childFragmentManager, 1001, "trade", true)
    }

    private fun updateQuoteNotice() {
        // When dealing is not allowed, the notice frame is hidden and no notice is requested.
        if (!isDealAllowed()) {
            noticeFrame.hide()
            return
        }
        // Shows the TRADE-position notice for the market derived from the current counterId.
        noticeFrame?.findViewById<QuoteNotifyView>(R.id.quote_notice_view)?.show(
                QuoteNotifyView.QuoteNotifyPosition.TRADE.posName,
                marketOfCounter(dealInfoBean.counterId).counterMarketName,
                dealInfoBean.counterId)
    }

    /**
     * Runs only while added. If the fragment manager has already saved its state, the title
     * refresh is deferred to fragmentLifecycleCallbacks; otherwise it runs now.
     */
    private val refreshRunnable: Runnable = Runnable {
        // While the state is saved, the title refresh waits until this fragment is resumed
        if (isAdded) {
            val fragmentManager = fragmentManager
            if (fragmentManager != null && fragmentManager.isStateSaved) {
                fragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, false)
            } else {
                refreshTitle()
            }
        }
    }
    /**
     * Registered non-recursively by refreshRunnable. On this fragment's first resume, it
     * unregisters itself before refreshing, so it fires once. onDestroyView also unregisters it.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            if (f == this@DealStockFragment) {
                this@DealStockFragment.fragmentManager?.unregisterFragmentLifecycleCallbacks(this)
                refreshTitle()
            }
        }
    }

    private fun loadArguments() {
        // Each parcelable found in the arguments is applied to the view model before being
        // published to the LiveData that observeViewModel watches. Absent entries are skipped.
        arguments?.getParcelable<BaseQuoteDetail>(BaseDealStockFragment.stockDetailKey())?.let {
            stockDealViewModel.applyQuoteDetail(it)
            stockDealViewModel.quoteDetailLive.setLiveValue(it)
        }
        arguments?.getParcelable<OrderStockInfo>(BaseDealStockFragment.stockInfoKey())?.let {
            stockDealViewModel.applyOrderStockInfo(it)
            stockDealViewModel.orderStockLive.setLiveValue(it)
        }
    }

    /**
     * The hint is shown only for US counters on an added, enabled, non-preview, non-halted,
     * non-strategy screen whose settings allow it. After 1 s the before-after view must be visible
     * and available. The drawer then scrolls down HALF_SELECTOR_HEIGHT dp, and 1 s later the guide
     * points at marketSelectButton unless the context is gone.
     */
    private fun scheduleBeforeAfterHint() {
        if (!isDisabled() && !isPreviewMode()) {
            if (!isAdded || isQuoteHalted || !isUsCounter(counterId) || DealUtils.isStrategyDeal(stockDealViewModel.dealInfo.dealType) || !DealSettingsProvider.shouldShowBeforeAfterHint()) return
            beforeAfter?.postDelayed({
                if (beforeAfter?.visibility == View.VISIBLE && beforeAfter?.isBeforeAfterAvailable() == true) {
                    DealSettingsProvider.setBeforeAfterHintShown(false)
                    drawerScroll?.post {
                        drawerScroll?.smoothScrollTo(0, ScreenUtils.dpToPx(HALF_SELECTOR_HEIGHT))
                        beforeAfter?.postDelayed({
                            if (context == null) return@postDelayed
                            GuideHelper.showGuide(activity, beforeAfter?.marketSelectButton, object : GuideHelper.GuideStepListener {
                                override fun onGuideStep(guide: GuideItem?, stepPos: Int) {

                                }
                            })
                        }, 1000)
                    }
                }
            }, 1000)
        }
    }



    companion object Factory {
        /**
         * A distance in dp, converted with ScreenUtils.dpToPx before scrolling.
         */
        private const val HALF_SELECTOR_HEIGHT = 60f

        /**
         * Packs every parameter into the arguments; null parcelables are stored as null. The
         * out-support flag is not set here, so initViews falls back to true.
         */
        fun create(paramsDealInfoBean: DealInfoBean?,
                   showTitle: Boolean = true,
                   stockDetail: BaseQuoteDetail? = null,
                   orderInfo: OrderStockInfo? = null,
                   whitOriginalData: Boolean = false): DealStockFragment {
            val arguments = Bundle()
            arguments.putParcelable(BaseDealStockFragment.dealInfoKey(), paramsDealInfoBean)
            arguments.putBoolean(BaseDealStockFragment.showTitleKey(), showTitle)
            arguments.putParcelable(BaseDealStockFragment.stockDetailKey(), stockDetail)
            arguments.putParcelable(BaseDealStockFragment.stockInfoKey(), orderInfo)
            arguments.putBoolean(BaseDealStockFragment.whitOriginalKey(), whitOriginalData)
            return DealStockFragment().apply {
                setArguments(arguments)
            }
        }

        /**
         * Builds arguments from plain strings instead of a DealInfoBean. outSupportAmountQtyCut is
         * the only way to turn the quantity/amount cut off.
         */
        fun createForCounter(counterId: String?,
                             direction: String?,
                             name: String?,
                             showTitle: Boolean = true,
                             outSupportAmountQtyCut: Boolean = true): DealStockFragment {
            val arguments = Bundle()
            arguments.putString(BaseDealStockFragment.counterIdKey(), counterId)
            arguments.putString(BaseDealStockFragment.nameKey(), name)
            arguments.putString(BaseDealStockFragment.directionKey(), direction)
            arguments.putBoolean(BaseDealStockFragment.showTitleKey(), showTitle)
            arguments.putBoolean(BaseDealStockFragment.outSupportKey(), outSupportAmountQtyCut)
            return DealStockFragment().apply {
                setArguments(arguments)
            }
        }
    }
}
