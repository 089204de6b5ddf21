package com.melritec.common.uiLib.epoxy

import android.content.Context
import android.util.AttributeSet
import kotlin.math.roundToInt

/**
 * A carousel turned page by page (see [CarouseViewPagerItemView]) with its own paddings: each side
 * in pixels (a side left at -1 keeps no padding), or the bottom in dp; the page it opens on is the
 * scroll fraction of its pages (0 = first, 1 = last); it may lay out the next page ahead.
 */
class CarouseHorizontalPagerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CarouseViewPagerItemView(context, attrs) {

    fun setCarouselPaddings(top: Int, start: Int, bottom: Int, end: Int) {
        setPaddingRelative(start.coerceAtLeast(0), top.coerceAtLeast(0), end.coerceAtLeast(0), bottom.coerceAtLeast(0))
    }

    fun setPaddingBottomDp(dp: Int) {
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, (dp * resources.displayMetrics.density).roundToInt())
    }

    /** true: the page after those on screen is laid out ahead of the swipe. */
    fun setPrefetchNextPage(prefetch: Boolean) {
        setInitialPrefetchItemCount(if (prefetch) 2 else 1)
    }

    /** Opens on the page at that fraction of the pages, once they are there. */
    fun setScrollFraction(fraction: Float) {
        post {
            val count = adapter?.itemCount ?: 0
            if (count > 0) {
                setScrollIndex((fraction.coerceIn(0f, 1f) * (count - 1)).roundToInt())
            }
        }
    }
}
