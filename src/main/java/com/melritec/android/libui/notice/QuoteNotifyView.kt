package com.melritec.android.libui.notice

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The quote notice line of a page (e.g. the stock detail): bound to where it shows, the market
 * and the counter, it shows the notice kept for that market and place, and hides when there is
 * none.
 */
class QuoteNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    enum class NotifyPosition(@JvmField val posName: String) {
        STOCKDETAIL("stock_detail"),
        WATCHLIST("watchlist"),
        MARKET("market")
    }

    var position: String? = null
        private set
    var marketCode: Int = 0
        private set
    var counterId: String? = null
        private set

    fun bind(position: String?, marketCode: Int, counterId: String?) {
        this.position = position
        this.marketCode = marketCode
        this.counterId = counterId
        val notice = notices["$position/$marketCode"]
        text = notice
        visibility = if (notice.isNullOrEmpty()) GONE else VISIBLE
    }

    companion object {
        private val notices = java.util.concurrent.ConcurrentHashMap<String, String>()

        /** Sets (or, with null, clears) the notice of a market at a place. */
        @JvmStatic
        fun setNotice(position: String, marketCode: Int, notice: String?) {
            if (notice == null) notices.remove("$position/$marketCode") else notices["$position/$marketCode"] = notice
        }
    }
}
