/*
 * Lays out one table row: the name cell takes one share of the width, and the shares, ratio and
 * change cells sit side by side in a horizontal scroller taking two shares. The owner sets the row
 * with setData and the scroll group with setMSyncScrollManager, then calls onPropsSet. onPropsSet
 * writes the four texts through StockDetailTextUtils and moves the scroller between managers.
 */
package com.melritec.market.mvp.ui.widget.stockDetail

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.libui.scroll.SyncScrollerManager
import com.melritec.market.R
import com.melritec.market.mvp.ui.widget.stockDetail.utils.StockDetailTextUtils
import com.melritec.market.mvvm.entity.CompanyShareHolderBean2

/**
 * One row of the shareholder table, under StockDetailShareholderHeaderView: the holder's name stays
 * put; shares (with unit), % of shares and change scroll sideways with the header.
 */
class StockDetailShareholderItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val nameView = cell(R.id.market_shareholder_name)
    private val sharesView = cell(R.id.market_shareholder_shares)
    private val ratioView = cell(R.id.market_shareholder_ratio)
    private val changeView = cell(R.id.market_shareholder_change)
    private val scroller = HorizontalScrollView(context)
    private var data: CompanyShareHolderBean2? = null
    private var mSyncScrollManager: SyncScrollerManager? = null
    private var boundManager: SyncScrollerManager? = null

    init {
        orientation = HORIZONTAL
        addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        scroller.addView(LinearLayout(context).apply {
            orientation = HORIZONTAL
            addView(sharesView)
            addView(ratioView)
            addView(changeView)
        })
        addView(scroller, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
    }

    /**
     * Each cell gets its layout id and 8dp of padding on every side, converted to pixels with the
     * screen density.
     */
    private fun cell(viewId: Int): TextView = TextView(context).apply {
        id = viewId
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun setData(data: CompanyShareHolderBean2?) {
        this.data = data
    }

    fun setMSyncScrollManager(manager: SyncScrollerManager?) {
        mSyncScrollManager = manager
    }

    /** Shows the row's data and joins the scroll group once the bind has set both. */
    fun onPropsSet() {
        // Read once into a local so all four cells show the same row; a null row passes null to
        // each text helper.
        val row = data
        StockDetailTextUtils.setRawText(nameView, row?.name)
        StockDetailTextUtils.setStockUnitText(sharesView, row?.shares, context)
        StockDetailTextUtils.setPercentText(ratioView, row?.ratio, context)
        StockDetailTextUtils.setProfitText(changeView, row?.change, "0", context)
        // Calling onPropsSet again with the same manager keeps the existing binding. On a change
        // the scroller leaves the old manager before joining the new one, or stays out of any
        // group when the new one is null.
        if (boundManager !== mSyncScrollManager) {
            boundManager?.unbind(scroller)
            mSyncScrollManager?.bind(scroller)
            boundManager = mSyncScrollManager
        }
    }
}
