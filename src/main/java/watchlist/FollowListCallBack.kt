package watchlist

/**
 * Told when the followed stocks or groups change.
 */
fun interface FollowListCallBack {
    fun onFollowListChanged(type: WatchListType, ids: List<String>)
}
