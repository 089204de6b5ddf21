/*
 * Fetches the offline package list from the API server and queues downloads of packages newer than
 * the installed ones. The response body from sync goes to onPackageList, which reads data.list,
 * keeps the packages that have an app_id and a newer version, and passes them to the one
 * downloader owned by the single instance. Failures end the update with no retry.
 */
package com.melritec.common.webview.offlinepkg

import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.melritec.common.webview.offlinepkg.helper.OfflinePackageVersionHelper
import com.melritec.common.webview.offlinepkg.helper.OfflineResourceDownloader
import com.melritec.core.network.NetworkManager
import com.melritec.core.uitls.JsonUtils2
import com.melritec.core.uitls.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * Keeps the H5 offline packages up to date: asks the API server for the current package list and
 * downloads the packages whose version is newer than the installed one.
 */
class OfflinePackageManager private constructor() {

    private val downloader = OfflineResourceDownloader()

    fun sync() {
        val url = NetworkManager.getInstance().baseUrl.trimEnd('/') + PATH
        val request = Request.Builder().url(url).build()
        NetworkManager.getInstance().client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.info("WebResourceManager", "离线包列表请求失败 ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is read once and then closed; a missing body gives null.
                val body = response.body?.use { it.string() }
                if (!response.isSuccessful || body.isNullOrEmpty()) {
                    LogUtils.info("WebResourceManager", "离线包列表请求失败 ${response.code}")
                    return
                }
                onPackageList(body)
            }
        })
    }

    private fun onPackageList(body: String) {
        // Text that is not JSON, or whose data is not an object, throws here and gives null; a
        // missing data or list also gives null.
        val list = try {
            JsonParser.parseString(body).asJsonObject.getAsJsonObject("data")?.get("list")?.toString()
        } catch (e: RuntimeException) {
            null
        }
        val packages: List<OfflinePackage> = JsonUtils2.fromJson<List<OfflinePackage>>(
            list,
            object : TypeToken<List<OfflinePackage>>() {}.type,
        ) ?: return
        // A package needs an app_id because its save folder is named after it.
        val newer = packages.filter { !it.app_id.isNullOrEmpty() && OfflinePackageVersionHelper.isNewerVersion(it) }
        LogUtils.info("WebResourceManager", "离线包需要更新 ${newer.size}/${packages.size}")
        downloader.startQueue(newer)
    }

    companion object {
        /** The API path of the offline package list. */
        const val PATH = "/v1/h5/offline_packages"

        private val instance = OfflinePackageManager()

        @JvmStatic
        fun getInstance(): OfflinePackageManager = instance
    }
}
