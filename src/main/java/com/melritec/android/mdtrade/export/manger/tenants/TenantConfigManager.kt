package com.melritec.android.mdtrade.export.manger.tenants

import android.content.Context
import app.AppContext

/** The tenant (broker entity) the signed-in account belongs to, kept across launches. */
class TenantConfigManager private constructor() {
    private val prefs by lazy { AppContext.getContext().getSharedPreferences("tenant_config", Context.MODE_PRIVATE) }

    fun getTenantId(): String = prefs.getString(KEY_TENANT, "") ?: ""

    fun setTenantId(tenantId: String?) {
        prefs.edit().putString(KEY_TENANT, tenantId ?: "").apply()
    }

    fun isNzTenant(): Boolean = getTenantId().equals("NZ", ignoreCase = true)

    companion object {
        private const val KEY_TENANT = "tenant_id"
        private val shared by lazy { TenantConfigManager() }

        @JvmStatic
        fun getInstance(): TenantConfigManager = shared
    }
}
