/*
 * Adds a coloured gap between the rows of a RecyclerView. One item decoration reserves the space
 * in each row's offsets and also paints a rectangle into that space, so both methods must pick the
 * same rows.
 */
package com.melritec.common.kotlin.recycler

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of size px in colorRes between the rows; showFirst also above the first row,
 * showLast also below the last one.
 */
fun RecyclerView.addDivider(size: Int, colorRes: Int, showFirst: Boolean, showLast: Boolean) {
    val paint = Paint().apply { color = ContextCompat.getColor(context, colorRes) }
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val last = state.itemCount - 1
            // Only position 0 can get a top gap, and only when showFirst is set.
            outRect.top = if (position == 0 && showFirst) size else 0
            // With last = itemCount - 1, every row before the last gets a bottom gap. For 3 items,
            // rows 0 and 1 always get it and row 2 only with showLast.
            outRect.bottom = if (position < last || showLast) size else 0
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // Only attached children are painted. Each rectangle runs from the child's own left
            // edge to its right edge and fills the offset reserved above or below it.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(child)
                val last = state.itemCount - 1
                if (position == 0 && showFirst) {
                    c.drawRect(child.left.toFloat(), (child.top - size).toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
                }
                if (position < last || showLast) {
                    c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), (child.bottom + size).toFloat(), paint)
                }
            }
        }
    })
}
