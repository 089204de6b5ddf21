package detailcache

import java.util.concurrent.ConcurrentHashMap

/**
 * Values the stock detail page's parts share while it is open (by key); cleared when the page
 * goes.
 */
object DetailCache {
    private val values = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
    }

    fun get(key: String): Any? = values[key]

    fun clear() {
        values.clear()
    }
}
