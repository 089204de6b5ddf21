/*
 * Shows one option opportunity and its live option price. The data arrives as a Parcelable extra,
 * and a modify dialog or quote callbacks then change it in place. initViews binds the fixed parts
 * once and calls refreshAll, which rebinds the contract and price views and opens a new
 * OptionQuoteSession for the current counter id. Quote callbacks write the new last price into
 * optionData and call scheduleRefresh, which lets ResultHandler rebind only the price views on the
 * main thread. onDestroy releases the session, unregisters from EventBus and drops pending handler
 * messages.
 */
package com.melritec.mdtrade.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.melritec.android.mdtrade.export.entity.DealInfoBean
import com.melritec.android.mdtrade.export.service.TradeRouter
import com.melritec.android.mdtrade.export.util.FeeCalculator
import com.melritec.common.base.FBaseActivity
import com.melritec.common.dataCenter.utils.DataFormatUtils
import com.melritec.common.dialog.CommonWebDialog
import com.melritec.common.global.constant.CommonConst
import com.melritec.common.mvp.BasePresenter
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.WealthService
import com.melritec.common.utils.CommonUtils
import com.melritec.common.utils.UrlUtils
import com.melritec.core.uitls.TextViewUtils
import com.melritec.mdtrade.data.entity.OptionOpportunityData
import com.melritec.mdtrade.dialogs.ModifyOptionChanceDialog
import com.melritec.mdtrade.quote.single.OptionQuoteSession
import com.melritec.mdtrade.quote.single.QuoteListener
import com.melritec.trade.databinding.TradeActivityOptionOpportunityResultBinding
import ui.ViewUtils
import bus.EventBusHelper
import event.HideEvent
import market.MarketHelper
import unnamed.setVisible
import java.lang.ref.WeakReference
import lb.push.quote.gateway.QuoteOptionPriceOuterClass
import lb.quote.gateway.OptionDetailResponseOuterClass
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OptionOpportunityResultActivity : FBaseActivity<BasePresenter<*, *>>(), QuoteListener {
    companion object {
        /**
         * The intent extra key; start writes it and initParams reads it, so both sides always
         * agree on it.
         */
        private val getTag = "extra_data"

        fun getExtraKey(): String = getTag

        /**
         * With a null ctx the intent is built but nothing starts, because startActivity is only
         * reached through the safe call.
         */
        fun start(ctx: Context?, data: OptionOpportunityData) {
            val intent = Intent(ctx, OptionOpportunityResultActivity::class.java)
            intent.putExtra(getExtraKey(), data)
            ctx?.startActivity(intent)
        }
    }
    /**
     * Assigned in initContentView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TradeActivityOptionOpportunityResultBinding
    private var quoteHelper: OptionQuoteSession? = null
    /**
     * Both services are looked up through the router when the activity is constructed, and the
     * unchecked cast throws if the route yields another type.
     */
    private val wealthService = RouteTable.wealthService().route().navigation() as WealthService
    private val accountService = RouteTable.accountService().route().navigation() as AccountService
    /**
     * Stays a default instance unless initParams finds a matching extra. Later it is mutated field
     * by field, so every binder reads the latest values.
     */
    private var optionData = OptionOpportunityData()

    /**
     * The layout comes from the view binding inflated in initContentView, not from a resource id.
     */
    override fun getLayoutId() = 0

    override fun initContentView() {
        binding = TradeActivityOptionOpportunityResultBinding.inflate(
            LayoutInflater.from(this)
        )
        setContentView(binding.root)
    }

    override fun initParams() {
        // A missing extra or one of another Parcelable type leaves optionData at its default.
        val parcelableExtra = intent.getParcelableExtra<Parcelable>(getTag)
        if (parcelableExtra is OptionOpportunityData) {
            this.optionData = parcelableExtra
        }
    }

    /**
     * Runs from refreshAll and from ResultHandler. The opportunity derives the price description
     * and income from the current optionData, so a new optionLastDone changes both. An empty
     * income hides its row, and otherwise it is shown in the account's up color.
     */
    private fun bindPriceViews() {
        TextViewUtils.setTextOrDefault(
            binding.tvOptionPrice,
            optionData.optionLastDone,
            com.melritec.trade.R.string.common_text_placeholder
        )
        optionData.optionOpportunity.getPriceIncomeDes(optionData)
            .also { (key, value) ->
                binding.tvPriceIncomeTitle.text = key
                binding.tvPriceIncomeValue.text = value
            }
        optionData.optionOpportunity.getPriceIncome(optionData)
            .also { income ->
                if (TextUtils.isEmpty(income)) {
                    binding.tvPriceIncome.setVisible(false)
                } else {
                    binding.tvPriceIncome.setTextColor(accountService.getUpColor())
                    binding.tvPriceIncome.setVisible(true)
                    binding.tvPriceIncome.text = income
                }
            }
    }

    /**
     * The contract title joins the held stock's code, or an empty string when stockHold is null,
     * with the direction label. The two code views and quantity views come from separate helpers
     * on the same data.
     */
    private fun bindDetailViews() {
        binding.tvContractTitle.text =
            (optionData.stockHold?.showCode ?: "") + " " + CommonConst.OPTION_CONTRACT_DIRECTION.label(optionData.contractDirection)
        binding.tvOptionCode.text = optionData.getOptionShowCode()
        binding.tvOptionMaxQty.text = getString(com.melritec.trade.R.string.trade_max_s, FeeCalculator.formatQty(optionData.optionQty, false))
        binding.tvOptionCode2.text = optionData.getOptionShowCode2()
        binding.tvOptionQty.text = FeeCalculator.formatQty(optionData.optionQty)
        optionData.optionOpportunity.getEffectDes(optionData)
            .also { (key, value) ->
                binding.tvEffectTitle.text = key
                binding.tvEffectValue.text = value
            }
    }

    override fun initViews() {
        EventBusHelper.register(this)
        ViewUtils.applyTextStyle(binding.tvOpportunityName)
        ViewUtils.applyTextStyle(binding.tvOrderAction)
        ViewUtils.applyTextStyle(binding.tvContractTitle)
        ViewUtils.applyTextStyle(binding.tvPriceIncomeTitle)
        ViewUtils.applyTextStyle(binding.tvEffectTitle)
        // The fast-click guard stops rapid taps from stacking dialogs. The callback copies only
        // counter id, strike, direction, expiry and last price into the existing optionData, so
        // optionQty and stockHold are kept. refreshAll then rebinds the views and resubscribes to
        // the chosen counter.
        binding.btnModify.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            val dialog = ModifyOptionChanceDialog.newInstance(optionData)
            dialog.setOnOptionChanged {
                this@OptionOpportunityResultActivity.optionData.optionCounterId = it.optionCounterId
                this@OptionOpportunityResultActivity.optionData.strikePrice = it.strikePrice
                this@OptionOpportunityResultActivity.optionData.contractDirection = it.contractDirection
                this@OptionOpportunityResultActivity.optionData.expireDate = it.expireDate
                this@OptionOpportunityResultActivity.optionData.optionLastDone = it.optionLastDone
                refreshAll()
            }
            dialog.show(supportFragmentManager, "OptionChanceDialog_HK")
        }
        binding.btnSample.setOnClickListener {
            // The position string is lowercased before it goes into the sample URL's "position"
            // query parameter.
            val pos = optionData.getPositionStr().lowercase()
            val params = hashMapOf<String, String>(
                "type" to optionData.optionOpportunity.sampleUrlEnding,
                "position" to pos
            )
            CommonWebDialog.newInstance(
                UrlUtils.appendUrlQueryParams(CommonConst.UrlHelper.OPTION_SAMPLE_URL, params)
            ).show(supportFragmentManager)
        }
        binding.btnTrade.setOnClickListener {
            // Without a counter id the tap does nothing, since let runs only on a non-null value.
            optionData.optionCounterId?.let { optionCounterId ->
                val tradeBean = DealInfoBean()
                tradeBean.apply {
                    counterId = optionCounterId
                    inputQty = optionData.optionQty
                    orderAction = optionData.optionOpportunity.action
                    dealType = ""
                    pageTag = CommonConst.PageTag.OPPORTUNITY
                }
                TradeRouter.buildDeal(tradeBean).start()
            }
        }
        // The bindings from here on run once. They are not repeated by the modify callback, which
        // only calls refreshAll.
        binding.titleBar.titleBarTitle.setText(optionData.optionOpportunity.nameText)
        binding.titleBar.titleBarSubTitle.visibility = View.VISIBLE
        binding.titleBar.titleBarSubTitle.text = "${optionData.stockHold?.showName} ${optionData.stockHold?.showCode}"
        binding.stockHoldView.setCounterId(optionData.stockHold?.counter_id)
        binding.tvOrderAction.text = CommonConst.ORDER_ACTION.getText(optionData.optionOpportunity.action)
        binding.tvOrderAction.setTextColor(CommonConst.ORDER_ACTION.getColor(optionData.optionOpportunity.action))
        // Only BUY gets the brand colors and blue images; every other action falls through to the
        // cyan and green set.
        if (optionData.optionOpportunity.action == CommonConst.ORDER_ACTION.BUY) {
            binding.vActionBg.setColors(
                com.melritec.trade.R.color.brand_10,
                com.melritec.trade.R.color.common_color_new_brand
            )
            binding.ivArrow.setImageResource(com.melritec.trade.R.mipmap.trade_down_arrow_round_blue)
            binding.vLineCircle.setBackgroundResource(com.melritec.trade.R.mipmap.trade_bg_line_circle_blue)
        } else {
            binding.vActionBg.setColors(
                com.melritec.trade.R.color.color_cyan_10,
                com.melritec.trade.R.color.color_cyan_100
            )
            binding.ivArrow.setImageResource(com.melritec.trade.R.mipmap.trade_down_arrow_round_green)
            binding.vLineCircle.setBackgroundResource(com.melritec.trade.R.mipmap.trade_bg_line_circle_green)
        }
        binding.tvActionDes.text = optionData.optionOpportunity.getActionDes(optionData.isLongPosition)
        binding.tvTag.setText(optionData.optionOpportunity.tagText)
        binding.tvStockChange.setTextColor(accountService.getUpColor())
        binding.tvStockCode.text = optionData.stockHold?.showCode
        // The quantity format resource is chosen by the market of the held counter id, and the
        // number is formatted before insertion.
        TextViewUtils.setTextIfPresent(binding.tvStockQty, context.getString(MarketHelper.getMarket(optionData.stockHold?.counter_id).getQtyFormatRes(),
            DataFormatUtils.formatNumber(optionData.stockHoldCalQty)))
        binding.tvOrderAction2.text = CommonConst.ORDER_ACTION.getText(optionData.optionOpportunity.action)
        binding.tvOrderAction2.setTextColor(CommonConst.ORDER_ACTION.getColor(optionData.optionOpportunity.action))
        binding.tvOpportunityName.text = optionData.optionOpportunity.getOpportunityName(optionData.isLongPosition)
        // An empty notice tip hides its view, and a non-empty one is shown with that text.
        optionData.optionOpportunity.getNoticeTip(optionData.isLongPosition, optionData.stockHoldCalQty)
            .also {
                if (TextUtils.isEmpty(it)) {
                    binding.tvNoticeTip.setVisible(false)
                } else {
                    binding.tvNoticeTip.setVisible(true)
                    binding.tvNoticeTip.text = it
                }
            }
        refreshAll()
    }

    /**
     * The old session is released first so it stops delivering updates for the previous counter.
     * The new one subscribes and then fetches, which gives an initial value as well as later
     * pushes.
     */
    private fun resubscribeQuote() {
        quoteHelper?.release()
        quoteHelper = OptionQuoteSession(optionData.optionCounterId, this@OptionOpportunityResultActivity).also {
            it.subscribe()
        }
        quoteHelper?.fetch()
    }

    /**
     * Created during construction with this activity; ResultHandler keeps only a weak reference to
     * it.
     */
    private val handler = ResultHandler(this)
    private val REFRESH_WHAT = 1003
    private val REFRESH_DELAY_MS = 300L

    // Rebinds the price views on the main thread; holds the activity weakly
    class ResultHandler(activity: OptionOpportunityResultActivity) : Handler(Looper.getMainLooper()) {
        /**
         * A pending message cannot keep a destroyed activity alive, and if the activity is gone
         * the message is ignored.
         */
        val activityRef: WeakReference<OptionOpportunityResultActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            this.activityRef.get()?.bindPriceViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        quoteHelper?.release()
        EventBusHelper.unregister(this)
        // A null token removes every pending refresh message, so none can rebind views after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Any HideEvent posted on the bus closes this screen on the main thread.
     */
    fun onHideEvent(event: HideEvent?) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The wealth service auto-refreshes only while this screen is in the foreground; onResume
        // turns it back on.
        wealthService.setAutoRefresh(false)
    }

    override fun onResume() {
        super.onResume()
        wealthService.setAutoRefresh(true)

    }

    /**
     * Throttles quote-driven redraws so at most one refresh message is pending at a time. For
     * example, prices at 0 ms, 100 ms and 250 ms lead to one bind at 300 ms, which shows the 250
     * ms price, and a price at 320 ms schedules the next bind at 620 ms. Nothing is scheduled once
     * the activity is finishing or destroyed.
     */
    private fun scheduleRefresh() {
        if (isDestroyed || isFinishing) return
        if (handler.hasMessages(REFRESH_WHAT)) {
            return
        }
        handler.sendEmptyMessageDelayed(REFRESH_WHAT, REFRESH_DELAY_MS)
    }

    /**
     * Details and prices are bound before resubscribing, so the views show the current optionData
     * before new quotes arrive.
     */
    private fun refreshAll() {
        bindDetailViews()
        bindPriceViews()
        resubscribeQuote()
    }

    override fun onOptionDetail(optionDetailResponse: OptionDetailResponseOuterClass.OptionDetailResponse?) {
        super.onOptionDetail(optionDetailResponse)
        // Responses whose counter id differs from the current contract are dropped, which filters
        // out data for a contract that the modify dialog has replaced.
        if (optionDetailResponse?.counterId != optionData.optionCounterId) return
        optionData.optionLastDone = optionDetailResponse?.lastDone
        scheduleRefresh()
    }

    override fun onOptionPrice(t: QuoteOptionPriceOuterClass.QuoteOptionPrice?) {
        // Null pushes and pushes for any other counter are ignored; a match only stores the price
        // and lets scheduleRefresh do the redraw.
        if (t == null || t.counterId != optionData.optionCounterId) return
        optionData.optionLastDone = t.lastDone
        scheduleRefresh()
    }

}
