package com.melritec.common.kotlin.recycler

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Ends a running pull-to-refresh and a running load-more. */
fun SmartRefreshLayout.stopRefreshing() {
    finishRefresh()
    finishLoadMore()
}
