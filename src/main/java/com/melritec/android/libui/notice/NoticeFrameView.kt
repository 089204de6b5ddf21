package com.melritec.android.libui.notice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The notice strip of a page: the notices the page puts in it are stacked here, and release()
 * drops them (and their listeners) when the page's view goes away.
 */
class NoticeFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Shows [notice] in the strip, over any earlier one. */
    fun show(notice: View) {
        addView(notice)
        visibility = VISIBLE
    }

    /** Removes every notice and hides the strip. */
    fun release() {
        for (i in 0 until childCount) {
            if (getChildAt(i) !== quoteNotifyView) getChildAt(i).setOnClickListener(null)
        }
        removeAllViews()
        visibility = GONE
    }

    /** The strip's quote notice line, made on first use and kept at the bottom of the stack. */
    private var quoteNotifyView: QuoteNotifyView? = null

    fun getQuoteNotifyView(): QuoteNotifyView? {
        val view = quoteNotifyView ?: QuoteNotifyView(context).also {
            quoteNotifyView = it
            addView(it, 0)
        }
        if (view.parent == null) {
            addView(view, 0)
            visibility = VISIBLE
        }
        return view
    }
}
