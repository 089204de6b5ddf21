package listener

import com.melritec.common.global.entity.StockGroup

/** A watch-list page told the stock count of its group after the group's stocks changed. */
interface WatchListCallback {
    fun updateStockCount(group: StockGroup)
}
