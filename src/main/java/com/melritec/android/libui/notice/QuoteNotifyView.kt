package com.melritec.android.libui.notice

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.AppContext

/**
 * A page's quote notice line (a market's holiday or trading notice) for one position of the app.
 * Notices are put per position and market (put); show() displays the one for the page's place,
 * or hides the line when there is none. Closing the line hides that notice for the session.
 */
class QuoteNotifyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    enum class QuoteNotifyPosition(@JvmField val posName: String) {
        HOME("home"), DETAIL("detail"), TRADE("trade")
    }

    private var key: String? = null

    init {
        setOnClickListener {
            key?.let { closed.add(it) }
            visibility = GONE
        }
    }

    fun show(position: String?, market: String?, counterId: String?) {
        val k = keyOf(position, market)
        key = k
        val notice = if (k in closed) null else notices[k]
        text = notice
        visibility = if (notice.isNullOrEmpty()) GONE else VISIBLE
    }

    companion object {
        private val notices = HashMap<String, String>()
        private val closed = HashSet<String>()

        private fun keyOf(position: String?, market: String?) = "${position ?: ""}/${market ?: ""}"

        /** Sets (or, with null, clears) the notice of a position and market. */
        @JvmStatic
        fun put(position: String?, market: String?, notice: String?) {
            val k = keyOf(position, market)
            if (notice.isNullOrEmpty()) notices.remove(k) else notices[k] = notice
            closed.remove(k)
        }
    }
}
