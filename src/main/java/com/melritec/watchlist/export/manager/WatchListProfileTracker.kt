/*
 * Keeps one profiling chain id per event type: startEventChain opens a chain in
 * ProfileEventTracker and stores its id under the type, addChildEvent2 attaches child events to
 * that id, and stopEventChain closes it and drops the id. Calls for a type with no stored id do
 * nothing.
 */
package com.melritec.watchlist.export.manager

import com.melritec.core.uitls.LogUtils
import com.melritec.performance.event.ProfileEventTracker

/**
 * 自选列表的性能事件链路追踪
 */
object WatchListProfileTracker {

    const val TAG = "WatchListProfileEventTracker"

    const val START_EVENT_NAME = "watchlist_start"

    private val chainIds = HashMap<String, String>()

    //仅上报指定事件
    private val childEventNames: List<String> = emptyList()

    fun startEventChain(eventType: String, eventName: String): String {
        LogUtils.i(TAG, "startEventChain: eventType = $eventType, eventName = $eventName")

        val id = ProfileEventTracker.getInstance().startEventChain(eventName)
        chainIds[eventType] = id
        return id
    }

    fun stopEventChain(eventType: String) {
        chainIds[eventType]?.let {
            LogUtils.i(TAG, "stopEventChain: eventType = $eventType")
            ProfileEventTracker.getInstance().stopEventChain(it)

            chainIds.remove(eventType)
        }
    }

    /**
     * Only names in childEventNames pass; with that list empty, every call returns before reaching
     * the tracker.
     */
    fun addChildEvent2(eventType: String, childEventName: String, groupName: String?, duration: Long? = 0) {
        //仅上报指定事件
        if (!childEventNames.contains(childEventName)) {
            return
        }
        chainIds[eventType]?.let { id ->
            LogUtils.i(TAG, "addChildEvent: eventType = $eventType  childEventName = $childEventName  $groupName  $duration")

            val map = HashMap<String, String>().apply {
                put("groupName", groupName ?: "")
                // The default 0 omits the duration key; a null duration is not 0L, so it is stored
                // as an empty string.
                if (duration != 0L) {
                    put("duration", duration?.toString() ?: "")
                }
            }
            ProfileEventTracker.getInstance().addChildEvent(id, childEventName, map)
        }
    }

}
