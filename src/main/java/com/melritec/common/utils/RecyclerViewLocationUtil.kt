package com.melritec.common.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Brings a list row to the top of its list (not just into view). */
class RecyclerViewLocationUtil {
    fun moveToPosition(position: Int, recyclerView: RecyclerView) {
        if (position < 0) return
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            recyclerView.scrollToPosition(position)
        }
    }
}
