package com.melritec.watchlist.export.router

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 多租户配置服务
 */
interface WatchListTenantConfigService : IProvider {
    /**
     * 企业租户的租户id
     */
    fun getTenantCode(): String
    /**
     * 是多租户环境下
     */
    fun isMultiTenant(): Boolean

    /**
     * 是企业租户
     */
    fun isTenantEnabled(): Boolean
}
