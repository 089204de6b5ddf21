/*
 * Keeps the installed offline packages, one entry per app_id, in memory and as one JSON list in
 * CacheStore, and decides by version whether a server package is newer than the installed one. The
 * list is loaded from the store on the first read, and each save or removal rewrites the whole
 * list back to the store.
 */
package com.melritec.common.webview.offlinepkg.helper

import com.google.gson.reflect.TypeToken
import com.melritec.common.kotlin.extends_.toLongOrZero
import com.melritec.common.webview.offlinepkg.OfflinePackage
import com.melritec.core.cache.CacheStore
import com.melritec.core.uitls.FileUtils
import com.melritec.core.uitls.JsonUtils2
import java.io.File

/**
 * 版本管理工具类。
 * 此类主要付责下载单个资源包之间的对比、缓存管理。
 * 这是一个工具类，不要轻易维护这个类的状态或依赖这个类的状态。
 */
object OfflinePackageVersionHelper {

    private const val cacheKey = "cache_offline_package"

    /**
     * In-memory copy of the stored list; an empty list counts as not yet loaded, so it is refilled
     * from CacheStore on the next read.
     */
    private val cachedPackages = arrayListOf<OfflinePackage>()

    private fun loadCacheIfEmpty() {
        if (cachedPackages.isEmpty()) {
            JsonUtils2.fromJson<List<OfflinePackage>>(
                CacheStore.get(cacheKey),
                object : TypeToken<List<OfflinePackage>>() {}.type,
            )?.let {
                cachedPackages.addAll(it)
            }
        }
    }

    /**
     * Compares dot-separated versions part by part as numbers and pads the shorter one with zeros:
     * "1.10" against "1.9" returns 1 at the second part, and "1.0" against "1" returns 0.
     */
    private fun compareVersions(version1: String, version2: String): Int {
        val v1Parts = version1.split(".")
        val v2Parts = version2.split(".")

        val maxLength = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until maxLength) {
            val num1 = if (i < v1Parts.size) v1Parts[i].toLongOrZero() else 0L
            val num2 = if (i < v2Parts.size) v2Parts[i].toLongOrZero() else 0L
            if (num1 < num2) return -1
            if (num1 > num2) return 1
        }
        return 0
    }

    @Synchronized
    fun clearCache() {
        // Removes the stored entry and the packages already loaded into cachedPackages.
        cachedPackages.clear()
        CacheStore.remove(cacheKey)
    }

    /**
     * 获取缓存中的离线包信息
     */
    fun getOfflinePackages(): List<OfflinePackage> {
        loadCacheIfEmpty()
        // Returns the live list itself, so later saves and removals show through it.
        return cachedPackages
    }

    /**
     * 比较 cache_offline_package 列表中相同 app_id 的版本号，如果server_offline_package的版本号大于 cache_offline_package，就返回 true，否则返回 false；
     */
    @Synchronized
    fun isNewerVersion(offlinePackage: OfflinePackage): Boolean {
        loadCacheIfEmpty()
        val cachedPackage =
            cachedPackages.firstOrNull { it.app_id == offlinePackage.app_id }

        // Only a strictly greater server version counts as newer, so an equal version returns
        // false.
        return compareVersions(offlinePackage.version ?: "", cachedPackage?.version ?: "") > 0
    }

    @Synchronized
    fun removeOfflinePackage(offlinePackage: OfflinePackage) {
        cachedPackages.removeAll { it.app_id == offlinePackage.app_id }
        CacheStore.put(cacheKey, JsonUtils2.toJson(cachedPackages))
        offlinePackage.saveDir?.let { dir ->
            FileUtils.deleteAll(File(dir), true)
        }
    }

    /**
     *离线包信息。
     */
    @Synchronized
    fun saveOfflinePackage(offlinePackage: OfflinePackage) {
        if (offlinePackage.app_id.isNullOrEmpty()) {
            return
        }
        // Replacing by app_id keeps at most one entry per app_id, and the latest save goes to the
        // end of the list.
        cachedPackages.removeAll { it.app_id == offlinePackage.app_id }
        cachedPackages.add(offlinePackage)
        CacheStore.put(cacheKey, JsonUtils2.toJson(cachedPackages))
    }
}
