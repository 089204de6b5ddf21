/*
 * Renders the bottom operation bar of a stock detail screen: trade buttons (buy, sell, open
 * account, IPO subscribe), an option or warrant guide entry, and a horizontal list of function
 * items. Quote callbacks, tab changes and a tradable-channel request all lead to
 * updateTabVisibility. That method decides each part's visibility, rebuilds operationItems and the
 * per-item width, then refreshes the adapter. Buy and sell clicks run trade, which passes through
 * risk assessment, channel checks, account checks and a trade token before placeOrder opens either
 * the quick trade panel or the trade page. Attach registers the view with the detail interface and
 * EventBus and may start an option quote request; detach undoes both, cancels running coroutines
 * and dismisses the DCA tip.
 */
package com.melritec.market.mvp.ui.widget.stockDetail

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melritec.android.libui.guideview.GuideCache
import com.melritec.android.libui.guideview.GuidePreferences
import com.melritec.android.mdcomment.export.api.ServiceLocator as CommentApi
import com.melritec.android.mdcomment.export.service.CommentService
import com.melritec.android.mdmarket.export.router.MarketRouter
import com.melritec.android.mdmarket.export.router.MarketTenantConfigService
import com.melritec.android.mdmarket.export.util.MarketClickTracker
import com.melritec.android.mdmarket.export.util.MarketTraceLog
import com.melritec.android.mdtrade.export.api.TradeApi
import com.melritec.android.mdtrade.export.service.TradeRouter
import com.melritec.android.mdtrade.export.util.EventTracker
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.global.entity.HashTag
import com.melritec.common.global.entity.Stock
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.global.entity.StockDetailOperationItemBean
import com.melritec.common.global.entity.TradableChannelInfo
import com.melritec.common.global.entity.TradableChannelInfos
import com.melritec.common.kotlin.expansion.notifyAdapterChanged
import com.melritec.common.kotlin.extends_.addAllNullable
import com.melritec.common.kotlin.extends_.bindView
import com.melritec.common.kotlin.extends_.dpToPxF as dpToPx
import com.melritec.common.kotlin.extends_.getResDrawable
import com.melritec.common.kotlin.extends_.resString as getResString
import com.melritec.common.kotlin.extends_.printLog as logDebug
import com.melritec.common.kotlin.extends_.tintDrawable
import com.melritec.common.manager.QuotePermissionManager
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.quoteCenter.QuoteUtils2
import com.melritec.common.quoteCenter.entity.WarrantDetail
import com.melritec.common.router.RouteTable
import com.melritec.common.router.UrlRouter
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.FollowAgentService
import com.melritec.common.router.service.FollowService
import com.melritec.common.router.service.GlobalCommentService
import com.melritec.common.router.service.LongPortService
import com.melritec.common.router.service.MarketService
import com.melritec.common.router.service.NewsService
import com.melritec.common.router.service.TradeService
import com.melritec.common.router.service.WealthDataService
import com.melritec.common.router.service.WealthService
import com.melritec.common.utils.AccountTypeUtils
import com.melritec.common.utils.ShapeDrawables
import com.melritec.common.utils.TokenCheckCallback
import com.melritec.common.utils.foldscreen.FoldScreenHelper
import com.melritec.common.utils.track.TrackerUtils
import com.melritec.common.utils.trackdata.SensorsTracker
import com.melritec.common.utils.trackdata.TrackDataUploader
import com.melritec.core.cache.CacheLoader
import com.melritec.core.concurrent.TaskExecutor
import com.melritec.core.network.TrackLogData
import com.melritec.core.preferences.PlainPreferences
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.StringUtils as StringUtil
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.core.uitls.ScreenUtils as ScreenUtil
import com.melritec.market.R
import com.melritec.market.config.AppConfigMarket
import com.melritec.market.config.MarketGuideConfig
import com.melritec.market.databinding.ItemStockDetailOperationBinding
import com.melritec.market.mvp.model.data.bean.OptionQuoteExtendData
import com.melritec.market.mvp.ui.dialog.StockListSelectionDialog
import com.melritec.market.mvp.ui.utils.GuideHelper
import com.melritec.market.mvp.ui.utils.StockDetailTabUtil
import com.melritec.market.mvp.ui.widget.dca.DcaTipWindow
import com.melritec.market.mvp.ui.widget.option.strategy.OptionStrategyViewModel
import com.melritec.market.mvp.ui.widget.stockDetail.base.ServiceHolder
import com.melritec.market.mvp.ui.widget.stockDetail.dialog.OperationItemsProvider
import com.melritec.market.mvp.ui.widget.stockDetail.dialog.StockDetailOperationPopupDialog
import com.melritec.market.mvp.ui.widget.stockDetail.utils.OperationTypes.FunctionType
import com.melritec.market.mvp.ui.widget.stockDetail.utils.OperationTypes.GuideType
import com.melritec.market.mvp.ui.widget.stockDetail.utils.OperationTypes.TradeType
import com.melritec.market.mvp.ui.widget.stockDetail.view.FunctionItemView
import dcaconfig.DcaManager
import dcaevent.CreateDcaGuideEvent
import global.longbridge.libpierui.adapter.BaseBindingAdapter
import ipoevent.IpoDataInfoEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import lb.quote.gateway.OptionDetailResponseOuterClass
import loginevent.LoginCompleteEvent
import netcallback.CacheCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stockdetail.StockDetailListener
import textstyle.TextViewUtils
import unnamed.isViewVisible
import java.util.Date
import java.util.Locale

/**
 * The host context must be a FragmentActivity for viewModel, and some click paths cast it to
 * Activity or AppCompatActivity. Detail, option and warrant updates arrive through the
 * StockDetailListener overrides below.
 */
class StockDetailOperationView(context: Context, attrs: AttributeSet?) :
    BaseStockDetailView(context, attrs), StockDetailListener {

    companion object {
        const val TAG = "StockDetailOperationView"
    }

    /**
     * Width in pixels of one function item. updateTabVisibility sets it from computeItemWidth
     * divided by the item count, and onBindItem reads it; it stays 0 until the first visible
     * update.
     */
    private var itemWidth = 0
    /**
     * Ensures the login-complete observer is added at most once, however often the open-account
     * button is tapped while logged out.
     */
    private var loginListenerAdded = false
    /**
     * showDcaTipWindow creates this lazily and dismissDcaTip clears it, so after a dismissal the
     * next show builds a new window.
     */
    private var dcaTipWindow: DcaTipWindow? = null
    /**
     * Last option quote extension result. refreshOptionQuoteExtend sets it, attach clears it for
     * counters that don't qualify, and updateTabVisibility reads it to decide whether the guide
     * shows two items.
     */
    private var optionQuoteData: OptionQuoteExtendData? = null
    private var visibleListener: VisibleListener? = null
    private var shareClickListener: View.OnClickListener? = null
    /**
     * Tradable channels loaded in onCounterIdChanged. This stays null until a non-null response
     * arrives, and while it is null or empty hasTradeChannelInfo reports false, which hides buy,
     * sell and open-account.
     */
    private var channelInfos: HashMap<String, TradableChannelInfo>? = null
    /**
     * Passed through to the publish composer and the popup arguments; set from outside by
     * setModeClass.
     */
    private var modeClass: String? = ""

    private val tvTradeTotal by bindView<LinearLayout>(R.id.tv_trade_total)
    private val tvSell by bindView<TextView>(R.id.tv_sell)
    val tv_buy: TextView by bindView(R.id.tv_buy)
    private val tvSubBuy by bindView<TextView>(R.id.tv_sub_buy)//未申购股票-立即申购按钮
    private val tvOpenAccount by bindView<TextView>(R.id.tv_open_account)//开户按钮

    private val tradeInfo by bindView<View>(R.id.cl_trade_info)
    private val guideInfo by bindView<View>(R.id.cl_guide_info)
    private val functionGuide by bindView<FunctionItemView>(R.id.function_guide)
    private val loadOptionTip by bindView<LottieAnimationView>(R.id.loadOptionTip)
    private val rvOperation by bindView<RecyclerView>(R.id.rv_operation)

    private var functionItemViews = ArrayList<FunctionItemView>()

    /**
     * Resolved once at construction through the router; used for the login state and option
     * permission checks.
     */
    private var longPortService: LongPortService =
        RouteTable.longPortService().navigation().get() as LongPortService

    private val operationItems = ArrayList<StockDetailOperationItemBean>()
    private val detailPreferences = PlainPreferences("detail_operation_info")
    private val stateKey = "option_state"
    private val tenantConfigService =
        MarketRouter.tenantConfigService().navigation().get() as MarketTenantConfigService
    /**
     * Lazy, so the cast runs on first use in refreshOptionQuoteExtend. The provider is scoped to
     * the host activity, so the same OptionStrategyViewModel instance is shared by everything on
     * that activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(context as FragmentActivity)[OptionStrategyViewModel::class.java]
    }

    /**
     * Main-dispatcher scope for the option quote request. SupervisorJob stops one failed child
     * from cancelling the scope, and detach cancels only its children, so the scope can launch
     * again after the view is reattached.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    val rvOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layout = recyclerView.layoutManager as? LinearLayoutManager
            layout?.run {
                // When the list is empty, both positions are RecyclerView.NO_POSITION (-1), so the
                // check below fails. Otherwise a first position of 0 means the first adapter item
                // is on screen, and the DCA tip is anchored to it.
                val firstVisibleItemPosition = findFirstVisibleItemPosition()
                val lastVisibleItemPosition = findLastVisibleItemPosition()
                //第一个item的Views已经可见
                if (firstVisibleItemPosition <= 0 && lastVisibleItemPosition >= 0) {
                    LogUtils.debug(TAG, " 第一个item的View已经可见: ")
                    recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.let {
                        showDcaTipWindow(it)
                    }
                }
            }
        }
    }

    /**
     * Built in init with operationItems as its data; updateTabVisibility refills that list and
     * then calls notifyAdapterChanged on the RecyclerView.
     */
    private var operationAdapter: BaseBindingAdapter<ItemStockDetailOperationBinding, StockDetailOperationItemBean>

    /**
     * The layout is inflated into this view before any bound view is used, and the adapter is
     * attached last. Properties declared below this block, such as setupGuideAction, are not yet
     * initialized while it runs.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.market_stock_detail_operation_view2, this, true)
        stockDetailInterface?.addQuoteListener(this)
        TextViewUtils.applyTextStyle(tvSell)
        TextViewUtils.applyTextStyle(tv_buy)
        updateTradeButtonBackground()

        // While the user is logged out, a one-time observer on LoginCompleteEvent re-runs
        // updateTabVisibility for the current tab, so the buttons match the new login state; the
        // account flow opens either way.
        tvOpenAccount.setOnClickListener {
            if (!longPortService.isLogin() && !loginListenerAdded) {
                loginListenerAdded = true
                LiveEventBus.get("login_complete_event", LoginCompleteEvent::class.java)
                    .observe(lifecycleOwner, Observer {
                        val detailInterface = stockDetailInterface ?: return@Observer
                        updateTabVisibility(detailInterface.currentTabKey)
                    })
            }
            ServiceHolder.accountService.openAccount(context, true)
            MarketClickTracker.trackClick(
                "底部菜单栏",
                "开户按钮",
                stockDetailInterface?.counterId,
                stockDetailInterface?.stockDetail?.stock_name
            )
        }

        // Direction 2 is sell and 1 is buy throughout. trade uses it to pick tracking labels, and
        // placeOrder forwards it as the string "1" or "2"; these buttons pass no price.
        tvSell.setOnClickListener {
            trade(2, null)
        }
        tv_buy.setOnClickListener {
            trade(1, null)
        }

        // Eight radius values, all 18dp, give the same rounded shape as the trade buttons;
        // onIpoDataInfoEvent later swaps the color according to subscription state.
        tvSubBuy.background = ShapeDrawables.createRoundRect(
            ServiceHolder.accountService.getSubscribeButtonColor(),
            FloatArray(8) { dpToPx(18) }
        )

        // Debounced, so repeated taps within 1.5s start only one tracking call and token request.
        tvSubBuy.setDebouncedClick {
            stockDetailInterface?.let { openIpoPage(it.counterId) }
        }

        // Logged-out users see the login text; whether the button is shown at all is decided by
        // updateTabVisibility.
        if (!longPortService.isLogin()) {
            tvOpenAccount.setText(R.string.account_wealth_login)
        }
        operationAdapter =
            object :
                BaseBindingAdapter<ItemStockDetailOperationBinding, StockDetailOperationItemBean>(
                    operationItems
                ) {
                override fun getLayoutResId(itemType: Int): Int {
                    return R.layout.item_stock_detail_operation
                }

                override fun onBindItem(
                    binding: ItemStockDetailOperationBinding?,
                    item: StockDetailOperationItemBean,
                    position: Int,
                    holder: BaseViewHolder?
                ) {
                    if (binding != null) {
                        LogUtils.verbose(TAG, "onBindItem: item : ${item.type}")
                        // Only the more item carries the DCA badge, shown while DCA is enabled and
                        // the stock_detail_show_dca_guide preference is still true (default true).
                        // onCreateDcaGuideEvent rebinds all items, so the badge follows that
                        // preference.
                        if (item.type == "FUNCTION_MORE") {
                            val isShowDcaNewGuide =
                                DcaManager.isDcaEnabled() && GuidePreferences.get()
                                    .getBoolean("stock_detail_show_dca_guide", true)
                            binding.ivDcaTag.visibility = if (isShowDcaNewGuide) View.VISIBLE else View.GONE
                        } else {
                            binding.ivDcaTag.visibility = View.GONE
                        }
                        // The text size is fitted to the item width minus 10dp, with 10dp and 7dp
                        // as bounds, so long labels shrink rather than overflow.
                        val text = binding.root.context.getString(item.textRes)
                        val textSize =
                            TextViewUtils.calcFitTextSize(
                                itemWidth - dpToPx(10),
                                text,
                                dpToPx(10),
                                dpToPx(7)
                            )
                        binding.tvTitle.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            textSize
                        )
                        binding.tvTitle.text = text
                        // Warrant and option icons keep their own colors; every other icon is
                        // tinted with text_color_1.
                        if (item.type != "FUNCTION_WARRANT" && item.type != "FUNCTION_OPTION") {
                            binding.ivIcon.setImageDrawable(
                                tintDrawable(getResDrawable(item.iconRes), R.color.text_color_1)
                            )
                        } else {
                            binding.ivIcon.setImageDrawable(getResDrawable(item.iconRes))
                        }
                        val width = this@StockDetailOperationView.layoutParams.width
                        logDebug(
                            "测试底部按钮",
                            "当前宽度:$width,计算宽度:$itemWidth,type:${item.type}"
                        )
                        // Whenever the host layout width differs from itemWidth, the item root is
                        // given itemWidth, so each item takes an equal share of the space computed
                        // in updateTabVisibility.
                        if (width != itemWidth) {
                            val lp =
                                binding.root.layoutParams
                            lp.width = itemWidth
                            binding.root.layoutParams = lp
                        }
                        // Each bind installs a new debounced listener with its own click time, so
                        // the 1.5s window is tracked per binding.
                        binding.root.setDebouncedClick {
                            onFunctionItemClick(binding.root, item)
                        }
                    }
                }
            }
        rvOperation.adapter = operationAdapter
        // The listener is removed and re-added on attach, which keeps a single registration across
        // detach and reattach.
        rvOperation.addOnScrollListener(rvOnScrollListener)
    }

    /**
     * 设置功能按钮引导
     */
    private val setupGuideAction: GuideHelper.GuideOptions.() -> Unit = {
        target = functionGuide
        radius = 0
        padding = 0
        shape = 2
        offset = 32
        layout = R.layout.common_new_view_guide
        tipGravity = Gravity.START
        icon = R.drawable.icon_function_option_extend
        desc = getResString(R.string.option_detail_entrance_guide)
        cancelText = getResString(R.string.common_i_know_3)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        descSize = dpToPx(16).toInt()
        descGravity = 16
        clickSpace = 0
        onClick = { setDetailGuideStateFromSp(true) }
    }

    /**
     * Called from the scroll listener with the first list item. It does nothing once
     * MarketGuideConfig reports the tip as shown, or while a window is already showing. When DCA
     * is disabled, it also removes any existing window.
     */
    fun showDcaTipWindow(view: View) {
        LogUtils.debug(TAG, "showDcaTipWindow: ")
        if (!DcaManager.isDcaEnabled()) {
            dismissDcaTip()
            return
        }
        if (MarketGuideConfig.isDcaTipShown()) {
            LogUtils.warn(TAG, " ---------------already showed.")
            return
        }
        if (dcaTipWindow == null) {
            dcaTipWindow = DcaTipWindow(context)
        }
        val tipWindow = dcaTipWindow
        if (tipWindow != null) {
            if (!tipWindow.isShowing) {
                tipWindow.showAt(view)
                return
            }
            LogUtils.warn(TAG, " ---------------showing....")
        }
    }

    fun dismissDcaTip() {
        // Does nothing when no window exists. Otherwise it dismisses the window and drops the
        // reference; called on detach and on CreateDcaGuideEvent.
        val tipWindow = dcaTipWindow
        if (tipWindow != null) {
            tipWindow.dismiss()
            dcaTipWindow = null
        }
    }

    /**
     * Arguments for both the popup dialog and the inline fold-screen items. The name falls back to
     * an empty string, canTrade is 1 or 0 from hasTradeChannelInfo, and Derivatives is true when
     * DerivativesList is non-empty. lastDone and prevClose are added only when stockDetail is
     * loaded.
     */
    private fun buildPopupArgs(): Bundle {
        val bundle = Bundle()
        bundle.putString("counterId", stockDetailInterface.counterId)
        bundle.putString(
            "stockName",
            if (!StringUtil.isEmpty(quoteData.stockName)) quoteData.stockName else ""
        )
        bundle.putInt("tpl", quoteData.tpl)
        bundle.putInt("canTrade", if (hasTradeChannelInfo()) 1 else 0)
        bundle.putBoolean("Derivatives", getStockDerivatives().isNotEmpty())
        bundle.putStringArrayList("DerivativesList", getStockDerivatives())
        bundle.putString("modeClass", modeClass)
        val detail = stockDetail
        if (detail != null) {
            bundle.putString("lastDone", detail.last_done)
            bundle.putString("prevClose", detail.prev_close)
        }
        return bundle
    }

    //查询期权权证列表
    private fun getStockDerivatives(): ArrayList<String> {
        // Picks the derivatives source by counter kind: option detail for options, warrant detail
        // for warrants, otherwise stock detail; a missing list leaves the result empty. Remote
        // switches then strip "WT" and "OP". For example, [WT, OP] with market_us_option off
        // yields [WT]. Each call returns a new list, which is empty when the detail interface is
        // null.
        val stockDerivatives = ArrayList<String>()
        if (stockDetailInterface != null) {
            if (QuoteUtils.isOption(stockDetailInterface.counterId)) {
                if (stockDetailInterface.optionDetail?.stockDerivativesList != null) {
                    stockDerivatives.addAll(stockDetailInterface.optionDetail.stockDerivativesList)
                }
            } else if (QuoteUtils.isWarrant(stockDetailInterface.counterId)) {
                if (stockDetailInterface.warrantDetail?.stock_derivatives != null) {
                    stockDerivatives.addAll(stockDetailInterface.warrantDetail.stock_derivatives!!)
                }
            } else {
                if (stockDetailInterface.stockDetail?.stock_derivatives != null) {
                    stockDerivatives.addAll(stockDetailInterface.stockDetail.stock_derivatives)
                }
            }
            if (!RemoteConfigManager.getInstance().isSwitchOn("market_hk_warrant")) {
                stockDerivatives.remove("WT")
            }
            if (!RemoteConfigManager.getInstance().isSwitchOn("market_us_option")) {
                stockDerivatives.remove("OP")
            }
        }
        return stockDerivatives
    }

    private fun openIpoPage(counterId: String) {
        // Tracks the subscribe click first, with account channel, currency, market, product code
        // and name. It then requests a trade token, and the IPO subscription route opens only when
        // the token is available; nothing happens when accountService is null.
        ServiceHolder.accountService?.let { service ->
            val params = HashMap<String, Any>()
            params["account_type"] = service.accountChannel
            params["ipo_page_name"] = "新股详情页"
            params["currency"] =
                stockDetailInterface?.stockDetail?.currency?.uppercase(Locale.ROOT) ?: ""
            params["market_code"] = QuoteUtils.getMarket(counterId).uppercase(Locale.ROOT)
            params["product_code"] = QuoteUtils.getDisplayCode(counterId)
            params["product_name"] = quoteData.stockName
            SensorsTracker.trackEventWithMap("ipo_ljrg", params)
            ServiceHolder.tradeService?.requestTradeToken(object : TradeService.TokenCallback {
                    override fun onTradeTokenAvailable(available: Boolean) {
                        if (available) TradeRouter.ipoSubscribe(counterId).navigation()
                    }
                })
        }
    }

    private fun setDetailGuideStateFromSp(state: Boolean) {
        // Marks option_detail_overnight_guide as shown, after which getDetailGuideStateFromSp
        // returns false.
        GuideCache.get().markShown("option_detail_overnight_guide")
    }

    private fun getDetailGuideStateFromSp(): Boolean {
        // True while the overnight guide has not yet been shown.
        return !GuideCache.get().hasShown("option_detail_overnight_guide")
    }

    /**
     * 刷新期权引导
     */
    private fun refreshOptionGuide(isSupported: Boolean) {
        // The guide popup is scheduled and two items are shown only when isSupported is true and
        // guideInfo is visible. Any other case collapses to one item; for example, show_button
        // true with guideInfo gone gives one item and no popup.
        if (stockDetailInterface != null) {
            val isGuideVisible = guideInfo.isViewVisible()
            if (isSupported && isGuideVisible) {
                scheduleGuideTrigger()
            }
            val itemCount = if (isSupported && isGuideVisible) 2 else 1
            functionGuide.setItemCount(itemCount)
            functionGuide.refreshView()
            return
        }
        LogUtils.info(
            TAG,
            "preMarket updateOptionFunctionUI iStockDetailInterface is null"
        )
    }

    /**
     * 在首周内每天最多播放一次期权入口提示动画
     */
    private fun showOptionTipIfNeeded(loadTipView: LottieAnimationView) {
        // Skipped entirely once the drawer guideline has been shown.
        if (GuideCache.get().hasShown("stock_detail_drawer_new_guideline")) {
            return
        }
        // Read before the reset below, so a reset made in this call only takes effect on the next
        // call.
        val isOptionTipClosed = AppConfigMarket.isOptionTipClosed()
        if (AppConfigMarket.needResetOptionTip()) {
            AppConfigMarket.resetOptionTipState()
            AppConfigMarket.resetOptionTipDate()
        }
        if (!isOptionTipClosed) {
            val startTime = AppConfigMarket.getOptionTipStartTime()
            val now = Date()
            // Days since the stored start time; the range 0..6 covers seven days beginning on the
            // start day.
            val optionTipIntervalDay =
                TimeZoneUtils.daysBetween(startTime, now.time)
            if (optionTipIntervalDay in 0..6) {
                val today =
                    TimeZoneUtils.formatDate(now, "yyyy.MM.dd")
                // The per-date key limits playback to once a day, and a repeat count of 2 makes
                // Lottie play the animation three times. Example: a first visit on day 3 plays it
                // and stores that date, and a second visit the same day skips it.
                if (!AppConfigMarket.isOptionTipShownOn(today)) {
                    loadTipView.visibility = View.VISIBLE
                    loadTipView.setRepeatCount(2)
                    loadTipView.playAnimation()
                    AppConfigMarket.setOptionTipShownOn(today)
                }
            }
        }
    }

    fun checkOptionTip() {
        // The option tip needs OP among the derivatives, the option_chain quote permission, the
        // market_us_option switch and tradable channels, all at once.
        val canShowOption =
            QuotePermissionManager.getInstance().hasPermission("option_chain") &&
                RemoteConfigManager.getInstance().isSwitchOn("market_us_option")
        if (getStockDerivatives().contains("OP") && canShowOption && hasTradeChannelInfo()) {
            showOptionTipIfNeeded(loadOptionTip)
        }
    }

    private fun hasTradeChannelInfo(): Boolean {
        // False until channel infos are loaded and non-empty; after that, the answer is
        // QuoteUtils2.isTradable for the current counter.
        val infos = channelInfos
        if (infos != null && !infos.isEmpty()) {
            return QuoteUtils2.isTradable(stockDetailInterface.counterId, channelInfos)
        }
        return false
    }

    override fun onOptionDetail(optionDetailResponse: OptionDetailResponseOuterClass.OptionDetailResponse?) {
        super.onOptionDetail(optionDetailResponse)
        // Posted, so the refresh runs on the view's main-thread queue after the base handling;
        // warrant, stock detail and tab callbacks follow the same pattern.
        post {
            updateTabVisibility(stockDetailInterface.currentTabKey)
        }
    }

    override fun onWarrantDetail(warrantDetail: WarrantDetail?) {
        super.onWarrantDetail(warrantDetail)
        post {
            updateTabVisibility(stockDetailInterface.currentTabKey)
        }
    }

    override fun onStockDetailLoaded(stockDetail: StockDetail?) {
        super.onStockDetailLoaded(stockDetail)
        post {
            updateTabVisibility(stockDetailInterface.currentTabKey)
        }
    }

    /**
     * Uses the new tab directly instead of reading currentTabKey.
     */
    override fun onTabChanged(tab: String) {
        post {
            updateTabVisibility(tab)
        }
    }

    override fun onCounterIdChanged(counterId: String) {
        // Refreshes at once with the current channelInfos, then reloads channels for the new
        // counter and refreshes again on success.
        post {
            updateTabVisibility(stockDetailInterface.currentTabKey)
        }
        val call = TradeApi.service().getTradableChannelInfos(stockDetailInterface.counterId)
        MarketTraceLog.record("请求channel_infos", scene = MarketTraceLog.Scene.TRADE_BUTTON)
        call.bindLifecycle(lifecycleOwner)
        CacheLoader.load(call, object : CacheCallback<TradableChannelInfos> {
            override fun onReqSuccess(isCache: Boolean, result: TradableChannelInfos?) {
                val infos = result?.channel_infos
                // A null channel list keeps the previous channelInfos, so the buttons keep their
                // last state.
                if (infos == null) {
                    MarketTraceLog.record(
                        "请求channel_infos成功，数据为空",
                        scene = MarketTraceLog.Scene.TRADE_BUTTON
                    )
                    return
                }
                channelInfos = infos
                // Hands the same channels to DcaManager before the buttons refresh.
                DcaManager.setChannelInfos(channelInfos)
                MarketTraceLog.record(
                    "请求channel_infos成功有效," + (if (!hasTradeChannelInfo()) "不" else "") + "支持交易",
                    scene = MarketTraceLog.Scene.TRADE_BUTTON
                )
                updateTabVisibility(stockDetailInterface.currentTabKey)
            }

            override fun onTrackLog(
                trackLogData: TrackLogData?,
                result: TradableChannelInfos?
            ) {
                super.onTrackLog(trackLogData, result)
                // Attaches the response log to the track data and uploads it.
                trackLogData?.setResponseLog(result?.toUploadLog())
                TrackDataUploader.upload(trackLogData)
            }

            override fun onReqFailed(code: Int, message: String?) {
                // A failure only records a trace; channelInfos and the buttons stay as they were.
                MarketTraceLog.record("请求channel_infos失败", scene = MarketTraceLog.Scene.TRADE_BUTTON)
            }
        })
    }

    /**
     * Host callbacks. viewVisibleStatus receives the new View visibility constant whenever
     * updateTabVisibility changes it, and onDiscussClick follows opening the publish composer in
     * shareStockPoster.
     */
    interface VisibleListener {
        fun viewVisibleStatus(visibleStatus: Int? = 0)

        fun onDiscussClick()
    }

    /**
     * Receives share-item clicks through invokeShareListener; with no listener set, share does
     * nothing.
     */
    fun setOnShareClickListener(onClickListener: View.OnClickListener) {
        this.shareClickListener = onClickListener
    }

    /**
     * 设置个股详情ModeClass
     */
    fun setModeClass(modeClass: String?) {
        this.modeClass = modeClass
    }

    fun setVisibleListener(visibleListener: VisibleListener?) {
        this.visibleListener = visibleListener
    }

    /**
     * 申购状态变更
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIpoDataInfoEvent(event: IpoDataInfoEvent) {
        // Applies only to tpl 12 counters, the value for which getTradeItems offers only the
        // subscribe button. Checks run in order: a closed subscription shows the waiting text;
        // already subscribed shows subscribed; subscribable restores the active color and
        // debounced click; any other state shows the buy text disabled. Every disabled state
        // clears the click listener.
        if (stockDetailInterface.stockDetail.tpl == 12) {
            if (!event.isSubscriptionOpen()) {
                tvSubBuy.setText(R.string.market_ipo_wait_subscribe)
                tvSubBuy.background = ShapeDrawables.createRoundRect(
                    R.color.line_color,
                    FloatArray(8) { dpToPx(18) }
                )
                tvSubBuy.setOnClickListener(null)
                return
            }
            if (event.isSubscribed()) {
                tvSubBuy.setText(R.string.market_ipo_subscribed)
                tvSubBuy.background = ShapeDrawables.createRoundRect(
                    R.color.line_color,
                    FloatArray(8) { dpToPx(18) }
                )
                tvSubBuy.setOnClickListener(null)
                return
            }
            if (event.canSubscribe()) {
                tvSubBuy.setText(R.string.market_subscription_buy)
                tvSubBuy.background = ShapeDrawables.createRoundRect(
                    ServiceHolder.accountService.getSubscribeButtonColor(),
                    FloatArray(8) { dpToPx(18) }
                )
                tvSubBuy.setDebouncedClick {
                    stockDetailInterface?.let {
                        openIpoPage(it.counterId)
                    }
                }
                return
            }
            tvSubBuy.setText(R.string.market_subscription_buy)
            tvSubBuy.background = ShapeDrawables.createRoundRect(
                R.color.line_color,
                FloatArray(8) { dpToPx(18) }
            )
            tvSubBuy.setOnClickListener(null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        stockDetailInterface.registerView(this)
        // EventBus rejects a second register of the same subscriber, hence the check on repeated
        // attach; onDetachedFromWindow undoes this and registerView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Removing before adding keeps exactly one scroll listener, including the one added in
        // init.
        rvOperation.removeOnScrollListener(rvOnScrollListener)
        rvOperation.addOnScrollListener(rvOnScrollListener)
        val isUSMarket = QuoteUtils.isUs(counterID)
        val isOption = QuoteUtils.isOption(counterID)
        // Only US non-option counters with overnight enabled fetch the option quote extension.
        // Every other counter drops any earlier result, so updateTabVisibility can't show a second
        // guide item from old data.
        if (AccountTypeUtils.isOvernightEnabled() && isUSMarket && !isOption) {
            refreshOptionQuoteExtend()
            return
        }
        optionQuoteData = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stockDetailInterface.unregisterView(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // cancelChildren, not cancel, keeps the scope usable after reattach. A running option
        // request ends with a CancellationException that is rethrown rather than resetting the
        // guide.
        scope.coroutineContext.cancelChildren()
        dismissDcaTip()
        rvOperation.removeOnScrollListener(rvOnScrollListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateDcaGuideEvent(event: CreateDcaGuideEvent) {
        // A created DCA plan triggers a rebind, so the badge on the more item is re-evaluated; the
        // tip is dismissed either way.
        if (event.isCreated) {
            operationAdapter.notifyDataSetChanged()
        }
        dismissDcaTip()
    }

    /**
     * 刷新期权数据，5秒超时
     */
    private fun refreshOptionQuoteExtend() {
        // Returns without a request when no counter id is available. The result is stored before
        // the guide decision, so updateTabVisibility can reuse it later.
        val counterId = stockDetailInterface?.counterId ?: return
        scope.launch {
            try {
                val deferred = viewModel.requestOptionQuoteExtend(counterId)
                // Waits at most 5000ms. A timeout, a null result or any other exception except
                // cancellation all reset the guide to one item.
                val option = withTimeout(5000L) { deferred.await() }
                optionQuoteData = option
                if (option != null) {
                    refreshOptionGuide(option.show_button)
                } else {
                    resetFunctionGuide()
                }
            } catch (e: TimeoutCancellationException) {
                resetFunctionGuide()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                resetFunctionGuide()
            }
        }
    }

    /**
     * Colors come from the account service and differ when isVAHK is true; updateTabVisibility
     * re-applies them on every call with the detail interface's isVAHK value.
     */
    private fun updateTradeButtonBackground(isVAHK: Boolean = false) {
        val accountService = ServiceHolder.accountService
        val sellColor = accountService.getSellColor(isVAHK)
        tvSell.background = ShapeDrawables.createRoundRect(sellColor, FloatArray(8) { dpToPx(18) })
        val buyColor = accountService.getBuyColor(isVAHK)
        tv_buy.background = ShapeDrawables.createRoundRect(buyColor, FloatArray(8) { dpToPx(18) })
    }

    /**
     * 交易
     */
    fun trade(direction: Int, price: String?) {
        // Continues only when risk assessment isn't needed or showRiskAssessmentDialog returns
        // false; when the dialog takes over, nothing else happens. Tracking starts in the quick
        // trade or the trade hall scene, matching the branch placeOrder will take.
        if (stockDetailInterface != null) {
            val accountService = ServiceHolder.accountService
            if (!accountService.needRiskAssessment() ||
                !accountService.showRiskAssessmentDialog(context, 2)
            ) {
                if (getQuickDealSwitch()) {
                    EventTracker.logStart(EventTracker.quickTradeScene(), "点击打开快捷交易面板")
                } else {
                    EventTracker.logStart(EventTracker.tradeHallScene(), "点击打开交易大厅")
                }
                requestTrade(direction, price)
                stockDetailInterface.trackBottomClick(if (direction == 1) "买入" else "卖出")
                val eventName = if (direction == 1) "买入按钮" else "卖出按钮"
                MarketClickTracker.trackClick(
                    "底部菜单栏",
                    eventName,
                    stockDetailInterface?.counterId,
                    stockDetailInterface?.stockDetail?.stock_name
                )
            }
        }
    }

    private fun requestTrade(direction: Int, price: String?) {
        // When checkTradableChannels returns true, option counters first pass
        // checkOptionPermission, and all others go straight to tradeWithLoginCheck. The callback
        // given to the check places the order after its own token step, requesting a token first
        // when trading is locked.
        val detailInterface = stockDetailInterface ?: return
        val accountService = ServiceHolder.accountService
        if (accountService != null && accountService.checkTradableChannels(
                channelInfos,
                detailInterface.counterId,
                stockDetailInterface.hostFragmentManager,
                object : TokenCheckCallback {
                    override fun onTokenChecked(success: Boolean) {
                        val tradeService = ServiceHolder.tradeService
                        if (tradeService.isTradeUnlocked()) {
                            placeOrder(direction, price)
                            return
                        }
                        tradeService.requestTradeToken(object : TradeService.TokenCallback {
                                override fun onTradeTokenAvailable(available: Boolean) {
                                    if (available) placeOrder(direction, price)
                                }
                            })
                    }
                })
        ) {
            if (!QuoteUtils.isOption(counterID)) {
                tradeWithLoginCheck(direction, price)
                return
            }
            longPortService.checkOptionPermission(false) { doTrade(direction, price) }
        }
    }

    private fun doTrade(direction: Int, price: String?) {
        // Entry point after the option permission check; it behaves exactly like
        // tradeWithLoginCheck.
        tradeWithLoginCheck(direction, price)
    }

    private fun tradeWithLoginCheck(direction: Int, price: String?) {
        // Checks run in order. No trade account opens the account flow, and so does an account
        // that is neither active nor pending. An unlocked trade places the order at once;
        // otherwise a token request places it only when the token is available.
        val accountService = ServiceHolder.accountService
        if (!accountService.hasTradeAccount()) {
            accountService.openAccount(context, true)
            return
        }
        if (!accountService.hasActiveAccount() && !accountService.hasPendingAccount()) {
            accountService.openAccount(context, true)
            return
        }
        val tradeService = ServiceHolder.tradeService
        if (tradeService.isTradeUnlocked()) {
            placeOrder(direction, price)
            return
        }
        tradeService.requestTradeToken(object : TradeService.TokenCallback {
                override fun onTradeTokenAvailable(available: Boolean) {
                    if (available) placeOrder(direction, price)
                }
            })
    }

    private fun placeOrder(direction: Int, price: String?) {
        // Quick deal opens the trade panel inside the detail page; otherwise the trade page route
        // opens with the stock name. Both receive the direction as a string.
        if (getQuickDealSwitch()) {
            EventTracker.logStep(EventTracker.quickTradeScene(), "验证token完成")
            stockDetailInterface.openTrade(
                stockDetailInterface.counterId,
                direction.toString(),
                price
            )
            return
        }
        EventTracker.logStep(EventTracker.tradeHallScene(), "验证token完成")
        TradeRouter.tradePage(
            stockDetailInterface.counterId,
            quoteData.stockName,
            direction.toString()
        ).navigation()
    }

    /**
     * Option counters always use quick deal, whatever the account setting.
     */
    fun getQuickDealSwitch(): Boolean {
        return ServiceHolder.accountService.isQuickDealEnabled() ||
            QuoteUtils.isOption(stockDetailInterface.counterId)
    }

    //点击期权/权证引导
    private fun doTradeGuide() {
        // Options take precedence: OP among the derivatives, or an option counter, runs the option
        // permission check and then opens the option chain. Otherwise WT or a warrant counter
        // opens the warrant list, and anything else does nothing.
        if (!getStockDerivatives().contains("OP") && !QuoteUtils.isOption(stockDetailInterface.counterId)) {
            if (!getStockDerivatives().contains("WT") && !QuoteUtils.isWarrant(stockDetailInterface.counterId)) {
                return
            }
            RouteTable.warrantList(stockDetailInterface.counterId).navigation()
            return
        }
        longPortService.checkOptionPermission(true) { hideOptionTipAndOpenDetail() }
    }

    private fun hideOptionTipAndOpenDetail() {
        // Hides and closes the tip before navigating, so it doesn't resume when the user returns.
        hideLoadOptionTip()
        RouteTable.optionChain(stockDetailInterface.counterId).navigation()
    }

    private fun hideLoadOptionTip() {
        if (loadOptionTip.isAnimating) {
            loadOptionTip.cancelAnimation()
        }
        loadOptionTip.visibility = View.GONE
        // Persists the closed state that showOptionTipIfNeeded reads, until needResetOptionTip
        // leads to a reset.
        AppConfigMarket.closeOptionTip()
    }

    /**
     * 刷新期权引导
     */
    private fun resetFunctionGuide() {
        // Single-item guide, used on a timeout, a null result or an error in
        // refreshOptionQuoteExtend.
        functionGuide.setItemCount(1)
        functionGuide.refreshView()
    }

    /**
     * 100ms后触发期权入口引导
     */
    private fun scheduleGuideTrigger() {
        // Deferred by 100ms through TaskExecutor; triggerExtendGuide rechecks every guide state
        // when it fires.
        TaskExecutor.postDelayed(
            {
                triggerExtendGuide()
            }, 100L
        )
    }

    private fun triggerExtendGuide() {
        // Shows the option entry guide only when the 390 tab guide, the drawer guideline and the
        // overnight guide have all never been shown, and only on a FragmentActivity. Tapping the
        // guide marks the overnight guide as shown, so it appears once.
        val guid390 = GuideCache.get().hasShown("stock_detail_390_tab")
        val guidNewMin = GuideCache.get().hasShown("stock_detail_drawer_new_guideline")
        val guidOption = !getDetailGuideStateFromSp()
        if (!guid390 && !guidNewMin && !guidOption) {
            val ctx = context
            if (ctx != null) {
                if (ctx is FragmentActivity) {
                    GuideHelper.showGuide(ctx) {
                        setupGuideAction(this)
                    }
                }
            } else {
                LogUtils.warn(TAG, "preMarket context triggerExtendGuide invalid")
            }
        }
    }

    /**
     * Returns early when the detail interface is null, or when subMarket is empty and tpl is not
     * 15 (&& binds tighter than ||). The bar shows on quote tabs and when the tab string is empty.
     * Otherwise it is hidden, and only the listener and button colors update.
     */
    fun updateTabVisibility(tabString: String) {
        if (stockDetailInterface == null ||
            TextUtils.isEmpty(quoteData.subMarket) && quoteData.tpl != 15
        ) {
            return
        }
        val oldVisibility = visibility
        if (!StockDetailTabUtil.isQuoteTab(tabString) && !TextUtils.isEmpty(tabString)) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
        }
        if (visibility == View.VISIBLE) {
            // Example: a tradable counter with an account gives [BUY, SELL], so buy, sell and
            // tradeInfo show while open-account and subscribe hide. An empty list hides tradeInfo
            // altogether.
            val list = getTradeItems()
            //有交易按钮
            val hasTradeButton = list != null &&
                (list.contains(TradeType.BUY) || list.contains(TradeType.SELL))
            tvTradeTotal.visibility =
                if (hasTradeButton) View.VISIBLE else View.GONE
            tv_buy.visibility = if (list?.contains(TradeType.BUY) == true)
                View.VISIBLE else View.GONE
            tvSell.visibility = if (list?.contains(TradeType.SELL) == true)
                View.VISIBLE else View.GONE
            tvOpenAccount.visibility =
                if (list?.contains(TradeType.OPEN_ACCOUNT) == true)
                    View.VISIBLE else View.GONE
            tvSubBuy.visibility =
                if (list?.contains(TradeType.SUB_NEW_STOCK) == true)
                    View.VISIBLE else View.GONE

            if (list.isNullOrEmpty()) {
                tradeInfo.visibility = View.GONE
            } else {
                tradeInfo.visibility = View.VISIBLE
            }
            //期权权证引导
            val guideType = resolveGuideType(
                list
            )
            // guideInfo shows for any guide type, but functionGuide is configured and clickable
            // only when that type's remote switch is on.
            if (guideType == GuideType.NONE) {
                guideInfo.visibility = View.GONE
            } else {
                guideInfo.visibility = View.VISIBLE
                if (guideType == GuideType.GUIDE_OPTION) {
                    showOptionTipIfNeeded(loadOptionTip)
                }
                //港美股权证开关
                val isWarrantSwitchOpen =
                    RemoteConfigManager.getInstance().isSwitchOn("market_hk_warrant")

                if (RemoteConfigManager.getInstance().isSwitchOn("market_us_option") &&
                    GuideType.GUIDE_OPTION == guideType ||
                    isWarrantSwitchOpen && GuideType.GUIDE_WARRANT == guideType
                ) {
                    // Two items only when overnight is enabled, guideInfo is visible and the
                    // stored option quote has show_button set; otherwise one.
                    var itemCount = 1
                    if (AccountTypeUtils.isOvernightEnabled()) {
                        if (guideInfo.isViewVisible()) {
                            val optionData = optionQuoteData
                            if (optionData != null && optionData.show_button) {
                                itemCount = 2
                            }
                        }
                    }
                    functionGuide.setItemCount(itemCount)
                    functionGuide.setGuideType(guideType)
                    functionGuide.refreshView()
                    functionGuide.setOnClickListener { doTradeGuide() }
                }
            }
            // The function list is then trimmed by the discuss switch and the tenant share
            // setting; each remove drops only the first match.
            val functionList = buildFunctionList(list, guideType)
            if (!RemoteConfigManager.getInstance().isSwitchOn("stock_toolbar_post_icon")) {
                functionList?.remove(FunctionType.FUNCTION_DISCUSS)
            }
            if (!tenantConfigService.isShareEnabled()) {
                functionList?.run {
                    if (this.contains(FunctionType.FUNCTION_SHARE)) {
                        remove(FunctionType.FUNCTION_SHARE)
                    }
                }
            }
            // Cleared before the refill, so repeated calls don't accumulate. On an expanded fold
            // screen, the popup items are placed inline ahead of the function items and the more
            // item is dropped.
            operationItems.clear()
            if (FoldScreenHelper.isExpanded()) {
                functionList?.remove(FunctionType.FUNCTION_MORE)
                val popupStockDetailItems = OperationItemsProvider.getItems(buildPopupArgs())
                operationItems.addAllNullable(popupStockDetailItems, true)
            }
            operationItems.addAllNullable(functionList?.map {
                StockDetailOperationItemBean().apply {
                    textRes = it.titleRes
                    iconRes = it.drawableTop
                    type = it.name
                }
            }, false)
            // Example on a 1080px screen at density 3: 1080 - 2*30 = 1020, minus 195 for a guide =
            // 825, halved for trade buttons = 412; with 4 items each gets 412/4 = 103px. A single
            // item keeps the whole width.
            var voidTotalWidth = computeItemWidth(
                guideType != GuideType.NONE,
                list?.contains(TradeType.BUY) == true,
                list?.contains(TradeType.SELL) == true,
                list?.contains(TradeType.OPEN_ACCOUNT) == true,
                list?.contains(TradeType.SUB_NEW_STOCK) == true
            )
            if (operationItems.size > 1) {
                voidTotalWidth /= operationItems.size
            }
            itemWidth = voidTotalWidth

            logDebug(
                "测试底部按钮",
                "宽度计算:${voidTotalWidth},按钮个数:${operationItems.size}"
            )
            rvOperation.notifyAdapterChanged()
        }

        // 显隐发生变化时通知监听
        if (visibleListener != null && oldVisibility != visibility) {
            // Fires only on an actual change, compared with the visibility captured before this
            // call.
            visibleListener?.viewVisibleStatus(visibility)
        }
        // Runs even when the bar is hidden, re-applying the trade colors for the current isVAHK
        // state.
        updateTradeButtonBackground(stockDetailInterface.isVAHK())
    }

    private fun computeItemWidth(
        showGuide: Boolean,
        supportBuy: Boolean,
        supportSell: Boolean,
        supportOpen: Boolean,
        supportSubNew: Boolean
    ): Int {
        // Screen width minus 10dp on each side, minus 65dp when the guide shows; if any trade-type
        // button is present, the remainder is halved.
        val total = ScreenUtil.getScreenWidth(context)
        val multiple = 2f
        var vo = total - dpToPx(10) * multiple
        if (showGuide) {
            vo -= dpToPx(65)
        }
        return (if (supportBuy || supportSell || supportOpen || supportSubNew) vo / multiple else vo).toInt()
    }

    private fun resolveGuideType(tradeType: List<TradeType>?): GuideType {
        // An option counter with trade items, or a non-option with OP and supportOption, gives
        // GUIDE_OPTION. Otherwise any counter with WT and trade items gives GUIDE_WARRANT. Every
        // branch needs trade items, so an empty or null list always gives NONE.
        val stockDerivatives =
            getStockDerivatives()
        if (QuoteUtils.isOption(stockDetailInterface.counterId) && !tradeType.isNullOrEmpty()) {
            return GuideType.GUIDE_OPTION
        }
        if (!QuoteUtils.isOption(stockDetailInterface.counterId) &&
            stockDerivatives.contains("OP")
            && !tradeType.isNullOrEmpty() && stockDetailInterface.supportOption()
        ) {
            return GuideType.GUIDE_OPTION
        }
        if (QuoteUtils.isWarrant(stockDetailInterface.counterId) &&
            stockDerivatives.contains("WT")
            && !tradeType.isNullOrEmpty()
        ) {
            return GuideType.GUIDE_WARRANT
        }
        if (!QuoteUtils.isWarrant(stockDetailInterface.counterId) &&
            stockDerivatives.contains("WT")
            && !tradeType.isNullOrEmpty()
        ) {
            return GuideType.GUIDE_WARRANT
        }
        return GuideType.NONE
    }

    private fun onFunctionItemClick(
        view: View,
        functionItem: StockDetailOperationItemBean
    ) {
        // Types with the FUNCTION_ prefix come from the FunctionType names set in
        // updateTabVisibility; other types are matched as given, and unmatched types do nothing.
        val counterId = stockDetailInterface.counterId
        val tpl = quoteData.tpl
        val name =
            if (!StringUtil.isEmpty(quoteData.stockName)) quoteData.stockName else ""
        when (functionItem.type) {
            "FUNCTION_GROUP" -> {
                val detailInterface = stockDetailInterface ?: return
                StockListSelectionDialog.newInstance(detailInterface.counterId)
                    .show(
                        stockDetailInterface.hostFragmentManager,
                        StockListSelectionDialog.javaClass.simpleName
                    )
            }

            "FUNCTION_SHARE" -> {
                invokeShareListener(view)
            }

            "NOTICE" -> {
                // Fills counterId into the page URL template.
                RouteTable.webPage(
                    String.format(
                        CommonConst.PageUrl.personal_stock_remind,
                        counterId
                    )
                )
                    .navigation()
            }

            "DISCUSS" -> {
                val stock = Stock()
                stock.counter_id = counterId
                stock.name = name
                globalCommentService().openPublish(
                    context as? Activity,
                    stock,
                    null,
                    modeClass
                )
            }

            "SETTING" -> {
                RouteTable.pageSetting(tpl).navigation()
            }

            "MARK" -> {
                RouteTable.webPage(
                    String.format(
                        CommonConst.PageUrl.stock_mark,
                        counterId
                    )
                )
                    .navigation()
            }

            "GROUP" -> {
                // Requires the context to be an AppCompatActivity, unlike FUNCTION_GROUP, which
                // uses the host fragment manager.
                StockListSelectionDialog.newInstance(counterId)
                    .show(
                        (context as AppCompatActivity).supportFragmentManager,
                        StockListSelectionDialog.javaClass.simpleName
                    )
            }

            "FUNCTION_MORE" -> {
                // Absent on expanded fold screens, where the popup items are shown inline.
                showPopupDialog()
            }

            "FUNCTION_WARRANT" -> {
                RouteTable.warrantList(stockDetailInterface.counterId).navigation()
            }

            "COMPLAINT" -> {
                // A non-blank remote feedback URL takes precedence. Otherwise in-app feedback
                // opens with the Security scene and a fixed hashtag, which needs an Activity
                // context.
                val feedbackUrl =
                    RemoteConfigManager.getInstance().getString("stock_toolbar_feedback_url")
                if (!feedbackUrl.isNullOrBlank()) {
                    UrlRouter.open(context, feedbackUrl)
                } else {
                    val tag = HashTag()
                    tag.name = "提点小建议"
                    val commentService =
                        CommentApi.commentService().navigation().get() as CommentService
                    commentService.openFeedback(
                        context as Activity,
                        counterId,
                        "Security",
                        null,
                        tag
                    )
                }
            }

            "FUNCTION_NOTICE" -> {
                TrackerUtils.trackPriceAlert(
                    stockDetailInterface.counterId,
                    "股价提醒入口"
                )
                RouteTable.webPage(
                    String.format(
                        CommonConst.PageUrl.personal_stock_remind,
                        stockDetailInterface.counterId
                    )
                )
                    .navigation()
                stockDetailInterface.trackBottomClick("提醒")
            }

            "FUNCTION_OPTION" -> {
                RouteTable.optionChain(stockDetailInterface.counterId).navigation()
            }

            "FUNCTION_DISCUSS" -> {
                // The discuss item opens the publish composer through shareStockPoster, which also
                // notifies onDiscussClick.
                shareStockPoster()
            }

            "FUNCTION_PAGE_SETTING" -> {
                RouteTable.pageSetting(quoteData.tpl).navigation()
            }
        }
    }

    private fun globalCommentService(): GlobalCommentService {
        // The subject is GlobalCommentService::class.java, so the GlobalCommentService branch
        // supplies the service from RouteTable.
        return when (GlobalCommentService::class.java) {
            AccountService::class.java -> RouteTable.accountService()
                .navigation().get() as GlobalCommentService

            GlobalCommentService::class.java -> RouteTable.globalCommentService()
                .navigation().get() as GlobalCommentService

            NewsService::class.java -> RouteTable.newsService().navigation()
                .get() as GlobalCommentService

            WealthService::class.java -> RouteTable.wealthService()
                .navigation().get() as GlobalCommentService

            WealthDataService::class.java -> RouteTable.wealthDataService()
                .navigation().get() as GlobalCommentService

            MarketService::class.java -> RouteTable.marketService()
                .navigation().get() as GlobalCommentService

            FollowAgentService::class.java -> RouteTable.followAgentService()
                .navigation().get() as GlobalCommentService

            FollowService::class.java -> RouteTable.followService()
                .navigation().get() as GlobalCommentService

            else -> throw IllegalArgumentException(GlobalCommentService::class.java.name + " is not supported!")
        }
    }

    fun shareStockPoster() {
        if (stockDetailInterface != null) {
            // Builds a Stock with the counter id, name and tpl as text, then opens the publish
            // composer with modeClass.
            val stock = Stock()
            stock.counter_id = stockDetailInterface?.counterId
            stock.name = quoteData?.stockName
            stock.tpl = quoteData?.tpl?.toString()
            globalCommentService().openPublish(
                context as? Activity,
                stock,
                null,
                modeClass
            )
            visibleListener?.onDiscussClick()
        }
    }

    fun showPopupDialog() {
        if (stockDetailInterface != null && quoteData != null) {
            // Its arguments come from buildPopupArgs, the same bundle used for the inline items on
            // expanded fold screens.
            StockDetailOperationPopupDialog
                .newInstance(buildPopupArgs())
                .show(
                    stockDetailInterface.hostFragmentManager,
                    StockDetailOperationPopupDialog.javaClass.simpleName
                )
        }
    }

    private fun invokeShareListener(view: View) {
        shareClickListener?.onClick(view)
    }

    fun getTradeItems(): List<TradeType>? {
        // Returns a list on every path. tpl 12 yields only SUB_NEW_STOCK. A tradable counter with
        // a trade account yields BUY and SELL, and one without an account yields OPEN_ACCOUNT.
        // Anything else, including a null detail interface, yields an empty list.
        val list = ArrayList<TradeType>()
        if (stockDetailInterface != null) {
            if (quoteData.tpl == 12) {
                list.add(TradeType.SUB_NEW_STOCK)
                return list
            }
            if (hasTradeChannelInfo()) {
                //有交易渠道权限
                if (ServiceHolder.accountService.hasTradeAccount()) {
                    list.add(TradeType.BUY)
                    list.add(TradeType.SELL)
                    return list
                }
                list.add(TradeType.OPEN_ACCOUNT)
            }
        }
        return list
    }

    fun buildFunctionList(
        typeList: List<TradeType>?,
        guideInfo: GuideType
    ): ArrayList<FunctionType>? {
        // Cases are checked in order, so tpl 15 wins over subscription. The result is null only
        // when typeList is empty and guideInfo is not NONE.
        val list = ArrayList<FunctionType>()
        if (quoteData.tpl == 15) {
            list.add(FunctionType.FUNCTION_PAGE_SETTING)
            list.add(FunctionType.FUNCTION_GROUP)
            list.add(FunctionType.FUNCTION_DISCUSS)
            list.add(FunctionType.FUNCTION_SHARE)
        } else if (typeList?.contains(TradeType.SUB_NEW_STOCK) == true) {
            list.add(FunctionType.FUNCTION_MORE)
            list.add(FunctionType.FUNCTION_SHARE)
            list.add(FunctionType.FUNCTION_DISCUSS)
        } else if (typeList?.isNotEmpty() == true && guideInfo != GuideType.NONE) {
            list.add(FunctionType.FUNCTION_MORE)
            list.add(FunctionType.FUNCTION_SHARE)
        } else if (typeList?.isNotEmpty() == true && guideInfo == GuideType.NONE) {
            list.add(FunctionType.FUNCTION_MORE)
            list.add(FunctionType.FUNCTION_SHARE)
            list.add(FunctionType.FUNCTION_DISCUSS)
        } else if (guideInfo == GuideType.NONE && typeList.isNullOrEmpty()) {
            // Example with no trade items, no guide, a tpl other than 15, 35 and 16, and no
            // derivatives: [MORE, NOTICE] has size 2 and is padded with DISCUSS and SHARE. With WT
            // derivatives the list is [MORE, NOTICE, SHARE, WARRANT] and gets no padding. When
            // quote_alert is off, NOTICE is removed afterwards.
            list.add(FunctionType.FUNCTION_MORE)
            if (quoteData.tpl != 15 && quoteData.tpl != 35 && quoteData.tpl != 16) {
                list.add(FunctionType.FUNCTION_NOTICE)
            } else {
                list.add(FunctionType.FUNCTION_GROUP)
                list.add(FunctionType.FUNCTION_PAGE_SETTING)
            }
            val stockDerivatives =
                getStockDerivatives()
            if (stockDerivatives.isNotEmpty()) {
                list.add(FunctionType.FUNCTION_SHARE)
                // WARRANT takes precedence; OPTION is added only without WT and when supportOption
                // is true.
                if (stockDerivatives.contains("WT")) {
                    list.add(FunctionType.FUNCTION_WARRANT)
                } else if (stockDerivatives.contains("OP") && stockDetailInterface.supportOption()) {
                    list.add(FunctionType.FUNCTION_OPTION)
                }
            }
            if (list.size == 2) {
                list.add(FunctionType.FUNCTION_DISCUSS)
                list.add(FunctionType.FUNCTION_SHARE)
            } else if (list.size == 3) {
                list.add(FunctionType.FUNCTION_SHARE)
            }
            val switchState =
                RemoteConfigManager.getInstance().isSwitchOn("quote_alert")
            if (!switchState) {
                list.remove(FunctionType.FUNCTION_NOTICE)
            }
        } else {
            return null
        }
        return list
    }

    /**
     * 忽略距上次点击不足debounceTime的点击
     */
    private fun View.setDebouncedClick(debounceTime: Long = 1500L, action: () -> Unit) {
        setOnClickListener(object : View.OnClickListener {
            // Each listener has its own lastClickTime, starting at 0, so the first click passes
            // once elapsedRealtime reaches debounceTime. Example with 1500ms: clicks at 10000 and
            // 11000 run the action once, and a click at 11600 runs it again, since 1600 >= 1500.
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val now = SystemClock.elapsedRealtime()
                if (now - lastClickTime >= debounceTime) {
                    lastClickTime = now
                    action()
                }
            }
        })
    }
}
