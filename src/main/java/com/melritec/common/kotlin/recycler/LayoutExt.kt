package com.melritec.common.kotlin.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays the list out as a grid of spanCount columns with the given gaps (px) between columns and
 * between rows (none around the outside).
 */
fun RecyclerView.setupGrid(spanCount: Int, horizontalSpace: Float, verticalSpace: Float) {
    layoutManager = GridLayoutManager(context, spanCount)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            if (position == RecyclerView.NO_POSITION) return
            val column = position % spanCount
            // each column gives up the same share of the gaps, so the columns stay equally wide
            outRect.left = (column * horizontalSpace / spanCount).toInt()
            outRect.right = (horizontalSpace - (column + 1) * horizontalSpace / spanCount).toInt()
            outRect.top = if (position >= spanCount) verticalSpace.toInt() else 0
        }
    })
}
