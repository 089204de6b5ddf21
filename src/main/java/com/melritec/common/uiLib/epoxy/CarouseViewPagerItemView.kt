package com.melritec.common.uiLib.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel

/**
 * A carousel that turns page by page, like a view pager: a swipe snaps to one item, the page it
 * settles on goes to [mScrollerCallback], and [interceptCallback] may claim a touch for the
 * carousel before the list around it scrolls.
 */
class CarouseViewPagerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Carousel(context, attrs) {

    var interceptCallback: ((MotionEvent) -> Boolean)? = null
    var mScrollerCallback: ((Int) -> Unit)? = null

    /** The row's one layout-change listener: setting another replaces it. */
    var onLayoutChangeListener: OnLayoutChangeListener? = null
        set(value) {
            field?.let { removeOnLayoutChangeListener(it) }
            field = value
            value?.let { addOnLayoutChangeListener(it) }
        }

    private var currentPage = RecyclerView.NO_POSITION

    /** A swipe came to rest: the page it settled on is told. */
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            reportPage()
        }
    }

    override fun getSnapHelperFactory(): SnapHelperFactory = object : SnapHelperFactory() {
        override fun buildSnapHelper(context: Context?): SnapHelper = PagerSnapHelper()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (interceptCallback?.invoke(e) == true) {
            return true
        }
        return super.onInterceptTouchEvent(e)
    }

    /** The page shown now (the first fully visible item), told once per page change. */
    private fun reportPage() {
        val manager = layoutManager as? LinearLayoutManager ?: return
        var page = manager.findFirstCompletelyVisibleItemPosition()
        if (page == RecyclerView.NO_POSITION) {
            page = manager.findFirstVisibleItemPosition()
        }
        if (page != RecyclerView.NO_POSITION && page != currentPage) {
            currentPage = page
            mScrollerCallback?.invoke(page)
        }
    }

    fun setSpacingBetweenItemsDp(dp: Int) {
        setItemSpacingDp(dp)
    }

    /** Scrolls smoothly to the page (ignored when there is no such page). */
    fun setSmoothIndex(index: Int) {
        val count = adapter?.itemCount ?: 0
        if (index in 0 until count && index != currentPage) {
            smoothScrollToPosition(index)
        }
    }

    /** Shows the page at once (ignored when there is no such page). */
    fun setScrollIndex(index: Int) {
        val count = adapter?.itemCount ?: 0
        if (index in 0 until count) {
            scrollToPosition(index)
            currentPage = index
        }
    }

    fun setMarginTop(marginTop: Int) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.topMargin != marginTop) {
            params.topMargin = marginTop
            layoutParams = params
        }
    }

    /** The view is recycled: its rows are dropped and the page is forgotten. */
    fun release() {
        clear()
        currentPage = RecyclerView.NO_POSITION
    }
}
