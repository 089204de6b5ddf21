package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.epoxy.Carousel
import com.melritec.market.mvvm.entity.GlobalHotETFData

/**
 * The market's index cards side by side (the carousel's models). The hot ETFs the card row was given
 * are kept with it for its cards to read; the row can be hidden by [setViewVisible].
 */
class MarketIndexPoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Carousel(context, attrs) {

    var globalHotDataList: List<GlobalHotETFData>? = null
    private var layoutChange: View.OnLayoutChangeListener? = null

    fun setViewVisible(visible: Int) {
        visibility = visible
    }

    /** Replaces the layout listener set before (null removes it). */
    fun setOnLayoutChangeListener(listener: View.OnLayoutChangeListener?) {
        layoutChange?.let { removeOnLayoutChangeListener(it) }
        layoutChange = listener
        listener?.let { addOnLayoutChangeListener(it) }
    }

    /** 0 means no padding resource was given. */
    override fun setPaddingRes(paddingRes: Int) {
        if (paddingRes != 0) super.setPaddingRes(paddingRes)
    }
}
