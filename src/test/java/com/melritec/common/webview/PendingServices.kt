package com.melritec.common.webview

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.melritec.common.router.Route
import com.melritec.common.router.RouteRegistry
import com.melritec.common.router.service.AccountService
import com.melritec.common.router.service.GlobalCommentService
import com.melritec.common.router.service.MarketService
import com.melritec.common.router.service.NewsService
import com.melritec.common.router.service.TradeService
import com.melritec.common.router.service.WealthService
import java.lang.reflect.Proxy

/**
 * LBJsApi looks up seven services when it is built. For the parts whose implementations are not
 * in the build yet, tests register an implementation that answers nothing (null, false, 0, no-op),
 * only where no real one is registered.
 */
object PendingServices {
    fun install() {
        register(AccountService::class.java, PendingAccountService::class.java)
        register(WealthService::class.java, PendingWealthService::class.java)
        register(NewsService::class.java, PendingNewsService::class.java)
        register(MarketService::class.java, PendingMarketService::class.java)
        register(GlobalCommentService::class.java, PendingCommentService::class.java)
        register(TradeService::class.java, PendingTradeService::class.java)
    }

    private fun register(type: Class<*>, impl: Class<*>) {
        if (Route.service<Any>(type.name).build().get() != null) return
        val path = "/webviewtest/" + type.simpleName
        RouteRegistry.addGroup { atlas ->
            atlas[path] = RouteMeta.build(RouteType.PROVIDER, impl, path, "webviewtest", null, -1, Int.MIN_VALUE)
        }
    }
}

@Suppress("UNCHECKED_CAST")
private fun <T> answersNothing(type: Class<T>): T =
    Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Double.TYPE -> 0.0
            java.lang.Float.TYPE -> 0f
            else -> null
        }
    } as T

class PendingAccountService : AccountService by answersNothing(AccountService::class.java)
class PendingWealthService : WealthService by answersNothing(WealthService::class.java)
class PendingNewsService : NewsService by answersNothing(NewsService::class.java)
class PendingMarketService : MarketService by answersNothing(MarketService::class.java)
class PendingCommentService : GlobalCommentService by answersNothing(GlobalCommentService::class.java)
class PendingTradeService : TradeService by answersNothing(TradeService::class.java)
