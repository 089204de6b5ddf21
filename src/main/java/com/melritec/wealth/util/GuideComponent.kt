package com.melritec.wealth.util

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.melritec.android.libui.guideview.Component
import com.melritec.android.libui.guideview.GuideItem
import com.melritec.wealth.R

/**
 * The wealth guides' bubble: a title and (when not empty) a line of text under the target. Its
 * layout is layoutResource(); shape is the bubble's corner radius in dp, margin the gap to the
 * target, alignment 0 = left edges, 1 = right edges. A tap on the bubble runs the dismiss action.
 */
open class GuideComponent(private val title: String, private val content: String) : Component {
    private var shape = 0
    private var margin = 0
    private var alignment = GuideItem.ALIGN_START
    private var onDismiss: (() -> Unit)? = null

    /** The layout the bubble is drawn from. */
    val layoutId: Int get() = layoutResource()

    /** Height in px left for the bubble's arrow between the target and the bubble. */
    open fun arrowHeight(): Int = 0

    open fun layoutResource(): Int = R.layout.wealth_guide_bubble

    fun setShape(radiusDp: Int) {
        shape = radiusDp
    }

    fun setMargin(margin: Int) {
        this.margin = margin
    }

    fun setAlignment(alignment: Int) {
        this.alignment = alignment
    }

    fun setOnDismiss(action: () -> Unit) {
        onDismiss = action
    }

    override fun getView(inflater: LayoutInflater, target: Rect): View {
        val view = inflater.inflate(layoutResource(), null, false)
        view.findViewById<TextView>(R.id.tv_guide_title)?.text = title
        view.findViewById<TextView>(R.id.tv_guide_content)?.let {
            it.text = content
            it.visibility = if (content.isEmpty()) View.GONE else View.VISIBLE
        }
        if (shape > 0) {
            view.background = GradientDrawable().apply {
                setColor(BUBBLE_COLOR)
                cornerRadius = shape * view.resources.displayMetrics.density
            }
        }
        view.setOnClickListener { onDismiss?.invoke() }
        return view
    }

    override fun getAlignment(): Int = alignment

    override fun getMargin(): Int = margin + arrowHeight()

    private companion object {
        const val BUBBLE_COLOR = 0xFF2F6BFF.toInt()
    }
}
