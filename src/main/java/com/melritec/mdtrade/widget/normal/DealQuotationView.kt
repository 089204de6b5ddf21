/*
 * Shows the quote block of a trade form: last price with change amount and rate, plus optional
 * rows for limit-up/limit-down prices, US pre/post-market prices, overnight prices and trading
 * flags. Lifecycle hooks inherited from DealStockBaseView drive every refresh, and quote data
 * comes either from the deal view model or from the QuoteDataCenter cache. The three optional rows
 * are ViewStubs inflated on first need and afterwards only toggled between visible and gone, so
 * their TextView fields stay null until then. Tapping a shown price hands it to
 * watcher.onPriceSelected so the form can take it as the order price.
 */
package com.melritec.mdtrade.widget.normal

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.AppContext
import com.melritec.android.mdmarket.export.view.StockFlagExplainView
import com.melritec.android.mdmarket.export.view.StockFlagView
import com.melritec.android.mdtrade.export.entity.BaseQuoteDetail
import com.melritec.android.mdtrade.export.util.DealUtils
import com.melritec.common.global.entity.CapitalAccountItem
import com.melritec.common.kotlin.extends_.bindView
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.AppConfig2
import com.melritec.core.uitls.FormatUtils
import com.melritec.core.uitls.MathUtils
import com.melritec.core.uitls.NumberFormatUtils
import com.melritec.core.uitls.StringUtils
import com.melritec.core.uitls.TextViewUtils
import com.melritec.trade.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dealtype.DealTypeChecker
import global.longbridge.libpierui.popup.RelativePopupWindow
import skin.support.content.res.SkinCompatResources
import unnamed.visibleOrGone

/**
 * Fills itself from the market_deal_quotation layout in init; the bindView fields look up their
 * ids inside that layout.
 */
class DealQuotationView(
    context: Context,
    attrs: AttributeSet?
) : DealStockBaseView(context, attrs){

    /**
     * Set on every updateUpsAndDowns call; the limit-up and limit-down tap handlers read their
     * prices from this snapshot rather than from the live view model.
     */
    var stockDetail: BaseQuoteDetail? = null

    /**
     * This field and the four overnight TextViews below stay null until inflateOvernightView runs.
     */
    private var overnightView: View? = null
    private var overnightNullView: TextView? = null
    private var overnightPriceView: TextView? = null
    private var overnightAmountView: TextView? = null
    private var overnightRateView: TextView? = null

    /** 涨跌停 */
    private var upsAndDownsView: View? = null
    /**
     * Null until initUpsAndDownsView inflates the limit row.
     */
    private var tvUp: TextView? = null
    private var tvDown: TextView? = null

    /** 美股盘前盘后 */
    private var usBeforeAfterView: View? = null
    /**
     * These five labels stay null until inflateUsBeforeAfterView runs, which is why the update
     * code uses !! only after that call.
     */
    private var tvUsBeforeAfterPrice: TextView? = null
    private var tvUsBeforeAfterChangeAmount: TextView? = null
    private var tvUsBeforeAfterStatus: TextView? = null
    private var tvUsBeforeAfterStatusNull: TextView? = null
    private var tvUsBeforeAfterChangeRate: TextView? = null

    /**
     * The up, flat and down colors below are read once when the view is built, so this instance
     * keeps the colors it started with.
     */
    val mAccountService = RouteTable.getInstance().account().get() as AccountService
    /**
     * 涨跌颜色
     */
    val upColor: Int = mAccountService.getUpColor()
    val normalColor: Int = mAccountService.getFlatColor()
    val downColor: Int = mAccountService.getDownColor()
    /**
     * Two-decimal format used for the limit-up and limit-down prices both when shown and when
     * passed on a tap.
     */
    val df2 = NumberFormatUtils.getDecimalFormat(2)

    /** 涨跌停 */
    private val vsUpsAndDowns: ViewStub by bindView(R.id.vs_deal_quotation_ups_and_downs)
    /** 股价行 */
    private val tvChangeAmount: TextView by bindView(R.id.tv_change_amount)
    private val tvChangeRate: TextView by bindView(R.id.tv_change_rate)
    private val tvLastDone: TextView by bindView(R.id.tv_last_done)
    /** 美股盘前盘后 */
    private val vsUsBeforeAfter: ViewStub by bindView(R.id.vs_deal_quotation_us_before_after)
    private val llPrice: View by bindView(R.id.ll_price)
    private val viewDividerDepth: View by bindView(R.id.view_divider_depth)
    /** 交易标签 **/
    private val stockFlagView: StockFlagView by bindView(R.id.stock_flag_view)
    private val vsOvernight: ViewStub by bindView(R.id.vs_deal_quotation_overnight)


    /**
     * Attaches the layout to this view, so the bound child views exist once construction ends.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.market_deal_quotation, this, true)
    }

    /**
     * Takes prices from the cached detail, not the view model; an empty id or an uncached stock
     * leaves the labels and the watcher untouched.
     */
    private fun refreshStockQuote(counterId: String?) {
        if (!StringUtils.isEmpty(counterId)) {
            val stock = QuoteDataCenter.getInstance().getCachedDetail(counterId)
            stock?.let { updateLastDonePrices(it.last_done, it.prev_close);watcher?.onLastDoneChanged(it.last_done, it.prev_close) }
        }
    }

    /**
     * 显示股价
     */
    private fun updatePriceVisibility() {
        // An empty or quote-unsupported counter hides the price row, divider, extended-hours row
        // and limit row; the overnight row is not touched here.
        if (StringUtils.isEmpty(stockDealInterface.getCounterId())
            || !QuoteUtils.isQuoteSupported(stockDealInterface.getCounterId())
        ) {
            llPrice.visibility = View.GONE
            usBeforeAfterView?.visibility = View.GONE
            viewDividerDepth.visibility = View.GONE
            upsAndDownsView?.visibility= View.GONE
        } else {
            // Fills the price row from cache so it has values before the view-model refresh that
            // onRefresh runs next.
            refreshStockQuote(stockDealInterface.getCounterId())
            llPrice.visibility = View.VISIBLE
            viewDividerDepth.visibility = View.VISIBLE
        }
    }

    /**
     * The guard matters because a ViewStub can be inflated only once; a second inflate call
     * throws.
     */
    private fun inflateOvernightView() {
        if (overnightView != null) return
        overnightView = vsOvernight.inflate()
        overnightNullView = overnightView!!.findViewById(R.id.tv_overnight_null)
        overnightPriceView = overnightView!!.findViewById(R.id.tv_overnight_price)
        overnightAmountView = overnightView!!.findViewById(R.id.tv_overnight_amount)
        overnightRateView = overnightView!!.findViewById(R.id.tv_overnight_rate)
        overnightPriceView!!.setOnClickListener { onOvernightPriceClick(it) }
    }

    @SensorsDataInstrumented
    private fun onOvernightPriceClick(it: View?) {
        // Reads the live quote detail, not the label text; an empty overnight last_done selects
        // nothing, but the click is still tracked.
        val overnightPrice = stockDealInterface.getQuoteDetail()?.overnight_price
        overnightPrice?.let {
            if (!TextUtils.isEmpty(it.last_done))
                watcher.onPriceSelected(it.last_done, true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 涨跌停
     */
    private fun initUpsAndDownsView() {
        // Inflates once; later calls return early and keep the existing listeners and colors.
        if (upsAndDownsView != null) return
        upsAndDownsView = vsUpsAndDowns.inflate()
        tvUp = upsAndDownsView!!.findViewById(R.id.tv_up)
        tvDown = upsAndDownsView!!.findViewById(R.id.tv_down)
        tvUp!!.setOnClickListener { onLimitUpClick(it) }
        tvDown!!.setOnClickListener { onLimitDownClick(it) }
        // With red-up, the limit-up label is red and limit-down green; otherwise the two colors
        // swap.
        if (mAccountService.isRedUp()) {
            tvUp!!.setTextColor(SkinCompatResources.getColor(context,R.color.common_color_new_quote_reb))
            tvDown!!.setTextColor(SkinCompatResources.getColor(context,R.color.common_color_new_quote_green))
        } else {
            tvUp!!.setTextColor(SkinCompatResources.getColor(context,R.color.common_color_new_quote_green))
            tvDown!!.setTextColor(SkinCompatResources.getColor(context,R.color.common_color_new_quote_reb))
        }
    }

    @SensorsDataInstrumented
    private fun onLimitUpClick(it: View?) {
        // Tracks the click before returning so every tap is recorded exactly once, even before any
        // detail has loaded.
        if (stockDetail == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return
        }
        // A market order takes no price, so the tap only gets tracked.
        if (!DealTypeChecker.isMarketOrder(stockDealInterface.getDealParams().dealType))
            watcher.onPriceSelected(NumberFormatUtils.format(stockDetail!!.limit_up, df2), true)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onLimitDownClick(it: View?) {
        if (stockDetail == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return
        }
        if (!DealTypeChecker.isMarketOrder(stockDealInterface.getDealParams().dealType))
            watcher.onPriceSelected(NumberFormatUtils.format(stockDetail!!.limit_down, df2), true)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 美股盘前盘后
     */
    private fun inflateUsBeforeAfterView() {
        //初始化一次
        if (usBeforeAfterView != null) return
        // Guarded by the null check above, since the stub can be inflated just once.
        usBeforeAfterView = vsUsBeforeAfter.inflate()
        tvUsBeforeAfterPrice = usBeforeAfterView!!.findViewById(R.id.tv_us_before_after_price)
        tvUsBeforeAfterChangeAmount =
            usBeforeAfterView!!.findViewById(R.id.tv_us_before_after_change_amount)
        tvUsBeforeAfterStatus = usBeforeAfterView!!.findViewById(R.id.tv_us_before_after_status)
        tvUsBeforeAfterStatusNull =
            usBeforeAfterView!!.findViewById(R.id.tv_us_before_after_status_null)
        tvUsBeforeAfterChangeRate =
            usBeforeAfterView!!.findViewById(R.id.tv_us_before_after_change_rate)
        // Only the price label is clickable in this row.
        tvUsBeforeAfterPrice!!.setOnClickListener { onUsBeforeAfterClick(it) }
    }

    @SensorsDataInstrumented
    private fun onUsBeforeAfterClick(it: View?) {
        val detail = stockDealInterface.getQuoteDetail()
        // Options take the extended-hours last_done, other stocks take market_price, matching what
        // updateUsBeforeAfter displays.
        val price = if (QuoteUtils.isOption(stockDealInterface.getCounterId())) detail?.extendPrice?.last_done
        else detail?.market_price
        if (!DealTypeChecker.isMarketOrder(stockDealInterface.getDealParams().dealType) && !StringUtils.isEmpty(price))
            watcher.onPriceSelected(price ?: "", true)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    @SensorsDataInstrumented
    private fun onLastDoneClick(it: View?) {
        // Falls back to the label text when the detail has no last_done, so it passes whatever
        // updateLastDonePrices or resetQuotation last wrote there.
        val lastDone = stockDealInterface.getQuoteDetail()?.last_done
        watcher.onPriceSelected(
            if (StringUtils.isEmpty(lastDone)) tvLastDone.text.toString()
            else lastDone, true
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /**
     * 显示涨跌、现价
     */
    @SuppressLint("SetTextI18n")
    private fun updateLastDonePrices(lastDone: String?, prevClose: String?) {
        // An empty last price leaves all three labels as they were; an empty previous close
        // updates only the price and keeps the old change text and colors.
        if (StringUtils.isEmpty(lastDone)) return
        tvLastDone.text = lastDone
        if (StringUtils.isEmpty(prevClose)) return
        // Example: lastDone 10.50 and prevClose 10.00 give a change of 0.5, shown with the decimal
        // digits of lastDone, a rate of 0.5 / 10.00 = 0.05 passed to formatChangeRate, and upColor
        // on all three labels.
        val changeAmount =
            MathUtils.subtract(lastDone, prevClose)
        val digit: Int = QuoteUtils.getDecimalDigits(lastDone)
        TextViewUtils.setText(
            tvChangeAmount,
            QuoteUtils.formatChange(changeAmount, digit)
        )
        tvChangeRate.text =
            QuoteUtils.formatChangeRate(
                MathUtils.divide(
                    changeAmount.toString(),
                    prevClose
                ))
        applyChangeColors(changeAmount, tvChangeAmount, tvChangeRate, tvLastDone)
    }

    /**
     * 更新涨跌停
     */
    private fun updateUpsAndDowns() {
        // Reassigned on every refresh, so a null detail also clears what the tap handlers will
        // use.
        stockDetail = stockDealInterface.getQuoteDetail()
        if (stockDetail == null || TextUtils.isEmpty(stockDealInterface.getDealParams().counterId)
            || !QuoteUtils.hasPriceLimit(stockDealInterface.getDealParams().counterId)
        ) {
            upsAndDownsView?.visibility = View.GONE
            return
        }
        // Fallback text for a limit label when its formatted price is empty.
        val defaultStr = AppContext.get().getString(R.string.common_text_placeholder)
        initUpsAndDownsView()
        upsAndDownsView!!.visibility = View.VISIBLE
        TextViewUtils.setTextOrDefault(
            tvUp,
            FormatUtils.formatPrice(NumberFormatUtils.format(stockDetail!!.limit_up, df2)),
            defaultStr
        )
        TextViewUtils.setTextOrDefault(
            tvDown,
            FormatUtils.formatPrice(NumberFormatUtils.format(stockDetail!!.limit_down, df2)),
            defaultStr
        )
    }

    /**
     * Besides refreshing prices and flags, hides the whole view for counters that DealUtils marks
     * unsupported and shows it otherwise.
     */
    override fun onStockChanged(counterId: String?, stockName: String?, direction: String?) {
        updatePriceVisibility()
        updateStockFlagView()
        visibleOrGone(!DealUtils.TriggerFormatter.isUnsupportedCounter(counterId))
    }

    /**
     * The last-price listener is set here once; later refreshes only change text and colors.
     */
    override fun initViews() {
        updatePriceVisibility()
        tvLastDone.setOnClickListener { onLastDoneClick(it) }
        updateStockFlagView()
    }

    /**
     * 刷新股票数据
     */
    private fun refreshFromViewModel() {
        // Does nothing when the view model or its current value is missing, so the optional rows
        // keep their previous state.
        stockDealInterface.getDealViewModel()?.getQuoteDetailData()?.value?.let {
            updateLastDonePrices(it.last_done, it.prev_close)
            updateUsBeforeAfter()
            updateOvernightView()
        }
    }

    override fun onAccountChanged(account: CapitalAccountItem?) {
        updateStockFlagView()
    }

    /**
     * Visibility runs first and may fill prices from cache, then the view-model data overwrites
     * them with the latest quote, then the limit row is rebuilt.
     */
    override fun onRefresh(isRefresh: Boolean) {
        super.onRefresh(isRefresh)
        updatePriceVisibility()
        refreshFromViewModel()
        updateUpsAndDowns()
    }

    /**
     * Resets only the main price row; the optional rows keep their last content and visibility.
     */
    override fun resetQuotation() {
        tvChangeAmount.setText(R.string.common_text_placeholder)
        tvChangeRate.setText(R.string.common_text_placeholder)
        tvLastDone.setText(R.string.common_text_placeholder)

        tvChangeAmount.setTextColor(normalColor)
        tvChangeRate.setTextColor(normalColor)
        tvLastDone.setTextColor(normalColor)
    }

    override fun onQuoteUpdated() {
        refreshFromViewModel()
    }

    override fun onDetailUpdated() {
        refreshFromViewModel()
    }

    /**
     * Options never show the overnight row; for other stocks it is shown only while the trade
     * status counts as not open.
     */
    private fun updateOvernightView() {
        if (QuoteUtils.isOption(stockDealInterface.getCounterId())) {
            overnightView?.visibility = View.GONE
            return
        }
        val stockDetail = stockDealInterface.getDealViewModel()?.getQuoteDetailData()?.value
        val overnightPrice = stockDealInterface.getDealViewModel()?.getQuoteDetailData()?.value?.overnight_price
        if (stockDetail == null || overnightPrice == null) {
            overnightView?.visibility = View.GONE
            return
        }
        val lastDone = overnightPrice.last_done
        //未开盘
        if (QuoteUtils.isNotOpen(stockDetail.trade_status)) {
            inflateOvernightView()
            overnightView!!.visibility = View.VISIBLE
            // The price text is written before the empty check, so the label is updated even when
            // it ends up hidden.
            TextViewUtils.setText(overnightPriceView, lastDone)
            if (StringUtils.isEmpty(lastDone)) {
                overnightNullView!!.visibility = View.VISIBLE
                overnightPriceView!!.visibility = View.GONE
                overnightAmountView!!.visibility = View.GONE
                overnightRateView!!.visibility = View.GONE
            } else {
                overnightNullView!!.visibility = View.GONE
                overnightPriceView!!.visibility = View.VISIBLE
                overnightAmountView!!.visibility = View.VISIBLE
                overnightRateView!!.visibility = View.VISIBLE
                //涨跌额
                val changeAmount = MathUtils.subtract(lastDone, overnightPrice.prev_close)
                val digit: Int = QuoteUtils.getDecimalDigits(lastDone)
                val priceChange = QuoteUtils.formatChange(changeAmount, digit)
                //涨跌幅
                val prevRate = MathUtils.divide(changeAmount.toString(), overnightPrice.prev_close)
                val keepTwoRate = QuoteUtils.formatChangeRate(prevRate)
                TextViewUtils.setText(overnightPriceView, lastDone)
                TextViewUtils.setText(overnightAmountView, priceChange)
                TextViewUtils.setText(overnightRateView, keepTwoRate)
                applyChangeColors(changeAmount, overnightPriceView!!, overnightAmountView!!, overnightRateView!!)
            }
        } else {
            overnightView?.visibility = View.GONE
        }
    }

    /**
     * 刷新交易标签
     */
    private fun updateStockFlagView() {
        // Each call installs a new touch listener in place of the old one.
        stockFlagView.setCounterId(stockDealInterface.getCounterId())
        // Returning true consumes every touch on the flag list, so the list itself gets no events;
        // the explanation popup opens only on ACTION_UP.
        stockFlagView.rvStockFlag.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // 解释性浮窗
                val stockFlagExplainView: StockFlagExplainView = stockFlagView.createStockFlagExplainView()
                val relativePopupWindow =
                    RelativePopupWindow(stockFlagExplainView, -1, -2, true)
                relativePopupWindow.setAnimationStyle(0)
                relativePopupWindow.showOnAnchor(stockFlagView, 2, 0, 0, 0, true)
                // A tap on the popup's empty area closes it.
                stockFlagExplainView.setEmptyClickListener { relativePopupWindow.dismiss() }
            }
            true
        }
    }

    /**
     * 根据涨跌改变字体颜色
     */
    private fun applyChangeColors(changeAmount: Double, vararg textViews: TextView) {
        // Positive goes to upColor and exactly zero, including -0.0, to normalColor; anything else
        // goes to downColor, which covers negatives and also NaN because every comparison with NaN
        // is false.
        textViews.forEach {
            when {
                changeAmount > 0 -> it.setTextColor(upColor)
                changeAmount == 0.0 -> it.setTextColor(normalColor)
                else -> it.setTextColor(downColor)
            }
        }
    }

    /**
     * 更新美股盘前盘后
     */
    private fun updateUsBeforeAfter() {
        //美股盘前盘后数据
        stockDealInterface.getDealViewModel()?.getQuoteDetailData()?.value?.let {
            //以下交易状态不显示盘前盘后
            when (it.trade_status) {
                // These two status codes hide the row before any other status check.
                202, 121 -> {
                    usBeforeAfterView?.visibility = View.GONE
                    return
                }
            }
            //盘前隐藏盘后
            if (QuoteUtils.isPreMarket(it.trade_status)) {
                // Pre-market shows the pre label; post-market and not-open both show the after
                // label; every other status hides the row.
                inflateUsBeforeAfterView()
                usBeforeAfterView!!.visibility = View.VISIBLE
                TextViewUtils.setText(
                    tvUsBeforeAfterStatus,
                    context.getString(R.string.market_trade_status_us_prev)
                )
            } else if (QuoteUtils.isPostMarket(it.trade_status) || QuoteUtils.isNotOpen(it.trade_status)) {//盘后、未开盘
                inflateUsBeforeAfterView()
                usBeforeAfterView!!.visibility = View.VISIBLE
                TextViewUtils.setText(
                    tvUsBeforeAfterStatus,
                    context.getString(R.string.market_trade_status_us_after)
                )
            } else {
                usBeforeAfterView?.visibility = View.GONE
                return
            }
            //美股显示价格和涨跌额涨跌幅
            val lastDone = if (QuoteUtils.isOption(stockDealInterface.getCounterId())) {
                // For options the row also needs the extended-price config flag and an
                // extended-hours status; otherwise it is hidden even though the status label was
                // just set.
                if (!AppConfig2.ConfigFlags.isOptionExtendPriceEnabled() || !DealUtils.TriggerFormatter.isOptionExtendedHours(it.trade_status)) {
                    usBeforeAfterView?.visibility = View.GONE
                    return
                }
                it.extendPrice?.last_done
            } else it.market_price
            // Written before the empty check, matching the overnight row.
            TextViewUtils.setText(tvUsBeforeAfterPrice, lastDone)
            //无价格时显示空状态
            if (StringUtils.isEmpty(lastDone)) {
                tvUsBeforeAfterStatusNull!!.visibility = View.VISIBLE
                tvUsBeforeAfterPrice!!.visibility = View.GONE
                tvUsBeforeAfterChangeAmount!!.visibility = View.GONE
                tvUsBeforeAfterChangeRate!!.visibility = View.GONE
            } else {
                tvUsBeforeAfterStatusNull!!.visibility = View.GONE
                tvUsBeforeAfterPrice!!.visibility = View.VISIBLE
                tvUsBeforeAfterChangeAmount!!.visibility = View.VISIBLE
                tvUsBeforeAfterChangeRate!!.visibility = View.VISIBLE
                //按交易状态取基准价
                val basePrice = QuoteUtils.getPrevClose(it.trade_status, it.pretrade_close, it.last_done)
                //涨跌额
                val changeAmount = MathUtils.subtract(lastDone, basePrice)
                val digit = QuoteUtils.getDecimalDigits(lastDone)
                val priceChange = QuoteUtils.formatChange(changeAmount, digit)
                //涨跌幅
                val prevRate = MathUtils.divide(changeAmount.toString(), basePrice)

                val keepTwoRate = QuoteUtils.formatChangeRate(prevRate)
                TextViewUtils.setText(tvUsBeforeAfterPrice, lastDone)
                TextViewUtils.setText(tvUsBeforeAfterChangeAmount, priceChange)
                TextViewUtils.setText(tvUsBeforeAfterChangeRate, keepTwoRate)
                // All three labels take one color, picked from the sign of the change against the
                // base price.
                applyChangeColors(changeAmount, tvUsBeforeAfterPrice!!, tvUsBeforeAfterChangeAmount!!, tvUsBeforeAfterChangeRate!!)
            }
        }
    }

    companion object {
        private const val TAG = "DealQuotationView_: "
    }
}
