/*
 * Builds a header row whose first cell, the holder title, takes one share of the width, and whose
 * three figure titles sit in a horizontal scroller taking two shares. A tap on a figure title only
 * works out the requested order and hands it to the sort callback. The arrow moves only after the
 * owner passes the new field and order through the setters and calls afterPropsSet. afterPropsSet
 * also moves the scroller to the current sync manager.
 */
package com.melritec.market.mvp.ui.widget.stockDetail

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.market.R

/**
 * Sortable column titles of the full shareholder list. Tapping a figure column sorts by it: a new
 * column starts descending, the current one flips between "desc" and "asc"; the choice goes to the
 * sort callback, and the bound sort field/order mark the column with an arrow.
 */
class StockDetailShareholderDetailHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** A sort request: the column's field ("shares", "ratio", "change") and "desc" or "asc". */
    data class SortInfo(val field: String, val order: String)

    /**
     * Insertion order fixes both the left-to-right column order and the order in which
     * afterPropsSet walks the columns.
     */
    private val titles = linkedMapOf(
        "shares" to R.string.market_shareholder_shares,
        "ratio" to R.string.market_shareholder_ratio,
        "change" to R.string.market_shareholder_change
    )
    private val columnViews = LinkedHashMap<String, TextView>()
    private val scroller = HorizontalScrollView(context)
    private var mSortCall: ((SortInfo) -> Unit)? = null
    private var sortField: String? = null
    private var sortOrder: String? = null
    private var mSyncScrollManager: SyncScrollerManager? = null
    private var boundManager: SyncScrollerManager? = null

    init {
        orientation = HORIZONTAL
        addView(cell().apply { setText(R.string.market_shareholder_holder) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val columns = LinearLayout(context).apply { orientation = HORIZONTAL }
        titles.keys.forEach { field ->
            val view = cell().apply {
                tag = field
                setOnClickListener { onColumnClick(field) }
            }
            columnViews[field] = view
            columns.addView(view)
        }
        scroller.addView(columns)
        addView(scroller, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
    }

    private fun cell(): TextView = TextView(context).apply {
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    private fun onColumnClick(field: String) {
        // Example: with sortField "ratio" and sortOrder "desc", tapping ratio asks for "asc".
        // Tapping ratio again while it is "asc", or tapping shares, asks for "desc".
        val order = if (field == sortField && sortOrder == "desc") "asc" else "desc"
        mSortCall?.invoke(SortInfo(field, order))
    }

    fun setMSortCall(call: ((SortInfo) -> Unit)?) {
        mSortCall = call
    }

    fun setSortField(field: String?) {
        sortField = field
    }

    fun setSortOrder(order: String?) {
        sortOrder = order
    }

    fun setMSyncScrollManager(manager: SyncScrollerManager?) {
        mSyncScrollManager = manager
    }

    fun afterPropsSet() {
        columnViews.forEach { (field, view) ->
            val title = context.getString(titles.getValue(field))
            // Only the sorted column gets an arrow; a null or unknown order on that column shows
            // the down arrow.
            view.text = when {
                field != sortField -> title
                sortOrder == "asc" -> "$title ↑"
                else -> "$title ↓"
            }
        }
        // An identity check, so repeated calls with the same manager keep the binding. On a switch
        // the scroller leaves the old manager first, and a null manager leaves it unbound.
        if (boundManager !== mSyncScrollManager) {
            boundManager?.unbind(scroller)
            mSyncScrollManager?.bind(scroller)
            boundManager = mSyncScrollManager
        }
    }
}
