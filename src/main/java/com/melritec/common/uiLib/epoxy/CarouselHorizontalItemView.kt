package com.melritec.common.uiLib.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel

/**
 * A horizontal carousel row of other rows: Epoxy's carousel with the row's spacing, top margin,
 * the item it shows at once or scrolls to, and one layout-change listener.
 */
open class CarouselHorizontalItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Carousel(context, attrs) {

    /** The row's one layout-change listener: setting another replaces it. */
    var onLayoutChangeListener: OnLayoutChangeListener? = null
        set(value) {
            field?.let { removeOnLayoutChangeListener(it) }
            field = value
            value?.let { addOnLayoutChangeListener(it) }
        }

    /** The item last shown or settled on (NO_POSITION before any). */
    protected var currentPage = RecyclerView.NO_POSITION

    fun setSpacingBetweenItemsDp(dp: Int) {
        setItemSpacingDp(dp)
    }

    /** Scrolls smoothly to the item (ignored when there is no such item). */
    fun setSmoothIndex(index: Int) {
        val count = adapter?.itemCount ?: 0
        if (index in 0 until count && index != currentPage) {
            smoothScrollToPosition(index)
        }
    }

    /** Shows the item at once (ignored when there is no such item). */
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

    /** The view is recycled: its rows are dropped and the shown item is forgotten. */
    fun release() {
        clear()
        currentPage = RecyclerView.NO_POSITION
    }
}
