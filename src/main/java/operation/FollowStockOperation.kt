package operation

/**
 * A follow/unfollow action bound to one counter.
 */
interface FollowStockOperation {
    fun follow(stockName: String?)

    fun unfollow()
}
