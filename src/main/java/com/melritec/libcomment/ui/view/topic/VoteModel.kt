/*
 * Epoxy model that draws only the first vote of a post, in views built in code. bind rewrites the
 * title, rebuilds one TextView per option on every bind and sets the footer; only that first vote
 * takes part in equals and hashCode, so models differing elsewhere in the article count as equal.
 */
package com.melritec.libcomment.ui.view.topic

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.melritec.android.mdcomment.export.entity.Article

/**
 * A post's vote: the question, each answer with its count (the member's choice marked), and how
 * many have voted, or that it is over.
 */
class VoteModel : EpoxyModel<VoteModel.VoteView>() {
    private var article: Article? = null

    fun setKey(key: CharSequence?): VoteModel = apply { id(key) }

    fun setArticle(article: Article?): VoteModel = apply {
        onMutation()
        this.article = article
    }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): VoteView = VoteView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: VoteView) {
        val wrapper = article?.votes?.firstOrNull()
        val vote = wrapper?.vote
        view.titleView.text = vote?.title ?: ""
        // Option rows from an earlier bind are removed first, so a reused view never shows stale
        // answers.
        view.optionsView.removeAllViews()
        wrapper?.options.orEmpty().forEach { option ->
            view.optionsView.addView(TextView(view.context).apply {
                // E.g. content Yes, count 3 and chosen true give "✓ Yes 3"; a null count shows 0,
                // and a null chosen counts as not chosen.
                text = (if (option.chosen == true) "✓ " else "") + "${option.content ?: ""} ${option.count ?: "0"}"
            })
        }
        // E.g. 12 submissions on an ended vote read "Ended · 12 votes", otherwise "12 votes".
        view.countView.text = if (vote?.ended == true) "Ended · ${vote.submitteds_count ?: "0"} votes" else "${vote?.submitteds_count ?: "0"} votes"
    }

    override fun equals(other: Any?): Boolean = other is VoteModel && super.equals(other) &&
        article?.votes?.firstOrNull() == other.article?.votes?.firstOrNull()

    override fun hashCode(): Int = 31 * super.hashCode() + (article?.votes?.firstOrNull()?.hashCode() ?: 0)

    class VoteView(context: Context) : LinearLayout(context) {
        val titleView = TextView(context)
        val optionsView = LinearLayout(context).apply { orientation = VERTICAL }
        val countView = TextView(context)

        init {
            orientation = VERTICAL
            addView(titleView)
            addView(optionsView)
            addView(countView)
        }
    }
}
