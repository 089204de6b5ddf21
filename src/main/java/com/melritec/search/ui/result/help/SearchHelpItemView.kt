/*
 * Builds a two-line row in code and stores the keyword, read state and result in fields. Only
 * afterPropsSet turns them into text and colours, so it must follow the setters. The click
 * listener, unlike the other values, goes straight onto the row as soon as it is set.
 */
package com.melritec.search.ui.result.help

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.search.R
import com.melritec.search.entity.SearchHelpResult

/**
 * A help-centre result row: the title with the searched keyword highlighted (grey once the article was
 * read), and its summary. A tap goes to the click listener.
 */
class SearchHelpItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val summaryView = TextView(context)
    private var keyWord: String? = null
    private var readed = false
    private var helpResult: SearchHelpResult? = null

    init {
        orientation = VERTICAL
        // 12dp converted to whole pixels, truncated.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        titleView.textSize = 15f
        summaryView.textSize = 13f
        summaryView.maxLines = 2
        addView(titleView)
        addView(summaryView)
    }

    fun setKeyWord(keyWord: String?) {
        this.keyWord = keyWord
    }

    fun setReaded(readed: Boolean) {
        this.readed = readed
    }

    fun setHelpResult(helpResult: SearchHelpResult?) {
        this.helpResult = helpResult
    }

    fun setItemClickListener(listener: OnClickListener?) {
        // Passing null removes the row's click handler.
        setOnClickListener(listener)
    }

    fun afterPropsSet() {
        val title = helpResult?.title.orEmpty()
        // The read state picks the base colour of the whole title; the highlight spans below
        // override it only on the matched parts.
        val titleColor = ContextCompat.getColor(context, if (readed) R.color.text_color_3 else R.color.text_color_1)
        titleView.setTextColor(titleColor)
        val spannable = SpannableString(title)
        val key = keyWord
        if (!key.isNullOrEmpty()) {
            // Case-insensitive, non-overlapping matches: key "pay" in "Pay and payout" marks 0 to
            // 3 and 8 to 11.
            var start = title.indexOf(key, ignoreCase = true)
            while (start >= 0) {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_new_brand)),
                    start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = title.indexOf(key, start + key.length, ignoreCase = true)
            }
        }
        titleView.text = spannable
        // A missing result leaves both texts empty.
        summaryView.text = helpResult?.summary.orEmpty()
        summaryView.setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
    }
}
