/*
 * setCounterId stores the id, rebuilds the flags list through flagsOf, tells the inner adapter to
 * rebind, and hides the whole view when the list is empty. The adapter, getFlags and
 * createStockFlagExplainView all read that one list. An explain view therefore gets the flags as
 * they stand when it is created.
 */
package com.melritec.android.mdmarket.export.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melritec.common.quoteCenter.QuoteDataCenter
import com.melritec.common.quoteCenter.QuoteUtils
import com.melritec.trade.R

/**
 * The trade flags of a counter in one row (its market, short-sellable, overnight trading, delayed
 * quote), read from the quote centre's detail of the counter. createStockFlagExplainView lists the
 * same flags with what each means.
 */
class StockFlagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** One flag: its short name and what it means. */
    class StockFlag(val name: String, val explain: String)

    val rvStockFlag: RecyclerView = RecyclerView(context)

    /**
     * getFlags returns this list itself, not a copy. Only setCounterId changes it, and it always
     * follows the change with notifyDataSetChanged so the adapter stays in step.
     */
    private val flags = ArrayList<StockFlag>()

    var counterId: String? = null
        /**
         * Renamed on the JVM so the property setter does not clash with the public
         * setCounterId(String?) below, which has the same signature.
         */
        @JvmName("assignCounterId") private set

    init {
        rvStockFlag.id = R.id.rv_stock_flag
        rvStockFlag.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvStockFlag.adapter = FlagAdapter()
        addView(rvStockFlag, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows the flags of this counter; the row is hidden when it has none. */
    fun setCounterId(counterId: String?) {
        this.counterId = counterId
        flags.clear()
        flags.addAll(flagsOf(counterId))
        rvStockFlag.adapter?.notifyDataSetChanged()
        // An invalid id gives an empty list and hides the row. A valid id always adds at least the
        // market flag, so the row shows.
        visibility = if (flags.isEmpty()) GONE else VISIBLE
    }

    fun getFlags(): List<StockFlag> = flags

    private fun flagsOf(counterId: String?): List<StockFlag> {
        if (!QuoteUtils.isValidCounterId(counterId)) return emptyList()
        val result = ArrayList<StockFlag>()
        val market = QuoteUtils.getMarket(counterId)
        result.add(StockFlag(market, context.getString(R.string.trade_flag_market_explain, market)))
        // Only the cached detail is read. If it is not cached yet, just the market flag appears,
        // and the list is rebuilt only by another setCounterId call.
        val detail = QuoteDataCenter.getInstance().getCachedDetail(counterId)
        if (detail != null) {
            if (detail.isShort_sell) {
                result.add(StockFlag(context.getString(R.string.trade_flag_short_sell), context.getString(R.string.trade_flag_short_sell_explain)))
            }
            if (detail.support_overnight) {
                result.add(StockFlag(context.getString(R.string.trade_flag_overnight), context.getString(R.string.trade_flag_overnight_explain)))
            }
            if (detail.isLatency) {
                result.add(StockFlag(context.getString(R.string.trade_flag_delay), context.getString(R.string.trade_flag_delay_explain)))
            }
        }
        return result
    }

    /** A view that explains each flag shown in the row. */
    fun createStockFlagExplainView(): StockFlagExplainView {
        val view = StockFlagExplainView(context)
        // The explain view builds its lines once here, so a later setCounterId does not change a
        // view already created.
        view.setFlags(flags)
        return view
    }

    private inner class FlagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val tv = TextView(parent.context)
            tv.gravity = Gravity.CENTER
            tv.setBackgroundResource(R.drawable.trade_bg_stock_flag)
            // 4 dp in pixels, for example 12 px at density 3.0. It sets both side paddings and the
            // gap after each flag.
            val pad = (4 * parent.resources.displayMetrics.density).toInt()
            tv.setPadding(pad, 0, pad, 0)
            val lp = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.marginEnd = pad
            tv.layoutParams = lp
            // A plain holder; binding casts itemView back to TextView.
            return object : RecyclerView.ViewHolder(tv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = flags[position].name
        }

        override fun getItemCount(): Int = flags.size
    }
}
