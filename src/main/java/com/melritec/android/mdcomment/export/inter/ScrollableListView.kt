/*
 * Adds scrolling to a position to the refresh and load contract. The view and scroll listener
 * setters default to doing nothing.
 */
package com.melritec.android.mdcomment.export.inter

import com.melritec.common.mvvm.ViewListener
import listener.OnScrollListener

interface ScrollableListView : RefreshLoadView {
    fun scrollToPosition(position: Int, smooth: Boolean)

    fun setListener(listener: ViewListener?) {}

    fun setOnScrollListener(onScrollListener: OnScrollListener?) {}
}
