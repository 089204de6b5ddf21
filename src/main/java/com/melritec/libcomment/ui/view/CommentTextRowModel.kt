/*
 * Epoxy model for one full-width text row that is built in code rather than inflated. The text and
 * click setters call onMutation before storing and return the model for chaining. bind pushes both
 * values to the view.
 */
package com.melritec.libcomment.ui.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.melritec.libcomment.R

/** A one-line row of a comment list (a featured activity, "show all pinned"): its text and tap. */
open class CommentTextRowModel : EpoxyModel<TextView>() {
    private var text: CharSequence? = null
    private var clickListener: View.OnClickListener? = null

    fun text(text: CharSequence?): CommentTextRowModel {
        onMutation()
        this.text = text
        return this
    }

    fun clickListener(listener: View.OnClickListener?): CommentTextRowModel {
        onMutation()
        this.clickListener = listener
        return this
    }

    override fun getDefaultLayout(): Int = 0

    override fun buildView(parent: ViewGroup): TextView = TextView(parent.context).also {
        it.id = R.id.comment_text_row
        it.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: TextView) {
        super.bind(view)
        view.text = text
        view.setOnClickListener(clickListener)
        // setOnClickListener marks the view clickable even when given null, so clickability is
        // reset here from whether a listener exists.
        view.isClickable = clickListener != null
    }

    /**
     * Text is compared as plain strings, so styling is ignored. Listeners count as equal whenever
     * both are set, so swapping one listener for another does not change equality.
     */
    override fun equals(other: Any?): Boolean =
        other is CommentTextRowModel && super.equals(other) && other.text?.toString() == text?.toString() &&
            (other.clickListener == null) == (clickListener == null)

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (text?.toString()?.hashCode() ?: 0)) + if (clickListener == null) 0 else 1
}
