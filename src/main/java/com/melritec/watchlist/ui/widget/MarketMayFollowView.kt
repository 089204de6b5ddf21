/*
 * Fills a list with the stocks the server suggests. refresh asks for them, and either outcome goes
 * to show; a failure counts as an empty list. show rebuilds one inflated row per stock. A row's
 * follow button adds that stock through WatchListBridge with no group ids. When that succeeds,
 * refresh runs again, so the suggestions are asked for anew. Errors appear as a toast. The host
 * sets the add-stock entry's visibility and click listener.
 */
package com.melritec.watchlist.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import callback.ApiCallback
import com.melritec.common.global.entity.BaseStock
import com.melritec.core.rust.StockCallbacks
import com.melritec.watchlist.R
import com.melritec.watchlist.api.WatchListApi
import com.melritec.watchlist.export.widget.MayFollowWidget
import com.melritec.watchlist.utils.WatchListBridge

/**
 * "You may follow": the stocks the server suggests, each with a follow button, and an add-stock
 * button that opens the stock search (its listener is set by the host).
 */
open class MarketMayFollowView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), MayFollowWidget {

    /**
     * Both views come from the inflated layout; the !! lookups throw at construction if the layout
     * lacks either id.
     */
    private val listView: LinearLayout
    private val addStockView: TextView
    /**
     * The list last passed to show, as returned by suggestions(); empty until the first answer
     * arrives.
     */
    private var suggestions: List<BaseStock> = emptyList()

    init {
        orientation = VERTICAL
        LayoutInflater.from(getContext()).inflate(R.layout.watchlist_may_follow_view, this, true)
        listView = findViewById(R.id.ll_may_follow_list)!!
        addStockView = findViewById(R.id.tv_may_follow_add_stock)!!
    }

    fun suggestions(): List<BaseStock> = suggestions

    override fun refresh() {
        WatchListApi.INSTANCE.getRecommendStocks().enqueue(object : ApiCallback<List<BaseStock>> {
            override fun onReqSuccess(data: List<BaseStock>?) {
                // A null answer is treated like an empty one, which clears the rows.
                show(data ?: emptyList())
            }

            override fun onReqFailed(code: Int, message: String?) {
                // A failure clears the rows rather than keeping the earlier suggestions.
                show(emptyList())
            }
        })
    }

    private fun show(stocks: List<BaseStock>) {
        suggestions = stocks
        // Old rows are removed first, so repeated refreshes do not stack duplicates.
        listView.removeAllViews()
        stocks.forEach { stock ->
            val row = LayoutInflater.from(context).inflate(R.layout.watchlist_may_follow_item, listView, false)
            row.findViewById<TextView>(R.id.tv_may_follow_name)!!.text = stock.name
            row.findViewById<View>(R.id.tv_may_follow_button)!!.setOnClickListener {
                // An empty group list means the stock is only followed, joining the "all" group.
                WatchListBridge.addStocksToGroups(listOf(stock.counter_id), emptyList(), object : StockCallbacks.Callback {
                    override fun onSuccess() {
                        // WatchListManager's groups were already replaced when this runs, since
                        // the bridge updates them before calling back.
                        refresh()
                    }

                    override fun onError(errorCode: Long, errorMessage: String) {
                        // post runs the toast on this view's UI thread, whatever thread the
                        // callback arrives on.
                        post { Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show() }
                    }
                })
            }
            listView.addView(row)
        }
    }

    fun setAddStockListVisible(visible: Boolean) {
        addStockView.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnAddStockClickListener(listener: (View) -> Unit) {
        addStockView.setOnClickListener(listener)
    }

    /**
     * Hands MayFollowWidget users this view itself.
     */
    override fun asView(): View = this
}
