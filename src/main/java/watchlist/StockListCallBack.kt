package watchlist

import com.melritec.common.global.entity.StockListInfo

/**
 * Told when the collected (shared) stock lists are refreshed; isNotification marks a push-driven refresh.
 */
fun interface StockListCallBack {
    fun onStockListChanged(stockLists: List<StockListInfo>, isNotification: Boolean)
}
