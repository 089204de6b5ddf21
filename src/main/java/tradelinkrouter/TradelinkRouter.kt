/*
 * Gives the trade-link service's route, looked up by the service interface's fully qualified name
 * as a string.
 */
package tradelinkrouter

import com.melritec.android.mdaccount.export.router.TradelinkService
import com.melritec.common.router.Route

/** The trade-link module's routes. */
object TradelinkRouter {
    @JvmStatic fun tradelinkService(): Route<TradelinkService> =
        Route.service("com.melritec.android.mdaccount.export.router.TradelinkService")
}
