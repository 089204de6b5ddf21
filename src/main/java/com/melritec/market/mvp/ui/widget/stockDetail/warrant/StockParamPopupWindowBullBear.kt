/*
 * Shows a bull/bear contract's quote fields and derived metrics in a popup panel that has rounded
 * bottom corners. bindWarrantDetail writes the values read straight from a WarrantDetail. It then
 * calls loadUnderlyingStock, which gets the underlying StockDetail (fetched once, then cached in
 * underlyStockDetail) and passes both objects to setupWarrantMetrics. That method computes
 * premium, leverage, in/out price, distance to call price and break-even, which need the
 * underlying's last price. Taps on the shadow or the content panel go to one settable listener.
 * The currency label opens an explanatory web page.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.warrant

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.DataCallback
import com.ll.chart.compat.ChartBalanceFormat
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.kotlin.extends_.bindView
import com.melritec.common.kotlin.extends_.dpToPx
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.quoteCenter.entity.WarrantDetail
import com.melritec.common.router.RouteTable
import com.melritec.common.uiLib.listener.OnSimpleClickListener
import com.melritec.common.utils.ShapeDrawables
import com.melritec.common.webview.LBJsApi
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.core.uitls.TextViewUtils
import com.melritec.market.R
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailTextUtils
import com.melritec.market.util.ColorUtil

/**
 * Panel view that inflates its own layout in init, so it can be built from XML or in code with a
 * null AttributeSet.
 */
class StockParamPopupWindowBullBear(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), WarrantDetailView {

    /**
     * Called when the shadow or the content panel is tapped. While it is null, those taps do
     * nothing.
     */
    private var emptyClickListener: OnSimpleClickListener? = null
    /**
     * Each Lazy finds its view on first access. All getters must run after the inflate in init, or
     * the lookup finds no child.
     */
    private val contentLayoutLazy: Lazy<View> = bindView(R.id.cl_content)
    private val viewShadowLazy: Lazy<View> = bindView(R.id.view_shadow)
    private val tvHighLazy: Lazy<View> = bindView(R.id.tv_high)
    private val tvLowLazy: Lazy<View> = bindView(R.id.tv_low)
    private val tvAmountLazy: Lazy<View> = bindView(R.id.tv_amount)
    private val tvOpenLazy: Lazy<View> = bindView(R.id.tv_open)
    private val tvPrevCloseLazy: Lazy<View> = bindView(R.id.tv_prev_close)
    private val tvQuoteCurrencyLazy: Lazy<View> = bindView(R.id.tv_quote_currency)
    /**
     * Cached underlying stock. While it is non-null, loadUnderlyingStock reuses it and sends no
     * request, so its price stays as first fetched unless replaced through setUnderlyStockDetail.
     */
    private var underlyStockDetail: StockDetail? = null
    private val tvBalanceLazy: Lazy<View> = bindView(R.id.tv_balance)
    private val tvOutstandingQtyLazy: Lazy<View> = bindView(R.id.tv_warrant_outstanding_qty)
    private val tvOutstandingRatioLazy: Lazy<View> = bindView(R.id.tv_warrant_outstanding_ratio)
    private val tvContractSizeLazy: Lazy<View> = bindView(R.id.tv_warrant_contract_size)
    private val tvTitleLastTradeDateLazy: Lazy<View> = bindView(R.id.tv_title_warrant_last_trade_date)
    private val tvExpiryDateLazy: Lazy<View> = bindView(R.id.tv_warrant_expiry_date)
    private val tvLeverageRatioLazy: Lazy<View> = bindView(R.id.tv_warrant_leverage_ratio)
    private val tvPremiumLazy: Lazy<View> = bindView(R.id.tv_warrant_premium)
    private val tvCallPriceLazy: Lazy<View> = bindView(R.id.tv_warrant_call_price)
    private val tvExercisePriceLazy: Lazy<View> = bindView(R.id.tv_warrant_exercise_price)
    private val tvExchangeStockPriceLazy: Lazy<View> = bindView(R.id.tv_warrant_exchange_stock_price)
    private val tvTitleLotsizeLazy: Lazy<View> = bindView(R.id.tv_title_warrant_lotsize)
    private val tvInOutPriceLazy: Lazy<View> = bindView(R.id.tv_warrant_in_out_price)
    private val tvCallToPriceLazy: Lazy<View> = bindView(R.id.tv_warrant_call_to_price)
    private val tvBreakEvenPointLazy: Lazy<View> = bindView(R.id.tv_warrant_break_even_point)

    init {
        // attachToRoot is true, so the layout's views become children of this view before the
        // getters below use them.
        LayoutInflater.from(context).inflate(R.layout.market_view_parma_popupwindow_bullbear, this, true)
        // Only the bottom corners are rounded
        getClContent().setBackground(
            ShapeDrawables.createSkinCornerDrawable(
                com.melritec.common.R.color.front_bg_color_1,
                floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 20.dpToPx(), 20.dpToPx(), 20.dpToPx(), 20.dpToPx())
            )
        )
        // The shadow and the content panel both route to the same callback, so a tap inside the
        // panel also reaches emptyClickListener.
        getViewShadow().setOnClickListener {
            emptyClickListener?.onClick()
        }
        getClContent().setOnClickListener {
            emptyClickListener?.onClick()
        }
        // The currency shown is always HKD, wrapped in full-width parentheses around the localized
        // label.
        getTvQuoteCurrency().setText("（" + context.getString(R.string.market_stock_quote_currency) + "：HKD）")
        getTvQuoteCurrency().setOnClickListener {
            // Opens the URL stored under the remote-config key "wt-fields-intro" in a web route
            // that uses LBJsApi.
            RouteTable.buildWebRoute(
                RemoteConfigManager.getInstance().getUrl("wt-fields-intro"),
                LBJsApi::class.java
            ).navigate()
        }
    }

    /**
     * Returns silently without a warrant or with an empty underlying id. The first call requests
     * the underlying asynchronously, and the metrics appear when the callback fires. Later calls
     * compute at once from the cache. Calls made before the first response arrives each send their
     * own request.
     */
    private fun loadUnderlyingStock(warrantDetail: WarrantDetail?) {
        if (warrantDetail == null || TextUtils.isEmpty(warrantDetail.underlying_counter_id)) return
        if (underlyStockDetail == null) {
            QuoteDataCenter.getInstance().requestStockDetail(
                warrantDetail.underlying_counter_id,
                object : DataCallback<StockDetail>() {
                    // If the callback delivers null, the cache stays null and setupWarrantMetrics
                    // returns early, so the metrics fields keep their previous text.
                    override fun onSuccess(stockDetail: StockDetail?) {
                        this@StockParamPopupWindowBullBear.underlyStockDetail = stockDetail
                        // Uses the warrantDetail captured when the request was made, not any newer
                        // one bound since.
                        setupWarrantMetrics(warrantDetail, underlyStockDetail)
                    }
                }
            )
        } else {
            setupWarrantMetrics(warrantDetail, underlyStockDetail)
        }
    }

    /**
     * Each getter casts its lazily found view. A layout whose view has a different type throws
     * ClassCastException on first access.
     */
    private fun getClContent(): ConstraintLayout {
        return contentLayoutLazy.value as ConstraintLayout
    }

    private fun getTvAmount(): TextView {
        return tvAmountLazy.value as TextView
    }

    private fun getTvBalance(): TextView {
        return tvBalanceLazy.value as TextView
    }

    private fun getTvHigh(): TextView {
        return tvHighLazy.value as TextView
    }

    private fun getTvLow(): TextView {
        return tvLowLazy.value as TextView
    }

    private fun getTvOpen(): TextView {
        return tvOpenLazy.value as TextView
    }

    private fun getTvPrevClose(): TextView {
        return tvPrevCloseLazy.value as TextView
    }

    private fun getTvQuoteCurrency(): TextView {
        return tvQuoteCurrencyLazy.value as TextView
    }

    /**
     * Despite the title naming, this view and the lot-size one receive values in
     * bindWarrantDetail.
     */
    private fun getTvTitleWarrantLastTradeDate(): AppCompatTextView {
        return tvTitleLastTradeDateLazy.value as AppCompatTextView
    }

    private fun getTvTitleWarrantLotsize(): AppCompatTextView {
        return tvTitleLotsizeLazy.value as AppCompatTextView
    }

    private fun getTvWarrantBreakEvenPoint(): AppCompatTextView {
        return tvBreakEvenPointLazy.value as AppCompatTextView
    }

    private fun getTvWarrantCallPrice(): AppCompatTextView {
        return tvCallPriceLazy.value as AppCompatTextView
    }

    private fun getTvWarrantCallToPrice(): AppCompatTextView {
        return tvCallToPriceLazy.value as AppCompatTextView
    }

    private fun getTvWarrantContractSize(): AppCompatTextView {
        return tvContractSizeLazy.value as AppCompatTextView
    }

    private fun getTvWarrantExchangeStockPrice(): AppCompatTextView {
        return tvExchangeStockPriceLazy.value as AppCompatTextView
    }

    private fun getTvWarrantExercisePrice(): AppCompatTextView {
        return tvExercisePriceLazy.value as AppCompatTextView
    }

    private fun getTvWarrantExpiryDate(): AppCompatTextView {
        return tvExpiryDateLazy.value as AppCompatTextView
    }

    private fun getTvWarrantInOutPrice(): AppCompatTextView {
        return tvInOutPriceLazy.value as AppCompatTextView
    }

    private fun getTvWarrantLeverageRatio(): AppCompatTextView {
        return tvLeverageRatioLazy.value as AppCompatTextView
    }

    private fun getTvWarrantOutstandingQty(): AppCompatTextView {
        return tvOutstandingQtyLazy.value as AppCompatTextView
    }

    private fun getTvWarrantOutstandingRatio(): AppCompatTextView {
        return tvOutstandingRatioLazy.value as AppCompatTextView
    }

    private fun getTvWarrantPremium(): AppCompatTextView {
        return tvPremiumLazy.value as AppCompatTextView
    }

    private fun getViewShadow(): View {
        return viewShadowLazy.value
    }

    /**
     * Returns without changes unless both objects are present. Prices and ratios arrive as strings
     * and are parsed to floats. The formulas themselves live in ColorUtil, and category tells it
     * the contract direction.
     */
    override fun setupWarrantMetrics(warrantDetail: WarrantDetail?, stockDetail: StockDetail?) {
        if (warrantDetail == null || stockDetail == null) return
        // Only the stock price comes from the underlying. The warrant price, strike and conversion
        // ratio all come from the warrant.
        val stockPrice = NumberUtils.parseFloat(stockDetail.last_done)
        val warrantPrice = NumberUtils.parseFloat(warrantDetail.last_done)
        val strikePrice = NumberUtils.parseFloat(warrantDetail.strike_price)
        val convRatio = NumberUtils.parseFloat(warrantDetail.conversion_ratio)

        // 收回价
        TextViewUtils.setText(getTvWarrantCallPrice(), warrantDetail.call_price)
        // 溢价
        getTvWarrantPremium().setText(
            ColorUtil.calcPremium(
                warrantPrice, convRatio, strikePrice, stockPrice, warrantDetail.category
            )
        )
        // 有效杠杆
        val leverageRatio = ColorUtil.calcLeverageRatio(
            stockPrice, warrantPrice, convRatio
        )
        // The leverage is computed from the underlying price, warrant price and conversion ratio
        // together.
        TextViewUtils.setText(getTvWarrantLeverageRatio(), leverageRatio)
        // 内外价（%）
        val inOutPrice =
            ColorUtil.calcInOutPrice(stockPrice, strikePrice, warrantDetail.category)
        // The in/out percentage depends on the category as well as the two prices.
        TextViewUtils.setText(getTvWarrantInOutPrice(), inOutPrice)
        // 距收回价（%）
        val recallPrice = ColorUtil.calcCallToPrice(stockPrice, NumberUtils.parseFloat(warrantDetail.call_price))
        TextViewUtils.setText(getTvWarrantCallToPrice(), recallPrice)
        // 到期打和点
        val expectedPrice = ColorUtil.calcBreakEvenPoint(
            strikePrice,
            warrantPrice,
            convRatio,
            warrantDetail.category
        )
        // The break-even value is formatted to 3 decimal places.
        getTvWarrantBreakEvenPoint().setText(
            ChartBalanceFormat.formatDecimal(
                expectedPrice,
                3
            )
        )
    }

    /**
     * Fills the fields that need only the warrant. The underlying-dependent metrics are triggered
     * last, through loadUnderlyingStock.
     */
    override fun bindWarrantDetail(warrantDetail: WarrantDetail) {
        // 最高
        StockDetailTextUtils.setHigh(getTvHigh(), warrantDetail.high)
        // 最低
        StockDetailTextUtils.setLow(getTvLow(), warrantDetail.low)
        // 今开
        StockDetailTextUtils.setOpen(getTvOpen(), warrantDetail.open)
        // 昨收
        StockDetailTextUtils.setPrevClose(getTvPrevClose(), warrantDetail.prev_close)
        // 成交额
        StockDetailTextUtils.setAmount(
            getTvAmount(),
            warrantDetail.amount.toString(),
            warrantDetail.counter_id,
            context
        )
        // 流通量
        if (warrantDetail.outstanding_qty != 0) {
            StockDetailTextUtils.setLargeNumber(getTvWarrantOutstandingQty(), warrantDetail.outstanding_qty.toString(), context)
        }
        // 街货比
        if (!TextUtils.isEmpty(warrantDetail.outstanding_ratio) && NumberUtils.parseFloat(warrantDetail.outstanding_ratio) != 0f) {
            getTvWarrantOutstandingRatio().setText(QuoteUtils.formatPercent(NumberUtils.parseDouble(warrantDetail.outstanding_ratio)))
        }
        // 牛熊证：余额
        StockDetailTextUtils.setLargeNumber(
            getTvBalance(),
            warrantDetail.balance,
            context
        )
        // 行权价
        getTvWarrantExercisePrice().setText(warrantDetail.strike_price)
        // 到期日
        TextViewUtils.setText(
            getTvWarrantExpiryDate(),
            TimeZoneUtils.formatDate(
                TimeZoneUtils.parseDate(warrantDetail.expire_date, "yyyyMMdd")
            )
        )
        // 相应正股价
        val corPrice = NumberUtils.parseFloat(warrantDetail.last_done) * NumberUtils.parseFloat(warrantDetail.conversion_ratio)
        TextViewUtils.setText(
            getTvWarrantExchangeStockPrice(),
            ChartBalanceFormat.formatDecimal(
                corPrice,
                3
            )
        )
        // 最后交易日
        TextViewUtils.setText(
            getTvTitleWarrantLastTradeDate(),
            TimeZoneUtils.formatDate(
                TimeZoneUtils.parseDate(warrantDetail.last_trade_date, "yyyyMMdd")
            )
        )
        // 行使比例
        TextViewUtils.setText(getTvWarrantContractSize(), warrantDetail.conversion_ratio)
        // 每手股数
        TextViewUtils.setText(getTvTitleWarrantLotsize(), warrantDetail.min_trading_unit)
        // Runs after all direct fields are set, so they display while the underlying request may
        // still be pending.
        loadUnderlyingStock(warrantDetail)
    }

    override fun setEmptyClickListener(emptyClickListener: OnSimpleClickListener) {
        // Replaces any earlier listener. Only one is held.
        this.emptyClickListener = emptyClickListener
    }

    /**
     * Returns the cached underlying, which stays null until a fetch succeeds with a value or the
     * setter is called.
     */
    fun getUnderlyStockDetail(): StockDetail? {
        return underlyStockDetail
    }

    /**
     * A non-null value makes the next bind skip the request. Null forces a new request on the next
     * bindWarrantDetail.
     */
    fun setUnderlyStockDetail(underlyStockDetail: StockDetail?) {
        this.underlyStockDetail = underlyStockDetail
    }
}
