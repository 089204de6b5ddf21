package com.melritec.mdtrade.data.api

import com.melritec.core.network.ApiCall
import com.melritec.core.network.NetworkManager
import com.melritec.core.network.annotation.GET
import com.melritec.core.network.annotation.IsTrade
import com.melritec.core.network.annotation.Param
import com.melritec.mdtrade.data.entity.DcaPlan
import com.melritec.mdtrade.data.entity.PlanItem

/** The trade gateway's regular savings (DCA) plan endpoints. */
interface DcaApi {

    /** A page (1-based) of the member's plans, of one counter and/or one status when given. */
    @IsTrade
    @GET("/v1/trade/dca/plans")
    fun plans(
        @Param("counter_id") counterId: String?,
        @Param("page") page: Int,
        @Param("size") size: Int,
        @Param("status") status: String?
    ): ApiCall<DcaPlan>

    @IsTrade
    @GET("/v1/trade/dca/plan")
    fun plan(@Param("plan_id") planId: String): ApiCall<PlanItem>

    companion object {
        private val api: DcaApi by lazy { NetworkManager.getInstance().create(DcaApi::class.java) }

        @JvmStatic
        fun instance(): DcaApi = api
    }
}
