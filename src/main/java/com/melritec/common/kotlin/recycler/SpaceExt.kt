package com.melritec.common.kotlin.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A vertical list with space (px) between its rows (none before the first). */
fun RecyclerView.addItemDecorationSpace(space: Float) {
    if (layoutManager == null) layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
    addItemDecoration(object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildAdapterPosition(view) > 0) outRect.top = space.toInt()
        }
    })
}

/** A grid of spanCount columns with gaps (px) between columns and rows. */
fun RecyclerView.setGridLayout(spanCount: Int, horizontalSpace: Float, verticalSpace: Float) =
    setupGrid(spanCount, horizontalSpace, verticalSpace)

/** A vertical list with space (px) between rows. */
fun RecyclerView.setLinearLayout(space: Float) {
    layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
    addItemDecorationSpace(space)
}
