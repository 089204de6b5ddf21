/*
 * Builds the row's two text views in code and keeps every bound value in plain fields. The setters
 * only store values: nothing on screen changes until afterPropsSet renders the title and
 * description from them, so callers set each property first and then call it. The click listener
 * and the attach hook read position at the moment they fire, so they report the latest setPosition
 * value.
 */
package com.melritec.search.ui.result.community.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melritec.common.base.CommonBaseTypes
import com.melritec.search.R
import com.melritec.search.entity.SearchTopic

/**
 * A topic result row: "#name" with the searched keyword highlighted and a star when the member
 * follows the topic, then its description and follower count. A tap hands the row's position to the
 * click callback; the visibility callback hears the position once the row is shown.
 */
class SearchTopicItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val descView = TextView(context)
    private var keyword: String? = null
    private var topic: SearchTopic? = null
    private var favorite = false
    private var position = 0
    private var visibilityCallback: CommonBaseTypes.BitmapCallback<Int>? = null
    private var itemClickListener: CommonBaseTypes.BitmapCallback<Int>? = null

    init {
        orientation = VERTICAL
        // 12dp converted to pixels and truncated; at density 2.75 this is 33.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        titleView.textSize = 15f
        descView.textSize = 13f
        descView.maxLines = 2
        addView(titleView)
        addView(descView)
        // Reads position when tapped rather than when the listener is created, so one listener
        // serves every later bind; with no click callback set, a tap does nothing.
        setOnClickListener { itemClickListener?.callback(position) }
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
    }

    fun setTopic(topic: SearchTopic?) {
        this.topic = topic
    }

    fun setFavorite(favorite: Boolean) {
        this.favorite = favorite
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setVisibilityCallback(callback: CommonBaseTypes.BitmapCallback<Int>?) {
        visibilityCallback = callback
    }

    fun setItemClickListener(callback: CommonBaseTypes.BitmapCallback<Int>?) {
        itemClickListener = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Fires on each attach to a window, with whatever position was set last.
        visibilityCallback?.callback(position)
    }

    fun afterPropsSet() {
        // Example: name Gold with favorite set gives "#Gold ★"; a null topic with favorite unset
        // gives just "#".
        val name = "#" + topic?.name.orEmpty() + if (favorite) " ★" else ""
        val spannable = SpannableString(name)
        val key = keyword
        if (!key.isNullOrEmpty()) {
            // Matches are case-insensitive over the whole built string, prefix and star included.
            // With key "go" in "#Gold ★" the span covers 1 to 3, and the next search starts at 3,
            // so matches never overlap.
            var start = name.indexOf(key, ignoreCase = true)
            while (start >= 0) {
                spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_color_new_brand)),
                    start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = name.indexOf(key, start + key.length, ignoreCase = true)
            }
        }
        titleView.text = spannable
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_color_1))
        val desc = topic?.description.orEmpty()
        // A missing topic shows 0 followers; trim strips whitespace around the formatted text.
        descView.text = context.getString(R.string.search_topic_followers, desc, topic?.followers_count ?: 0).trim()
        descView.setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
    }
}
