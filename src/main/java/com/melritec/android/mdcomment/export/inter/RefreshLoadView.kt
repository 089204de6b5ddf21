/*
 * Hooks for pull-to-refresh and load-more. Only showEmpty lacks a default, so implementers must
 * provide it.
 */
package com.melritec.android.mdcomment.export.inter

interface RefreshLoadView {
    fun finishRefresh() {}
    fun showEmpty()
    fun finishLoadMore() {}
    fun setRefreshLoadEnabled(canRefresh: Boolean, canLoadMore: Boolean) {}
}
