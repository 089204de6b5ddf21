package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.epoxy.Carousel

/**
 * The hot lists side by side, one page each. Each page's view takes the id given for its place
 * ([setIds]) so the pages can be told apart; a layout listener can follow the carousel's size.
 */
class LBHotProxyRecycler @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Carousel(context, attrs) {

    private var ids: IntArray = IntArray(0)
    private var layoutChange: View.OnLayoutChangeListener? = null

    fun setIds(ids: IntArray) {
        this.ids = ids
    }

    fun setItemSpacingDp(dp: Float) {
        setItemSpacingDp(dp.toInt())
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

    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        val place = getChildAdapterPosition(child)
        if (place in ids.indices) child.id = ids[place]
    }

    fun afterPropsSet() {
    }
}
