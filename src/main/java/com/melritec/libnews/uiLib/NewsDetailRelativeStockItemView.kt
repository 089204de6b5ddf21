/*
 * Shows one related stock as three stacked text lines: name with ticker code, the change text, and
 * a line from the first entry of lives. The setters only store values, so afterPropsSet must run
 * after them to put those values on screen, and it can run again after later setters.
 * onVisibilityStateChanged reports that same first live entry to the visible listener when it
 * comes into view or goes out of it.
 */
package com.melritec.libnews.uiLib

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.VisibilityState
import com.melritec.android.mdnews.export.entity.LiveEntity
import com.melritec.libnews.R
import com.melritec.libnews.entity.RelatedStock
import listener.CommonVisibleListener

/**
 * A stock the news item (newsContentId) is about: its name, ticker and day change, then the
 * newest live news on it. The visible listener hears about that live news line.
 */
class NewsDetailRelativeStockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val nameView = TextView(context)
    val changeView = TextView(context)
    val liveView = TextView(context)
    private var stock: RelatedStock? = null
    private var lives: List<LiveEntity>? = null
    var newsContentId: String? = null
        private set
    var position: Int = 0
        private set
    private var visibleListener: CommonVisibleListener<LiveEntity>? = null

    init {
        orientation = VERTICAL
        // 12 dp turned into pixels: at density 2.0 the sides get 24 px and the top and bottom get
        // 12 px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        nameView.setTextColor(ContextCompat.getColor(context, R.color.text_color_1))
        changeView.setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
        liveView.setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
        liveView.maxLines = 2
        addView(nameView)
        addView(changeView)
        addView(liveView)
    }

    fun setStock(stock: RelatedStock?) {
        this.stock = stock
    }

    fun setLives(lives: List<LiveEntity>?) {
        this.lives = lives
    }

    fun setNewsContentId(newsContentId: String?) {
        this.newsContentId = newsContentId
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setVisibleListener(listener: CommonVisibleListener<LiveEntity>?) {
        visibleListener = listener
    }

    fun afterPropsSet() {
        val stock = stock
        // A null stock clears the name; otherwise name and code are joined by one space.
        nameView.text = if (stock == null) "" else "${stock.name} ${stock.code}"
        changeView.text = stock?.change
        val live = lives?.firstOrNull()
        // The title wins only when it is non-null and non-empty, else content is shown; with no
        // live entry the text becomes null.
        liveView.text = live?.title?.takeIf { it.isNotEmpty() } ?: live?.content
        liveView.visibility = if (live == null) GONE else VISIBLE
    }

    fun onVisibilityStateChanged(state: Int) {
        // Without a first live entry nothing is reported for any state.
        val live = lives?.firstOrNull() ?: return
        // Only VISIBLE and INVISIBLE are passed on; every other visibility state is ignored.
        when (state) {
            VisibilityState.VISIBLE -> visibleListener?.onVisibilityChanged(live, true)
            VisibilityState.INVISIBLE -> visibleListener?.onVisibilityChanged(live, false)
        }
    }
}
