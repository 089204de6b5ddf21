package stock

import com.melritec.common.global.entity.StockGroup
import com.melritec.common.router.Route
import com.melritec.common.router.RouteTable
import com.melritec.android.mdmarket.export.router.MarketConfigureService

/**
 * Adding stocks to a watch group: create(group) leads to the stock search, which adds what the user
 * picks to that group (no group: only follows it).
 */
object AddStockHelper {
    @JvmField val instance: AddStockHelper = this

    @JvmStatic
    fun create(group: StockGroup?): Route<Any> =
        RouteTable.searchStocks().with("group_id", group?.id).with("group_name", group?.name)

    /** The market quote service (quotes and follow state of the stocks being added). */
    @JvmStatic
    fun marketQuoteService(): Route<Any> = RouteTable.marketQuoteService()

    /** The market display settings service (chart time zones); also under the names its callers use. */
    @JvmStatic
    fun marketConfigureService(): Route<MarketConfigureService> = Route.service(MarketConfigureService::class.java.name)

    @JvmStatic
    fun getMarketConfigure(): Route<MarketConfigureService> = marketConfigureService()

    @JvmStatic
    fun marketConfigureRoute(): Route<MarketConfigureService> = marketConfigureService()
}
