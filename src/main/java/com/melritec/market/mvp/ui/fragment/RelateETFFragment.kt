package com.melritec.market.mvp.ui.fragment

import com.melritec.market.mvp.ui.fragment.detail.DynamicStockDetailBaseFragment

/** The stock detail page of the counter's ETFs that hold the counter. */
class RelateETFFragment : DynamicStockDetailBaseFragment() {
    companion object {
        fun newInstance(counterId: String?): RelateETFFragment = RelateETFFragment().apply { arguments = counterArgs(counterId) }
    }
}
