package com.melritec.market.mvp.ui.fragment

import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailBaseFragment

/** The stock detail page of the counter's related stocks. */
class RelatedStockFragment : DynamicStockDetailBaseFragment() {
    companion object {
        fun newInstance(counterId: String?): RelatedStockFragment = RelatedStockFragment().apply { arguments = counterArgs(counterId) }
    }
}
