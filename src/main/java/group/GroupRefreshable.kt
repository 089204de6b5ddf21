package group

import com.melritec.common.global.entity.StockGroup

/** A screen or page that can switch to showing another watch group. */
interface GroupRefreshable {
    fun refreshGroup(group: StockGroup)
}
