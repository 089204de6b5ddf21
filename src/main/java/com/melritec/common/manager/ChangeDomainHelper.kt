package com.melritec.common.manager

import com.melritec.core.network.NetworkManager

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
}
