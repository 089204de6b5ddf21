package com.melritec.common.mvvm

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.melritec.common.base.MBaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Base of the Mavericks list screens: an Epoxy list (getRecyclerView) in an optional pull-to-refresh
 * layout (getRefreshLayout). initViews lays the list out vertically and hands a pull to onRefresh and
 * a pull at the end to onLoadMore; the screen's state (S) drives the rows through invalidate.
 */
abstract class BaseMvRxListFragment<S : MvRxState, B : ViewDataBinding> : MBaseFragment<B>() {

    abstract fun getRecyclerView(): EpoxyRecyclerView

    open fun getRefreshLayout(): SmartRefreshLayout? = null

    /** The list is pulled down: load it again from the top. */
    abstract fun onRefresh()

    /** The list is pulled past its end: load the next page. */
    abstract fun onLoadMore()

    override fun initViews() {
        val list = getRecyclerView()
        if (list.layoutManager == null) {
            list.layoutManager = LinearLayoutManager(requireContext())
        }
        getRefreshLayout()?.let { refresh ->
            refresh.setOnRefreshListener { onRefresh() }
            refresh.setOnLoadMoreListener { onLoadMore() }
        }
    }
}
