/*
 * Shows a warrant's quote parameters in an inflated inline panel, then fills premium, in/out line
 * and leverage from the underlying stock's price. bindWarrant fills the fields that need only the
 * warrant and finishes by calling loadUnderlyingDetail. That call requests the underlying
 * StockDetail once through QuoteDataCenter and keeps it in underlyStockDetail, so later binds go
 * straight to bindUnderlying. Taps on the shadow or the content background go to the listener
 * given to setEmptyClickListener, and the currency label opens a page whose URL comes from remote
 * config.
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
import com.melritec.common.global.entity.StockDetail
import com.melritec.common.kotlin.extends_.DimensionHelper
import com.melritec.common.kotlin.extends_.ViewExt
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.quoteCenter.entity.WarrantDetail
import com.melritec.common.uiLib.listener.SimpleClickListener
import com.melritec.common.utils.ShapeDrawables
import com.melritec.common.router.RouteTable
import com.melritec.common.webview.LBJsApi
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.core.uitls.TextViewUtils
import com.melritec.market.R
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailTextUtils
import com.melritec.market.util.ColorUtil

/**
 * Implements WarrantDetailView, so callers drive it through bindWarrant, bindUnderlying and
 * setEmptyClickListener.
 */
class StockParamPopupWindowInline : ConstraintLayout, WarrantDetailView {

    /**
     * Each of these delegates takes this layout and a view id; the constructor inflates the layout
     * before any of them is read.
     */
    private val clContent by ViewExt.lazyView<ConstraintLayout>(this, R.id.cl_content)
    private val viewShadow by ViewExt.lazyView<View>(this, R.id.view_shadow)
    private val tvHigh by ViewExt.lazyView<TextView>(this, R.id.tv_high)
    private val tvLow by ViewExt.lazyView<TextView>(this, R.id.tv_low)
    private val tvAmount by ViewExt.lazyView<TextView>(this, R.id.tv_amount)
    private val tvOpen by ViewExt.lazyView<TextView>(this, R.id.tv_open)
    private val tvPrevClose by ViewExt.lazyView<TextView>(this, R.id.tv_prev_close)
    private val tvQuoteCurrency by ViewExt.lazyView<TextView>(this, R.id.tv_quote_currency)
    private val tvBalance by ViewExt.lazyView<TextView>(this, R.id.tv_balance)
    private val tvWarrantOutstandingQty by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_warrant_outstanding_qty)
    private val tvWarrantOutstandingRatio by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_warrant_outstanding_ratio)
    private val tvWarrantContractSize by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_warrant_contract_size)
    private val tvWarrantLimitupPrice by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_warrant_limitup_price)
    private val tvWarrantLimitDownPrice by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_warrant_limit_down_price)
    private val tvTitleWarrantLastTradeDate by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_title_warrant_last_trade_date)
    private val tvWarrantExpiryDate by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_warrant_expiry_date)
    private val tvWarrantLeverageRatio by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_warrant_leverage_ratio)
    private val tvWarrantWarrantPremium by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_warrant_warrant_premium)
    private val tvWarrantInoutLine by ViewExt.lazyView<AppCompatTextView>(this, R.id.tv_warrant_inout_line)


    /**
     * Cache of the underlying stock; once it is non-null, loadUnderlyingDetail reuses it without a
     * request, and since it is public a caller can preset it to skip the fetch.
     */
    var underlyStockDetail: StockDetail? = null
    /**
     * Null until setEmptyClickListener is called, so earlier taps on the background do nothing.
     */
    private var emptyClickListener: SimpleClickListener? = null


    /**
     * Only the XML-style constructor exists; the layout is inflated with attachToRoot true, so its
     * children become children of this view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.market_view_parma_popupwindow_inline, this, true)
        // The first four radius values are 0 and the last four are 20dp; in the usual eight-value
        // corner order (top-left, top-right, bottom-right, bottom-left, each x then y) that rounds
        // only the bottom corners.
        clContent.background = ShapeDrawables.createSkinCornerDrawable(com.melritec.common.R.color.front_bg_color_1, floatArrayOf(0f, 0f, 0f, 0f, DimensionHelper.dpToPx(20).toFloat(), DimensionHelper.dpToPx(20).toFloat(), DimensionHelper.dpToPx(20).toFloat(), DimensionHelper.dpToPx(20).toFloat()))
        viewShadow.setOnClickListener {
            emptyClickListener?.apply { this.onClick() }
        }
        // Giving the content a listener makes it clickable, so taps on its children that lack
        // their own listener also reach emptyClickListener.
        clContent.setOnClickListener {
            emptyClickListener?.apply { this.onClick() }
        }
        // The quote currency is fixed to HKD here, wrapped in full-width parentheses.
        tvQuoteCurrency.text = "（" + context.getString(R.string.market_stock_quote_currency) + "：HKD）"
        tvQuoteCurrency.setOnClickListener {
            // The URL is read from remote config on each tap, not once at construction.
            val url = RemoteConfigManager.getInstance().getConfigUrl("wt-fields-intro")
            RouteTable.router.webviewBasic(url,LBJsApi::class.java).start()
        }
    }

    /**
     * Returns early when there is no warrant or no underlying id, leaving the underlying-derived
     * fields as they were. Only onSuccess is handled, so a failed request binds nothing, and the
     * callback uses the warrant passed to this call.
     */
    private fun loadUnderlyingDetail(warrant: WarrantDetail?) {
        if (warrant == null || TextUtils.isEmpty(warrant.underlying_counter_id)) return
        if (underlyStockDetail == null) {
            QuoteDataCenter.getInstance().requestStockDetail(warrant.underlying_counter_id, object : DataCallback<StockDetail>() {
                override fun onSuccess(netData: StockDetail?) {
                    underlyStockDetail=netData
                    bindUnderlying(warrant, underlyStockDetail)
                }
            })
        } else {
            bindUnderlying(warrant, underlyStockDetail)
        }
    }

    /**
     * Needs both details; if either is null the premium, in/out line and leverage views keep their
     * previous text.
     */
    override fun bindUnderlying(warrantDetail: WarrantDetail?, stockDetail: StockDetail?) {
        if (warrantDetail == null || stockDetail == null) return
        val stockLastDone = NumberUtils.parseFloat(stockDetail.last_done)
        val warrantLastDone = NumberUtils.parseFloat(warrantDetail.last_done)
        val warrantLastStrike = NumberUtils.parseFloat(warrantDetail.strike_price)
        val warrantLastConedRatio = NumberUtils.parseFloat(warrantDetail.conversion_ratio)
        // Premium and the in/out line both use the ceiling and floor prices together with the
        // underlying's last price.
        tvWarrantWarrantPremium.text = ColorUtil.formatPremium(NumberUtils.parseFloat(warrantDetail.strike_price_ceiling),NumberUtils.parseFloat(warrantDetail.strike_price_floor),stockLastDone)
        tvWarrantInoutLine.text = ColorUtil.formatInOutLine(stockLastDone,NumberUtils.parseFloat(warrantDetail.strike_price_ceiling),NumberUtils.parseFloat(warrantDetail.strike_price_floor),warrantDetail.category)
        // Leverage: underlying price / (warrant price x conversion ratio).
        TextViewUtils.setText(tvWarrantLeverageRatio, ColorUtil.calcLeverageRatio(stockLastDone, warrantLastDone, warrantLastConedRatio))
    }

    /**
     * Fills only the warrant's own fields and then triggers the underlying lookup, whose result
     * may arrive later.
     */
    override fun bindWarrant(warrantDetail: WarrantDetail) {
        StockDetailTextUtils.setHigh(tvHigh, warrantDetail.high)
        StockDetailTextUtils.setLow(tvLow, warrantDetail.low)
        StockDetailTextUtils.setOpen(tvOpen, warrantDetail.open)
        StockDetailTextUtils.setPrevClose(tvPrevClose, warrantDetail.prev_close)
        StockDetailTextUtils.setAmount(tvAmount, warrantDetail.amount.toString(),warrantDetail.counter_id,context)
        // A zero quantity skips the update, so the view keeps whatever it showed before rather
        // than displaying 0.
        if(warrantDetail.outstanding_qty!=0){
            StockDetailTextUtils.setLargeNumber(tvWarrantOutstandingQty, warrantDetail.outstanding_qty.toString(), context)
        }
        // The ratio is written only when it is present and does not parse to zero; otherwise the
        // previous text stays.
        if(!TextUtils.isEmpty(warrantDetail.outstanding_ratio)&&NumberUtils.parseFloat(warrantDetail.outstanding_ratio)!=0f){
            tvWarrantOutstandingRatio.text=QuoteUtils.formatPercent(NumberUtils.parseNumber(warrantDetail.outstanding_ratio))
        }
        StockDetailTextUtils.setLargeNumber(tvBalance, warrantDetail.balance, context)
        TextViewUtils.setText(tvWarrantContractSize, warrantDetail.min_trading_unit)
        // Both dates are parsed with the yyyyMMdd pattern before being formatted for display.
        TextViewUtils.setText(tvTitleWarrantLastTradeDate, TimeZoneUtils.formatDate(TimeZoneUtils.parseDate(warrantDetail.last_trade_date, "yyyyMMdd")))
        TextViewUtils.setText(tvWarrantExpiryDate, TimeZoneUtils.formatDate(TimeZoneUtils.parseDate(warrantDetail.expire_date, "yyyyMMdd")))
        // The limit-up and limit-down views show the warrant's ceiling and floor prices as given.
        TextViewUtils.setText(tvWarrantLimitupPrice, warrantDetail.strike_price_ceiling)
        TextViewUtils.setText(tvWarrantLimitDownPrice, warrantDetail.strike_price_floor)
        // Runs last, so the underlying-based fields are filled only after all warrant fields are
        // set.
        loadUnderlyingDetail(warrantDetail)
    }


    /**
     * Replaces any earlier listener; both background click handlers read this field at tap time.
     */
    override fun setEmptyClickListener(emptyClickListener: SimpleClickListener) {
        this.emptyClickListener = emptyClickListener
    }



}
