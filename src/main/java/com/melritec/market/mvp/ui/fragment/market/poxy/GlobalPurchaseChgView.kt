/*
 * Shows a rise/fall statistics row from one of three sources, in priority order: an explicit empty
 * flag, statistics set from outside, or a per-market result fetched once and cached. The setters
 * only store state, and nothing on screen changes until loadData runs. Callers therefore set the
 * market, statistics and empty flag first, then call loadData. A successful fetch calls back into
 * loadData, which then finds the cache and shows it.
 */
package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import callback.ApiCallback
import com.melritec.core.network.ApiCall
import com.melritec.market.R
import com.melritec.market.api.MarketApi
import com.melritec.market.mvp.model.entity.IndexStaticsInfo
import com.melritec.wealth.util.ColorUtils

/**
 * The market's rise/fall statistics row: how many of the market's stocks are up, flat and down, as
 * counts and as one bar split in those shares (in the member's rise/fall colours). Statistics given
 * to the row are shown as they are; without them [loadData] asks MarketApi.getIndexStatics for the
 * market. With empty set, or when the market has no statistics, it shows the empty text.
 */
class GlobalPurchaseChgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var market: String = ""
    private var indexStaticsInfo: IndexStaticsInfo? = null
    private var empty = false
    /**
     * The last fetched statistics and the market they were fetched for. They are kept across
     * loadData calls, so a market is asked for only once.
     */
    private var loaded: IndexStaticsInfo? = null
    private var loadedMarket: String? = null
    /**
     * The fetch in flight, cancelled before another one starts.
     */
    private var loading: ApiCall<IndexStaticsInfo>? = null

    val counts = TextView(context).apply { id = R.id.market_rise_fall_counts }
    val emptyText = TextView(context).apply { id = R.id.market_rise_fall_empty; setText(R.string.market_rise_fall_empty) }
    private val bar = LinearLayout(context).apply { orientation = HORIZONTAL }
    private val upPart = View(context)
    private val flatPart = View(context)
    private val downPart = View(context)

    init {
        orientation = VERTICAL
        addView(counts)
        // Every part starts with zero width and weight. show sets each weight to its count, so the
        // bar splits in their ratio. For example, 30 up, 10 flat and 60 down give 30%, 10% and 60%
        // of the width.
        bar.addView(upPart, LayoutParams(0, LayoutParams.MATCH_PARENT, 0f))
        bar.addView(flatPart, LayoutParams(0, LayoutParams.MATCH_PARENT, 0f))
        bar.addView(downPart, LayoutParams(0, LayoutParams.MATCH_PARENT, 0f))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.market_rise_fall_bar_height)))
        addView(emptyText)
    }

    fun setMarket(market: String?) {
        this.market = market ?: ""
    }

    fun setIndexStaticsInfo(info: IndexStaticsInfo?) {
        indexStaticsInfo = info
    }

    fun setEmpty(empty: Boolean) {
        this.empty = empty
    }

    /** Shows the given statistics, or this market's from the server (asked once per market), or the empty text. */
    fun loadData() {
        val given = indexStaticsInfo
        val cached = loaded
        when {
            empty -> showEmpty()
            given != null -> show(given)
            // The cache is used only if it belongs to the market currently set.
            cached != null && loadedMarket == market -> show(cached)
            else -> {
                loading?.cancel()
                // The market is captured here, so an answer for a market that was changed
                // meanwhile is cached but not shown.
                val forMarket = market
                loading = MarketApi.INSTANCE.getIndexStatics(forMarket).enqueue(object : ApiCallback<IndexStaticsInfo> {
                    override fun onReqSuccess(data: IndexStaticsInfo?) {
                        loading = null
                        if (data == null) {
                            // A null answer shows the empty text only if nothing else has taken
                            // over the row since the request.
                            if (!empty && indexStaticsInfo == null && market == forMarket) showEmpty()
                            return
                        }
                        loaded = data
                        loadedMarket = forMarket
                        // This calls loadData rather than show, so the same priority order
                        // decides, and it now reaches the cache branch.
                        if (!empty && indexStaticsInfo == null && market == forMarket) loadData()
                    }

                    override fun onReqFailed(code: Int, message: String?) {
                        loading = null
                        // A failure shows the empty text and caches nothing, so the next loadData
                        // asks again.
                        showEmpty()
                    }
                })
            }
        }
    }

    private fun show(info: IndexStaticsInfo) {
        // A total of zero or less shows the empty text instead of a bar with no parts.
        if (info.total() <= 0) return showEmpty()
        counts.text = resources.getString(R.string.market_rise_fall_counts, info.up_count, info.flat_count, info.down_count)
        // getChangeColor is given +1, 0 and -1 only to pick the rise, flat and fall colours.
        part(upPart, info.up_count, ColorUtils.getChangeColor(1.0))
        part(flatPart, info.flat_count, ColorUtils.getChangeColor(0.0))
        part(downPart, info.down_count, ColorUtils.getChangeColor(-1.0))
        counts.visibility = VISIBLE
        bar.visibility = VISIBLE
        emptyText.visibility = GONE
    }

    private fun part(view: View, count: Int, color: Int) {
        view.setBackgroundColor(color)
        // The LinearLayout params created in init are reused, with only the weight changed.
        view.layoutParams = (view.layoutParams as LayoutParams).apply { weight = count.toFloat() }
    }

    private fun showEmpty() {
        counts.visibility = GONE
        bar.visibility = GONE
        emptyText.visibility = VISIBLE
    }
}
