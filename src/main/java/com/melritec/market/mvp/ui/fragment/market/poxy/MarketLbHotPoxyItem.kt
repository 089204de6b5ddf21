package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.melritec.android.mdmarket.export.entity.HotListBean
import com.melritec.market.mvp.ui.fragment.market.widget.RankDrawItemView

/**
 * One stock of the market home's hot list: a [RankDrawItemView] drawing the stock; a tap hands its
 * counter id to [onItemClick].
 */
class MarketLbHotPoxyItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val rankView = RankDrawItemView(context)

    var hotListBean: HotListBean? = null
    var onItemClick: ((String) -> Unit)? = null
    var hotTabs: ArrayList<String> = ArrayList()
    var index: Int = 0

    init {
        val padding = (12 * resources.displayMetrics.density).toInt()
        rankView.setPadding(padding, padding / 2, padding, padding / 2)
        addView(rankView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Draws the stock from the properties the model set. */
    fun afterPropsSet() {
        rankView.setData(hotListBean, index, hotTabs)
        setOnClickListener {
            val counterId = hotListBean?.counter_id
            if (!counterId.isNullOrEmpty()) onItemClick?.invoke(counterId)
        }
    }
}
