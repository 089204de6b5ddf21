/*
 * Lists related stocks as tappable rows showing name and change, then a count of hidden stocks and
 * one live news line. The setters only store values; afterPropsSet throws away all child views and
 * builds them again, so it must run after the setters and may run any number of times. A tap opens
 * the stock detail route with the ids of every stock that has a counter_id and the tapped stock's
 * place among them.
 */
package com.melritec.libnews.uiLib

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.android.mdnews.export.entity.LiveEntity
import com.melritec.common.router.RouteTable
import com.melritec.libnews.R
import com.melritec.libnews.entity.RelatedStock

/**
 * The stocks a news item (newsContentId) is about, one row each (name, day change); a row opens the
 * stock detail pager on it. Without showMore only the first [COLLAPSED] rows show, with a line
 * saying how many more there are. The newest live news line follows.
 */
class NewsDetailRelativeStockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        /**
         * Number of rows shown while showMore is false.
         */
        const val COLLAPSED = 3
    }

    private var stocks: List<RelatedStock>? = null
    private var lives: List<LiveEntity>? = null
    private var showMore = false
    var newsContentId: String? = null
        private set

    init {
        orientation = VERTICAL
    }

    fun setStocks(stocks: List<RelatedStock>?) {
        this.stocks = stocks
    }

    fun setLives(lives: List<LiveEntity>?) {
        this.lives = lives
    }

    fun setShowMore(showMore: Boolean) {
        this.showMore = showMore
    }

    fun setNewsContentId(newsContentId: String?) {
        this.newsContentId = newsContentId
    }

    fun afterPropsSet() {
        removeAllViews()
        val all = stocks.orEmpty()
        // With 5 stocks and showMore false, 3 rows show and the more line reports 2.
        val shown = if (showMore) all else all.take(COLLAPSED)
        val padding = (12 * resources.displayMetrics.density).toInt()
        shown.forEachIndexed { index, stock ->
            val row = TextView(context)
            row.setPadding(padding, padding / 2, padding, padding / 2)
            row.text = context.getString(R.string.news_relative_stock_row, stock.name.orEmpty(), stock.change.orEmpty())
            row.setTextColor(ContextCompat.getColor(context, R.color.text_color_1))
            // The index counts only earlier stocks with a counter_id, because the id list drops
            // the others: for A, B (no id), C, tapping C passes index 1 into [A, C]. Hidden stocks
            // are in the list too.
            row.setOnClickListener { RouteTable.stockDetail(all.take(index).count { it.counter_id != null }, all.mapNotNull { it.counter_id }).navigation(context) }
            addView(row)
        }
        if (all.size > shown.size) {
            val more = TextView(context)
            more.setPadding(padding, padding / 2, padding, padding / 2)
            more.text = context.getString(R.string.news_relative_stock_more, all.size - shown.size)
            more.setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
            addView(more)
        }
        // The live entry with the greatest published_at; null or empty lives add no line.
        lives?.maxByOrNull { it.published_at }?.let { live ->
            val line = TextView(context)
            line.setPadding(padding, padding / 2, padding, padding / 2)
            line.maxLines = 2
            // Only a null title falls back to content; an empty title is shown as is.
            line.text = live.title ?: live.content
            line.setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
            addView(line)
        }
    }
}
