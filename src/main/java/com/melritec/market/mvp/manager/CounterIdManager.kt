/*
 * Fetches a company's counterId over the network on a caller-supplied coroutine scope, stores it
 * under its symbol in a bounded access-ordered cache, and passes it to a callback; getCounterId
 * later reads that cache. Both paths lock on the cache object, because LinkedHashMap is not
 * thread-safe and access-ordered reads also reorder entries.
 */
package com.melritec.market.mvp.manager

import android.text.TextUtils
import com.melritec.common.kotlin.extends_.isSuccess
import com.melritec.market.api.MarketApi
import com.melritec.market.mvvm.entity.CompanyOneWordData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CounterIdManager private constructor() {

    companion object {
        @Volatile
        private var instance: CounterIdManager? = null
        private const val DEFAULT_CAPACITY = 500
        fun getInstance(): CounterIdManager {
            // Double-checked locking: the volatile read skips the lock once set, and the recheck
            // inside the lock ensures only one instance is built.
            return instance ?: synchronized(this) {
                instance ?: CounterIdManager().also { instance = it }
            }
        }
    }

    /**
     * Access-ordered LRU cache of symbol to counterId, trimmed to the manager's max size.
     */
    class CounterIdCache(private val owner: CounterIdManager) : LinkedHashMap<String, String>(
        DEFAULT_CAPACITY, 0.75f, true
    ) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>?): Boolean {
            // Once an insert pushes size past maxSize, the least recently accessed entry is
            // dropped; for example, the 501st symbol evicts the oldest.
            return size > owner.maxSize
        }
    }

    private var maxSize = DEFAULT_CAPACITY
    private val cache = CounterIdCache(this)

    fun requestCounterId(
        coroutineScope: CoroutineScope,
        counterId: String,
        symbol: String,
        callback: (String?) -> Unit
    ) {
        coroutineScope.launch {
            val id = try {
                val result = withContext(Dispatchers.IO) {
                    MarketApi.INSTANCE.getCompanyBasicInfo(counterId, symbol).execute()
                }
                // A failed response or a missing counter_id yields null, so only non-null ids are
                // cached.
                if (result.isSuccess()) {
                    result.data?.counter_id?.also {
                        synchronized(cache) {
                            cache[symbol] = it
                        }
                    }
                } else {
                    null
                }
            } catch (e: CancellationException) {
                // Rethrown so the general catch below does not swallow cancellation, and the
                // callback is then skipped.
                throw e
            } catch (e: Exception) {
                null
            }
            callback(id)
        }
    }

    /**
     * 获取counterId
     */
    fun getCounterId(symbol: String): String? {
        synchronized(cache) {
            // An empty stored value is treated as absent and returned as null.
            return cache[symbol].takeIf { !TextUtils.isEmpty(it) }
        }
    }

}
