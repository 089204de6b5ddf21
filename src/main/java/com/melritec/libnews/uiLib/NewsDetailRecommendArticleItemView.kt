/*
 * Shows a recommended article as a title and a plain-text summary made from its HTML description.
 * Both are filled in when afterPropsSet runs after setArticle. pageName and position are only
 * stored for others to read.
 */
package com.melritec.libnews.uiLib

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.melritec.android.mdcomment.export.entity.Article
import com.melritec.libnews.R

/**
 * An article recommended under a news item (pageName: the page showing it, position: its place in
 * the list): its title and the start of its text.
 */
class NewsDetailRecommendArticleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val summaryView = TextView(context)
    private var article: Article? = null
    /**
     * Set only through setPageName and not used in what this view shows.
     */
    var pageName: String? = null
        private set
    var position: Int = 0
        private set

    init {
        orientation = VERTICAL
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_color_1))
        titleView.maxLines = 2
        summaryView.setTextColor(ContextCompat.getColor(context, R.color.text_color_2))
        summaryView.maxLines = 2
        addView(titleView)
        addView(summaryView)
    }

    fun setArticle(article: Article?) {
        this.article = article
    }

    fun setPageName(pageName: String?) {
        this.pageName = pageName
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun afterPropsSet() {
        titleView.text = article?.title
        val html = article?.description_html
        // The HTML is rendered, stripped to plain text and trimmed, so "<p> Rising </p>" gives
        // "Rising". A null or empty description gives an empty summary, and with no article the
        // title is cleared too.
        summaryView.text = if (html.isNullOrEmpty()) "" else HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toString().trim()
        // The summary line is removed from the layout when no text is left, so the row collapses
        // to the title alone.
        summaryView.visibility = if (summaryView.text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun onVisibilityStateChanged(state: Int) {
    }
}
