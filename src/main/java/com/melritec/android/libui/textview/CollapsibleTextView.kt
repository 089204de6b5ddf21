package com.melritec.android.libui.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows at most [collapsedLines] lines until it is expanded; toggleExpand switches
 * between the two and tells the expand listener.
 */
class CollapsibleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnExpandListener {
        fun onExpand(view: CollapsibleTextView?)
        fun onCollapse(view: CollapsibleTextView?)
    }

    var collapsedLines = 3
        set(value) {
            field = value
            if (!expanded) maxLines = value
        }
    private var expanded = false
    private var expandListener: OnExpandListener? = null

    init {
        maxLines = collapsedLines
    }

    fun setExpandListener(listener: OnExpandListener?) {
        expandListener = listener
    }

    fun isExpanded(): Boolean = expanded

    /** Expands a collapsed text or collapses an expanded one; [delay] ms later (0 = now). */
    fun toggleExpand(delay: Long) {
        val toggle = Runnable {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
            if (expanded) expandListener?.onExpand(this) else expandListener?.onCollapse(this)
        }
        if (delay > 0) postDelayed(toggle, delay) else toggle.run()
    }
}
