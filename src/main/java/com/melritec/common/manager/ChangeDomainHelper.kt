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
}
