package com.melritec.market.mvp.ui.fragment.detail

import com.melritec.android.libui.drawer.DrawerLayoutScrollView

/** The peer-group page of the stock detail: the counter among its industry's peers. */
class DynamicStockDetailSameIndustryFragment : DynamicStockDetailBaseFragment() {

    fun getScrollView(): DrawerLayoutScrollView? = scrollView

    companion object {
        fun newInstance(counterId: String?): DynamicStockDetailSameIndustryFragment =
            DynamicStockDetailSameIndustryFragment().apply { arguments = counterArgs(counterId) }
    }
}
