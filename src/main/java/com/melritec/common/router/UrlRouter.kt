package com.melritec.common.router

import android.content.Context
import android.net.Uri

/**
 * Opens links: an app link whose path is a registered route (e.g. "host/stock/detail?id=700.HK",
 * with or without scheme) goes to that route with the query parameters as arguments; any other
 * http(s) link opens in the web page container (RouteTable.webviewSimple).
 */
object UrlRouter {

    private fun parse(url: String?): Uri? {
        if (url.isNullOrBlank()) return null
        val full = if (url.contains("://")) url else "app://$url"
        return Uri.parse(full)
    }

    /** The route path of an app link, or null when the link names no registered route. */
    @JvmStatic
    fun routePath(url: String?): String? {
        val path = parse(url)?.path ?: return null
        if (path.length < 2) return null
        RouteTable.ensureReady()
        return if (RouteRegistry.find(path) != null) path else null
    }

    @JvmStatic
    fun canRoute(url: String?): Boolean = routePath(url) != null

    /** Same as canRoute: the link is one of the app's own pages. */
    @JvmStatic
    fun isRouterUrl(url: String?): Boolean = canRoute(url)

    /** Goes to the route the link names; false when it names none. */
    @JvmStatic
    @JvmOverloads
    fun route(context: Context?, url: String?, extras: Map<String, String>? = null): Boolean {
        val path = routePath(url) ?: return false
        val uri = parse(url)!!
        val route = Route.path<Any>(path)
        for (name in uri.queryParameterNames) route.withString(name, uri.getQueryParameter(name))
        extras?.forEach { (k, v) -> route.withString(k, v) }
        route.navigation(context)
        return true
    }

    @JvmStatic
    fun route(url: String?): Boolean = route(null, url)

    /** An app link goes to its route, a web link opens in the web page container. */
    @JvmStatic
    @JvmOverloads
    fun open(context: Context?, url: String?, newTask: Boolean = false): Boolean {
        if (url.isNullOrBlank()) return false
        if (route(context, url)) return true
        val scheme = Uri.parse(url).scheme
        if (scheme == "http" || scheme == "https") {
            RouteTable.webviewSimple(url).navigation(context)
            return true
        }
        return false
    }

    @JvmStatic
    fun open(url: String?): Boolean = open(null, url)

    @JvmStatic
    fun openUrl(url: String?): Boolean = open(null, url)
}
