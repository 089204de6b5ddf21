package com.melritec.search.export.router

import android.app.Activity
import com.melritec.common.router.RouteTable

/**
 * The global stock search screen (RouteTable's /search/stocks), opened from other screens; a
 * watch group's id narrows "add to group" to that group.
 */
class SearchRouter private constructor() {
    private var groupId: String? = null

    fun withGroupId(groupId: String?): SearchRouter {
        this.groupId = groupId
        return this
    }

    /** Opens the search for a result (requestCode) to the calling screen. */
    fun open(activity: Activity, requestCode: Int) {
        RouteTable.searchStocks().with("group_id", groupId).navigation(activity, requestCode)
    }

    object RouterServiceHolder {
        /** A fresh router for each opening, so one caller's group does not leak into the next. */
        @JvmStatic
        fun get(): SearchRouter = SearchRouter()
    }
}
