package com.melritec.watchlist.utils

/** Watch-list data kept in memory while the home screen lives (counter ids by group); cleared when it goes. */
object WatchListUtils {
    private val groupCounters = HashMap<String, List<String>>()

    @JvmStatic
    fun put(groupId: String, counterIds: List<String>) {
        synchronized(groupCounters) { groupCounters[groupId] = ArrayList(counterIds) }
    }

    @JvmStatic
    fun get(groupId: String): List<String> = synchronized(groupCounters) { groupCounters[groupId] ?: emptyList() }

    @JvmStatic
    fun clear() {
        synchronized(groupCounters) { groupCounters.clear() }
    }
}
