package com.melritec.market.mvp.ui.fragment.market.poxy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.melritec.market.mvp.model.entity.QuoteChange

/**
 * The market's quote changes, one at a time, moving to the next every few seconds while shown; after
 * the last one it tells [OnAnimationFinish]. With every change alert off ([setAllOff]) or no changes
 * it shows the empty text. A tap hands the shown change's place and code to the click callback.
 */
class MarketQuoteChangePager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Told when the pager has shown every change once. */
    fun interface OnAnimationFinish {
        fun onFinish()
    }

    private var emptyText: String? = null
    private var allOff = false
    private var clickItemCallback: ((Int, String) -> Unit)? = null
    private var onAnimationFinish: OnAnimationFinish? = null
    private var listData: List<QuoteChange> = emptyList()
    private var current = 0
    val text = TextView(context)
    private val next = Runnable { showNext() }

    init {
        addView(text)
        text.setOnClickListener {
            val change = listData.getOrNull(current)
            if (!allOff && change != null) clickItemCallback?.invoke(current, change.counter_id ?: "")
        }
    }

    fun setEmptyText(text: String?) {
        emptyText = text
        show()
    }

    fun setAllOff(allOff: Boolean) {
        this.allOff = allOff
        show()
        schedule()
    }

    fun setClickItemCallback(callback: ((Int, String) -> Unit)?) {
        clickItemCallback = callback
    }

    fun setOnAnimationFinish(listener: OnAnimationFinish?) {
        onAnimationFinish = listener
    }

    fun setListData(list: List<QuoteChange>?) {
        listData = list.orEmpty()
        current = 0
        show()
        schedule()
    }

    /** Moves to the next change; after the last one starts again and tells the finish listener. */
    fun showNext() {
        if (listData.isEmpty()) return
        current++
        if (current >= listData.size) {
            current = 0
            onAnimationFinish?.onFinish()
        }
        show()
        schedule()
    }

    private fun show() {
        val change = listData.getOrNull(current)
        text.text = if (allOff || change == null) emptyText
        else "${change.time ?: ""} ${change.name ?: ""} ${change.change_type ?: ""} ${change.value ?: ""}".trim()
    }

    private fun schedule() {
        removeCallbacks(next)
        if (isAttachedToWindow && listData.size > 1 && !allOff) postDelayed(next, 3000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        schedule()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
