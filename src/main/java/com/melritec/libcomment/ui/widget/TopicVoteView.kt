package com.melritec.libcomment.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.melritec.android.mdcomment.export.entity.TopicVote
import com.melritec.android.mdcomment.export.entity.TopicVoteOption
import com.melritec.libcomment.R

/**
 * A vote: its question, one line per option ("answer · count", the member's choice marked), and
 * the number of voters ("ended" once it is over). Options can be tapped only while voting is
 * enabled and open and the member has not voted yet; a tap goes to the option click listener.
 */
class TopicVoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val titleView = TextView(context)
    private val optionsLayout = LinearLayout(context)
    private val summaryView = TextView(context)
    var onOptionClick: ((TopicVote, TopicVoteOption) -> Unit)? = null

    init {
        orientation = VERTICAL
        titleView.id = R.id.vote_title
        optionsLayout.id = R.id.vote_options
        optionsLayout.orientation = VERTICAL
        summaryView.id = R.id.vote_summary
        addView(titleView)
        addView(optionsLayout)
        addView(summaryView)
    }

    fun bindVote(vote: TopicVote?, options: List<TopicVoteOption>?, voteEnabled: Boolean) {
        titleView.text = vote?.title ?: ""
        optionsLayout.removeAllViews()
        val open = voteEnabled && vote != null && vote.ended != true && vote.submitted != true
        options?.forEach { option ->
            val line = TextView(context)
            val mark = if (option.chosen == true) "✓ " else ""
            line.text = if (vote?.submitted == true || vote?.ended == true) "$mark${option.content ?: ""} · ${option.count ?: "0"}" else option.content ?: ""
            if (open) {
                line.setOnClickListener { onOptionClick?.invoke(vote!!, option) }
            }
            optionsLayout.addView(line)
        }
        val count = vote?.submitteds_count ?: "0"
        summaryView.text = if (vote?.ended == true) context.getString(R.string.comment_vote_ended, count)
        else context.getString(R.string.comment_vote_count, count)
    }
}
