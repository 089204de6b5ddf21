package com.melritec.common.router

/** Builds the app links that UrlRouter opens, from a route path ("/group/name"). */
object RouteBuilder {
    private const val APP_LINK_PREFIX = "app://route"

    /** The app link of [path]; query parameters may be appended ("?id=…"). */
    @JvmStatic
    fun build(path: String): String {
        val normalized = if (path.startsWith("/")) path else "/$path"
        return APP_LINK_PREFIX + normalized
    }
}
