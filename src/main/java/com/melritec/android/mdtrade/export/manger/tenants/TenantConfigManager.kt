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

    /** The account belongs to a tenant (a partner broker), not to the app's own broker. */
    fun isTenant(): Boolean = getTenantId().isNotEmpty()

    /** The capital account orders go to now (the account service's current one). */
    fun getCapitalAccount(): com.melritec.common.global.entity.CapitalAccountItem =
        (com.melritec.common.router.RouteTable.accountService().get() as com.melritec.common.router.service.AccountService).getCurrentCapitalAccount()
            ?: com.melritec.common.global.entity.CapitalAccountItem()

    companion object {
        private const val KEY_TENANT = "tenant_id"
        private val shared by lazy { TenantConfigManager() }

        @JvmStatic
        fun getInstance(): TenantConfigManager = shared
    }
}
