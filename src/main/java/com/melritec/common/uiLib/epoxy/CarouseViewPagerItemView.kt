package com.melritec.common.uiLib.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * A carousel that turns page by page, like a view pager: a swipe snaps to one item, the page it
 * settles on goes to [mScrollerCallback], and [interceptCallback] may claim a touch for the
 * carousel before the list around it scrolls.
 */
open class CarouseViewPagerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CarouselHorizontalItemView(context, attrs) {

    var interceptCallback: ((MotionEvent) -> Boolean)? = null
    var mScrollerCallback: ((Int) -> Unit)? = null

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
}
