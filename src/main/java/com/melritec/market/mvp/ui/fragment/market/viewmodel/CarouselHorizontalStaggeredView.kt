package com.melritec.market.mvp.ui.fragment.market.viewmodel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.airbnb.epoxy.Carousel

/** Cards of different widths in two staggered rows that scroll sideways. */
class CarouselHorizontalStaggeredView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Carousel(context, attrs) {

    private var layoutChange: View.OnLayoutChangeListener? = null

    init {
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
    }

    fun setPaddingDp(dp: Float) {
        setPaddingDp(dp.toInt())
    }

    /** The same padding on every side, in pixels; 0 keeps what is set. */
    fun setPaddingPx(px: Int) {
        if (px > 0) setPadding(Carousel.Padding(px, px, px, px, 0))
    }

    /** 0 means no padding resource was given. */
    override fun setPaddingRes(paddingRes: Int) {
        if (paddingRes != 0) super.setPaddingRes(paddingRes)
    }

    /** Replaces the layout listener set before (null removes it). */
    fun setLayoutChangeListener(listener: View.OnLayoutChangeListener?) {
        layoutChange?.let { removeOnLayoutChangeListener(it) }
        layoutChange = listener
        listener?.let { addOnLayoutChangeListener(it) }
    }

    fun afterPropsSet() {
    }
}
