package com.melritec.common.kotlin.expansion

import androidx.recyclerview.widget.RecyclerView

/** Redraws every row of the list's adapter from its (changed) data. */
fun RecyclerView.notifyAdapterChanged() {
    adapter?.notifyDataSetChanged()
}

/** Px of this many dp. */
fun Float.toPx(): Float = com.melritec.common.kotlin.extends_.DimensionHelper.dp(this)
