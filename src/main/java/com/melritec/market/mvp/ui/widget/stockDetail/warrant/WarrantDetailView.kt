package com.melritec.market.mvp.ui.widget.stockDetail.warrant

import com.melritec.common.global.entity.StockDetail
import com.melritec.common.quoteCenter.entity.WarrantDetail
import com.melritec.common.uiLib.listener.SimpleClickListener

/**
 * A warrant parameter panel: the warrant's own fields first, then the figures that also need the
 * underlying stock's price. Each step has two names (bindWarrant/bindWarrantDetail,
 * bindUnderlying/setupWarrantMetrics): a panel implements one of each, the other calls it.
 */
interface WarrantDetailView {
    fun bindWarrant(warrantDetail: WarrantDetail) {
        bindWarrantDetail(warrantDetail)
    }

    fun bindWarrantDetail(warrantDetail: WarrantDetail) {
        bindWarrant(warrantDetail)
    }

    fun bindUnderlying(warrantDetail: WarrantDetail?, stockDetail: StockDetail?) {
        setupWarrantMetrics(warrantDetail, stockDetail)
    }

    fun setupWarrantMetrics(warrantDetail: WarrantDetail?, stockDetail: StockDetail?) {
        bindUnderlying(warrantDetail, stockDetail)
    }

    /** A tap on the panel's empty area (the page closes the panel). */
    fun setEmptyClickListener(emptyClickListener: SimpleClickListener)
}
