package com.melritec.wealth.service

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Helpers shared by the records screens (fund flows, withdrawals). */
object RecordService {

    /** A records adapter whose rows are grouped under time headers. */
    interface GroupedRecords {
        /** The row of the header titled [title], or -1. */
        fun positionOfGroup(title: String?): Int
    }

    /**
     * After a load: when the screen was opened for one time group ([detailTime], the group's header
     * text), the list scrolls so that group is at the top. Nothing happens for an empty detailTime
     * or a group not in the list.
     */
    fun bindRecords(detailTime: String?, adapter: RecyclerView.Adapter<*>?, recyclerView: RecyclerView?) {
        if (detailTime.isNullOrEmpty() || adapter !is GroupedRecords || recyclerView == null) return
        val position = adapter.positionOfGroup(detailTime)
        if (position < 0) return
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            recyclerView.scrollToPosition(position)
        }
    }
}
