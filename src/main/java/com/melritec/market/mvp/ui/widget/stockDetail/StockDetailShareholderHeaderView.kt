package com.melritec.market.mvp.ui.widget.stockDetail

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.market.R

/**
 * Column titles of the shareholder table: the holder column stays put, the figure columns scroll
 * sideways in step with the rows below (through the shared SyncScrollerManager).
 */
class StockDetailShareholderHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val scroller = HorizontalScrollView(context).apply { id = R.id.market_shareholder_header_scroller }
    private var mSyncScrollManager: SyncScrollerManager? = null
    private var boundManager: SyncScrollerManager? = null

    init {
        orientation = HORIZONTAL
        addView(column(R.string.market_shareholder_holder), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        val columns = LinearLayout(context).apply {
            orientation = HORIZONTAL
            addView(column(R.string.market_shareholder_shares))
            addView(column(R.string.market_shareholder_ratio))
            addView(column(R.string.market_shareholder_change))
        }
        scroller.addView(columns)
        addView(scroller, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
    }

    private fun column(title: Int): TextView = TextView(context).apply {
        setText(title)
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun setMSyncScrollManager(manager: SyncScrollerManager?) {
        mSyncScrollManager = manager
    }

    /** Moves the figure columns to the manager given by the last bind. */
    fun afterPropsSet() {
        if (boundManager === mSyncScrollManager) return
        boundManager?.unbind(scroller)
        mSyncScrollManager?.bind(scroller)
        boundManager = mSyncScrollManager
    }
}
