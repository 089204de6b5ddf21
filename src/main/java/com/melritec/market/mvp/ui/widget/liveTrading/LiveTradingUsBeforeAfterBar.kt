/*
 * Shows a compact bar for US extended-hours sessions (pre-market, post-market, overnight) with the
 * session label, the latest price, its change against a reference close, and a US-time timestamp.
 * Quote callbacks call refreshBar, which first sets visibility and mTradeSession through
 * refreshBarVisible, then fills the price and time views. Market-time events only go through
 * refreshBarVisible. Clicking the bar toggles the live-trading expanded state through socialApi
 * unless the session is overnight. Visibility changes are forwarded to socialApi as well.
 */
package com.melritec.market.mvp.ui.widget.liveTrading

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melritec.core.uitls.TimeZoneUtils
import com.melritec.android.mdtrade.export.inter.QuoteEventListener
import com.melritec.android.mdtrade.export.view.LiveTradingBaseView
import com.melritec.common.kotlin.extends_.bindView
import com.melritec.common.kotlin.extends_.dpToPx
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.AccountService
import com.melritec.common.utils.ShapeDrawables
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.MathUtils
import com.melritec.core.uitls.NumberUtils
import com.melritec.core.uitls.TextViewUtils
import com.melritec.market.R
import lb.quote.gateway.MarketTimeOuterClass

class LiveTradingUsBeforeAfterBar constructor(context: Context?, attrs: AttributeSet?) : LiveTradingBaseView(context, attrs), QuoteEventListener {

    private val viewBg: View by bindView(R.id.view_bg)
    private val ivShowHide: ImageView by bindView<ImageView>(R.id.iv_show_hide)
    private val tvUsBeforeAfterStatus: TextView by bindView<TextView>(R.id.tv_us_before_after_status)
    private val tvUsBeforeAfterStatusNull: TextView by bindView<TextView>(R.id.tv_us_before_after_status_null)
    private val tvUsBeforeAfterPrice: TextView by bindView<TextView>(R.id.tv_us_before_after_price)
    private val tvUsBeforeAfterTime: TextView by bindView<TextView>(R.id.tv_us_before_after_time)
    /**
     * Session code set by refreshBarVisible: 2 pre-market, 3 post-market, 4 overnight, 0 any other
     * US status; it stays -1 until a US quote arrives.
     */
    var mTradeSession = -1
    /**
     * Supplies the up, down and flat text colors used for the change figures.
     */
    private val accountService = RouteTable.router.accountService().route().target() as AccountService
    /**
     * Read from the arrow_up styleable in init and used once in onFinishInflate to pick the arrow
     * icon.
     */
    var arrowUp: Boolean? = false
    init {
        // Inflation must run before any bindView field is read, because those views only exist
        // once the layout is attached to this view.
        LayoutInflater.from(context).inflate(R.layout.market_view_live_trading_us_before_after_bar, this, true)
        // Background with eight equal 8dp corner values; applySkin rebuilds the same drawable on
        // skin changes.
        viewBg.background = ShapeDrawables.createSkinCornerDrawable(R.color.front_bg_color_1,dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8))
        val typeArr = context?.obtainStyledAttributes(attrs, R.styleable.LbUsBeforeAfterBar)
        arrowUp = typeArr?.getBoolean(R.styleable.LbUsBeforeAfterBar_arrow_up, false)
        typeArr?.recycle()
    }


    /**
     * refresh the time text of the current quote
     */
    private fun refreshTimeText() {
        val quoteData = quoteProvider.quoteDetail()
        quoteData?.run {
            val curUtcS: Long
            // Picks the timestamp that matches the session: overnight uses the overnight quote,
            // which gives 0 when it is null; pre/post uses the market timestamp; otherwise the
            // regular one.
            curUtcS = when {
                QuoteUtils.isOvernight(trade_status) -> {
                    overnight_price?.timestamp ?: 0

                }
                QuoteUtils.isPrePostTrading(trade_status, true) -> {
                    NumberUtils.toLong(market_timestamp)
                }
                else -> {
                    NumberUtils.toLong(timestamp)
                }
            }
            if (curUtcS == 0L) {
                TextViewUtils.setText(tvUsBeforeAfterTime, context.getString(R.string.common_text_placeholder))
            } else {
                // The timestamp is in seconds, so it is scaled to milliseconds and shown in US
                // time as HH:mm:ss. For example, 1,700,000,000 becomes 1,700,000,000,000 ms.
                TextViewUtils.setText(tvUsBeforeAfterTime, TimeZoneUtils.formatTime(curUtcS * 1000, "US", "HH:mm:ss", true))
            }
        }
    }

    override fun onQuoteRefresh() {
        // A qualified super is required because both the base view and QuoteEventListener provide this
        // method.
        super<QuoteEventListener>.onQuoteRefresh()
        refreshBar()
    }

    override fun onQuoteChanged() {
        super<QuoteEventListener>.onQuoteChanged()
        refreshBar()
    }

    override fun onMarketTimeChanged(data: MarketTimeOuterClass.MarketTime?) {
        super<QuoteEventListener>.onMarketTimeChanged(data)
        // Null events are ignored.
        data ?: return
        if (QuoteUtils.isSameMarket(data.market, quoteProvider.counterId)) {
            // The flag stops US counters early in refreshBarVisible, so this path only hides the
            // bar for empty or non-US counters.
            refreshBarVisible(quoteProvider.counterId, data.tradeStatus, true)
        }

    }

    /**
     * 刷新价格显示
     */
    private fun refreshBar() {
        val quoteData = quoteProvider.quoteDetail()
        quoteData?.run {
            // Runs first so that mTradeSession is current before the arrow check below.
            refreshBarVisible(quoteProvider.counterId, trade_status, false)
            if (QuoteUtils.isUs(counter_id) && QuoteUtils.isOvernight(trade_status)) {
                // Overnight passes the overnight last price both as the price and as the
                // empty-check value, so a missing overnight price shows the empty-state text.
                updatePriceText(overnight_price?.last_done, overnight_price?.prev_close, overnight_price?.last_done)
            } else if (QuoteUtils.isUs(counter_id) && QuoteUtils.isPrePostTrading(trade_status, true)) {
                val prevClose = QuoteUtils.getPrevClose(trade_status, pretrade_close, last_done)
                // When market_price is empty, last_done is passed but the third argument is still
                // empty, so updatePriceText shows the empty-state text anyway.
                updatePriceText(if (TextUtils.isEmpty(market_price)) last_done else market_price, prevClose, market_price)
            } else {
                updatePriceText(last_done, prev_close, market_price)
            }

            refreshTimeText()
            // The arrow is hidden in the overnight session because onBarClick does not toggle
            // expansion there.
            if (mTradeSession == 4) {
                ivShowHide.visibility = View.INVISIBLE
            } else {
                ivShowHide.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only marketPrice decides between the empty-state text and the price/time views. lastDone and
     * prevClose only shape the text and its color.
     */
    private fun updatePriceText(lastDone: String?, prevClose: String?, marketPrice: String?) {
        if (marketPrice.isNullOrEmpty()) {
            tvUsBeforeAfterStatusNull.visibility = View.VISIBLE
            tvUsBeforeAfterPrice.visibility = View.GONE
            tvUsBeforeAfterTime.visibility = View.GONE
        } else {
            tvUsBeforeAfterStatusNull.visibility = View.GONE
            tvUsBeforeAfterPrice.visibility = View.VISIBLE
            tvUsBeforeAfterTime.visibility = View.VISIBLE
            val unit = QuoteUtils.getPricePrecision(quoteProvider.counterId, lastDone)
            val lastDoneStr = if (lastDone.isNullOrEmpty()) context.getString(R.string.common_text_placeholder) else lastDone
            // If either input is missing, the change is shown as a formatted zero and "0.00%" in
            // the flat color.
            if (lastDone.isNullOrEmpty() || prevClose.isNullOrEmpty()) {
                val content = String.format("%s  %s  %s", lastDoneStr, QuoteUtils.formatChange(0.0, unit), "0.00%")
                tvUsBeforeAfterPrice.text = content
                tvUsBeforeAfterPrice.setTextColor(accountService.getFlatColor())
            } else {
                val yCHY = MathUtils.subtract(lastDone, prevClose)
                // The rate divides the formatted change, not the raw difference, by prevClose.
                // Example: lastDone 10.50 and prevClose 10.00 give a change of 0.5 and a rate of
                // 0.05, shown in the up color.
                val content = String.format("%s  %s  %s", lastDoneStr, QuoteUtils.formatChange(yCHY, unit), QuoteUtils.formatChangeRate(MathUtils.divide(QuoteUtils.formatChange(yCHY, unit), prevClose)))
                tvUsBeforeAfterPrice.text = content
                if (yCHY > 0) {
                    tvUsBeforeAfterPrice.setTextColor(accountService.getUpColor())
                } else if (yCHY == 0.0) {
                    tvUsBeforeAfterPrice.setTextColor(accountService.getFlatColor())
                } else {
                    tvUsBeforeAfterPrice.setTextColor(accountService.getDownColor())
                }
            }

        }
    }


    override fun applySkin() {
        super.applySkin()
        viewBg.background = ShapeDrawables.createSkinCornerDrawable(R.color.front_bg_color_1,dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The whole bar is clickable, not only the arrow icon.
        setOnClickListener { v -> onBarClick(v) }
        if (arrowUp!!) {
            ivShowHide.setImageResource(R.mipmap.market_icon_arrow_up3)
        }
    }


    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Every visibility change is reported, including those made by refreshBarVisible.
        socialApi?.onBarVisibilityChanged(visibility)
    }

    private fun onBarClick(view: View) {
        if (mTradeSession != 4) {
            // Flips the current expanded state, so each click alternates between expanded and
            // collapsed.
            val isExtend = quoteProvider.liveTradingState().isExpanded()
            socialApi?.setExpanded(!isExtend)
        }
    }

    /**
     * 刷新盘前盘后栏的显示状态
     * @param counterId 当前代码
     * @param tradeStatus 交易状态
     */
    private fun refreshBarVisible(counterId: String?, tradeStatus: Int, isMarketTimeWs: Boolean) {
        // An empty counter hides the bar before any market check.
        if (QuoteUtils.isEmptyCounter(counterId)) {
            visibility = View.GONE
            return
        }
        if (QuoteUtils.isUs(counterId)) {
            LogUtils.debug("TAG", "fulllive refreshBarVisible tradeStatus is $tradeStatus")

            // Market-time events return here for US counters, so their label and session code
            // change only on quote callbacks.
            if (isMarketTimeWs) {
                return
            }
            if (QuoteUtils.isPreMarket(tradeStatus)) {
                this.visibility = View.VISIBLE
                TextViewUtils.setText(tvUsBeforeAfterStatus, context.getString(R.string.market_trade_status_us_prev))
                mTradeSession = 2
            } else if (QuoteUtils.isOvernight(tradeStatus)) {
                this.visibility = View.VISIBLE
                TextViewUtils.setText(tvUsBeforeAfterStatus, context.getString(R.string.market_trade_status_us_overnight))
                mTradeSession = 4
            } else if (QuoteUtils.isPostMarket(tradeStatus)) {
                this.visibility = View.VISIBLE
                TextViewUtils.setText(tvUsBeforeAfterStatus, context.getString(R.string.market_trade_status_us_after))
                mTradeSession = 3
            } else {
                // Regular hours and any other US status hide the bar and reset the session code to
                // 0.
                this.visibility = View.GONE
                mTradeSession = 0
            }
        } else {
            this.visibility = View.GONE
        }
    }


}
