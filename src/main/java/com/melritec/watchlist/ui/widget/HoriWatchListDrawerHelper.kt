/*
 * Shows the groups from WatchListManager's copy in a vertical list, one row per group with its
 * name and stock count, and the number of groups in countView. The groups are read only when the
 * helper is built and on each selectGroup call, which also stores the id of the row to mark.
 * Nothing here listens for changes in the manager. A tap hands onGroupClick the group at the row's
 * current position, or null when that position no longer holds a group.
 */
package com.melritec.watchlist.ui.widget

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melritec.common.global.entity.StockGroup
import com.melritec.watchlist.R
import com.melritec.watchlist.utils.WatchListManager

/**
 * The landscape watch list's groups drawer: the member's groups (count above), the shown one marked;
 * a tap hands that group to onGroupClick.
 */
class HoriWatchListDrawerHelper(
    private val countView: TextView,
    private val groupList: RecyclerView,
    private val activity: Activity,
    private val onGroupClick: (StockGroup?) -> Unit
) {
    /**
     * A copy taken by reload and replaced whole on each reload; the adapter reads only this list.
     */
    private var groups: List<StockGroup> = emptyList()
    /**
     * Null until selectGroup is called, so the first list marks no row.
     */
    private var selectedId: String? = null

    /**
     * Declared above the init block because property initializers run in order, and reload in init
     * notifies this adapter.
     */
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // These values are in pixels, not dp.
                setPadding(24, 24, 24, 24)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = groups.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val group = groups[position]
            val view = holder.itemView as TextView
            // A group named "Tech" holding three ids shows "Tech (3)"; null counter_ids shows
            // "(0)".
            view.text = "${group.show_name} (${group.counter_ids?.size ?: 0})"
            view.isSelected = group.id == selectedId
            view.setTextColor(if (view.isSelected) Color.rgb(0x1E, 0x6F, 0xF0) else Color.DKGRAY)
            // The position is read at tap time, not at bind time, so a moved row hands over its
            // current group; NO_POSITION (-1) makes getOrNull give null.
            view.setOnClickListener { onGroupClick(groups.getOrNull(holder.bindingAdapterPosition)) }
        }
    }

    init {
        groupList.layoutManager = LinearLayoutManager(activity)
        groupList.adapter = adapter
        // Runs after the layout manager and adapter are attached, so the first groups are drawn
        // straight away.
        reload()
    }

    /** Reads the groups again and marks groupId as the shown one. */
    fun selectGroup(groupId: String) {
        selectedId = groupId
        reload()
    }

    private fun reload() {
        groups = WatchListManager.getInstance().groups().toList()
        // The count is the number of groups, not stocks, put into the format string.
        countView.text = activity.getString(R.string.watchlist_hori_group_count, groups.size)
        adapter.notifyDataSetChanged()
    }
}
