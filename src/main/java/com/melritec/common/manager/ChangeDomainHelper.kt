package com.melritec.common.manager

import com.melritec.core.network.NetworkManager
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The API domain can be switched by remote config ("api_base_url"): refreshDomain points the
 * network layer at the configured domain when one is set and differs from the current one.
 */
object ChangeDomainHelper {
    const val KEY_API_BASE_URL = "api_base_url"

    fun refreshDomain() {
        val configured = RemoteConfigManager.getInstance().getString(KEY_API_BASE_URL)
        if (!configured.isNullOrBlank() && configured != NetworkManager.getInstance().baseUrl) {
            NetworkManager.getInstance().baseUrl = configured
        }
    }

    /** Remote config key of the access points offered (JSON: {"access_points":[{id,title,title_en,domain}]}). */
    const val KEY_ACCESS_POINTS = "access_points"

    /** The API domain in use before an access point was picked, restored in automatic mode. */
    private var autoBaseUrl: String? = null

    /** The access points offered; null when the configuration lists none. */
    fun getAccessPointData(): com.melritec.common.global.entity.AccessPointsData? {
        val json = RemoteConfigManager.getInstance().getString(KEY_ACCESS_POINTS)
        if (json.isNullOrBlank()) return null
        return com.alibaba.fastjson.JSON.parseObject(json, com.melritec.common.global.entity.AccessPointsData::class.java)
    }

    /** The id of the picked access point; "" for automatic. */
    fun getAccessPointId(): String = prefs().getString("access_point_id", "") ?: ""

    fun setAccessPoint(id: String?) {
        prefs().edit().putString("access_point_id", id ?: "").apply()
    }

    /**
     * Points the network at the picked access point's domain, or back at the automatic one; with
     * force, open connections to the old domain are dropped as well.
     */
    fun refresh(force: Boolean) {
        val network = NetworkManager.getInstance()
        val id = getAccessPointId()
        val point = getAccessPointData()?.accessPointList?.firstOrNull { it.id == id }
        if (point != null && !point.domain.isNullOrBlank()) {
            if (autoBaseUrl == null) autoBaseUrl = network.baseUrl
            if (network.baseUrl != point.domain) network.baseUrl = point.domain
        } else {
            autoBaseUrl?.let { if (network.baseUrl != it) network.baseUrl = it }
            autoBaseUrl = null
            refreshDomain()
        }
        if (force) network.client.connectionPool.evictAll()
    }

    private const val PREFS = "change_domain"
    private const val KEY_STATUS_URLS = "status_urls"

    private fun prefs() = app.AppContext.getContext().getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE)

    /** The mirror addresses of the app-status file, as the last status file listed them. */
    fun getStatusUrls(): List<String> {
        val saved = prefs().getString(KEY_STATUS_URLS, null) ?: return emptyList()
        return try {
            val array = org.json.JSONArray(saved)
            (0 until array.length()).map { array.optString(it) }.filter { it.isNotBlank() }
        } catch (e: org.json.JSONException) {
            emptyList()
        }
    }

    /**
     * Takes the domain settings of an app-status file: its mirror list ("status_urls") is kept for
     * the next check, and an "api_base_url" points the network layer at that domain.
     */
    fun updateConfig(json: org.json.JSONObject?) {
        if (json == null) return
        json.optJSONArray(KEY_STATUS_URLS)?.let { prefs().edit().putString(KEY_STATUS_URLS, it.toString()).apply() }
        val base = json.optString(KEY_API_BASE_URL, "").trim()
        if (base.isNotEmpty() && base != NetworkManager.getInstance().baseUrl) {
            NetworkManager.getInstance().baseUrl = base
        }
    }

    /**
     * The url on the domain in use: with an access point picked, its scheme and host become the
     * access point's domain (path and query kept); in automatic mode the url is unchanged.
     */
    fun convertUrl(url: String): String {
        val id = getAccessPointId()
        if (id.isEmpty()) return url
        val domain = getAccessPointData()?.accessPointList?.firstOrNull { it.id == id }?.domain
        if (domain.isNullOrBlank()) return url
        val target = domain.toHttpUrlOrNull() ?: return url
        val source = url.toHttpUrlOrNull() ?: return url
        return source.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build().toString()
    }
}
