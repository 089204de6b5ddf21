package com.melritec.common.kotlin.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of space px between the rows of a vertical list; includeFirst/includeLast also put it
 * before the first and after the last row.
 */
fun RecyclerView.addSpaceItemDecoration(space: Int, includeFirst: Boolean = false, includeLast: Boolean = false) {
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val count = parent.adapter?.itemCount ?: 0
            outRect.top = if (position == 0) (if (includeFirst) space else 0) else space
            outRect.bottom = if (position == count - 1 && includeLast) space else 0
        }
    })
}
