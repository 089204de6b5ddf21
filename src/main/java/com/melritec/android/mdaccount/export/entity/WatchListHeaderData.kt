package com.melritec.android.mdaccount.export.entity

/**
 * One column of a watch list: its key, title, the list kind it belongs to (group: "stock", "options", "fund"),
 * whether it is shown, and its place fixed by the member (disPosition, -1 when not fixed).
 */
class WatchListHeaderData(
    val key: String,
    val name: String,
    val group: String,
    var enable: Boolean = true,
    var disPosition: Int = -1
)
