/*
 * Caches regular saving support per counter id. isRegularSavingSupported returns false for a null
 * or empty id, the cached flag when one is stored, or null when the id is unknown.
 * loadRegularSavingSupport fetches only the unknown ids, and BatchCheckCallback writes the results
 * into the map.
 */
package com.melritec.mdtrade.utils

import com.melritec.mdtrade.data.api.TradeApiProvider

/**
 * 定期定额支持查询缓存
 */
object RegularSavingSupportCache {

    var supportMap: HashMap<String, Boolean> = HashMap()

    fun isRegularSavingSupported(counterId: String?): Boolean? {
        return when {
            counterId.isNullOrEmpty() -> false
            supportMap.containsKey(counterId) -> supportMap[counterId] ?: false
            else -> null
        }
    }

    fun loadRegularSavingSupport(counterIds: List<String>?, callBack: (() -> Unit)?) {
        val filtered = mutableListOf<String>()
        counterIds?.forEach { code ->
            if (!code.isNullOrEmpty() && !supportMap.containsKey(code)) {
                filtered.add(code)
            }
        }

        // With nothing to fetch, the callback runs at once; otherwise it runs only after a
        // successful request.
        if (filtered.isEmpty()) {
            callBack?.invoke()
            return
        }

        TradeApiProvider
            .api
            .batchCheckSupportRegularSaving(filtered)
            .enqueue(BatchCheckCallback(callBack))
    }
}
