package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.market.R
import com.melritec.market.mvp.model.entity.MarketShowLike

/**
 * The "members like" card: title and subtitle, then the liked stocks (only the first three when
 * collapsed), "loading" while they come and "no data" when there are none. A tap on a stock tells the
 * like listener.
 */
class MarketAllLikePoxyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told which liked stock was tapped and where it is in the list. */
    fun interface OnLikeClickListener {
        fun onLikeClick(like: MarketShowLike, position: Int)
    }

    var likes: List<MarketShowLike>? = null
    var title: String = ""
    var subtitle: String = ""
    var loading: Boolean = false
    var empty: Boolean = false
    var collapsed: Boolean = false
    var likeClickListener: OnLikeClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun afterPropsSet() {
        removeAllViews()
        addView(rowOf(context, title, subtitle))
        when {
            loading -> addView(TextView(context).apply { setText(R.string.market_loading) })
            empty || likes.isNullOrEmpty() -> addView(TextView(context).apply { setText(R.string.market_no_data) })
            else -> likes.orEmpty().take(if (collapsed) 3 else Int.MAX_VALUE).forEachIndexed { i, like ->
                val row = rowOf(context, like.name, like.last_done, chgText(like.chg))
                (row.getChildAt(2) as TextView).setTextColor(chgColor(context, like.chg))
                row.setOnClickListener { likeClickListener?.onLikeClick(like, i) }
                addView(row)
            }
        }
    }
}
