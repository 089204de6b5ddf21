package com.melritec.watchlist.ui.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The may-follow block for a host that scrolls it itself (the follow list's footer): it takes no
 * nested scrolling of its own.
 */
class MarketUnNestMayFollowView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    MarketMayFollowView(context, attrs) {

    init {
        isNestedScrollingEnabled = false
    }
}
