/*
 * Serves offline resource files as input streams and keeps whole-file byte copies in a MemoryCache
 * keyed by file path. openStream reads from disk and fills the cache, while getMemoryCachedStream
 * only looks in the cache, so it returns data only for paths that were already opened.
 */
package com.melritec.common.webview.offlinepkg.helper

import com.melritec.common.utils.CommonUtils
import com.melritec.common.webview.cache.MemoryCache
import com.melritec.common.webview.cache.WebResourceCache
import com.melritec.core.uitls.LogUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * 专门管理文件内容缓存的地方，
 */
class OfflineResourceCache {

    private val memoryCache = MemoryCache(20 * 1024 * 1024)

    private fun isOwnHostUrl(url: String): Boolean {
        val host = CommonUtils.getDomain(url)
        return listOf(".acmeapp", ".acme", ".acmesec").any { host!!.startsWith(it) }
    }

    private fun readFileCached(filePath: String?): WebResourceCache.CacheEntry? {
        if (filePath == null) {
            return null
        }
        var inputStream: InputStream? = null
        try {
            val file = File(filePath)
            inputStream = FileInputStream(file)
            val bytes = ByteArray(file.length().toInt())
            val length: Int = inputStream.read(bytes)
            // A single read must return the whole file. A short read yields null and caches
            // nothing, and openStream then falls back to a plain file stream.
            val entry: WebResourceCache.CacheEntry? = if (length.toLong() == file.length()) {
                WebResourceCache.CacheEntry().also {
                    it.bytes = bytes
                }.apply {
                    // Cached under the file path, which is the key getMemoryCachedStream looks up
                    // later.
                    memoryCache.put(filePath, this)
                }
            } else {
                null
            }
            return entry
        } catch (e: IOException) {
            // Missing or unreadable files give null instead of an exception.
            return null
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                }
            }
        }
    }

    /**
     * 清除所有内存缓存资源
     */
    fun clearMemoryCache() {
        memoryCache.clear()
    }

    /**
     * 打开文件流
     */
    fun openStream(filePath: String?): InputStream? {
        val cachedBytes = readFileCached(filePath)?.bytes
        val fileStream: InputStream? =
            if (cachedBytes != null) ByteArrayInputStream(cachedBytes) else null

        return if (fileStream == null) {
            try {
                // A null path throws here and the exception is caught, so openStream(null) returns
                // null.
                FileInputStream(filePath!!)
            } catch (e1: Exception) {
                e1.printStackTrace()
                return null
            }
        } else {
            fileStream
        }
    }

    /**
     * 从内存缓存中获取
     */
    fun getMemoryCachedStream(filePath: String?): InputStream? {
        val cache = memoryCache.get(filePath)
        LogUtils.info("WebResourceManager", if (cache == null) "没有memory缓存" else "有memory缓存")
        val cachedBytes = cache?.bytes
        return if (cachedBytes != null)
            // Each call gets a new stream over the shared bytes, so every caller reads from the
            // start.
            ByteArrayInputStream(cachedBytes)
        else
            null
    }
}
