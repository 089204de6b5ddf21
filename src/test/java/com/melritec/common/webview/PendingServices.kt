package com.melritec.common.webview

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.melritec.common.router.RouteTable
import com.melritec.common.router.service.GlobalCommentService
import java.lang.invoke.MethodHandles
import java.lang.reflect.Proxy

/**
 * LBJsApi looks up seven services when it is built (NewsService, MarketService, TradeService and WealthService
 * resolve to their real implementations). For the parts whose implementations are not
 * in the build yet, tests put in a proxy that answers nothing (null, false, 0; interface defaults
 * run as written), in the way other parts' tests do: a real implementation is kept, a proxy from
 * an earlier test is replaced.
 */
object PendingServices {
    private val installed = mutableListOf<Triple<String, String, Class<*>>>()

    /** Takes this object's proxies out of the router again (router state outlives a test). */
    @Suppress("UNCHECKED_CAST")
    fun removeAll() {
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        val index = warehouse.getDeclaredField("providersIndex").apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        val providers = warehouse.getDeclaredField("providers").apply { isAccessible = true }.get(null) as MutableMap<Class<*>, IProvider>
        val routes = warehouse.getDeclaredField("routes").apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        for ((typeName, path, proxyClass) in installed) {
            if (index[typeName]?.path == path) index.remove(typeName)
            providers.remove(proxyClass)
            routes.remove(path)
        }
        installed.clear()
    }

    fun install() {
        RouteTable.ensureReady()
        provideIfNone(GlobalCommentService::class.java)
    }

    @Suppress("UNCHECKED_CAST")
    private fun provideIfNone(type: Class<*>) {
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        val index = warehouse.getDeclaredField("providersIndex").apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        val existing = index[type.name]
        if (existing != null && !Proxy.isProxyClass(existing.destination)) return
        val service = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            if (method.isDefault) {
                MethodHandles.privateLookupIn(type, MethodHandles.lookup()).unreflectSpecial(method, type)
                    .bindTo(proxy).invokeWithArguments(*(args ?: emptyArray()))
            } else when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Double.TYPE -> 0.0
                java.lang.Float.TYPE -> 0f
                else -> null
            }
        }
        val path = "/webviewtest/" + type.simpleName
        val meta = RouteMeta.build(RouteType.PROVIDER, service.javaClass, path, "webviewtest", null, -1, Int.MIN_VALUE)
        (warehouse.getDeclaredField("providers").apply { isAccessible = true }.get(null) as MutableMap<Class<*>, IProvider>)[service.javaClass] = service as IProvider
        index[type.name] = meta
        (warehouse.getDeclaredField("routes").apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>)[path] = meta
        installed.add(Triple(type.name, path, service.javaClass))
    }
}
