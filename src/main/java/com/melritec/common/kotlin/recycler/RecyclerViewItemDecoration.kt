/*
 * Draws a line under each row of a vertical RecyclerView except the last, set up through the
 * nested Builder. getItemOffsets reserves height px below each such row and onDraw paints that
 * strip. Both skip the row at itemCount - 1 and read the count from the adapter, so they stay in
 * step.
 */
package com.melritec.common.kotlin.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider line under each row of a vertical list but the last: its colour, height (px) and the
 * gaps it keeps from the list's left and right edges. Made with [Builder].
 */
class RecyclerViewItemDecoration private constructor(
    private val color: Int,
    private val height: Int,
    private val marginLeft: Int,
    private val marginRight: Int
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = this@RecyclerViewItemDecoration.color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // For 4 items, positions 0 to 2 get height px below them. Position 3, NO_POSITION (-1) and
        // every row of a missing or empty adapter get no gap.
        outRect.set(0, 0, 0, if (position in 0 until count - 1) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Same rule as the offsets: negative positions and the last row are skipped.
            if (position < 0 || position >= count - 1) continue
            val top = child.bottom.toFloat()
            // The line spans the list's inner width minus the margins, not the child's width, and
            // runs from child.bottom down height px.
            c.drawRect((parent.paddingLeft + marginLeft).toFloat(), top,
                (parent.width - parent.paddingRight - marginRight).toFloat(), top + height, paint)
        }
    }

    class Builder(@Suppress("unused") private val context: Context) {
        private var color = 0
        /**
         * With no setters called, the line has colour 0 (fully transparent) and is 1 px high.
         */
        private var height = 1
        private var marginLeft = 0
        private var marginRight = 0

        fun color(color: Int) = apply { this.color = color }

        /**
         * Fractions are truncated, so 0.5 gives 0: no gap and no visible line.
         */
        fun height(height: Number) = apply { this.height = height.toInt() }

        fun marginLeft(margin: Number) = apply { this.marginLeft = margin.toInt() }

        fun marginRight(margin: Number) = apply { this.marginRight = margin.toInt() }

        fun build() = RecyclerViewItemDecoration(color, height, marginLeft, marginRight)
    }
}
