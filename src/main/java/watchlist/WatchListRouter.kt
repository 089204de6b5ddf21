package watchlist

import com.melritec.common.router.Route
import com.melritec.common.router.RouteTable

/**
 * The watch list's routes, under the names its callers use (WatchListRouter.instance / router /
 * the static forms); each leads to the same RouteTable destination.
 */
object WatchListRouter {
    @JvmField val instance: WatchListRouter = this
    @JvmField val router: WatchListRouter = this

    @JvmStatic fun watchListManager(): Route<Any> = RouteTable.watchListManagerService()

    @JvmStatic fun manager(): Route<Any> = watchListManager()

    @JvmStatic fun watchListManagerService(): Route<Any> = watchListManager()

    @JvmStatic fun tenantConfigService(): Route<com.melritec.watchlist.export.router.WatchListTenantConfigService> =
        Route.service("com.melritec.watchlist.export.router.WatchListTenantConfigService")

    /** The router itself, for callers that write WatchListRouter.getInstance().service().request(). */
    @JvmStatic fun getInstance(): WatchListRouter = this

    /** The watch list manager service, typed (its request() gives the service). */
    fun service(): com.melritec.common.router.RouteResult<com.melritec.watchlist.export.router.WatchListManagerService> =
        Route.service<com.melritec.watchlist.export.router.WatchListManagerService>("com.melritec.watchlist.export.router.WatchListManagerService").service()
}
