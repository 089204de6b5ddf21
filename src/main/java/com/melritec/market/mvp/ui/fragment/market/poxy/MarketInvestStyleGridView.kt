package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.Carousel

/** The investment styles in a grid of two rows that scrolls sideways. */
class MarketInvestStyleGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Carousel(context, attrs) {

    private var layoutChange: View.OnLayoutChangeListener? = null

    init {
        layoutManager = GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
    }

    /** Replaces the layout listener set before (null removes it). */
    fun setOnLayoutChange(listener: View.OnLayoutChangeListener?) {
        layoutChange?.let { removeOnLayoutChangeListener(it) }
        layoutChange = listener
        listener?.let { addOnLayoutChangeListener(it) }
    }

    /** 0 means no padding resource was given. */
    override fun setPaddingRes(paddingRes: Int) {
        if (paddingRes != 0) super.setPaddingRes(paddingRes)
    }

    fun afterPropsSet() {
    }
}
