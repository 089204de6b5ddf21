/*
 * Shows a chat as a list of rows, each message becoming a question row or an answer row according
 * to its isQuestion flag. setData swaps in the whole list and redraws every row.
 * onCreateViewHolder builds the view for the type that getItemViewType picked, and
 * onBindViewHolder fills it in, sending taps on a question row to resendCallback and taps on a
 * follow-up chip to questionCallback.
 */
package com.melritec.libcomment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melritec.libcomment.R
import com.melritec.libcomment.databinding.CommentItemChatAnswerBinding
import com.melritec.libcomment.entity.ChatGptMessage
import com.melritec.libcomment.util.LBTopicMakerEngine

/**
 * The messages of a PortAI chat: the member's questions (tapping one asks it again through
 * [resendCallback]) and PortAI's answers (rich text unless plain, with the follow-up questions
 * it suggests; tapping one goes to [questionCallback]).
 */
class ChatAreaAdapter(
    private val questionCallback: QuestionCallback,
    private val resendCallback: QuestionCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onCreateViewHolder checks only for the question type, so any other value builds an answer
     * row.
     */
    object ItemViewType {
        const val ItemViewTypeQuestion = 1
        const val ItemViewTypeAnswer = 2
    }

    var data: List<ChatGptMessage?> = emptyList()
        private set

    /**
     * A null list is stored as empty, so getItemCount gives 0 rather than failing.
     */
    fun setData(messages: List<ChatGptMessage?>?) {
        data = messages ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    /**
     * A null message, or one whose isQuestion is false or null, counts as an answer.
     */
    override fun getItemViewType(position: Int): Int =
        if (data[position]?.isQuestion == true) ItemViewType.ItemViewTypeQuestion else ItemViewType.ItemViewTypeAnswer

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ItemViewType.ItemViewTypeQuestion) {
            QuestionViewHolder(TextView(parent.context).also {
                it.id = R.id.chat_question
                it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            AnswerViewHolder(CommentItemChatAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null entry still gets an answer row, but nothing is bound to it.
        val message = data[position] ?: return
        when (holder) {
            is QuestionViewHolder -> {
                holder.text.text = message.content
                // Tapping a question sends its own text back through resendCallback so it can be
                // asked again.
                holder.text.setOnClickListener { resendCallback.onQuestionClick(message.content) }
            }
            is AnswerViewHolder -> holder.bind(message, questionCallback)
        }
    }

    class QuestionViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    class AnswerViewHolder(val binding: CommentItemChatAnswerBinding) : RecyclerView.ViewHolder(binding.root) {

        /** Text without HTML markup is shown as it is. */
        fun isPlainText(content: String?): Boolean = content == null || !Regex("<[a-zA-Z/][^>]*>").containsMatchIn(content)

        /**
         * Content counts as markup when a "<" followed by a letter or "/" is later closed by ">":
         * "<b>up</b>" is parsed into rich text, while "a < b > c" is shown as typed. Null content
         * shows as an empty string.
         */
        fun bind(message: ChatGptMessage, callback: QuestionCallback) {
            val content = message.content
            binding.tvAnswer.text = if (isPlainText(content)) content ?: "" else
                LBTopicMakerEngine.parseContent(itemView.context, content, textSize = binding.tvAnswer.textSize)
            // Holders are reused, so chips from the previous message are cleared first; without
            // this they would pile up. A null questions list leaves no chips.
            binding.llQuestions.removeAllViews()
            message.questions?.forEach { question ->
                val chip = TextView(itemView.context)
                chip.text = question
                chip.setOnClickListener { callback.onQuestionClick(question) }
                binding.llQuestions.addView(chip)
            }
        }
    }
}
