package com.melritec.libcomment.ui.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.mdcomment.export.entity.CollectionArticle
import com.melritec.libcomment.R

/**
 * A post in the "add to collection" list: a box to pick it (each change kept on the article and
 * told to articleCheckStatusChanged), its title with the searched keyword in bold, its author.
 */
class TopicCollectionArticleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val checkBox: CheckBox by lazy { findViewById(R.id.collection_article_check) }
    private val titleView: TextView by lazy { findViewById(R.id.collection_article_title) }
    private val authorView: TextView by lazy { findViewById(R.id.collection_article_author) }

    var articleCheckStatusChanged: ((Boolean) -> Unit)? = null
    var keyword: String? = null
        set(value) {
            field = value
            show()
        }
    var articleData: CollectionArticle? = null
        set(value) {
            field = value
            show()
        }

    /** After each bind: the article's title, author and pick box as they are now. */
    fun afterPropsSet() = show()

    private fun show() {
        val article = articleData ?: return
        val title = article.title ?: ""
        val text = SpannableString(title)
        val key = keyword
        if (!key.isNullOrEmpty()) {
            var from = title.indexOf(key, ignoreCase = true)
            while (from >= 0) {
                text.setSpan(StyleSpan(Typeface.BOLD), from, from + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                from = title.indexOf(key, from + key.length, ignoreCase = true)
            }
        }
        titleView.text = text
        authorView.text = article.author_name
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = article.isChecked
        checkBox.setOnCheckedChangeListener { _, checked ->
            article.isChecked = checked
            articleCheckStatusChanged?.invoke(checked)
        }
    }
}
