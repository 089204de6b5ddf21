/*
 * Renders the trade page's title bar. The bar shows the selected counter's code and name, a
 * settings button, and a back button that can show a prompt instead of leaving. Tapping the title
 * opens a stock chooser bottom sheet. Every title change goes through refreshTitle and then
 * updateTitle, which initViews, onDealUpdated, onFetchBasicInfo and the chooser's selection
 * callback all call. On a selection, the view compares the chosen counter with the one held in the
 * deal view model. It then either runs the full switch sequence on the watcher and view model, or
 * only updates the order action. Visibility follows isShowTitle until lockVisibility is called.
 */
package com.melritec.mdtrade.widget.normal

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jakewharton.rxbinding4.view.clicks
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.TradeService
import com.melritec.common.tracker.LbTrackerManager
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.StringUtils
import com.melritec.core.uitls.stutusbar.QMUIStatusBarHelper
import com.melritec.mdtrade.utils.BidSizeUtils
import com.melritec.trade.R
import com.melritec.trade.databinding.MarketDealTopTitleBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import ui.ViewUtils
import dialogs.TradeCallbackHost
import storage.AppSettings
import skin.support.content.res.SkinCompatResources
import app.AppContext

import java.util.concurrent.TimeUnit

class DealTopTitleView(context: Context, attrs: AttributeSet?) : DealStockBaseView(context, attrs) {
    /**
     * Inflates the title layout with this view as the parent, so the layout's children are placed
     * directly inside this view.
     */
    private val binding: MarketDealTopTitleBinding =
        MarketDealTopTitleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Only ever set to true, by lockVisibility; there is no call that clears it.
     */
    private var visibilityLocked: Boolean = false
    /**
     * Resolved once through the router when the view is constructed, and only read by the back
     * handler's hasAccount check.
     */
    private var accountService =
        RouteTable.router.accountService().navigate().result() as AccountService

    init {
        binding.ivClose.setOnClickListener { view ->
            RouteTable.router.tradeSetting().navigate()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The prompt branch needs all five conditions: an interface is present, the prompt is
        // enabled, the count is below the limit, the counter is not an option, and an account
        // exists. With a stored count of 2, a tap shows the prompt and stores 3, and the next tap
        // goes to onBackPressed. If the context is not an Activity, the else branch does nothing.
        binding.ivBack.setOnClickListener { view ->
            val count = AppSettings.getBackPromptCount()
            val dealInterface = stockDealInterface
            // the prompt is shown at most 3 times, otherwise the page is closed
            if (dealInterface != null && dealInterface.isBackPromptEnabled() && count < 3 &&
                !QuoteUtils.isOption(dealInterface.getCounterId()) && accountService.hasAccount()
            ) {
                BidSizeUtils.showBackPrompt(context)
                AppSettings.setBackPromptCount(count + 1)
            } else {
                (context as? Activity)?.onBackPressed()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // throttleFirst keeps only the first tap in each one-second window, so a double tap opens
        // one chooser. The tracking call sends an empty string when the counter id is null or
        // empty.
        binding.tvStockNameCode.clicks().throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                this.watcher?.onSelectStockClick()
                showStockSelector(stockDealInterface?.getDealFragmentManager(), 1001, "trade", false)
                LbTrackerManager.trackClick(
                    "70000",
                    16,
                    if (StringUtils.isEmpty(stockDealInterface?.getCounterId())) "" else stockDealInterface?.getCounterId()
                )
            }

        ViewUtils.applyTextStyle(binding.tvStockNameCode)
    }

    fun refresh() {
        initViews()
    }

    /**
     * Enabling, dimming and the arrow icon are decided separately. Locked or strategy disables the
     * title, only locked dims it to 0.3, and only strategy removes the arrow. The empty-id check
     * comes first, so a missing id shows the select prompt even in strategy mode.
     */
    fun updateTitle(counterId: String?, stockName: String?) {
        if (stockDealInterface?.isStockLocked() == true || stockDealInterface?.isOptionStrategy() == true) {
            binding.tvStockNameCode.isEnabled = false
        } else {
            binding.tvStockNameCode.isEnabled = true
        }
        if (stockDealInterface?.isStockLocked() == true) {
            binding.tvStockNameCode.alpha = 0.3f
        } else {
            binding.tvStockNameCode.alpha = 1.0f
        }
        if (stockDealInterface?.isOptionStrategy() == true) {
            binding.tvStockNameCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        } else {
            binding.tvStockNameCode.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.trade_change_stock, 0)
        }
        if (TextUtils.isEmpty(counterId)) {
            binding.tvStockNameCode.setText(R.string.market_please_select_stock)
        } else if (stockDealInterface?.isOptionStrategy() == true) {
            binding.tvStockNameCode.text = stockDealInterface?.getStockDealViewModel()?.optionStrategyLeg?.combine_name
        } else if (QuoteUtils.isOption(counterId)) {
            val code = QuoteUtils.getStockCode(stockDealInterface?.getOrderStockInfo()?.stock_contract?.underlying_counter_id)
            val text = context.getString(R.string.trade_single_leg)
            binding.tvStockNameCode.text = "$code $text"
        } else {
            // Only the name part is recolored. For example, code "ABC" and name "Foo" give "ABC
            // Foo", and the span runs from 3 to 7, covering " Foo" including the space.
            val code = QuoteUtils.getStockCode(counterId)
            val content = "$code $stockName"
            val spannableString = SpannableString(content)
            val color = SkinCompatResources.getColor(AppContext.getContext(), R.color.text_color_2)
            spannableString.setSpan(ForegroundColorSpan(color), code.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvStockNameCode.text = spannableString
        }
    }

    fun refreshTitle() {
        updateTitle(stockDealInterface?.getCounterId(), stockDealInterface?.getStockName())
    }

    fun lockVisibility() {
        this.visibilityLocked = true
    }

    /**
     * Replaces only the top padding with the status bar height and keeps the other three paddings.
     */
    fun applyStatusBarPadding() {
        val statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight(context)
        setPadding(paddingLeft, statusBarHeight, paddingRight, paddingBottom)
    }

    fun showStockSelector(
        fragmentManager: FragmentManager?,
        switchType: Int,
        search_src: String,
        select_edit: Boolean,
    ) {
        // Does nothing when there is no fragment manager or it is already destroyed. A failure in
        // routing, the cast or show is printed and not rethrown.
        if (fragmentManager != null && !fragmentManager.isDestroyed) {
            try {
                val dialog = RouteTable.router.stockChooser(switchType, search_src, select_edit).navigate().result() as BottomSheetDialogFragment
                dialog.show(fragmentManager, "")
                // The callback is attached only if the chooser implements TradeCallbackHost;
                // otherwise selections never reach this view.
                if (dialog is TradeCallbackHost) {
                    val dealCloseCallback = object : TradeService.TradeUiCallback {
                        override fun onCloseDealActivity() {
                            watcher?.closeDeal()
                            dialog.dismiss()
                        }

                        override fun onSelectStock(counterId: String?, name: String?, action: String?) {
                            val stockDealViewModel = stockDealInterface?.getStockDealViewModel()
                            // Read before updateTitle and the switch, so beforeStockSwitch
                            // receives the counter that is being replaced.
                            val oldCounterId: String? = stockDealViewModel?.getDealInfo()?.counterId
                            updateTitle(counterId, name)
                            // The comparison ignores case. Two null ids count as equal, so they
                            // take the same-stock branch.
                            if (!counterId.equals(oldCounterId, ignoreCase = true)) {
                                watcher?.beforeStockSwitch(oldCounterId)
                                // Input state is cleared before the counter id is switched, and
                                // watchers are told reset before switched.
                                stockDealViewModel?.clearInputState()
                                stockDealViewModel?.dealInfo?.switchCounterId(counterId, name, action)
                                watcher?.onDealReset()
                                watcher?.onStockSwitched(counterId, name, action)
                            } else {
                                // Same counter: only the order action changes, and the watcher is
                                // notified with changeByOrderType false.
                                stockDealViewModel?.dealInfo?.orderAction = NumberUtils.parseInt(action)
                                watcher?.onDealInfoChanged(false)
                            }
                            dialog.dismiss()
                        }

                        override fun showProgress() {
                            watcher?.showLoading()
                        }

                        override fun dismissProgress() {
                            watcher?.hideLoading()
                        }
                    }
                    dialog.setTradeCallback(dealCloseCallback)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    companion object {
        const val VIEW_MODE = 2
    }

    /**
     * Refreshes the title, then sets visibility from isShowTitle unless the visibility is locked.
     */
    override fun initViews() {
        refreshTitle()
        // 如果visibilityLocked了，就直接不能再改变Visibility了
        if (!visibilityLocked) {
            visibility = if (stockDealInterface?.isShowTitle() == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onDealUpdated() {
        refreshTitle()
    }

    /** The counter's facts arrived with its name. */
    override fun onFetchBasicInfo(isRefresh: Boolean?) = refreshTitle()
}
